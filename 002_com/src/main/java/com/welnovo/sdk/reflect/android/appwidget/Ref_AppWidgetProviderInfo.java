package com.welnovo.sdk.reflect.android.appwidget;

import android.content.pm.ActivityInfo;

import com.welnovo.sdk.reflect.ClassDef;
import com.welnovo.sdk.reflect.FieldDef;

/**
 * Reflection mirror of android.appwidget.AppWidgetProviderInfo.
 * Members the running platform lacks stay null.
 */
public class Ref_AppWidgetProviderInfo {
    public static Class<?> TYPE = ClassDef.init(Ref_AppWidgetProviderInfo.class, "android.appwidget.AppWidgetProviderInfo");
    public static FieldDef<ActivityInfo> providerInfo;
}
