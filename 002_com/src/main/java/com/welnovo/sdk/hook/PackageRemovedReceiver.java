/*
 * Handles package broadcasts. The package name is taken from the intent's "package" URI, and only
 * the fully-removed action leads to work. For that action, every package the virtual package
 * manager lists under that referrer is uninstalled. The uninstall runs on a dedicated background
 * thread.
 */
package com.welnovo.sdk.hook;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Binder;
import android.os.HandlerThread;
import android.os.SystemClock;
import android.text.TextUtils;

import com.welnovo.sdk.logger.AppLogger;
import com.welnovo.sdk.server.virtualservice.pm.VirtualPackageManagerService;

import java.util.List;

public class PackageRemovedReceiver extends BroadcastReceiver {

    /**
     * Created on first use by getHandler and kept, so every later removal is queued on the same
     * single thread in posting order.
     */
    private android.os.Handler handler;

    private android.os.Handler getHandler() {
        if (handler == null) {
            HandlerThread thread = new HandlerThread("lite-package-removed-thread");
            thread.start();
            handler = new android.os.Handler(thread.getLooper());
        }
        return handler;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent == null) {
            return;
        }
        AppLogger.d("package change receive -> " + intent + ", calling = " + Binder.getCallingPid());
        try {
            String action = intent.getAction();
            Uri data = intent.getData();
            if (data == null) {
                return;
            }
            // Example: data "package:com.example.app" passes this check and yields
            // "com.example.app" below; a null or non-package URI ends handling.
            if (!"package".equals(data.getScheme())) {
                return;
            }
            String packageName = data.getSchemeSpecificPart();
            if (TextUtils.isEmpty(packageName)) {
                return;
            }
            if (Intent.ACTION_PACKAGE_ADDED.equals(action)) {
                onPackageAdded(packageName);
                return;
            }
            // Removed and replaced broadcasts return here, so only the fully-removed action
            // reaches the uninstall branch.
            if (Intent.ACTION_PACKAGE_REMOVED.equals(action) || Intent.ACTION_PACKAGE_REPLACED.equals(action)) {
                return;
            }
            if (Intent.ACTION_PACKAGE_FULLY_REMOVED.equals(action)) {
                uninstallReferrerPackages(packageName);
            }
        } catch (Exception e) {
            AppLogger.e("package change receive failed", e);
        }
    }

    private void onPackageAdded(String packageName) {

    }

    private void uninstallReferrerPackages(String referrerPackage) {
        // The lookup and uninstalls are posted to the handler thread instead of running inside
        // onReceive.
        getHandler().post(() -> {
            long startTime = SystemClock.uptimeMillis();
            List<String> list = VirtualPackageManagerService.getDefault().getNamesForReferrer(referrerPackage);
            for (String target : list) {
                VirtualPackageManagerService.getDefault().uninstallPackage(target, true);
            }
            // The last value logged is the elapsed uptime in milliseconds for the whole batch.
            AppLogger.d("package change receive removed -> referrer = " + referrerPackage + ", uninstall = " + list + ", " + (SystemClock.uptimeMillis() - startTime) + "");
        });
    }

}
