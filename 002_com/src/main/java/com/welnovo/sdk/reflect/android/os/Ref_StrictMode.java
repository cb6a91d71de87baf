package com.welnovo.sdk.reflect.android.os;

import com.welnovo.sdk.reflect.ClassDef;
import com.welnovo.sdk.reflect.StaticIntFieldDef;
import com.welnovo.sdk.reflect.StaticMethodDef;

/**
 * Reflection mirror of android.os.StrictMode.
 * Members the running platform lacks stay null.
 */
public class Ref_StrictMode {
    public static Class<?> TYPE = ClassDef.init(Ref_StrictMode.class, "android.os.StrictMode");
    public static StaticIntFieldDef DETECT_VM_FILE_URI_EXPOSURE;
    public static StaticIntFieldDef PENALTY_DEATH_ON_FILE_URI_EXPOSURE;
    public static StaticMethodDef<Object> disableDeathOnFileUriExposure;
    // Before Android 9, which keeps the whole VmPolicy instead.
    public static StaticIntFieldDef sVmPolicyMask;
}
