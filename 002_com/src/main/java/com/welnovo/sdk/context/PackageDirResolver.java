/*
 * Builds a fresh PathEnvironment rooted at an installed package's data directory on each call. It
 * returns null when the name is null or the package manager does not know the package.
 */
package com.welnovo.sdk.context;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import com.welnovo.sdk.context.systemservice.HostPackageManager;

public final class PackageDirResolver {


    public static PathEnvironment forPackage(String packageName) {
        PathEnvironment env = null;
        if (packageName != null) {
            try {
                ApplicationInfo appInfo = HostPackageManager.get().getApplicationInfo(packageName, 0);
                env = new PathEnvironment(appInfo.dataDir);
            } catch (PackageManager.NameNotFoundException e) {
                // ignore
            }
        }
        return env;
    }
}
