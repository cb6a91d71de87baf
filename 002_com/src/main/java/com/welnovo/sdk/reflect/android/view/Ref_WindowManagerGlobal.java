/*
 * Mirrors android.view.WindowManagerGlobal: ClassDef.init receives both this class and that class
 * name, and its result becomes TYPE.
 */
package com.welnovo.sdk.reflect.android.view;

import com.welnovo.sdk.reflect.ClassDef;
import com.welnovo.sdk.reflect.FieldDef;
import com.welnovo.sdk.reflect.StaticFieldDef;
import com.welnovo.sdk.reflect.StaticIntFieldDef;

import java.util.ArrayList;

/**
 * Reflection mirror of android.view.WindowManagerGlobal.
 * Members the running platform lacks stay null.
 */
public class Ref_WindowManagerGlobal {
    public static Class<?> TYPE = ClassDef.init(Ref_WindowManagerGlobal.class, "android.view.WindowManagerGlobal");
    /**
     * The fields after TYPE have no initializers, so nothing resets what ClassDef.init leaves in
     * them while TYPE is initialized.
     */
    public static StaticIntFieldDef ADD_PERMISSION_DENIED;
    public static FieldDef<ArrayList<Object>> mRoots;
    public static StaticFieldDef<Object> sDefaultWindowManager;
}
