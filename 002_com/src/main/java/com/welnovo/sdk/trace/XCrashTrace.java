/*
 * Checks whether the xCrash library is on the classpath, and in init logs the requested ANR and
 * native-crash options; the shown init makes no call into the library beyond that check.
 */
package com.welnovo.sdk.trace;

import android.app.Application;
import android.content.pm.PackageManager;

import com.welnovo.sdk.logger.AppLogger;

public class XCrashTrace extends BaseTrace {

    public static boolean isAvailable() {
        try {
            // Availability means the class loads; any Throwable, such as ClassNotFoundException or
            // NoClassDefFoundError, counts as absent.
            Class.forName("xcrash.XCrash");
            return true;
        } catch (Throwable e) {
            return false;
        }
    }

    @Override
    public void init(Application application, boolean enableTraceAnr, boolean enableTraceNativeCrash) {
        if (!isAvailable()) {
            AppLogger.e("xCrash SDK is not integrated");
            return;
        }
        AppLogger.d("xCrash init start enableTraceAnr:" + enableTraceAnr + " enableTraceNativeCrash:" + enableTraceNativeCrash);
        AppLogger.d("XCrash init end");
    }

    private String getAppVersion(Application application) {
        PackageManager pm = application.getPackageManager();
        String versionName = "";
        try {
            versionName = pm.getPackageInfo(application.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            // An unknown package name leaves the result as an empty string.
            AppLogger.e("XCrashTrace get app version error");
        }
        return versionName;
    }
}
