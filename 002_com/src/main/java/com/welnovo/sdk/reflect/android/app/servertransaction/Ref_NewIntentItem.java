package com.welnovo.sdk.reflect.android.app.servertransaction;

import com.welnovo.sdk.reflect.ClassDef;
import com.welnovo.sdk.reflect.FieldDef;

import java.util.List;

/**
 * Reflection mirror of android.app.servertransaction.NewIntentItem.
 * Members the running platform lacks stay null.
 */
public class Ref_NewIntentItem {
    public static Class<?> TYPE = ClassDef.init(Ref_NewIntentItem.class, "android.app.servertransaction.NewIntentItem");
    public static FieldDef<List> mIntents;
}
