package com.welnovo.sdk.reflect.android.app;

import com.welnovo.sdk.reflect.ClassDef;
import com.welnovo.sdk.reflect.MethodDef;

/**
 * Reflection mirror of android.app.IActivityManager.
 * Members the running platform lacks stay null.
 */
public class Ref_IActivityManager {
    public static Class<?> TYPE = ClassDef.init(Ref_IActivityManager.class, "android.app.IActivityManager");
    public static MethodDef<Integer> getTaskForActivity;
}
