package com.welnovo.sdk.reflect.android.app;

import com.welnovo.sdk.reflect.ClassDef;
import com.welnovo.sdk.reflect.MethodDef;
import com.welnovo.sdk.reflect.StaticMethodDef;

/**
 * Reflection mirror of android.app.ResourcesManager.
 * Members the running platform lacks stay null.
 */
public class Ref_ResourcesManager {
    public static Class<?> TYPE = ClassDef.init(Ref_ResourcesManager.class, "android.app.ResourcesManager");
    public static StaticMethodDef<Object> getInstance;
    public static MethodDef<Object> invalidatePath;
}
