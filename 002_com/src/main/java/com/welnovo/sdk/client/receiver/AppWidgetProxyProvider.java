/*
 * Receives widget broadcasts in the host, redraws the widget from a layout of the app known to
 * VirtualPackageManager and forwards the intent to the SDK's broadcast dispatcher. For update and
 * enable actions that carry a non-empty id array, updateWidget inflates the app's
 * "desktop_appwidget" layout through RemoteViews, renders it offscreen to a bitmap with
 * RemoteViewsRenderer, and pushes that bitmap inside a host-package RemoteViews to all the given
 * ids. Exceptions while building the widget are printed and swallowed, so forwarding still happens
 * after a failed redraw.
 */
package com.welnovo.sdk.client.receiver;

import android.appwidget.AppWidgetManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.Log;
import android.widget.RemoteViews;

import com.welnovo.sdk.R;
import com.welnovo.sdk.context.HostContext;
import com.welnovo.sdk.context.systemservice.HostAppWidgetManager;
import com.welnovo.sdk.manager.BroadcastDispatcher;
import com.welnovo.sdk.manager.VirtualPackageManager;
import com.welnovo.sdk.reflect.android.widget.Ref_RemoteViews;
import com.welnovo.sdk.utils.PrintUtils;

public class AppWidgetProxyProvider extends BroadcastReceiver {

    public static final String TAG = "AppWidgetProxyProvider";

    @Override
    public void onReceive(Context context, Intent intent) {
        Log.d(TAG, "onReceive intent: " + PrintUtils.toPrintString(intent));

        final String action = intent.getAction();
        if (AppWidgetManager.ACTION_APPWIDGET_UPDATE.equals(action) ||
                AppWidgetManager.ACTION_APPWIDGET_ENABLED.equals(action)) {
            Bundle extras = intent.getExtras();
            if (extras != null) {
                int[] appWidgetIds = extras.getIntArray(AppWidgetManager.EXTRA_APPWIDGET_IDS);
                if (appWidgetIds != null && appWidgetIds.length > 0) {
                    updateWidget(context, HostAppWidgetManager.get(), appWidgetIds);
                }
            }
        }

        // Runs for every action, including those not handled above.
        forwardIntent(context, intent);
    }

    public void updateWidget(Context context, HostAppWidgetManager appWidgetManager,
                             int[] appWidgetIds) {
        try {

            // When no application info comes back, nothing is drawn and the widget keeps its
            // current content.
            ApplicationInfo applicationInfo = VirtualPackageManager.get().getApplicationInfo("", 0);
            if (applicationInfo != null) {
                Resources resources = context.getPackageManager()
                        .getResourcesForApplication(applicationInfo);
                // getIdentifier yields 0 when no such layout exists; rendering then fails inside
                // RemoteViewsRenderer, which returns null instead of throwing.
                int layoutId = resources.getIdentifier("desktop_appwidget", "layout", applicationInfo.packageName);
                // Built through a reflected constructor that takes the ApplicationInfo instead of
                // a package name.
                RemoteViews remoteViews = Ref_RemoteViews.ctor.newInstance(applicationInfo, layoutId);
                // At 1000 by 200 pixels in ARGB_8888 this bitmap takes 1000 × 200 × 4 = 800,000
                // bytes.
                Bitmap bitmap = RemoteViewsRenderer.renderToBitmap(context, remoteViews, 1000, 200);
                // The widget host inflates a layout from the host package, so the app's content
                // reaches it only as a bitmap.
                RemoteViews proxyRemoteViews = new RemoteViews(HostContext.getPackageName(), R.layout.app_widget_content_proxy);
                proxyRemoteViews.setImageViewBitmap(R.id.widget_content, bitmap);
                appWidgetManager.updateAppWidgetNotThrow(appWidgetIds, proxyRemoteViews);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void forwardIntent(Context context, Intent intent) {
        // A copy is dispatched so that whatever the dispatcher does to it leaves the received
        // intent untouched.
        Intent temp = new Intent(intent);
        Log.d(TAG, "onReceive temp intent:" + PrintUtils.toPrintString(temp));
        BroadcastDispatcher.get().dispatch(temp);
    }
}
