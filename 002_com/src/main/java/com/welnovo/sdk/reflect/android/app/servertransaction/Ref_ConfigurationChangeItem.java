package com.welnovo.sdk.reflect.android.app.servertransaction;

import android.content.res.Configuration;

import com.welnovo.sdk.reflect.ClassDef;
import com.welnovo.sdk.reflect.FieldDef;

/**
 * Reflection mirror of android.app.servertransaction.ConfigurationChangeItem.
 * Members the running platform lacks stay null.
 */
public class Ref_ConfigurationChangeItem {
    public static Class<?> TYPE = ClassDef.init(Ref_ConfigurationChangeItem.class, "android.app.servertransaction.ConfigurationChangeItem");
    public static FieldDef<Configuration> mConfiguration;
}
