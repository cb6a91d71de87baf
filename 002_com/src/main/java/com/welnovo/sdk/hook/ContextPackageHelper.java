/*
 * Rewrites package identity on a Context and on Icon objects by setting private framework fields
 * through reflection. fixPackageContext finds the innermost base context and sets its package
 * fields to the host package name. On Android S and later it also sets the attribution state's
 * package name and uid, then hands the context to ContextFixer. fixIconResource converts a
 * resource icon into a URI icon or a bitmap icon, depending on the API level.
 */
package com.welnovo.sdk.hook;

import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.Icon;
import android.net.Uri;
import android.os.Build;

import com.welnovo.sdk.compat.AndroidVersionCompat;
import com.welnovo.sdk.context.HostContext;
import com.welnovo.sdk.logger.AppLogger;
import com.welnovo.sdk.reflect.RefHelper;
import com.welnovo.sdk.reflect.android.app.Ref_ContextImpl;
import com.welnovo.sdk.reflect.android.content.Ref_AttributionSource;
import com.welnovo.sdk.reflect.android.content.Ref_AttributionSourceState;
import com.welnovo.sdk.reflect.android.graphics.drawable.Ref_Icon;
import com.welnovo.sdk.utils.BitmapUtils;
import com.welnovo.sdk.utils.ContentProviderProxyUtils;

public class ContextPackageHelper {

    /**
     * Does nothing outside the app process. The content resolver gets opPkgName, while the context
     * fields and attribution state get the host package name.
     */
    public static void fixPackageContext(Context context, String opPkgName) {
        if (!HostContext.isAppProcess()) {
            return;
        }
        int depth = 0;
        // Unwraps one layer per pass and stops at a wrapper whose base is null. If ten layers are
        // unwrapped, the method returns before changing any field.
        while (context instanceof ContextWrapper) {
            ContextWrapper cw = (ContextWrapper) context;
            if (cw.getBaseContext() == null) {
                break;
            }
            context = cw.getBaseContext();
            // gives up entirely on wrapper chains that are too deep
            if (++depth >= 10) {
                return;
            }
        }
        // ContextFixer is initialised and run on the process before the fields are written;
        // fixContext runs last, after every field has been set.
        ContextFixer.init();
        ContextFixer.fixProcess();
        String globalTag = HostContext.getPackageName();
        RefHelper.setObjectFieldNotThrow(context, "mBasePackageName", globalTag);
        RefHelper.setObjectFieldNotThrow(context, "mOpPackageName", globalTag);

        RefHelper.setObjectFieldNotThrow(context.getContentResolver(), "mPackageName", opPkgName);

        if (AndroidVersionCompat.isS()) {
            Object mAttributionSource = Ref_ContextImpl.getAttributionSource(context);
            Object mAttributionSourceState = Ref_AttributionSource.mAttributionSourceState(mAttributionSource);
            if (mAttributionSourceState != null) {
                Ref_AttributionSourceState.setPackageName(mAttributionSourceState, globalTag);
                // The uid is copied only when the host uid is positive; otherwise the attribution
                // state keeps its own uid.
                if (HostContext.getUid() > 0) {
                    Ref_AttributionSourceState.setUid(mAttributionSourceState, HostContext.getUid());
                }
            }
        }
        ContextFixer.fixContext(context);
    }

    public static void fixIconResource(Icon icon, Context context, String loadPackageName, boolean reload) {
        if (icon == null) {
            return;
        }
        try {
            if (Ref_Icon.mType.get(icon) == Icon.TYPE_RESOURCE) {
                if (Build.VERSION.SDK_INT <= 30) {
                    Uri uri = ContentProviderProxyUtils.getDefaultProxyUri(Uri.parse("android.resource://" + loadPackageName + "/" + icon.getResId()));
                    Ref_Icon.mString1.set(icon, Ref_Icon.mString1.get(Icon.createWithContentUri(uri)));
                    Ref_Icon.mType.set(icon, Icon.TYPE_URI);
                    Ref_Icon.mInt1.set(icon, 0);
                } else {
                    // On newer versions the resource is drawn through the given context into a
                    // bitmap; if no bitmap results, the icon is left as a resource icon.
                    Drawable drawable = icon.loadDrawable(context);
                    Bitmap bitmap = BitmapUtils.toBitmap(drawable);
                    if (bitmap != null) {
                        Ref_Icon.mObj1.set(icon, bitmap);
                        Ref_Icon.mString1.set(icon, null);
                        Ref_Icon.mType.set(icon, Icon.TYPE_BITMAP);
                    }
                }
            }
        } catch (Exception exception) {
            AppLogger.e(exception);
        }
    }
}
