/*
 * Resolves a DataEnvironment for a package name and caches it in one of two static maps. One map
 * is built from the installed app's data directory; the other from a sibling of the host's
 * external storage folder. An empty name falls back to the host package in both.
 */
package com.welnovo.sdk.context;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import com.welnovo.sdk.context.systemservice.HostPackageManager;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

public class DataEnvironments {

    private static final Map<String, DataEnvironment> byPackage = new HashMap<>();
    private static final Map<String, DataEnvironment> byDataDir = new HashMap<>();

    public static DataEnvironment forPackage(String pkg) {
        if (TextUtils.isEmpty(pkg)) {
            pkg = HostContext.getPackageName();
        }
        DataEnvironment env = byPackage.get(pkg);
        if (env == null) {
            try {
                ApplicationInfo appInfo = HostPackageManager.get().getApplicationInfo(pkg, 0);
                env = new DataEnvironment(appInfo.dataDir);
                byPackage.put(pkg, env);
            } catch (PackageManager.NameNotFoundException e) {
                env = HostEnvironment.getImpl();
            }
        }
        return env;
    }

    public static DataEnvironment forDataDir(String pkg) {
        if (TextUtils.isEmpty(pkg)) {
            pkg = HostContext.getPackageName();
        }
        DataEnvironment env = byDataDir.get(pkg);
        if (env == null) {
            // If the cache dir is /x/data/host/cache, sdData is /x/data/host and the result is
            // /x/data/pkg.
            File sdData = HostContext.getExternalCacheDir().getParentFile();
            try {
                env = new DataEnvironment(new File(sdData.getParent(), pkg).getAbsolutePath());
            } catch (Exception e) {
                // The host's own folder is used on failure, and the result is cached in either
                // case.
                env = new DataEnvironment(sdData.getAbsolutePath());
            }
            byDataDir.put(pkg, env);
        }
        return env;
    }
}
