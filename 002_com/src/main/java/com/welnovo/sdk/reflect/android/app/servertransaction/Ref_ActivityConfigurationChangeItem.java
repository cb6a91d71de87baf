package com.welnovo.sdk.reflect.android.app.servertransaction;

import android.content.res.Configuration;

import com.welnovo.sdk.reflect.ClassDef;
import com.welnovo.sdk.reflect.FieldDef;

/**
 * Reflection mirror of android.app.servertransaction.ActivityConfigurationChangeItem.
 * Members the running platform lacks stay null.
 */
public class Ref_ActivityConfigurationChangeItem {
    public static Class<?> TYPE = ClassDef.init(Ref_ActivityConfigurationChangeItem.class, "android.app.servertransaction.ActivityConfigurationChangeItem");
    public static FieldDef<Configuration> mConfiguration;
}
