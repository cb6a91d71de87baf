package com.welnovo.sdk.reflect.android.net;

import android.net.NetworkCapabilities;

import com.welnovo.sdk.reflect.ClassDef;
import com.welnovo.sdk.reflect.FieldDef;

/**
 * Reflection mirror of android.net.NetworkRequest.
 * Members the running platform lacks stay null.
 */
public class Ref_NetworkRequest {
    public static Class<?> TYPE = ClassDef.init(Ref_NetworkRequest.class, "android.net.NetworkRequest");
    public static FieldDef<NetworkCapabilities> networkCapabilities;
}
