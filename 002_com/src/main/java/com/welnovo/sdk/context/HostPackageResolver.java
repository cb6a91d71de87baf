/*
 * Decides which packages belong to the host device rather than to the virtual environment.
 * initHostPackages seeds a cache with the packages sharing the current user's system uid, and it
 * builds a small set of host-dependent names that includes the active WebView provider.
 * isHostSystemPackage extends that cache on demand from ApplicationInfo flags.
 * isHostDependentPackage combines name rules, those lookups and the virtual client's state into
 * one ordered decision.
 */
package com.welnovo.sdk.context;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Process;
import android.os.UserHandle;

import com.welnovo.sdk.client.VirtualClient;
import com.welnovo.sdk.context.systemservice.HostPackageManager;
import com.welnovo.sdk.gms.GmsUtils;
import com.welnovo.sdk.logger.AppLogger;
import com.welnovo.sdk.util.UserIdUtils;
import com.welnovo.sdk.reflect.RefHelper;
import com.welnovo.sdk.reflect.android.webkit.Ref_IWebViewUpdateService;
import com.welnovo.sdk.reflect.android.webkit.Ref_WebViewFactory;
import com.welnovo.sdk.runtime.ExcludedPackages;
import com.welnovo.sdk.runtime.HostRuntime;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class HostPackageResolver {
    /**
     * Maps each package name to its system verdict. False results are cached too, so a miss is
     * never queried twice.
     */
    private static final Map<String, Boolean> hostSystemCache = new HashMap<>();
    private static final Set<String> hostDependentPackages = new HashSet<>();

    public static void initHostPackages() {
        // Fallback used when the reflective UserHandle.getUid call fails; it equals
        // Process.SYSTEM_UID.
        int systemUid = 1000;
        try {
            systemUid = (int) RefHelper.callStaticMethod(UserHandle.class, "getUid", UserIdUtils.getCurrentUserId(), Process.SYSTEM_UID);
        } catch (Throwable e) {
            AppLogger.e(e);
        }
        try {
            String[] uidPackages = HostPackageManager.get().getPackagesForUid(systemUid);
            if (uidPackages != null) {
                for (String pkg : uidPackages) {
                    // Excluded packages are stored as false, so later isHostSystemPackage calls
                    // return false for them without a lookup.
                    hostSystemCache.put(pkg, !ExcludedPackages.get().contains(pkg));
                }
            }
            AppLogger.d(systemUid + " host system packages " + hostSystemCache);
            hostDependentPackages.add("android");
            hostDependentPackages.add("com.google.android.webview");
            String webViewPackage = getWebViewPackageName();
            if (webViewPackage != null) {
                hostDependentPackages.add(webViewPackage);
            }
            AppLogger.d(systemUid + " host dependent packages " + hostDependentPackages);
        } catch (Throwable e) {
            AppLogger.e(e);
        }
    }


    public static boolean isHostSystemPackage(String packageName) {
        synchronized (hostSystemCache) {
            // Lookup and insert both run under the cache lock, so a missing name is resolved and
            // stored in one step.
            Boolean val = hostSystemCache.get(packageName);
            if (val == null) {
                try {
                    if (ExcludedPackages.get().contains(packageName)) {
                        val = false;
                    } else {
                        ApplicationInfo applicationInfo = HostPackageManager.get().getApplicationInfo(packageName, 0);
                        val = isSystemApp(applicationInfo);
                    }
                } catch (PackageManager.NameNotFoundException e) {
                    // An unknown package counts as not a system package and is cached that way.
                    val = false;
                }
                hostSystemCache.put(packageName, val);
            }
            return val;
        }
    }

    /**
     * Order matters. Google apps are rejected before the known list is checked, and the known list
     * accepts regardless of flags. Only uids in the app range need FLAG_SYSTEM or
     * FLAG_UPDATED_SYSTEM_APP; uids below FIRST_APPLICATION_UID count as system.
     */
    private static boolean isSystemApp(ApplicationInfo applicationInfo) {
        if (applicationInfo == null) {
            return false;
        }
        // 谷歌相关，| 谷歌套件 |
        if (GmsUtils.isGoogleAppOrService(applicationInfo.packageName)) {
            return false;
        }
        if (KnownSystemPackages.contains(applicationInfo.packageName)) {
            return true;
        }
        if (applicationInfo.uid >= Process.FIRST_APPLICATION_UID) {
            return ((applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) != 0)
                    || ((applicationInfo.flags & ApplicationInfo.FLAG_UPDATED_SYSTEM_APP) != 0);
        }
        return true;
    }

    public static String getWebViewPackageName() {
        // The provider is queried through the update service only on N and later; earlier
        // releases, a null service or any error give null.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            try {
                Object impl = Ref_WebViewFactory.getUpdateService.invoke();
                if (impl != null) {
                    return (String) Ref_IWebViewUpdateService.getCurrentWebViewPackageName.invoke(impl);
                }
            } catch (Throwable e) {
                AppLogger.e(e);
            }
        }
        return null;
    }

    private static boolean isWebViewPackage(String pkgName) {
        if (pkgName == null) {
            return false;
        }
        // Queries the current provider on every call instead of using the set built at init.
        return pkgName.equals(getWebViewPackageName());
    }


    /**
     * 是否保存在hostDependentPackages
     */
    public static boolean isInHostDependentSet(String packageName) {
        if (packageName == null) {
            return false;
        }
        return hostDependentPackages.contains(packageName);
    }


    /**
     * 与主机相关的软件包
     */
    public static boolean isHostDependentPackage(String packageName) {
        // "com.android.settings" returns true on the com.android. prefix, while
        // "com.android.chrome" returns false unless it is the active WebView provider. A
        // third-party non-system package returns true only when the client is initialized and is
        // not that package, the host is not isolated, and the client package is not GMS core.
        if (packageName == null) {
            return false;
        }
        // 谷歌相关，| 谷歌套件 |
        if (GmsUtils.isGoogleAppOrService(packageName)) {
            return false;
        }
        if ("com.spotify.music".equals(packageName)) {
            return false;
        }
        if (isInHostDependentSet(packageName) || isWebViewPackage(packageName)) {
            return true;
        } else if (packageName.startsWith("com.google.") || packageName.equals("com.android.chrome")) {
            return false;
        } else if (packageName.startsWith("com.android.")) {
            return true;
        }
        if (isHostSystemPackage(packageName)) {
            return true;
        }
        if (!VirtualClient.getInst().hasInit()) {
            return false;
        }
        String virtualClientPkgName = VirtualClient.getInst().getVirtualClientPkgName();
        if (packageName.equals(virtualClientPkgName)) {
            return false;
        }
        if (HostRuntime.get().getHostConfig().isIsolatedHost()) {
            return false;
        }
        return !GmsUtils.isGmsCoreApp(virtualClientPkgName);
    }
}
