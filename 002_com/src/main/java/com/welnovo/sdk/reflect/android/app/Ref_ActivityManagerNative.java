package com.welnovo.sdk.reflect.android.app;

import com.welnovo.sdk.reflect.ClassDef;
import com.welnovo.sdk.reflect.StaticMethodDef;

/**
 * Reflection mirror of android.app.ActivityManagerNative.
 * Members the running platform lacks stay null.
 */
public class Ref_ActivityManagerNative {
    public static Class<?> TYPE = ClassDef.init(Ref_ActivityManagerNative.class, "android.app.ActivityManagerNative");
    public static StaticMethodDef<Object> getDefault;
}
