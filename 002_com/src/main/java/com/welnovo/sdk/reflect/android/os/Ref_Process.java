package com.welnovo.sdk.reflect.android.os;

import com.welnovo.sdk.reflect.ClassDef;
import com.welnovo.sdk.reflect.StaticMethodDef;

/**
 * Reflection mirror of android.os.Process.
 * Members the running platform lacks stay null.
 */
public class Ref_Process {
    public static Class<?> TYPE = ClassDef.init(Ref_Process.class, "android.os.Process");
    public static StaticMethodDef<Object> setArgV0;
}
