/*
 * Builds an AppWidgetProviderInfo for a widget provider by reading the XML resource that the
 * provider's ActivityInfo points to under the given meta-data name. parseProviderInfo opens that
 * XML and checks that its root element is appwidget-provider. It then reads each attribute through
 * a TypedArray whose styleable indices come from Ref_R get() calls at runtime. Fields guarded by
 * AndroidVersionCompat checks are filled only when those checks pass. Missing meta-data, a wrong
 * root tag or any exception during parsing yields null, and a warning is logged.
 */
package com.welnovo.sdk.manager;

import android.appwidget.AppWidgetProviderInfo;
import android.content.ComponentName;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.content.res.XmlResourceParser;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.util.Xml;

import com.welnovo.sdk.compat.AndroidVersionCompat;
import com.welnovo.sdk.logger.AppLogger;
import com.welnovo.sdk.reflect.android.appwidget.Ref_AppWidgetProviderInfo;
import com.welnovo.sdk.reflect.com.android.internal.Ref_R;

public class AppWidgetProviderParser {
    private static final String TAG = "AppWidgetManager";
    public static final String PREVIEW_META_NAME = "appWidgetPreview";

    /**
     * Returns a filled-in info object or null. The PackageManager that loads the meta-data and
     * label comes from context, and attributes are resolved against context.getResources() rather
     * than a resources object of the provider package.
     */
    public static AppWidgetProviderInfo parseProviderInfo(Context context, ActivityInfo info,
                                                          String metaName) {
        ComponentName component = new ComponentName(info.packageName, info.name);

        PackageManager pm = context.getPackageManager();

        // The try-with-resources block closes the parser on every exit path, and Java allows a
        // null resource here, so the early return below skips the close without error.
        try (XmlResourceParser parser = info.loadXmlMetaData(pm, metaName)) {

            if (parser == null) {
                AppLogger.wt(TAG, "No " + metaName + " meta-data for " +
                        "AppWidget provider '" + component + '\'');
                return null;
            }

            AttributeSet attrs = Xml.asAttributeSet(parser);

            int type;
            // Stops at the first start tag or at end of document. For a document with no elements,
            // the parser sits at END_DOCUMENT and getName() returns null, so the root check below
            // rejects it.
            while ((type = parser.next()) != XmlResourceParser.END_DOCUMENT
                    && type != XmlResourceParser.START_TAG) {
                // skip everything before the first start tag
            }

            String nodeName = parser.getName();
            if (!"appwidget-provider".equals(nodeName)) {
                AppLogger.wt(TAG, "Meta-data does not start with" +
                        " appwidget-provider tag for AppWidget provider " + component);
                return null;
            }

            AppWidgetProviderInfo providerInfo = new AppWidgetProviderInfo();
            providerInfo.provider = component;
            // Stores the ActivityInfo into the info object's providerInfo field through
            // Ref_AppWidgetProviderInfo.providerInfo.
            Ref_AppWidgetProviderInfo.providerInfo.set(providerInfo, info);
            Resources res = context.getResources();
            TypedArray sa = res.obtainAttributes(attrs, Ref_R.styleable.AppWidgetProviderInfo.get());
            // peekValue returns null for an absent attribute, which maps to 0. value.data is
            // stored as is, with no conversion to pixels.
            TypedValue value = sa.peekValue(Ref_R.styleable.AppWidgetProviderInfo_minWidth.get());
            providerInfo.minWidth = value != null ? value.data : 0;
            value = sa.peekValue(Ref_R.styleable.AppWidgetProviderInfo_minHeight.get());
            providerInfo.minHeight = value != null ? value.data : 0;
            value = sa.peekValue(Ref_R.styleable.AppWidgetProviderInfo_minResizeWidth.get());
            // An absent minimum resize size falls back to the minimum size. For example, with
            // minWidth data 110 and no minResizeWidth, minResizeWidth becomes 110, which is why
            // minWidth must be read first.
            providerInfo.minResizeWidth = value != null ? value.data : providerInfo.minWidth;
            value = sa.peekValue(Ref_R.styleable.AppWidgetProviderInfo_minResizeHeight.get());
            providerInfo.minResizeHeight = value != null ? value.data : providerInfo.minHeight;
            // These four fields are written only when isS() is true. Otherwise they keep the
            // values of a freshly constructed AppWidgetProviderInfo.
            if (AndroidVersionCompat.isS()) {
                value = sa.peekValue(Ref_R.styleable.AppWidgetProviderInfo_maxResizeWidth.get());
                providerInfo.maxResizeWidth = value != null ? value.data : 0;
                value = sa.peekValue(
                        Ref_R.styleable.AppWidgetProviderInfo_maxResizeHeight.get());
                providerInfo.maxResizeHeight = value != null ? value.data : 0;
                providerInfo.targetCellWidth = sa.getInt(
                        Ref_R.styleable.AppWidgetProviderInfo_targetCellWidth.get(), 0);
                providerInfo.targetCellHeight = sa.getInt(
                        Ref_R.styleable.AppWidgetProviderInfo_targetCellHeight.get(), 0);
            }
            providerInfo.updatePeriodMillis = sa.getInt(
                    Ref_R.styleable.AppWidgetProviderInfo_updatePeriodMillis.get(), 0);
            providerInfo.initialLayout = sa.getResourceId(
                    Ref_R.styleable.AppWidgetProviderInfo_initialLayout.get(), 0);
            providerInfo.initialKeyguardLayout = sa.getResourceId(
                    Ref_R.styleable.AppWidgetProviderInfo_initialKeyguardLayout.get(), 0);
            // A null string means there is no configure attribute, so configure is left unset.
            // Otherwise the string is used as the class name within the provider's own package.
            String className = sa.getString(
                    Ref_R.styleable.AppWidgetProviderInfo_configure.get());
            if (className != null) {
                providerInfo.configure =
                        new ComponentName(component.getPackageName(), className);
            }
            // Label and icon come from the provider's ActivityInfo, not from the XML.
            providerInfo.label = info.loadLabel(pm).toString();
            providerInfo.icon = info.getIconResource();
            providerInfo.previewImage = sa.getResourceId(
                    Ref_R.styleable.AppWidgetProviderInfo_previewImage.get(), 0);

            if (AndroidVersionCompat.isS()) {
                providerInfo.previewLayout = sa.getResourceId(
                        Ref_R.styleable.AppWidgetProviderInfo_previewLayout.get(), 0);
            }
            // An absent autoAdvanceViewId becomes -1, an absent resizeMode becomes 0, and an
            // absent widgetCategory defaults to the home-screen category.
            providerInfo.autoAdvanceViewId = sa.getResourceId(
                    Ref_R.styleable.AppWidgetProviderInfo_autoAdvanceViewId.get(), -1);
            providerInfo.resizeMode = sa.getInt(
                    Ref_R.styleable.AppWidgetProviderInfo_resizeMode.get(),
                    0);
            providerInfo.widgetCategory = sa.getInt(
                    Ref_R.styleable.AppWidgetProviderInfo_widgetCategory.get(),
                    AppWidgetProviderInfo.WIDGET_CATEGORY_HOME_SCREEN);
            if (AndroidVersionCompat.isPie()) {
                providerInfo.widgetFeatures = sa.getInt(
                        Ref_R.styleable.AppWidgetProviderInfo_widgetFeatures.get(), 0);
                providerInfo.descriptionRes = sa.getResourceId(
                        Ref_R.styleable.AppWidgetProviderInfo_description.get(), 0);
            }
            // Recycled after the last attribute read, so sa must not be touched after this line.
            sa.recycle();
            return providerInfo;
        } catch (Exception e) {
            AppLogger.wt(TAG, "XML parsing failed for AppWidget provider " + component, e);
        }
        return null;
    }

}
