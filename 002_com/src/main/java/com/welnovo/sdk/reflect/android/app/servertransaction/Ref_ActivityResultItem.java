package com.welnovo.sdk.reflect.android.app.servertransaction;

import com.welnovo.sdk.reflect.ClassDef;

/**
 * Reflection mirror of android.app.servertransaction.ActivityResultItem.
 * Members the running platform lacks stay null.
 */
public class Ref_ActivityResultItem {
    public static Class<?> TYPE = ClassDef.init(Ref_ActivityResultItem.class, "android.app.servertransaction.ActivityResultItem");
}
