package com.welnovo.sdk.server.virtualservice.pm;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.PackageParser;
import android.content.res.Resources;
import android.net.Uri;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.ArrayMap;
import com.welnovo.sdk.context.HostContext;
import com.welnovo.sdk.logger.AppLogger;
import com.welnovo.sdk.model.NewInstallConfig;
import com.welnovo.sdk.util.PackageCache;
import com.welnovo.sdk.util.PackageWatcher;
import com.welnovo.sdk.util.TaskRunner;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

// Scans the installed packages, keeps the package cache in step with them, and updates or cleans
// the external apps.
@SuppressWarnings("all")
public final class VirtualPackageManagerService extends IPackageManager.Stub {

    private static VirtualPackageManagerService sInstance;

    public static VirtualPackageManagerService getDefault() {
        synchronized (VirtualPackageManagerService.class) {
            if (sInstance == null) {
                sInstance = new VirtualPackageManagerService();
            }
        }
        return sInstance;
    }

    private IntentFilter mPackageFilter;
    public final String TAG = "IPackageManager";
    private final Map<String, String[]> mPackageGroups = new HashMap<>();
    private final Map<String, PackageSetting> mPackageCache = new LinkedHashMap<>();
    private final Map<Integer, String> mUidNames = new LinkedHashMap<>();
    private final Map<String, Integer> mPackageVersions = new LinkedHashMap<>();
    private final ExternalAppManager mExternalInstaller = new ExternalAppManager();
    final StateCache mStateA = new StateCache();
    final StateCache mStateB = new StateCache();
    final SettingsStore mSettings = new SettingsStore();
    final ResolverCache mResolver = new ResolverCache();
    private final ArrayMap<String, PackageParser.Permission> mPermissions = new ArrayMap<>();
    private final ArrayMap<String, PackageParser.PermissionGroup> mPermissionGroups = new ArrayMap<>();
    private final ArrayMap<String, PackageParser.Provider> mProviders = new ArrayMap<>();
    private final Map<String, Resources> mResources = new HashMap<>();
    private final PackageManager mHostPackageManager;
    private int[] mGids;
    private final PackageWatcher mPackageWatcher = new PackageWatcher();
    private final Map<String, List<ApplicationInfo>> mSharedUserApps = new HashMap<>();
    final Set<String> mCheckedPackages = new HashSet<>();
    private boolean mReady = false;

    // Follows removals and updates of host-installed packages that back external apps.
    private final BroadcastReceiver mPackageReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            Uri data = intent.getData();
            if (data == null) {
                return;
            }
            String action = intent.getAction();
            String packageName = data.getSchemeSpecificPart();
            // Only packages whose host version was queried through getUpdateSourceDir are handled;
            // broadcasts for any other package are ignored.
            if (!mCheckedPackages.contains(packageName)) {
                return;
            }
            if ("android.intent.action.PACKAGE_FULLY_REMOVED".equals(action)) {
                AppLogger.d("VirtualPackageManagerService packageReceiver remove:" + packageName
                        + " , state:" + mExternalInstaller.removeApp(packageName, null).isSucceed());
            } else if ("android.intent.action.PACKAGE_REPLACED".equals(action)) {
                // A replaced package with no cache entry has nothing to update.
                PackageSetting setting = mPackageCache.get(packageName);
                if (setting == null) {
                    return;
                }
                // Null when the host version equals the cached one or the host no longer has the
                // package, so no update runs.
                String updateSourceDir = getUpdateSourceDir(packageName, setting.pkg.mVersionCode);
                AppLogger.d("VirtualPackageManagerService packageReceiver update:" + packageName
                        + " , updateSourceDir:" + updateSourceDir);
                // The installer recorded for the app is passed on here, while the scan-time update
                // passes the host package name.
                if (!TextUtils.isEmpty(updateSourceDir)) {
                    mExternalInstaller.updateApp(updateSourceDir, createInstallConfig(), setting.installerPackage);
                }
            }
        }
    };

    public VirtualPackageManagerService() {
        mHostPackageManager = HostContext.getContext().getPackageManager();
        try {
            // If the host package is not found, mGids stays null.
            mGids = mHostPackageManager.getPackageGids(HostContext.getPackageName());
        } catch (PackageManager.NameNotFoundException e) {
            AppLogger.w(e);
        }
        mExternalInstaller.setListener(new ExternalAppManager.OnExternalAppChangeListener() {
            @Override
            public void onExternalAppChanged(PackageSetting setting) {
                AppLogger.d(TAG + " onExternalAppChanged: " + setting.packageName);
                // State is saved from these callbacks only after mReady is set; callbacks arriving
                // earlier are not saved here.
                if (mReady) {
                    persistState();
                }
            }

            @Override
            public void onReady() {
                AppLogger.d(TAG + " onReady");
                if (mReady) {
                    persistState();
                }
            }

            @Override
            public void onExternalAppRemove(PackageSetting setting) {
                AppLogger.d(TAG + " onExternalAppRemove: " + setting.packageName);
                if (mReady) {
                    persistState();
                }
            }
        });

        // The scan runs inside the constructor, so the first getDefault call blocks until it
        // finishes.
        scanPackages();
    }

    private void scanPackages() {
        mExternalInstaller.prepare();
        long begin = SystemClock.uptimeMillis();
        ArrayList<PackageSetting> allPackages = PackageCache.getInstance().getAllPackages();
        ArrayList<String> externalRemovePkg = new ArrayList<>();
        ArrayList<String> externalCandidates = new ArrayList<>();
        for (PackageSetting setting : allPackages) {
            PackageSetting description = null;

            // A setting without a parsed package is loaded as it stands, with no update or removal
            // check.
            if (setting.pkg == null) {
                description = setting;
            } else if (setting.getSettings().externalApk) {
                String sourceApk = setting.pkg.applicationInfo.sourceDir;
                String updateApkPath = getUpdateSourceDir(setting.packageName, setting.pkg.mVersionCode);
                // The cached setting is still loaded now, and the newer host APK is applied later
                // on a background task.
                if (!TextUtils.isEmpty(updateApkPath)) {
                    AppLogger.d("scan packages :" + setting.packageName + " update");
                    externalCandidates.add(updateApkPath);
                    description = setting;
                } else if (TextUtils.isEmpty(sourceApk) || !new File(sourceApk).exists()) {
                    AppLogger.d("scan packages :" + setting.packageName + " uninstall");
                    externalRemovePkg.add(setting.packageName);
                } else {
                    description = setting;
                }
            } else {
                description = setting;
            }

            if (description != null) {
                cachePackage(mExternalInstaller.loadPackage(description));
            }
        }
        // The cache is written before the background updates and removals finish, so it still
        // holds the old or removed entries.
        writeCache();
        AppLogger.d("scan packages count = " + allPackages.size() + ", cost " + (SystemClock.uptimeMillis() - begin) + "ms, cache = " + mPackageCache.size());
        if (!externalCandidates.isEmpty()) {
            updateExternalApps(externalCandidates);
        }
        if (!externalRemovePkg.isEmpty()) {
            cleanExternalApps(externalRemovePkg);
        }
        // This may run before the queued tasks complete; their results reach storage only through
        // the listener callbacks.
        persistState();
    }

    // Returns the host's source dir of the package when its version differs, else null.
    private String getUpdateSourceDir(String packageName, int versionCode) {
        PackageInfo packageInfo;
        try {
            packageInfo = HostContext.getContext().getPackageManager().getPackageInfo(packageName, 0);
            // The package is recorded only once the host has it, which later lets the receiver
            // react to its broadcasts.
            mCheckedPackages.add(packageName);
            if (packageInfo.versionCode == versionCode) {
                return null;
            }
            return packageInfo.applicationInfo.sourceDir;
        } catch (PackageManager.NameNotFoundException e) {
            AppLogger.d("checkExternalUpdate package notFound");
            return null;
        }
    }

    private void updateExternalApps(ArrayList<String> apkPaths) {
        TaskRunner.run("updateExternalAppInfo", () -> {
            // One config is shared by every APK in the batch.
            NewInstallConfig config = createInstallConfig();
            Iterator<String> it = apkPaths.iterator();

            while (it.hasNext()) {
                String apkPath = it.next();
                mExternalInstaller.updateApp(apkPath, config, HostContext.getPackageName());
                AppLogger.d("VirtualPackageManagerService updateUseAppInfo pkg:" + apkPath);
            }
        });
    }

    private void cleanExternalApps(ArrayList<String> packageList) {
        TaskRunner.run("cleanExternalAppInfo", () -> {
            for (String externalRemovePkg : packageList) {
                AppLogger.d("VirtualPackageManagerService cleanDeleteAppInfo pkg:" + externalRemovePkg + " , resultParcel:"
                        + mExternalInstaller.removeApp(externalRemovePkg, null).isSucceed());
            }
        });
    }

}
