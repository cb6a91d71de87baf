/*
 * Mirrors com.android.internal.R and two nested classes, and each of the three gets its own TYPE
 * from ClassDef.init. The nested classes are separate Java classes, so each one is initialized,
 * and makes its ClassDef.init call, only when code first touches it, not when Ref_R itself is.
 */
package com.welnovo.sdk.reflect.com.android.internal;

import com.welnovo.sdk.reflect.ClassDef;
import com.welnovo.sdk.reflect.StaticFieldDef;
import com.welnovo.sdk.reflect.StaticIntFieldDef;

/**
 * Reflection mirror of com.android.internal.R.
 * Members the running platform lacks stay null.
 */
public class Ref_R {
    public static Class<?> TYPE = ClassDef.init(Ref_R.class, "com.android.internal.R");

    /**
     * Its TYPE name joins the outer class name and id with $, which is the binary name Java uses
     * for a nested class.
     */
    public static class id {
        public static Class<?> TYPE = ClassDef.init(id.class, "com.android.internal.R$id");
        public static StaticIntFieldDef icon;
    }

    /**
     * As everywhere here, these fields have no initializer, so whatever ClassDef.init stores
     * during TYPE's initializer stays. An added = null would run afterwards and wipe it.
     */
    public static class styleable {
        public static Class<?> TYPE = ClassDef.init(styleable.class, "com.android.internal.R$styleable");
        /**
         * This is declared as an int[] handle, unlike the StaticIntFieldDef entries prefixed
         * AppWidgetProviderInfo_ that follow it.
         */
        public static StaticFieldDef<int[]> AppWidgetProviderInfo;
        public static StaticIntFieldDef AppWidgetProviderInfo_autoAdvanceViewId;
        public static StaticIntFieldDef AppWidgetProviderInfo_configure;
        public static StaticIntFieldDef AppWidgetProviderInfo_description;
        public static StaticIntFieldDef AppWidgetProviderInfo_initialKeyguardLayout;
        public static StaticIntFieldDef AppWidgetProviderInfo_initialLayout;
        public static StaticIntFieldDef AppWidgetProviderInfo_maxResizeHeight;
        public static StaticIntFieldDef AppWidgetProviderInfo_maxResizeWidth;
        public static StaticIntFieldDef AppWidgetProviderInfo_minHeight;
        public static StaticIntFieldDef AppWidgetProviderInfo_minResizeHeight;
        public static StaticIntFieldDef AppWidgetProviderInfo_minResizeWidth;
        public static StaticIntFieldDef AppWidgetProviderInfo_minWidth;
        public static StaticIntFieldDef AppWidgetProviderInfo_previewImage;
        public static StaticIntFieldDef AppWidgetProviderInfo_previewLayout;
        public static StaticIntFieldDef AppWidgetProviderInfo_resizeMode;
        public static StaticIntFieldDef AppWidgetProviderInfo_targetCellHeight;
        public static StaticIntFieldDef AppWidgetProviderInfo_targetCellWidth;
        public static StaticIntFieldDef AppWidgetProviderInfo_updatePeriodMillis;
        public static StaticIntFieldDef AppWidgetProviderInfo_widgetCategory;
        public static StaticIntFieldDef AppWidgetProviderInfo_widgetFeatures;
        /**
         * This follows the same pattern as AppWidgetProviderInfo: one int[] handle, then
         * single-int handles that carry its name as a prefix.
         */
        public static StaticFieldDef<int[]> Window;
        public static StaticIntFieldDef Window_windowBackground;
        public static StaticIntFieldDef Window_windowFullscreen;
        public static StaticIntFieldDef Window_windowIsFloating;
        public static StaticIntFieldDef Window_windowIsTranslucent;
        public static StaticIntFieldDef Window_windowShowWallpaper;
    }
}
