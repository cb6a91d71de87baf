package com.welnovo.sdk.reflect.android.app.servertransaction;

import android.content.res.Configuration;

import com.welnovo.sdk.reflect.ClassDef;
import com.welnovo.sdk.reflect.FieldDef;

/**
 * Reflection mirror of android.app.servertransaction.MoveToDisplayItem.
 * Members the running platform lacks stay null.
 */
public class Ref_MoveToDisplayItem {
    public static Class<?> TYPE = ClassDef.init(Ref_MoveToDisplayItem.class, "android.app.servertransaction.MoveToDisplayItem");
    public static FieldDef<Configuration> mConfiguration;
}
