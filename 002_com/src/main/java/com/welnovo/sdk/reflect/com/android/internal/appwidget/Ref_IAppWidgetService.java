package com.welnovo.sdk.reflect.com.android.internal.appwidget;

import com.welnovo.sdk.reflect.ClassDef;

/**
 * Reflection mirror of com.android.internal.appwidget.IAppWidgetService.
 * Members the running platform lacks stay null.
 */
public class Ref_IAppWidgetService {
    public static Class<?> TYPE = ClassDef.init(Ref_IAppWidgetService.class, "com.android.internal.appwidget.IAppWidgetService");
}
