package com.welnovo.sdk.reflect.dalvik.system;

import com.welnovo.sdk.reflect.ClassDef;
import com.welnovo.sdk.reflect.MethodDef;
import com.welnovo.sdk.reflect.StaticMethodDef;

/**
 * Reflection mirror of dalvik.system.VMRuntime.
 * Members the running platform lacks stay null.
 */
public class Ref_VMRuntime {
    public static Class<?> TYPE = ClassDef.init(Ref_VMRuntime.class, "dalvik.system.VMRuntime");
    public static StaticMethodDef<String> getCurrentInstructionSet;
    public static StaticMethodDef<Object> getRuntime;
    public static MethodDef<Boolean> is64Bit;
}
