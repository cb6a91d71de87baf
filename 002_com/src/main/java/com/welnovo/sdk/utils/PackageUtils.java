/*
 * Tells whether a package is a system app, either preinstalled or a system app that was later
 * updated, by testing the flags in its ApplicationInfo.
 */
package com.welnovo.sdk.utils;

import android.content.pm.ApplicationInfo;

import com.welnovo.sdk.core.SdkCore;

public class PackageUtils {

    public static boolean isSystemApp(String packageName) {
        ApplicationInfo applicationInfo = SdkCore.getPackageManager().getApplicationInfo(packageName, 0);
        if(applicationInfo == null){
            return false;
        }
        return isSystemApp(applicationInfo);
    }

    public static boolean isSystemApp(ApplicationInfo info) {
        return (info.flags & ApplicationInfo.FLAG_SYSTEM) != 0 || (info.flags & ApplicationInfo.FLAG_UPDATED_SYSTEM_APP) != 0;
    }

}
