package com.welnovo.sdk.reflect.android.net;

import com.welnovo.sdk.reflect.ClassDef;
import com.welnovo.sdk.reflect.MethodDef;

/**
 * Reflection mirror of android.net.NetworkCapabilities.
 * Members the running platform lacks stay null.
 */
public class Ref_NetworkCapabilities {
    public static Class<?> TYPE = ClassDef.init(Ref_NetworkCapabilities.class, "android.net.NetworkCapabilities");
    public static MethodDef<Object> setSingleUid;
}
