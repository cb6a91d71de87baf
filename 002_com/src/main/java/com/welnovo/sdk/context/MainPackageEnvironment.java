/*
 * Builds, once, a PathEnvironment rooted at the data directory of the configured server package,
 * and forwards four path lookups to it.
 */
package com.welnovo.sdk.context;

import android.content.pm.ApplicationInfo;

import com.welnovo.sdk.VirtualAppConfig;
import com.welnovo.sdk.context.systemservice.HostPackageManager;

import java.io.File;

@Deprecated
public final class MainPackageEnvironment {


    private static PathEnvironment cache;

    @Deprecated
    public static String getServerHostPkgName() {
        return VirtualAppConfig.get().getServerPackageName();
    }

    private static PathEnvironment getEnvironment() {
        if (cache == null) {
            String dataDir = null;
            // A failed lookup leaves dataDir null; that PathEnvironment is cached anyway, so the
            // lookup is not retried later in the process.
            try {
                ApplicationInfo appInfo = HostPackageManager.get().getApplicationInfo(getServerHostPkgName(), 0);
                dataDir = appInfo.dataDir;
            } catch (Exception e) {
                // ignore
            }
            cache = new PathEnvironment(dataDir);
        }
        return cache;
    }

    public static File getDataUserPackageDir(String packageName) {
        return getEnvironment().getDataUserPackageDir(packageName);
    }

    public static File getDataUserDePackageDir(String packageName) {
        return getEnvironment().getDataUserDePackageDir(packageName);
    }

    public static File getDataAppDir() {
        return getEnvironment().getDataAppDir();
    }

    /**
     * Forwarded like the other lookups; the shared instance is built on the first call to any of
     * these methods.
     */
    public static File getPidSelfFile() {
        return getEnvironment().getPidSelfFile();
    }
}
