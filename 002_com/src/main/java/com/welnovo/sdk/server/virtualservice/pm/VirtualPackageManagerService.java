/*
 * Keeps the registry of packages installed inside the virtual environment and answers
 * package-manager queries from it instead of from the host. Construction reads every record from
 * PackageCache and passes each one through loadPackage, which registers its activities, services,
 * receivers, providers, permissions and permission groups in the intent resolvers and lookup maps.
 * It then schedules background reinstalls or uninstalls for external-apk packages whose host copy
 * changed or disappeared. Installs and uninstalls go to VirtualPackageInstaller, whose
 * InstallListener callbacks reload or drop the package, send package broadcasts and events, and
 * start or stop a host receiver that follows the packages in mCheckedPackages. Query methods read
 * mPackageCache, mostly under its own lock, count an entry as present only when its parsed package
 * and source apk exist, run the flags through adjustFlags and build the returned objects with
 * PackageInfoGenerator.
 */
package com.welnovo.sdk.server.virtualservice.pm;

import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.IPackageDataObserver;
import android.content.pm.InstrumentationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.PackageParser;
import android.content.pm.ParceledListSlice;
import android.content.pm.PermissionGroupInfo;
import android.content.pm.PermissionInfo;
import android.content.pm.ProviderInfo;
import android.content.pm.ResolveInfo;
import android.content.pm.ServiceInfo;
import android.content.pm.Signature;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.RemoteException;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.ArrayMap;
import com.welnovo.sdk.compat.AndroidVersionCompat;
import com.welnovo.sdk.context.AppStorage;
import com.welnovo.sdk.context.AppStorages;
import com.welnovo.sdk.context.HostContext;
import com.welnovo.sdk.context.HostEnvironment;
import com.welnovo.sdk.context.IntentActions;
import com.welnovo.sdk.context.PackageDirs;
import com.welnovo.sdk.context.StorageLocator;
import com.welnovo.sdk.context.systemservice.HostPackageManager;
import com.welnovo.sdk.fixer.ComponentFixer;
import com.welnovo.sdk.fixer.ProviderInfoFixer;
import com.welnovo.sdk.gms.GmsUtils;
import com.welnovo.sdk.internal.BackgroundExecutor;
import com.welnovo.sdk.internal.ClassNameResolver;
import com.welnovo.sdk.internal.PersistenceHelper;
import com.welnovo.sdk.logger.AppLogger;
import com.welnovo.sdk.model.EnvironmentInfo;
import com.welnovo.sdk.model.InstallConfig;
import com.welnovo.sdk.model.NewInstallConfig;
import com.welnovo.sdk.model.PackageDetailInfo;
import com.welnovo.sdk.model.ResultParcel;
import com.welnovo.sdk.model.ResultParcelException;
import com.welnovo.sdk.model.UnInstallConfig;
import com.welnovo.sdk.proxy.VUserHandle;
import com.welnovo.sdk.reflect.android.content.pm.Ref_ApplicationInfo;
import com.welnovo.sdk.runtime.UidTracker;
import com.welnovo.sdk.server.EventDispatcher;
import com.welnovo.sdk.server.customservice.config.ConfigurationManagerService;
import com.welnovo.sdk.server.virtualservice.am.LaunchActivityInfo;
import com.welnovo.sdk.server.virtualservice.job.VirtualAppJobSchedulerService;
import com.welnovo.sdk.server.virtualservice.notification.VirtualNotificationManagerService;
import com.welnovo.sdk.server.virtualservice.permission.VirtualPermissionManagerService;
import com.welnovo.sdk.server.virtualservice.pm.installer.SessionParams;
import com.welnovo.sdk.server.virtualservice.pm.installer.VirtualPackageInstallerService;
import com.welnovo.sdk.server.virtualservice.security.VirtualAppKeystoreService;
import com.welnovo.sdk.util.PackageCache;
import com.welnovo.sdk.util.PackageWatcher;
import com.welnovo.sdk.util.TaskRunner;
import com.welnovo.sdk.utils.BundleUtils;
import com.welnovo.sdk.utils.ParceledListSliceUtils;
import com.welnovo.sdk.utils.io.FileUtils;
import org.json.JSONObject;

import java.io.File;
import java.io.FilenameFilter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

// Scans the installed packages, keeps the package cache in step with them, and updates or cleans
// the external apps.
@SuppressWarnings("all")
public final class VirtualPackageManagerService extends IPackageManager.Stub {

    /**
     * Created on the first call to getDefault. The constructor scans and loads every stored
     * package, so that first call carries the whole startup load.
     */
    private static VirtualPackageManagerService sInstance;

    /**
     * The null check and the construction both run under the class lock, so two threads cannot
     * both build the service and scan packages twice. The field is read again after the block,
     * outside the lock.
     */
    public static VirtualPackageManagerService getDefault() {
        synchronized (VirtualPackageManagerService.class) {
            if (sInstance == null) {
                sInstance = new VirtualPackageManagerService();
            }
        }
        return sInstance;
    }

    /**
     * Built once, on the first registerPackageChangeReceiver call that gets past its guard, and
     * reused for every later registration.
     */
    private IntentFilter mPackageFilter;
    public final String TAG = "IPackageManager";
    /**
     * Maps a package name to the array that prepareAppPackage derives from the package's requested
     * permissions. getDangerousPermissions hands it out, and both the write and the read hold this
     * map's own lock.
     */
    private final Map<String, String[]> mPackageGroups = new HashMap<>();
    /**
     * Main registry, mapping a package name to its InstalledPackage record. Insertion order is
     * kept, so the installed-package lists come out in load order. The map object is also the lock
     * that loadPackage and most lookups hold.
     */
    private final Map<String, InstalledPackage> mPackageCache = new LinkedHashMap<>();
    /**
     * Maps an app id to a package name. It is filled in loadPackage and read by getNameForUid, and
     * a later package with the same app id replaces the earlier name.
     */
    private final Map<Integer, String> mUidNames = new LinkedHashMap<>();
    /**
     * Keyed by InstalledPackage.getPackageKey of each loaded package and holding that package's
     * app id. getUidForSharedUser looks a shared-user name up here, first as given and then in
     * normalised form.
     */
    private final Map<String, Integer> mPackageVersions = new LinkedHashMap<>();
    /**
     * Does the actual install and uninstall work. Its results come back through the
     * InstallListener set in the constructor.
     */
    private final VirtualPackageInstaller mInstaller = new VirtualPackageInstaller();
    /**
     * Activities and receivers use the same resolver class, so every add and remove passes a tag,
     * "activity" or "receiver", to keep the two kinds apart. Each resolver's own component map is
     * also read directly for explicit-component lookups.
     */
    final ActivityIntentResolver mActivityResolver = new ActivityIntentResolver();
    final ActivityIntentResolver mReceiverResolver = new ActivityIntentResolver();
    final ServiceIntentResolver mServiceResolver = new ServiceIntentResolver();
    /**
     * Its mProviders map is keyed by ComponentName, unlike the authority-keyed mProviders field of
     * this service.
     */
    final ProviderIntentResolver mProviderResolver = new ProviderIntentResolver();
    /**
     * Maps the permission name taken from the permission's info to the parsed permission.
     * prepareAppPackage fills it, and getPermissionInfo and hasInternalPermission read it.
     */
    private final ArrayMap<String, PackageParser.Permission> mPermissions = new ArrayMap<>();
    /**
     * Permission groups keyed by class name, the key that getPermissionGroupInfo looks up.
     */
    private final ArrayMap<String, PackageParser.PermissionGroup> mPermissionGroups = new ArrayMap<>();
    /**
     * Maps an authority to its provider. When two packages declare the same authority, the package
     * loaded first keeps it, because prepareAppPackage inserts only missing keys. Access is
     * guarded by this map's own lock.
     */
    private final ArrayMap<String, PackageParser.Provider> mProviders = new ArrayMap<>();
    /**
     * Resources per package, built lazily by getPackageResources. loadPackage and removePackage
     * drop the entry, so a reloaded package never gets Resources built from its old
     * ApplicationInfo.
     */
    private final Map<String, Resources> mResources = new HashMap<>();
    private final PackageManager mHostPackageManager;
    /**
     * Group ids of the host package, given to every generated PackageInfo. It stays null when the
     * host lookup fails in the constructor.
     */
    private int[] mGids;
    private final PackageWatcher mPackageWatcher = new PackageWatcher();
    /**
     * Apps waiting for a static shared library that is not loaded yet, keyed by the library name
     * joined with its version, so library "lib.x" at version 3 waits under "lib.x3". The lists
     * hold the waiting apps' own ApplicationInfo objects, so filling them in later changes the
     * cached packages directly.
     */
    private final Map<String, List<ApplicationInfo>> mSharedUserApps = new HashMap<>();
    /**
     * Host package names this service follows. getUpdateSourceDir adds every package the host
     * knows, and the install listener adds or removes external-apk packages. The package-change
     * receiver stays registered only while this set is non-empty.
     */
    final Set<String> mCheckedPackages = new HashSet<>();
    private final PersistenceHelper persistenceHelper = new PersistenceHelper();
    private final CacheCleaner cacheCleaner = new CacheCleaner();
    /**
     * True between a registerReceiver call and the matching unregisterReceiver call, so neither is
     * done twice.
     */
    private boolean receiverRegistered;
    // Control-flow state counters; on some parities a branch deliberately faults.
    static int sStateA = 1;
    static int sStateB;

    // Follows removals and updates of host-installed packages that back external apps.
    private final BroadcastReceiver mPackageReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            Uri data = intent.getData();
            // Package broadcasts carry the package name as the scheme-specific part of a package:
            // URI, so without data there is nothing to match.
            if (data == null) {
                return;
            }
            String action = intent.getAction();
            String packageName = data.getSchemeSpecificPart();
            if (!mCheckedPackages.contains(packageName)) {
                return;
            }
            // A full removal on the host means the external apk is gone, so the virtual copy is
            // uninstalled. The result is only logged.
            if ("android.intent.action.PACKAGE_FULLY_REMOVED".equals(action)) {
                AppLogger.d("VirtualPackageManagerService packageReceiver remove:" + packageName
                        + " , state:" + mInstaller.uninstallPackage(packageName, null).isSucceed());
            } else if ("android.intent.action.PACKAGE_REPLACED".equals(action)) {
                // No cached record means the virtual copy is already gone, so the host update is
                // not mirrored.
                InstalledPackage setting = mPackageCache.get(packageName);
                if (setting == null) {
                    return;
                }
                // Null here means either the host version equals the cached one or the host no
                // longer has the package. In both cases nothing is installed.
                String updateSourceDir = getUpdateSourceDir(packageName, setting.pkg.mVersionCode);
                AppLogger.d("VirtualPackageManagerService packageReceiver update:" + packageName
                        + " , updateSourceDir:" + updateSourceDir);
                if (!TextUtils.isEmpty(updateSourceDir)) {
                    // The reinstall keeps the installer recorded for the old copy and uses the
                    // external-apk config, so the virtual app keeps running from the host's apk.
                    mInstaller.installFromUri(updateSourceDir, createInstallConfig(), setting.installerPackage);
                }
            }
        }
    };

    /**
     * Order matters here. The install callback is set before scanPackages, so installs and
     * removals started by the scan reach InstallListener. Temporary oat files are cleared before
     * any package is loaded.
     */
    public VirtualPackageManagerService() {
        mHostPackageManager = HostContext.getContext().getPackageManager();
        try {
            // A failure leaves mGids null. The error is logged and construction carries on.
            mGids = mHostPackageManager.getPackageGids(HostContext.getPackageName());
        } catch (PackageManager.NameNotFoundException e) {
            AppLogger.w(e);
        }
        mInstaller.setInstallCallback(new InstallListener(this));
        mInstaller.registerSizeProvider();
        clearTempOatFiles();

        scanPackages();
    }

    /**
     * Sorts each stored record into one of three outcomes: load now, load now and reinstall later,
     * or uninstall later. Records without a parsed package and non-external packages go straight
     * to loadPackage. An external-apk package is queued for reinstall when the host has a
     * different version. It is queued for removal when the host lacks it and its own source apk is
     * gone, and it is loaded as is otherwise. The background jobs start only after the whole scan.
     */
    private void scanPackages() {
        // Installer records are flushed before the package list is read.
        mInstaller.flushRecords();
        long begin = SystemClock.uptimeMillis();
        ArrayList<InstalledPackage> allPackages = PackageCache.getInstance().getAllPackages();
        ArrayList<String> externalRemovePkg = new ArrayList<>();
        ArrayList<String> externalCandidates = new ArrayList<>();
        for (InstalledPackage setting : allPackages) {
            InstalledPackage description = null;

            if (setting.pkg == null) {
                // A record without a parsed package is still passed on; fixPersistentPackage and
                // loadPackage decide what happens to it.
                description = setting;
            } else if (setting.getSettings().externalApk) {
                String sourceApk = setting.pkg.applicationInfo.sourceDir;
                // This call also adds the package to mCheckedPackages whenever the host has it,
                // even when the version is unchanged.
                String updateApkPath = getUpdateSourceDir(setting.packageName, setting.pkg.mVersionCode);
                // Example: a cached versionCode of 10 and a host versionCode of 11 return the
                // host's sourceDir. That path is queued, and the old copy is still loaded until
                // the reinstall replaces it.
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
                // Every record that is kept goes through the installer's fixPersistentPackage
                // before it is registered.
                loadPackage(mInstaller.fixPersistentPackage(description));
            }
        }
        writeCache();
        AppLogger.d("scan packages count = " + allPackages.size() + ", cost " + (SystemClock.uptimeMillis() - begin) + "ms, cache = " + mPackageCache.size());
        // Both follow-up jobs run through TaskRunner, so the constructor does not wait for
        // reinstalls or removals to finish.
        if (!externalCandidates.isEmpty()) {
            updateExternalApps(externalCandidates);
        }
        if (!externalRemovePkg.isEmpty()) {
            cleanExternalApps(externalRemovePkg);
        }
        persistState();
    }

    // Returns the host's source dir of the package when its version differs, else null.
    private String getUpdateSourceDir(String packageName, int versionCode) {
        PackageInfo packageInfo;
        try {
            packageInfo = HostContext.getContext().getPackageManager().getPackageInfo(packageName, 0);
            // Reached only when the host has the package. The name is remembered so the
            // package-change receiver can follow it later.
            mCheckedPackages.add(packageName);
            // Only the legacy int versionCode is compared. Any difference, newer or older, counts
            // as an update.
            if (packageInfo.versionCode == versionCode) {
                return null;
            }
            return packageInfo.applicationInfo.sourceDir;
        } catch (PackageManager.NameNotFoundException e) {
            AppLogger.d("checkExternalUpdate package notFound");
            return null;
        }
    }

    /**
     * Reinstalls each queued host apk path in list order on one background task. All paths share a
     * single config, and the host package is recorded as installer.
     */
    private void updateExternalApps(ArrayList<String> apkPaths) {
        TaskRunner.run("updateExternalAppInfo", () -> {
            NewInstallConfig config = createInstallConfig();
            Iterator<String> it = apkPaths.iterator();

            while (it.hasNext()) {
                String apkPath = it.next();
                // These reinstalls record the host package name as installer. The receiver path
                // instead keeps the old copy's installer.
                mInstaller.installFromUri(apkPath, config, HostContext.getPackageName());
                AppLogger.d("VirtualPackageManagerService updateUseAppInfo pkg:" + apkPath);
            }
        });
    }

    /**
     * Uninstalls each package whose external apk vanished, on a background task. Each result is
     * only logged.
     */
    private void cleanExternalApps(ArrayList<String> packageList) {
        TaskRunner.run("cleanExternalAppInfo", () -> {
            for (String externalRemovePkg : packageList) {
                AppLogger.d("VirtualPackageManagerService cleanDeleteAppInfo pkg:" + externalRemovePkg + " , resultParcel:"
                        + mInstaller.uninstallPackage(externalRemovePkg, null).isSucceed());
            }
        });
    }

    /**
     * Registers mPackageReceiver for host replace and full-remove broadcasts. It returns without
     * doing anything when the receiver is already registered or when mCheckedPackages is empty.
     * Within this class it is called from InstallListener.onPackageInstalled after an external-apk
     * package is added.
     */
    final void registerPackageChangeReceiver() {
        if (receiverRegistered || mCheckedPackages.isEmpty()) {
            return;
        }
        receiverRegistered = true;
        if (mPackageFilter == null) {
            mPackageFilter = new IntentFilter();
            mPackageFilter.addAction("android.intent.action.PACKAGE_REPLACED");
            mPackageFilter.addAction("android.intent.action.PACKAGE_FULLY_REMOVED");
            // Package broadcasts carry package: data, so the filter needs this scheme or no
            // broadcast would match it.
            mPackageFilter.addDataScheme("package");
        }
        AppLogger.d("VirtualPackageManagerService registerReceiverExternalPackageChange");
        HostContext.getContext().registerReceiver(mPackageReceiver, mPackageFilter);
    }

    /**
     * Unregisters only when the flag says the receiver is registered, because unregisterReceiver
     * throws IllegalArgumentException for a receiver that is not registered. The flag is then
     * cleared so a later registration can run.
     */
    final void unregisterPackageChangeReceiver() {
        if(receiverRegistered) {
            AppLogger.d("VirtualPackageManagerService unregisterReceiverExternalPackageChange");
            HostContext.getContext().unregisterReceiver(mPackageReceiver);
            receiverRegistered = false;
        }
    }

    /**
     * Builds a fresh config for reinstalling external apps, with external-apk use enabled so the
     * virtual copy keeps using the host's apk.
     */
    private NewInstallConfig createInstallConfig() {
        SessionParams sessionParams = new SessionParams(1);
        return new NewInstallConfig.Builder()
                .setSessionParams(sessionParams)
                .setEnableExternalApkUse(true)
                .build();
    }

    /**
     * Collects the files whose names start with oat_tmp_ in the data temp directory and deletes
     * them on BackgroundExecutor. An error while listing is logged and leaves files null, which
     * ends the method right after the cache clean.
     */
    private void clearTempOatFiles() {
        File[] files = null;
        try {
            files = HostEnvironment.getDataTempDir().listFiles(new FilenameFilter() {
                @Override
                public boolean accept(File dir, String name) {
                    return name.startsWith("oat_tmp_");
                }
            });
        } catch (Exception e) {
            AppLogger.w(e);
        }

        try {
            // cacheCleaner.clean() runs on every construction, whether or not any temporary oat
            // files were found.
            cacheCleaner.clean();
            if (files == null || files.length <= 0) {
                return;
            }
            // A final copy is needed because the anonymous Runnable can capture only effectively
            // final locals.
            final File[] stringFiles = files;
            BackgroundExecutor.get().execute(new Runnable() {
                @Override
                public void run() {
                    for (File file : stringFiles) {
                        FileUtils.deleteQuietly(file);
                    }
                }
            });
        } catch (Exception e) {
            AppLogger.w(e);
        }
    }

    /**
     * Attaches this service to the helper on every call before returning it.
     */
    private PersistenceHelper getPersistenceHelper() {
        persistenceHelper.attach(this);
        return persistenceHelper;
    }

    /**
     * Replaces any previous registration of the package with the given record. The old package's
     * components are removed first; the new package is then checked, registered, patched and
     * cached. A record with no parsed package, no application info or no source apk on disk is not
     * cached after that removal. Exceptions inside the lock are logged, not thrown, and steps that
     * already ran stay in effect.
     */
    public void loadPackage(InstalledPackage packageDescription) {
        if (packageDescription == null) {
            return;
        }
        // getPackage returns only a usable package, so this cleanup runs only when the current
        // entry is parsed and its apk exists.
        cleanupPackage(getPackage(packageDescription.packageName));

        synchronized (mPackageCache) {
            try {
                PackageParser.Package pkg = packageDescription.pkg;
                if (pkg == null || pkg.applicationInfo == null) {
                    AppLogger.e("put package [" + packageDescription.packageName + "], package or applicationInfo is null");
                    return;
                }
                ApplicationInfo ai = pkg.applicationInfo;
                // The apk must exist on disk; a record whose file was deleted is not cached.
                if (TextUtils.isEmpty(ai.sourceDir) || !new File(ai.sourceDir).exists()) {
                    return;
                }

                prepareAppPackage(pkg);
                // fixApplicationInfo and the map updates below cast pkg.mExtras to
                // PackageSettingEx. Any other type throws ClassCastException, which the catch
                // below logs.
                fixApplicationInfo(pkg);

                // The record replaces any earlier one with the same name. For an existing key, the
                // LinkedHashMap keeps the key's original position in the order.
                mPackageCache.put(pkg.packageName, packageDescription);
                PackageSettingEx ps = (PackageSettingEx) pkg.mExtras;
                // The appId from the package's settings keys the uid-to-name map. It is the same
                // value that fixApplicationInfo wrote into the app's uid.
                mUidNames.put(ps.appId, pkg.packageName);
                mPackageVersions.put(InstalledPackage.getPackageKey(pkg), ps.appId);
                // Drops any Resources built from the previous ApplicationInfo.
                mResources.remove(pkg.packageName);
                // Runs after the package is cached, because getPackageApkPath finds the library
                // through mPackageCache.
                updateDependentPackages(packageDescription.pkg);

                AppLogger.d("put package [" + packageDescription.packageName + "] ");

            } catch (Exception e) {
                AppLogger.w("put package [" + packageDescription.packageName + "]", e);
            }
        }
    }

    /**
     * Unregisters the package's components and drops its record and cached Resources. A record
     * without a parsed package stays in the cache, and an unknown name changes nothing.
     */
    public void removePackage(String packageName) {
        synchronized (mPackageCache) {
            InstalledPackage packageDescription = mPackageCache.get(packageName);
            if (packageDescription != null) {
                PackageParser.Package p = packageDescription.pkg;
                if (p != null) {
                    cleanupPackage(p);
                    mPackageCache.remove(packageName);
                    mResources.remove(packageName);
                }
            }
        }
    }

    /**
     * Patches a parsed package's ApplicationInfo so it can run inside the host. It sets a default
     * process name, marks the app enabled, uses the virtual app id as uid, resolves the class
     * name, copies the host's primary ABI and builds a shared-library list that includes the apks
     * of its static libraries. Libraries that are not loaded yet are queued in mSharedUserApps and
     * filled in later by updateDependentPackages.
     */
    public void fixApplicationInfo(PackageParser.Package p) {
        final ApplicationInfo ai;
        final PackageSettingEx ps;
        ai = p.applicationInfo;
        ps = (PackageSettingEx) p.mExtras;
        if (TextUtils.isEmpty(ai.processName)) {
            // An app without a process name runs in a process named after its package.
            ai.processName = ai.packageName;
        }

        ai.enabled = true;
        ai.uid = ps.appId;
        ai.name = ClassNameResolver.resolve(ai.packageName, ai.name);
        // The primary ABI is copied by reflection from the host's own ApplicationInfo, so the
        // app's native code is chosen for the host's ABI.
        Ref_ApplicationInfo.primaryCpuAbi.set(ai, Ref_ApplicationInfo.primaryCpuAbi.get(HostContext.getContext().getApplicationInfo()));

        String[] sLibFiles = ai.sharedLibraryFiles;
        if (sLibFiles == null) {
            sLibFiles = new String[0];
        }
        ArrayList<String> pendingDepPackages = new ArrayList<String>(Arrays.<String>asList(sLibFiles));
        List<String> usesLibraries = p.usesStaticLibraries;
        // The library names are ignored when the version array is missing or its length differs
        // from the name list, because each name is paired with the version at the same index.
        if (usesLibraries != null && (p.usesStaticLibrariesVersions == null || usesLibraries.size() != p.usesStaticLibrariesVersions.length)) {
            usesLibraries = null;
        }
        if (usesLibraries != null) {
            // Example: with names [lib.a, lib.b] and versions [2, 5], lib.a's apk path is appended
            // if lib.a version 2 is loaded. If lib.b version 5 is not loaded, this ApplicationInfo
            // is queued under lib.b5.
            for (int x = 0; x < usesLibraries.size(); x++) {
                String packageName = usesLibraries.get(x);
                long version = p.usesStaticLibrariesVersions[x];
                // A library is resolved only through packages already loaded here, by name and
                // exact version.
                String pkg = getPackageApkPath(packageName, version);
                if (pkg != null) {
                    pendingDepPackages.add(pkg);
                    continue;
                }
                // The library is not installed yet: keep the app until it is.
                List<ApplicationInfo> pendingList = mSharedUserApps.get(packageName + version);
                if (pendingList == null) {
                    pendingList = new ArrayList<>();
                    mSharedUserApps.put(packageName + version, pendingList);
                }
                pendingList.add(ai);
            }
        }
        // The existing sharedLibraryFiles come first, followed by the resolved library apks in
        // declaration order.
        ai.sharedLibraryFiles = pendingDepPackages.toArray(new String[0]);
        // On Android S and later the same list is also written through SharedLibraryCompat.
        if (AndroidVersionCompat.isS()) {
            if (Build.VERSION.SDK_INT >= 26) {
                SharedLibraryCompat.setSharedLibraryFiles(ai, ai.sharedLibraryFiles);
            }
        }
    }

    /**
     * When the loaded package is itself a static shared library, appends its apk path to every
     * ApplicationInfo waiting for that name and version. Those are the dependents' own objects, so
     * the cached packages change in place. The waiting list is removed even when the path cannot
     * be found, and those apps are not queued again.
     */
    private void updateDependentPackages(PackageParser.Package p) {
        if (p == null) {
            return;
        }
        String staticSharedLibName = p.staticSharedLibName;
        if (staticSharedLibName != null) {
            long version = p.staticSharedLibVersion;
            // Apps that were waiting for this library get its path now.
            List<ApplicationInfo> pendingList = mSharedUserApps.remove(staticSharedLibName + version);
            if (pendingList == null || pendingList.size() == 0) {
                return;
            } else {
                for (ApplicationInfo info : pendingList) {
                    String[] sLibFiles = info.sharedLibraryFiles;
                    if (sLibFiles == null) {
                        sLibFiles = new String[0];
                    }
                    ArrayList<String> pendingDepPackages = new ArrayList<String>(Arrays.<String>asList(sLibFiles));
                    String pkg = getPackageApkPath(staticSharedLibName, version);
                    if (pkg != null) {
                        pendingDepPackages.add(pkg);
                    }
                    info.sharedLibraryFiles = pendingDepPackages.toArray(new String[0]);
                    if (AndroidVersionCompat.isS()) {
                        if (Build.VERSION.SDK_INT >= 26) {
                            SharedLibraryCompat.setSharedLibraryFiles(info, info.sharedLibraryFiles);
                        }
                    }
                }
            }
        }
    }

    /**
     * Returns a cached package's apk path only when its static library version equals the
     * requested one and the apk file under its environment's data app directory exists; otherwise
     * it returns null. The record is looked up without the usability check.
     */
    private String getPackageApkPath(String packageName, long version) {
        InstalledPackage packageDescription = findDescription(packageName);
        if (packageDescription == null || packageDescription.pkg == null || packageDescription.pkg.staticSharedLibVersion != version) {
            return null;
        }
        PackageSettingEx ps = packageDescription.getSettings();
        if (ps != null && ps.getEnvironment() != null) {
            // The path is derived from the library's data app directory, not from its
            // applicationInfo.sourceDir.
            File apkFile = HostEnvironment.getDataAppPackageFile(new File(ps.getEnvironment().dataAppDir));
            if (apkFile.exists()) {
                return apkFile.getAbsolutePath();
            }
        }
        return null;
    }

    /**
     * Falls back to the host package name when the package is unknown or has no referrer.
     * clearCacheData and clearApplicationUserData use the result to choose which storage to delete
     * from.
     */
    @Override
    public String getReferrer(String packageName) {
        synchronized (mPackageCache) {
            InstalledPackage entry = mPackageCache.get(packageName);
            if (entry != null && entry.referrer != null) {
                return entry.referrer;
            }
            return HostContext.getPackageName();
        }
    }

    /**
     * Returns the same value as getReferrer for the package.
     */
    @Override
    public String getHostPackageName(String packageName) {
        int i = sStateB + 31;
        sStateA = i % 128;
        String referrer = getReferrer(packageName);
        int i2 = sStateB + 0x53;
        sStateA = i2 % 128;
        if (i2 % 2 == 0) {
            int trap = 19 / 0;
        }
        return referrer;
    }

    /**
     * Returns the host's own package name.
     */
    @Override
    public String getServerPackageName() throws RemoteException {
        int i = sStateA + 0x25;
        sStateB = i % 128;
        String packageName = HostContext.getPackageName();
        if (i % 2 != 0) {
            int length = ((Object[]) null).length;
        }
        return packageName;
    }

    /**
     * Raw record lookup with no usability check, for callers that still need a record whose apk
     * may be missing.
     */
    InstalledPackage findDescription(String packageName) {
        synchronized (mPackageCache) {
            return mPackageCache.get(packageName);
        }
    }

    /**
     * The map is read under the lock, but the usability check, which touches the file system, runs
     * after the lock is released.
     */
    InstalledPackage findUsableDescription(String packageName) {
        InstalledPackage description;
        synchronized (mPackageCache) {
            description = mPackageCache.get(packageName);
        }
        if (isDescriptionUsable(description)) {
            return description;
        }
        return null;
    }

    /**
     * Most queries go through here, so a cached package whose source apk was deleted looks as if
     * it is not installed.
     */
    public PackageParser.Package getPackage(String packageName) {
        synchronized (mPackageCache) {
            InstalledPackage description = mPackageCache.get(packageName);
            if (isDescriptionUsable(description)) {
                return description.pkg;
            }
            return null;
        }
    }

    // Usable means parsed, with application info and an existing source apk.
    private boolean isDescriptionUsable(InstalledPackage description) {
        int i = sStateB + 67;
        sStateA = i % 128;
        if (i % 2 == 0) {
            ((VirtualPackageManagerService) null).superHashCode();
        }
        if (description == null) {
            sStateB = (sStateA + 43) % 128;
            return false;
        }
        PackageParser.Package pkg = description.pkg;
        if (pkg != null) {
            int i2 = sStateA + 113;
            sStateB = i2 % 128;
            ApplicationInfo applicationInfo = pkg.applicationInfo;
            if (i2 % 2 != 0) {
                ((VirtualPackageManagerService) null).superHashCode();
            }
            if (applicationInfo == null) {
                sStateB = (sStateA + 43) % 128;
                return false;
            }
            String sourceDir = applicationInfo.sourceDir;
            // File.exists runs on every call, so each lookup through getPackage costs one
            // file-system check.
            if (!TextUtils.isEmpty(sourceDir) && new File(sourceDir).exists()) {
                sStateA = (sStateB + 59) % 128;
                int i3 = sStateA + 0x3d;
                sStateB = i3 % 128;
                if (i3 % 2 != 0) {
                    int trap = 28 / 0;
                }
                return true;
            }
        }
        sStateB = (sStateA + 43) % 128;
        return false;
    }

    /**
     * Like getPackage but without the apk existence check: a parsed package with application info
     * is returned even when its file is gone.
     */
    PackageParser.Package findValidPackage(String packageName) {
        synchronized (mPackageCache) {
            InstalledPackage description = mPackageCache.get(packageName);
            if (description != null) {
                PackageParser.Package pkg = description.pkg;
                if (pkg != null && pkg.applicationInfo != null) {
                    return pkg;
                }
            }
            return null;
        }
    }

    /**
     * Converts the old-style config through installPackageFromConfig before installing.
     */
    @Override
    public ResultParcel installPackage(String packageName, InstallConfig request, String installedFrom) {
        int i = sStateB + 19;
        sStateA = i % 128;
        ResultParcel parcel = installPackageFromConfig(packageName, request, installedFrom);
        if (i % 2 == 0) {
            int trap = 92 / 0;
        }
        sStateA = (sStateB + 21) % 128;
        return parcel;
    }

    /**
     * The first argument goes straight to installFromUri as the install source, and the config is
     * passed unchanged.
     */
    public ResultParcel installPackage(String packageName, NewInstallConfig request, String installedFrom) {
        int i = sStateB + 0x5b;
        sStateA = i % 128;
        ResultParcel parcel = mInstaller.installFromUri(packageName, request, installedFrom);
        if (i % 2 == 0) {
            ((VirtualPackageManagerService) null).superHashCode();
        }
        return parcel;
    }

    /**
     * Turns the JSON text into an InstallConfig and installs with it. Empty text gives a null
     * config, and so does text that new JSONObject rejects. An error inside readFromJSONObject
     * keeps the config built just before it, holding whatever was read so far. Errors are only
     * logged.
     */
    @Override
    public ResultParcel installPackageFromConfig(String packageName, String request, String installedFrom) {
        int i = sStateA + 0x63;
        sStateB = i % 128;
        InstallConfig installConfig = null;
        try {
            if (!TextUtils.isEmpty(request)) {
                JSONObject object = new JSONObject(request);
                installConfig = new InstallConfig.Builder().build();
                installConfig.readFromJSONObject(object);
                sStateA = (sStateB + 45) % 128;
            }
        } catch (Exception e) {
            AppLogger.w(e);
        }
        return installPackageFromConfig(packageName, installConfig, installedFrom);
    }

    /**
     * Copies each option of the old-style InstallConfig into a NewInstallConfig. A null request,
     * or a failure while building, leaves the new config null.
     */
    public ResultParcel installPackageFromConfig(String packageName, InstallConfig request, String installedFrom) {
        int i = sStateB + 0x51;
        sStateA = i % 128;
        if (i % 2 == 0) {
            int trap = 19 / 0;
        }
        NewInstallConfig newConfig = null;
        if (request != null) {
            try {
                NewInstallConfig.Builder builder = new NewInstallConfig.Builder();
                builder.setIgnorePackageList(request.isIgnorePackageList());
                SessionParams sessionParams = new SessionParams(1);
                // Only an allowed downgrade changes the session's install flags. Otherwise the
                // params keep the values their constructor gave them.
                if (request.isAllowDowngrade()) {
                    int i2 = sStateB + 5;
                    sStateA = i2 % 128;
                    if (i2 % 2 == 0) {
                        sessionParams.installFlags = 25414;
                    } else {
                        sessionParams.installFlags = 128;
                    }
                }
                builder.setSessionParams(sessionParams);
                builder.setMutableDataAppDir(request.isMutableDataAppDir());
                builder.setExtras(request.getExtras());
                builder.setDisableDex2Oat(request.isDisableDex2Oat());
                builder.setEnableMoveFileMode(request.isEnableMoveFileMode());
                builder.setDisableExtractNativeLibs(request.isDisableExtractNativeLibs());
                builder.setEnableExternalApkUse(request.isEnableExternalApkUse());
                builder.setLazyDex2Oat(request.isLazyDex2Oat());
                newConfig = builder.build();
                sStateB = (sStateA + 0x5f) % 128;
            } catch (Exception e) {
                AppLogger.w(e);
            }
        }
        // The installer is called even when the config is null.
        ResultParcel parcel = mInstaller.installFromUri(packageName, newConfig, installedFrom);
        sStateA = (sStateB + 0x1f) % 128;
        return parcel;
    }

    /**
     * keepDeps is not passed on. The null config makes uninstallPackageFromConfig also remove the
     * package's static libraries.
     */
    @Override
    @Deprecated
    public boolean uninstallPackage(String packageName, boolean keepDeps) {
        sStateB = (sStateA + 0x2b) % 128;
        boolean succeed = uninstallPackageFromConfig(packageName, (UnInstallConfig) null).isSucceed();
        sStateB = (sStateA + 3) % 128;
        return succeed;
    }

    /**
     * Same JSON handling as the install variant: empty or rejected text gives a null config, and a
     * null config also removes dependencies.
     */
    @Override
    public ResultParcel uninstallPackageFromConfig(String packageName, String request) throws RemoteException {
        int i = sStateA + 0x35;
        sStateB = i % 128;
        UnInstallConfig unInstallConfig = null;
        try {
            boolean empty = TextUtils.isEmpty(request);
            if (i % 2 != 0) {
                int trap = 2 / 0;
            }
            if (!empty) {
                JSONObject object = new JSONObject(request);
                unInstallConfig = new UnInstallConfig.Builder().build();
                unInstallConfig.readFromJSONObject(object);
            }
        } catch (Exception e) {
            AppLogger.w(e);
        }
        ResultParcel parcel = uninstallPackageFromConfig(packageName, unInstallConfig);
        int i2 = sStateA + 79;
        sStateB = i2 % 128;
        if (i2 % 2 != 0) {
            int trap = 4 / 0;
        }
        return parcel;
    }

    /**
     * The library list is read before the uninstall, because afterwards getPackage no longer finds
     * the package. Only after a successful uninstall, and only when the request does not ask to
     * keep dependencies, is each listed library uninstalled by name. Those results are ignored;
     * the returned parcel is the package's own.
     */
    public ResultParcel uninstallPackageFromConfig(String packageName, UnInstallConfig request) {
        int i = sStateA + 0x5d;
        sStateB = i % 128;
        List<String> usesStaticLibraries = getUsesStaticLibraries(packageName);
        ResultParcel parcel = mInstaller.uninstallPackage(packageName, request);
        if (i % 2 != 0) {
            ((VirtualPackageManagerService) null).superHashCode();
        }
        boolean removeDependencies = request == null || !request.isKeepDependencies();
        if (parcel.isSucceed()) {
            sStateB = (sStateA + 97) % 128;
            if (removeDependencies) {
                sStateA = (sStateB + 0x35) % 128;
                // Also remove the static libraries the package depended on.
                if (usesStaticLibraries != null) {
                    int i2 = sStateA + 103;
                    sStateB = i2 % 128;
                    Iterator<String> iterator = usesStaticLibraries.iterator();
                    if (i2 % 2 != 0) {
                        int trap = 86 / 0;
                    }
                    sStateB = (sStateA + 0x21) % 128;
                    while (iterator.hasNext()) {
                        sStateA = (sStateB + 85) % 128;
                        String library = iterator.next();
                        // Each library is uninstalled directly through the installer with a null
                        // config, so that library's own static libraries are not removed along
                        // this path.
                        mInstaller.uninstallPackage(library, null);
                        sStateA = (sStateB + 97) % 128;
                    }
                }
            }
        }
        return parcel;
    }

    /**
     * True only for a record whose parsed package and source apk exist. An exception during the
     * check gives false.
     */
    @Override
    public boolean isPackageInstalled(String packageName) {
        int i = sStateA + 0x75;
        sStateB = i % 128;
        boolean installed;
        try {
            installed = findUsableDescription(packageName) != null;
            if (i % 2 != 0) {
                int length = ((Object[]) null).length;
            }
        } catch (Exception e) {
            AppLogger.e(e);
            return false;
        }
        if (installed) {
            sStateB = (sStateA + 0x1b) % 128;
            sStateA = (sStateB + 0x49) % 128;
        } else {
            sStateB = (sStateA + 43) % 128;
        }
        sStateB = (sStateA + 125) % 128;
        return installed;
    }

    /**
     * Asks the installer whether an install of this package is currently running.
     */
    @Override
    public boolean isPackageInstallationInProgress(String packageName) {
        sStateB = (sStateA + 3) % 128;
        boolean inProgress = mInstaller.isInstalling(packageName);
        sStateA = (sStateB + 3) % 128;
        return inProgress;
    }

    /**
     * Returns the recorded installer only when that installer is itself a usable virtual package.
     * An installer that exists only on the host yields null, as does an unknown package.
     */
    @Override
    public String getInstallerPackageName(String packageName) {
        int i = sStateB + 7;
        sStateA = i % 128;
        PackageSettingEx packageSettingEx = getPackageSetting(packageName);
        if (i % 2 == 0) {
            ((VirtualPackageManagerService) null).superHashCode();
        }
        if (packageSettingEx == null) {
            return null;
        }
        String installerPackage = packageSettingEx.installerPackage;
        if (!TextUtils.isEmpty(installerPackage)) {
            sStateA = (sStateB + 117) % 128;
            // Only report an installer that is itself installed.
            if (getPackage(installerPackage) != null) {
                int i2 = sStateA + 0x6f;
                sStateB = i2 % 128;
                if (i2 % 2 != 0) {
                    ((VirtualPackageManagerService) null).superHashCode();
                }
                return installerPackage;
            }
        }
        return null;
    }

    // Adds both direct-boot awareness match flags when neither is set.
    private int adjustFlags(int flags) {
        int i = sStateB + 0x19;
        sStateA = i % 128;
        boolean adjust = i % 2 == 0 ? Build.VERSION.SDK_INT >= 76 : Build.VERSION.SDK_INT >= 24;
        if (adjust) {
            // Example: flags 0x80 have neither bit, so 0x80 | 0xc0000 gives 0xc0080. Flags 0x40000
            // already have one bit and come back unchanged. This means adjusting twice gives the
            // same value as adjusting once, so nested methods that adjust again do not change the
            // result.
            int result = (flags & 0xc0000) == 0 ? flags | 0xc0000 : flags;
            sStateB = (sStateA + 65) % 128;
            return result;
        }
        int i2 = sStateB + 55;
        sStateA = i2 % 128;
        if (i2 % 2 == 0) {
            ((VirtualPackageManagerService) null).superHashCode();
        }
        return flags;
    }

    /**
     * Returns the settings object stored in the parsed package's extras. It returns null when the
     * package is not usable or its extras are of another type.
     */
    public PackageSettingEx getPackageSetting(String pkg) {
        int step = sStateB + 125;
        sStateA = step % 128;
        PackageParser.Package p = getPackage(pkg);
        if (step % 2 == 0) {
            int unused = 45 / 0;
        }
        if (p != null && p.mExtras instanceof PackageSettingEx) {
            sStateA = (sStateB + 103) % 128;
            PackageSettingEx ps = (PackageSettingEx) p.mExtras;
            return ps;
        }
        sStateA = (sStateB + 23) % 128;
        return null;
    }

    /**
     * Registers every component of a parsed package in the resolvers and lookup maps; the
     * counterpart that unregisters them is cleanupPackage(PackageParser.Package).
     */
    private void prepareAppPackage(PackageParser.Package p) {
        for (int i = 0, size = p.activities.size(); i < size; i++) {
            PackageParser.Activity a = p.activities.get(i);
            // A component without a process name runs in a process named after the package, not
            // after the application's processName.
            if (a.info.processName == null) {
                a.info.processName = a.info.packageName;
            }
            mActivityResolver.addActivity(a, "activity");
        }
        for (int j = 0, size = p.services.size(); j < size; j++) {
            PackageParser.Service s = p.services.get(j);
            if (s.info.processName == null) {
                s.info.processName = s.info.packageName;
            }
            mServiceResolver.addService(s);
        }
        for (int k = 0, size = p.receivers.size(); k < size; k++) {
            PackageParser.Activity a = p.receivers.get(k);
            if (a.info.processName == null) {
                a.info.processName = a.info.packageName;
            }
            mReceiverResolver.addActivity(a, "receiver");
        }
        for (int l = 0, size = p.providers.size(); l < size; l++) {
            PackageParser.Provider provider = p.providers.get(l);
            if (provider.info.processName == null) {
                provider.info.processName = provider.info.packageName;
            }
            mProviderResolver.addProvider(provider);
            // A provider may declare several authorities separated by ';'. Each one is registered
            // separately, and an authority already held by another provider is left with that
            // provider.
            String[] authorities = provider.info.authority.split(";");
            synchronized (mProviders) {
                for (String authority : authorities) {
                    if (!mProviders.containsKey(authority)) {
                        mProviders.put(authority, provider);
                    }
                }
            }
            mProviderResolver.addProvider(provider);
        }

        for (int l = 0, size = p.permissions.size(); l < size; l++) {
            PackageParser.Permission permission = p.permissions.get(l);
            // Keyed by the permission's info name, which is what getPermissionInfo and
            // hasInternalPermission look up.
            mPermissions.put(permission.info.name, permission);
        }

        for (int l = 0, size = p.permissionGroups.size(); l < size; l++) {
            PackageParser.PermissionGroup permissionGroup = p.permissionGroups.get(l);
            mPermissionGroups.put(permissionGroup.className, permissionGroup);
        }

        synchronized (mPackageGroups) {
            // The array derived from the requested permissions replaces any previous entry for
            // this package.
            mPackageGroups.put(p.packageName, com.welnovo.sdk.compat.AssistContent.Activity(p.requestedPermissions));
        }
    }

    /**
     * Null for a package that was never registered.
     */
    @Override
    public String[] getDangerousPermissions(String packageName) {
        synchronized (mPackageGroups) {
            return mPackageGroups.get(packageName);
        }
    }

    /**
     * Undoes prepareAppPackage for one package. Its components leave the resolvers, its
     * authorities leave mProviders, and its permissions and groups leave their maps. A null
     * package changes nothing.
     */
    private void cleanupPackage(PackageParser.Package p) {
        if (p == null) {
            return;
        }
        for (int i = 0, size = p.activities.size(); i < size; i++) {
            PackageParser.Activity a = p.activities.get(i);
            mActivityResolver.removeActivity(a, "activity");
        }
        for (int j = 0, size = p.services.size(); j < size; j++) {
            PackageParser.Service s = p.services.get(j);
            mServiceResolver.removeService(s);
        }
        for (int k = 0, size = p.receivers.size(); k < size; k++) {
            PackageParser.Activity a = p.receivers.get(k);
            mReceiverResolver.removeActivity(a, "receiver");
        }
        for (int l = 0, size = p.providers.size(); l < size; l++) {
            PackageParser.Provider provider = p.providers.get(l);
            mProviderResolver.removeProvider(provider);
            String[] authorities = provider.info.authority.split(";");
            synchronized (mProviders) {
                for (String authority : authorities) {
                    mProviders.remove(authority);
                }
            }
        }
        for (int l = 0, size = p.permissions.size(); l < size; l++) {
            PackageParser.Permission permission = p.permissions.get(l);
            mPermissions.remove(permission.className);
        }

        for (int l = 0, size = p.permissionGroups.size(); l < size; l++) {
            PackageParser.PermissionGroup permissionGroup = p.permissionGroups.get(l);
            mPermissionGroups.remove(permissionGroup.className);
        }
    }

    /**
     * Finds the activity that launches a package. It looks for an ACTION_MAIN activity in the
     * package with CATEGORY_INFO, then CATEGORY_LAUNCHER, then CATEGORY_LEANBACK_LAUNCHER, and
     * takes the first match of the first category that has any. The launch intent is a copy of the
     * query intent that matched, aimed at that class.
     */
    @Override
    public LaunchActivityInfo getLaunchActivityInfoForPackage(String packageName) {
        Intent intent = new Intent(Intent.ACTION_MAIN);
        intent.addCategory(Intent.CATEGORY_INFO);
        intent.setPackage(packageName);
        List<ResolveInfo> activitys = queryIntentActivities(intent, 0);
        if (activitys != null) {
            sStateB = (sStateA + 0x69) % 128;
        }
        // The launcher category is tried only when the info category found nothing.
        if (activitys == null || activitys.size() <= 0) {
            intent.removeCategory(Intent.CATEGORY_INFO);
            intent.addCategory(Intent.CATEGORY_LAUNCHER);
            intent.setPackage(packageName);
            activitys = queryIntentActivities(intent, 0);
        }
        if (activitys != null) {
            sStateA = (sStateB + 87) % 128;
        }
        if (activitys == null || activitys.size() <= 0) {
            intent.removeCategory(Intent.CATEGORY_LAUNCHER);
            intent.addCategory(Intent.CATEGORY_LEANBACK_LAUNCHER);
            intent.setPackage(packageName);
            activitys = queryIntentActivities(intent, 0);
        }

        if (activitys != null && activitys.size() > 0) {
            ActivityInfo activity = activitys.get(0).activityInfo;
            Intent launchIntent = new Intent(intent);
            // setFlags replaces all existing flags, so the launch intent carries only
            // FLAG_ACTIVITY_NEW_TASK.
            launchIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            launchIntent.setClassName(activity.packageName, activity.name);
            LaunchActivityInfo info = new LaunchActivityInfo(activity, launchIntent);
            int step = sStateA + 91;
            sStateB = step % 128;
            if (step % 2 != 0) {
                int unused = 32 / 0;
            }
            return info;
        }
        if (activitys != null) {
            sStateB = (sStateA + 123) % 128;
        }
        int step = sStateB + 9;
        sStateA = step % 128;
        if (step % 2 == 0) {
            int unused = ((Object[]) null).length;
        }
        return null;
    }

    /**
     * Resolves the MIME type through the host's content resolver, then picks one activity with
     * resolveIntent.
     */
    @Override
    public ResolveInfo resolveActivityAsUser(Intent intent, int flags, int userId) {
        int step = sStateB + 43;
        sStateA = step % 128;
        ResolveInfo resolveInfo = resolveIntent(intent, intent.resolveTypeIfNeeded(HostContext.getContext().getContentResolver()), flags, userId);
        if (step % 2 == 0) {
            int unused = 21 / 0;
        }
        sStateA = (sStateB + 0x25) % 128;
        return resolveInfo;
    }

    public List<ResolveInfo> queryBroadcastReceiversAsUser(Intent intent, int flags, int userId) {
        int step = sStateB + 0x31;
        sStateA = step % 128;
        List<ResolveInfo> resolves;
        if (step % 2 == 0) {
            resolves = queryIntentReceiversInternal(intent, intent.resolveTypeIfNeeded(HostContext.getContext().getContentResolver()), flags, userId, true);
        } else {
            resolves = queryIntentReceiversInternal(intent, intent.resolveTypeIfNeeded(HostContext.getContext().getContentResolver()), flags, userId, false);
        }
        // The caller never gets null: a null result becomes an empty list.
        if (resolves != null) {
            return resolves;
        }
        resolves = Collections.emptyList();
        sStateB = (sStateA + 33) % 128;
        return resolves;
    }

    /**
     * Resolves the type through the host's content resolver. A null result becomes an empty list.
     */
    public List<ResolveInfo> queryIntentServicesAsUser(Intent intent, int flags, int userId) {
        sStateA = (sStateB + 61) % 128;
        List<ResolveInfo> resolves = queryIntentServicesInternal(intent, intent.resolveTypeIfNeeded(HostContext.getContext().getContentResolver()), flags, userId);
        if (resolves != null) {
            int step = sStateB + 0x41;
            sStateA = step % 128;
            if (step % 2 == 0) {
                ((VirtualPackageManagerService) null).superHashCode();
            }
            return resolves;
        }
        sStateB = (sStateA + 71) % 128;
        return Collections.emptyList();
    }

    /**
     * Wraps the matches in a ParceledListSlice; null matches give an empty slice.
     */
    @Override
    public ParceledListSlice<ResolveInfo> queryIntentServices(Intent intent, String resolvedType, int flags, int userId) {
        sStateB = (sStateA + 49) % 128;
        List<ResolveInfo> resolves = queryIntentServicesInternal(intent, resolvedType, flags, userId);
        if (resolves != null) {
            int step = sStateB + 0x77;
            sStateA = step % 128;
            ParceledListSlice<ResolveInfo> slice = ParceledListSliceUtils.create(resolves);
            if (step % 2 == 0) {
                int unused = 44 / 0;
            }
            sStateB = (sStateA + 0x6b) % 128;
            return slice;
        }
        return ParceledListSliceUtils.create(Collections.emptyList());
    }

    public List<ResolveInfo> queryIntentServicesInternal(Intent intent, String resolvedType, int flags, int userId) {
        // Flags are normalised by adjustFlags before any lookup, so every branch below sees the
        // same flags.
        flags = adjustFlags(flags);
        ComponentName comp = intent.getComponent();
        if (comp == null) {
            // With no component but a selector, the selector replaces the intent for the rest of
            // the lookup, including the package read below.
            if (intent.getSelector() != null) {
                intent = intent.getSelector();
                comp = intent.getComponent();
            }
        }
        // An explicit component yields at most one entry, built from getServiceInfo, so a service
        // that is unknown or rejected by checkComponent gives an empty list.
        if (comp != null) {
            final List<ResolveInfo> list = new ArrayList<ResolveInfo>(1);
            final ServiceInfo si = getServiceInfo(comp, flags, userId);
            if (si != null) {
                final ResolveInfo ri = new ResolveInfo();
                ri.serviceInfo = si;
                list.add(ri);
            }

            return list;
        }
        synchronized (mPackageCache) {
            // With no package set, every registered service is matched. A package that is not
            // usable gives an empty list instead of falling back to all packages.
            String pkgName = intent.getPackage();
            if (pkgName == null) {
                List<ResolveInfo> result = mServiceResolver.queryIntent(intent, resolvedType, flags, userId);
                return result;
            }
            PackageParser.Package pkg = getPackage(pkgName);
            if (pkg != null) {
                List<ResolveInfo> result = mServiceResolver.queryIntentForPackage(intent, resolvedType, flags, pkg.services, userId);
                return result;
            }
            return Collections.emptyList();
        }
    }

    /**
     * Returns the singleton installer service.
     */
    @Override
    public IPackageInstaller getPackageInstaller() throws RemoteException {
        int step = sStateA + 0x5b;
        sStateB = step % 128;
        VirtualPackageInstallerService service = VirtualPackageInstallerService.getDefault();
        if (step % 2 != 0) {
            int unused = 91 / 0;
        }
        int next = sStateB + 0x73;
        sStateA = next % 128;
        if (next % 2 == 0) {
            int unused = 75 / 0;
        }
        return service;
    }

    /**
     * Returns the parsed package's own list object, not a copy, or null when the package is not
     * usable.
     */
    public List<String> getUsesStaticLibraries(String packageName) {
        sStateA = (sStateB + 91) % 128;
        PackageParser.Package p = getPackage(packageName);
        if (p != null) {
            int step = sStateB + 0x29;
            sStateA = step % 128;
            ArrayList<String> usesStaticLibraries = p.usesStaticLibraries;
            if (step % 2 == 0) {
                int unused = ((Object[]) null).length;
            }
            sStateA = (sStateB + 0x71) % 128;
            return usesStaticLibraries;
        }
        return null;
    }

    /**
     * Uses the id returned by com.welnovo.sdk.proxy.LoaderManager.ActionBar() as the user id.
     */
    @Override
    public PackageInfo getPackageInfo(String packageName, int flags) {
        int step = sStateB + 0x5f;
        sStateA = step % 128;
        PackageInfo packageInfo = getPackageInfoAsUser(packageName, flags, com.welnovo.sdk.proxy.LoaderManager.ActionBar());
        if (step % 2 == 0) {
            ((VirtualPackageManagerService) null).superHashCode();
        }
        sStateA = (sStateB + 0x3f) % 128;
        return packageInfo;
    }

    /**
     * Builds the activity list from getPackage's result, which is null for an unusable package.
     * The flags reach PackageInfoGenerator without going through adjustFlags.
     */
    @Override
    public ParcelableList<ActivityInfo> getPackageInfoActivities(String packageName, int flags) {
        sStateA = (sStateB + 0x73) % 128;
        ParcelableList<ActivityInfo> content = PackageInfoGenerator.generateActivities(getPackage(packageName), flags);
        int step = sStateB + 0x6f;
        sStateA = step % 128;
        if (step % 2 == 0) {
            int unused = ((Object[]) null).length;
        }
        return content;
    }

    /**
     * Service list, built the same way as the activity list.
     */
    @Override
    public ParcelableList<ServiceInfo> getPackageInfoServices(String packageName, int flags) {
        int step = sStateB + 115;
        sStateA = step % 128;
        ParcelableList<ServiceInfo> content = PackageInfoGenerator.generateServices(getPackage(packageName), flags);
        if (step % 2 == 0) {
            int unused = 49 / 0;
        }
        int next = sStateA + 0x33;
        sStateB = next % 128;
        if (next % 2 != 0) {
            int unused = 56 / 0;
        }
        return content;
    }

    /**
     * Receiver list, built the same way as the activity list.
     */
    @Override
    public ParcelableList<ActivityInfo> getPackageInfoReceivers(String packageName, int flags) {
        int i = sStateB + 27;
        sStateA = i % 128;
        ParcelableList<ActivityInfo> receiversList;
        if (i % 2 == 0) {
            receiversList = PackageInfoGenerator.generateReceivers(getPackage(packageName), flags);
            int i2 = 75 / 0;
        } else {
            receiversList = PackageInfoGenerator.generateReceivers(getPackage(packageName), flags);
        }
        int i3 = sStateB;
        int i4 = (i3 & 0x65) + (i3 | 0x65);
        sStateA = i4 % 128;
        if (i4 % 2 == 0) {
            int i5 = 41 / 0;
        }
        return receiversList;
    }

    /**
     * Provider list, built the same way as the activity list.
     */
    @Override
    public ParcelableList<ProviderInfo> getPackageInfoProviders(String packageName, int flags) {
        int i = sStateB;
        int i2 = (i & 0x61) + (i | 0x61);
        sStateA = i2 % 128;
        ParcelableList<ProviderInfo> providersList;
        if (i2 % 2 != 0) {
            providersList = PackageInfoGenerator.generateProviders(getPackage(packageName), flags);
        } else {
            providersList = PackageInfoGenerator.generateProviders(getPackage(packageName), flags);
            int length = ((Object[]) null).length;
        }
        int i3 = sStateB + 118 - 1;
        sStateA = i3 % 128;
        if (i3 % 2 == 0) {
            int length = ((Object[]) null).length;
        }
        return providersList;
    }

    /**
     * Looks up the raw record, so unlike getPackageInfo it can still describe a package whose
     * source apk is gone, as long as its parsed package exists and a PackageInfo can be built from
     * it.
     */
    @Override
    public PackageDetailInfo getPackageDetailInfo(String packageName, int flags) {
        int i = sStateB;
        int i2 = (i & 0x63) + (i | 0x63);
        sStateA = i2 % 128;
        int i3 = i2 % 2;
        PackageDetailInfo detailInfo = buildPackageDetailInfo(findDescription(packageName), flags);
        int i4 = sStateA;
        int i5 = (i4 ^ 0x3f) + ((i4 & 0x3f) << 1);
        sStateB = i5 % 128;
        int i6 = i5 % 2;
        return detailInfo;
    }

    /**
     * Null for a package that is not usable; otherwise the PackageInfo from buildPackageInfo with
     * adjusted flags. The user id plays no part in building it.
     */
    @Override
    public PackageInfo getPackageInfoAsUser(String packageName, int flags, int userId) {
        int i = sStateA + 9;
        sStateB = i % 128;
        PackageParser.Package pkg;
        if (i % 2 == 0) {
            SystemClock.uptimeMillis();
            pkg = getPackage(packageName);
            if (pkg == null) {
                return null;
            }
        } else {
            SystemClock.uptimeMillis();
            pkg = getPackage(packageName);
            int i2 = 33 / 0;
            if (pkg == null) {
                return null;
            }
        }
        PackageInfo packageInfo = buildPackageInfo(pkg, flags);
        int i3 = sStateB;
        int i4 = (i3 ^ 0x5d) + ((i3 & 0x5d) << 1);
        sStateA = i4 % 128;
        if (i4 % 2 == 0) {
            ((VirtualPackageManagerService) null).superHashCode();
        }
        return packageInfo;
    }

    /**
     * Adjusts the flags and builds the PackageInfo with the host gids. Any exception is logged and
     * gives null, which the list builders treat as an entry to skip.
     */
    private PackageInfo buildPackageInfo(PackageParser.Package pkg, int flags) {
        int i = sStateA + 4 - 1;
        sStateB = i % 128;
        try {
            if (i % 2 == 0) {
                return PackageInfoGenerator.generatePackageInfo(pkg, adjustFlags(flags), this.mGids);
            }
            PackageInfo packageInfo = PackageInfoGenerator.generatePackageInfo(pkg, adjustFlags(flags), this.mGids);
            int length = ((Object[]) null).length;
            return packageInfo;
        } catch (Exception e2) {
            AppLogger.e(e2);
            return null;
        }
    }

    /**
     * Uses the current virtual user id from VUserHandle.myUserId().
     */
    @Override
    public ApplicationInfo getApplicationInfo(String packageName, int flags) {
        int i = sStateB;
        int i2 = (i & 0x11) + (i | 0x11);
        sStateA = i2 % 128;
        ApplicationInfo applicationInfoAsUser;
        if (i2 % 2 == 0) {
            applicationInfoAsUser = getApplicationInfoAsUser(packageName, flags, VUserHandle.myUserId());
            ((VirtualPackageManagerService) null).superHashCode();
        } else {
            applicationInfoAsUser = getApplicationInfoAsUser(packageName, flags, VUserHandle.myUserId());
        }
        return applicationInfoAsUser;
    }

    /**
     * Builds the ApplicationInfo of a usable package with the caller's flags as given. For a
     * package that GmsUtils counts as GMS core, bit 0 of the flags is set before the info is
     * returned. An error in either step is logged and gives null.
     */
    @Override
    public ApplicationInfo getApplicationInfoAsUser(String packageName, int flags, int userId) {
        int i = sStateA;
        int i2 = (i ^ 0x33) + ((i & 0x33) << 1);
        sStateB = i2 % 128;
        int i3 = i2 % 2;
        int i4;
        ApplicationInfo info;
        try {
            PackageParser.Package pkg = getPackage(packageName);
            if (pkg == null) {
                return null;
            }
            i4 = sStateA + 21;
            sStateB = i4 % 128;
            info = PackageInfoGenerator.generateApplicationInfo(pkg, flags);
        } catch (Exception e) {
            AppLogger.e("getApplicationInfoAsUser [" + packageName + "] error -> " + e.getMessage());
            return null;
        }
        if (i4 % 2 != 0) {
            int length = ((Object[]) null).length;
        }
        if (info == null) {
            return info;
        }
        try {
            int i5 = sStateB + 77;
            sStateA = i5 % 128;
            boolean gmsCoreApp = GmsUtils.isGmsCoreApp(packageName);
            if (i5 % 2 == 0) {
                int length = ((Object[]) null).length;
            }
            if (!gmsCoreApp) {
                return info;
            }
            // Sets bit 0 (ApplicationInfo.FLAG_SYSTEM) so GMS core is treated as a system app
            int appFlags = info.flags;
            // a & 1 | a ^ 1 equals a | 1: flags 0x4 become 0x5, and flags 0x5 stay 0x5.
            info.flags = appFlags & 1 | appFlags ^ 1;
        } catch (Exception e) {
            AppLogger.e("getApplicationInfoAsUser [" + packageName + "] error -> " + e.getMessage());
            return null;
        }
        int i6 = sStateB;
        int i7 = ((i6 | 0x27) << 1) - (i6 ^ 0x27);
        sStateA = i7 % 128;
        int i8 = i7 % 2;
        return info;
    }

    /**
     * Builds the full installed list, then wraps it in a ParceledListSlice.
     */
    @Override
    public ParceledListSlice<PackageInfo> getInstalledPackages(int flags) {
        int i = sStateB;
        int i2 = ((i | 0x1d) << 1) - (i ^ 0x1d);
        sStateA = i2 % 128;
        int i3 = i2 % 2;
        ParceledListSlice<PackageInfo> finalSlice = ParceledListSliceUtils.create(getInstalledPackagesInternal(flags));
        int i4 = sStateB + 92 - 1;
        sStateA = i4 % 128;
        int i5 = i4 % 2;
        return finalSlice;
    }

    /**
     * Copies the records under the lock and builds the details outside it, so slow builds do not
     * block other queries. Records whose details cannot be built are left out.
     */
    public List<PackageDetailInfo> getInstalledPackageDetailsInternal(int flags) {
        List<PackageDetailInfo> list = new ArrayList<>();
        Collection<InstalledPackage> settings;
        synchronized (this.mPackageCache) {
            settings = new ArrayList<>(this.mPackageCache.values());
        }
        for (InstalledPackage setting : settings) {
            PackageDetailInfo detailInfo = buildPackageDetailInfo(setting, flags);
            if (detailInfo != null) {
                list.add(detailInfo);
            }
        }
        return list;
    }

    /**
     * Returns null when the record, its parsed package or its PackageInfo is missing. ABI strings
     * and install times come from packageSetting, and they keep their default values when
     * packageSetting is null.
     */
    private PackageDetailInfo buildPackageDetailInfo(InstalledPackage setting, int flags) {
        int i = sStateA + 13;
        int i2 = i % 128;
        sStateB = i2;
        if (i % 2 != 0) {
            int i3 = 14 / 0;
        }
        if (setting != null) {
            int i4 = (i2 & 5) + (i2 | 5);
            sStateA = i4 % 128;
            int i5 = i4 % 2;
            PackageParser.Package pkg = setting.pkg;
            if (pkg != null) {
                int i6 = sStateB + 77;
                sStateA = i6 % 128;
                int i7 = i6 % 2;
                PackageInfo packageInfo = buildPackageInfo(pkg, flags);
                if (packageInfo != null) {
                    PackageDetailInfo info = new PackageDetailInfo();
                    info.packageName = setting.packageName;
                    info.packageInfo = packageInfo;
                    info.referrer = setting.referrer;
                    PackageSettingEx extra = setting.packageSetting;
                    if (extra != null) {
                        int i8 = sStateB + 55;
                        sStateA = i8 % 128;
                        int i9 = i8 % 2;
                        info.primaryCpuAbiString = extra.primaryCpuAbiString;
                        info.secondaryCpuAbiString = extra.secondaryCpuAbiString;
                        info.firstInstallTime = extra.firstInstallTime;
                        info.lastUpdateTime = extra.lastUpdateTime;
                        int i10 = sStateB;
                        int i11 = ((i10 | 0x4b) << 1) - (i10 ^ 0x4b);
                        sStateA = i11 % 128;
                        int i12 = i11 % 2;
                    }
                    return info;
                }
            }
        }
        int i13 = sStateB;
        int i14 = (i13 & 0xb) + (i13 | 0xb);
        sStateA = i14 % 128;
        if (i14 % 2 == 0) {
            ((VirtualPackageManagerService) null).superHashCode();
        }
        return null;
    }

    /**
     * Wraps the detail list in a ParcelableList.
     */
    @Override
    public ParcelableList<PackageDetailInfo> getInstalledPackageDetails(int flags) {
        ParcelableList<PackageDetailInfo> assistContent = new ParcelableList<>(getInstalledPackageDetailsInternal(flags));
        int i = sStateA + 20 - 1;
        sStateB = i % 128;
        int i2 = i % 2;
        return assistContent;
    }

    /**
     * Entries are not filtered through isDescriptionUsable here. An entry whose PackageInfo fails
     * to build is dropped, and the count and elapsed time are logged.
     */
    public List<PackageInfo> getInstalledPackagesInternal(int flags) {
        long current = SystemClock.uptimeMillis();
        List<PackageInfo> list = new ArrayList<>();
        Collection<InstalledPackage> settings;
        synchronized (this.mPackageCache) {
            settings = new ArrayList<>(this.mPackageCache.values());
        }
        for (InstalledPackage setting : settings) {
            PackageInfo packageInfo = buildPackageInfo(setting.pkg, flags);
            if (packageInfo != null) {
                list.add(packageInfo);
            }
        }
        AppLogger.d("getInstalledPackagesInternal count = " + list.size() + ", " + (SystemClock.uptimeMillis() - current) + "ms");
        return list;
    }

    /**
     * Copies every cached name, usable or not, into a fresh list.
     */
    @Override
    public List<String> getInstalledPackageNames() {
        List<String> list = new ArrayList<>();
        synchronized (this.mPackageCache) {
            Iterator<InstalledPackage> it = new ArrayList<>(this.mPackageCache.values()).iterator();
            while (it.hasNext()) {
                list.add(it.next().packageName);
            }
            return list;
        }
    }

    /**
     * Null for a package that is not usable; otherwise the environment from its settings.
     */
    @Override
    public EnvironmentInfo getPackageEnvironmentInfo(String pkg) {
        int i = sStateB;
        int i2 = (i & 1) + (i | 1);
        sStateA = i2 % 128;
        int i3 = i2 % 2;
        PackageSettingEx packageSetting = getPackageSetting(pkg);
        if (i3 == 0) {
            int length = ((Object[]) null).length;
        }
        if (packageSetting == null) {
            int i4 = sStateA + 113;
            sStateB = i4 % 128;
            if (i4 % 2 == 0) {
                return null;
            }
            ((VirtualPackageManagerService) null).superHashCode();
            return null;
        }
        EnvironmentInfo environmentInfo = packageSetting.getEnvironment();
        int i5 = sStateA + 24 - 1;
        sStateB = i5 % 128;
        int i6 = i5 % 2;
        return environmentInfo;
    }

    /**
     * Needs a usable package with a non-empty sourceDir. The installer then receives the referrer,
     * the package name, the apk file and the shared-library files. Any other package is logged and
     * gives false.
     */
    @Override
    public boolean requestPostLaunchDex2Oat(String packageName) {
        int i = sStateA;
        int i2 = (i & 0x51) + (i | 0x51);
        sStateB = i2 % 128;
        int i3 = i2 % 2;
        PackageParser.Package pkg = getPackage(packageName);
        if (i3 != 0) {
            ((VirtualPackageManagerService) null).superHashCode();
        }
        if (pkg != null) {
            ApplicationInfo applicationInfo = pkg.applicationInfo;
            if (applicationInfo != null) {
                int i4 = sStateB;
                int i5 = (i4 ^ 0x5d) + ((i4 & 0x5d) << 1);
                sStateA = i5 % 128;
                int i6 = i5 % 2;
                if (!TextUtils.isEmpty(applicationInfo.sourceDir)) {
                    // sourceDir is read again from pkg.applicationInfo, the same object that was
                    // checked above.
                    boolean result = this.mInstaller.requestPostLaunchDex2Oat(getReferrer(packageName), packageName, new File(pkg.applicationInfo.sourceDir), pkg.applicationInfo.sharedLibraryFiles);
                    int i7 = sStateB + 12 - 1;
                    sStateA = i7 % 128;
                    if (i7 % 2 == 0) {
                        int length = ((Object[]) null).length;
                    }
                    return result;
                }
                int i8 = sStateB + 88 - 1;
                sStateA = i8 % 128;
                int i9 = i8 % 2;
            }
        }
        AppLogger.w("dex2oat-task - requestPostLaunchDex2Oat skip invalid package -> " + packageName);
        int i10 = sStateA;
        int i11 = ((i10 | 0x41) << 1) - (i10 ^ 0x41);
        sStateB = i11 % 128;
        if (i11 % 2 != 0) {
            int i12 = 0 / 0;
        }
        return false;
    }

    /**
     * Deletes the package's cache directories in the internal and external storage chosen by its
     * referrer, then reports success true to the observer. If the storage lookup or the deletion
     * throws, the error is logged and the observer is not called. The flags are not read.
     */
    @Override
    public void clearCacheData(String packageName, IPackageDataObserver observer, int flags) {
        int i = sStateB;
        int i2 = (i & 0x55) + (i | 0x55);
        sStateA = i2 % 128;
        int i3 = i2 % 2;
        try {
            String referrer = getDefault().getReferrer(packageName);
            AppStorage internalStorage = AppStorages.getInternalStorage(referrer);
            AppStorage externalStorage = AppStorages.getExternalStorage(referrer);
            FileUtils.forceDeleteQuietly(internalStorage.getCacheDir(packageName));
            FileUtils.forceDeleteQuietly(externalStorage.getCacheDir(packageName));
        } catch (Exception e2) {
            AppLogger.e(e2);
            return;
        }
        if (i3 == 0) {
            ((VirtualPackageManagerService) null).superHashCode();
        }
        if (observer == null) {
            return;
        }
        try {
            observer.onRemoveCompleted(packageName, true);
        } catch (RemoteException e3) {
            AppLogger.e(e3);
            return;
        } catch (Exception e4) {
            AppLogger.e(e4);
            return;
        }
        int i4 = sStateB + 35;
        sStateA = i4 % 128;
        int i5 = i4 % 2;
    }

    /**
     * Looks the activity up in the resolver's component map, so only a registered activity of a
     * usable package is found. The result is built with the user's state from the package settings
     * and then passed through ComponentFixer.
     */
    @Override
    public ActivityInfo getActivityInfo(ComponentName component, int flags, int userId) {
        int next = sStateA + 61;
        sStateB = next % 128;
        // Lookups use the flags returned by adjustFlags, not the caller's raw value.
        int updatedFlags = adjustFlags(flags);
        PackageParser.Package p = getPackage(component.getPackageName());
        if (next % 2 != 0) {
            int trap = 71 / 0;
        }
        if (p == null) {
            return null;
        }
        PackageSettingEx ps = ((PackageSettingEx) p.mExtras);
        PackageParser.Activity a = mActivityResolver.mActivities.get(component);
        if (a == null) {
            return null;
        }
        next = sStateB + 101;
        sStateA = next % 128;
        // generateActivityInfo receives the per-user state from the package's settings and a null
        // ApplicationInfo argument.
        ActivityInfo info = PackageInfoGenerator.generateActivityInfo(a, updatedFlags, ps.getUserState(userId), userId, null);
        ComponentFixer.fixComponentInfo(info);
        if (next % 2 == 0) {
            int trap = 53 / 0;
        }
        return info;
    }


    /**
     * Convenience form that resolves the type through the host's content resolver and queries for
     * the calling virtual user.
     */
    public List<ResolveInfo> queryIntentActivities(Intent intent, int flags) {
        int next = sStateA + 51;
        sStateB = next % 128;
        String type = intent.resolveTypeIfNeeded(HostContext.getContext().getContentResolver());
        List<ResolveInfo> list = queryIntentActivitiesInternal(intent, type, flags, VUserHandle.getCallingUserId());
        next = sStateA + 117;
        sStateB = next % 128;
        return list;
    }

    /**
     * Null matches give an empty slice.
     */
    @Override
    public ParceledListSlice<ResolveInfo> queryIntentActivities(Intent intent, String resolvedType, int flags, int userId) {
        int next = sStateB + 69;
        sStateA = next % 128;
        boolean trapped = next % 2 == 0;
        List<ResolveInfo> list = queryIntentActivitiesInternal(intent, resolvedType, flags, userId);
        if (trapped) {
            int trap = 13 / 0;
        }
        if (list == null) {
            ParceledListSlice slice = ParceledListSliceUtils.create(Collections.emptyList());
            next = sStateB + 7;
            sStateA = next % 128;
            return slice;
        }
        next = sStateB + 61;
        sStateA = next % 128;
        ParceledListSlice slice = ParceledListSliceUtils.create(list);
        next = sStateB + 9;
        sStateA = next % 128;
        if (next % 2 == 0) {
            ((VirtualPackageManagerService) null).superHashCode();
        }
        return slice;
    }

    /**
     * An explicit component gives at most one entry, from getActivityInfo. A set package limits
     * the search to that package's activities, or gives an empty list when the package is not
     * usable. Otherwise all registered activities are matched. This path does not take the
     * mPackageCache lock, unlike the service, receiver and provider versions.
     */
    public List<ResolveInfo> queryIntentActivitiesInternal(Intent intent, String resolvedType, int flags, int callingUserId) {
        int next = sStateA + 83;
        sStateB = next % 128;
        // The package is read from the original intent before any selector swap. The service,
        // receiver and provider lookups read it from the selector instead.
        String pkgName = intent.getPackage();
        ComponentName comp = intent.getComponent();
        if (next % 2 != 0) {
            ((VirtualPackageManagerService) null).superHashCode();
        }
        if (comp == null) {
            next = sStateA + 17;
            sStateB = next % 128;
            if (next % 2 != 0) {
                intent.getSelector();
                int trap = 39 / 0;
            }
            if (intent.getSelector() != null) {
                intent = intent.getSelector();
                comp = intent.getComponent();
            }
        }
        // Adjusted once here; getActivityInfo adjusts again, which leaves the value unchanged.
        int updatedFlags = adjustFlags(flags);
        if (comp != null) {
            List<ResolveInfo> list = new ArrayList<>(1);
            ActivityInfo ai = getActivityInfo(comp, updatedFlags, callingUserId);
            if (ai != null) {
                ResolveInfo ri = new ResolveInfo();
                ri.activityInfo = ai;
                list.add(ri);
            }
            return list;
        }
        if (pkgName != null) {
            PackageParser.Package pkg = getPackage(pkgName);
            if (pkg == null) {
                return Collections.emptyList();
            }
            next = sStateA + 111;
            sStateB = next % 128;
            return mActivityResolver.queryIntentForPackage(intent, resolvedType, updatedFlags, pkg.activities, callingUserId);
        }
        next = sStateB + 113;
        sStateA = next % 128;
        List<ResolveInfo> list = mActivityResolver.queryIntent(intent, resolvedType, updatedFlags, callingUserId);
        next = sStateB + 43;
        sStateA = next % 128;
        if (next % 2 == 0) {
            ((VirtualPackageManagerService) null).superHashCode();
        }
        return list;
    }

    /**
     * Wraps the receiver matches in a ParceledListSlice.
     */
    @Override
    public ParceledListSlice<ResolveInfo> queryIntentReceivers(Intent intent, String resolvedType, int flags, int userId) {
        int next = sStateA + 119;
        sStateB = next % 128;
        ParceledListSlice slice = ParceledListSliceUtils.create(queryIntentReceiversInternal(intent, resolvedType, flags, userId, false));
        next = sStateB + 87;
        sStateA = next % 128;
        if (next % 2 == 0) {
            int trap = 52 / 0;
        }
        return slice;
    }

    // The boolean argument is not read here.
    private List<ResolveInfo> queryIntentReceiversInternal(Intent intent, String resolvedType, int flags, int userId, boolean unusedFlag) {
        int updatedFlags = adjustFlags(flags);
        ComponentName comp = intent.getComponent();
        // Same selector rule as for services: with no component, a selector replaces the intent,
        // and the package is then read from the selector.
        if (comp == null && intent.getSelector() != null) {
            intent = intent.getSelector();
            comp = intent.getComponent();
        }
        // An explicit component yields at most one entry, from getReceiverInfo.
        if (comp != null) {
            List<ResolveInfo> list = new ArrayList<>(1);
            ActivityInfo ai = getReceiverInfo(comp, updatedFlags, userId);
            if (ai != null) {
                ResolveInfo ri = new ResolveInfo();
                ri.activityInfo = ai;
                list.add(ri);
            }
            return list;
        }
        synchronized (mPackageCache) {
            String pkgName = intent.getPackage();
            if (pkgName == null) {
                return mReceiverResolver.queryIntent(intent, resolvedType, updatedFlags, userId);
            }
            PackageParser.Package pkg = getPackage(pkgName);
            if (pkg != null) {
                return mReceiverResolver.queryIntentForPackage(intent, resolvedType, updatedFlags, pkg.receivers, userId);
            }
            return Collections.emptyList();
        }
    }

    /**
     * Null matches give an empty slice.
     */
    @Override
    public ParceledListSlice<ResolveInfo> queryIntentContentProviders(Intent intent, String resolvedType, int flags, int userId) {
        int next = sStateB + 23;
        sStateA = next % 128;
        List<ResolveInfo> list = queryIntentContentProvidersInternal(intent, resolvedType, flags, userId);
        if (list == null) {
            ParceledListSlice slice = ParceledListSliceUtils.create(Collections.emptyList());
            next = sStateA + 11;
            sStateB = next % 128;
            if (next % 2 != 0) {
                int trap = 37 / 0;
            }
            return slice;
        }
        next = sStateA + 57;
        sStateB = next % 128;
        ParceledListSlice slice = ParceledListSliceUtils.create(list);
        next = sStateA + 113;
        sStateB = next % 128;
        if (next % 2 != 0) {
            ((VirtualPackageManagerService) null).superHashCode();
        }
        return slice;
    }

    /**
     * Same shape as the receiver lookup. An explicit component goes through getProviderInfo;
     * otherwise the provider resolver is queried.
     */
    private List<ResolveInfo> queryIntentContentProvidersInternal(Intent intent, String resolvedType, int flags, int userId) {
        int updatedFlags = adjustFlags(flags);
        ComponentName comp = intent.getComponent();
        if (comp == null && intent.getSelector() != null) {
            intent = intent.getSelector();
            comp = intent.getComponent();
        }
        if (comp != null) {
            List<ResolveInfo> list = new ArrayList<>(1);
            ProviderInfo pi = getProviderInfo(comp, updatedFlags, userId);
            if (pi != null) {
                ResolveInfo ri = new ResolveInfo();
                ri.providerInfo = pi;
                list.add(ri);
            }
            return list;
        }
        synchronized (mPackageCache) {
            String pkgName = intent.getPackage();
            if (pkgName == null) {
                return mProviderResolver.queryIntent(intent, resolvedType, updatedFlags, userId);
            }
            PackageParser.Package pkg = getPackage(pkgName);
            if (pkg != null) {
                return mProviderResolver.queryIntentForPackage(intent, resolvedType, updatedFlags, pkg.providers, userId);
            }
            return Collections.emptyList();
        }
    }

    /**
     * Returns the launch intent found by getLaunchActivityInfoForPackage. It returns null when no
     * activity matches any of the three categories.
     */
    @Override
    public Intent getLaunchIntentForPackage(String s) {
        int next = sStateA + 61;
        sStateB = next % 128;
        LaunchActivityInfo info = getLaunchActivityInfoForPackage(s);
        if (next % 2 != 0) {
            int trap = 63 / 0;
        }
        if (info != null) {
            return info.launchIntent;
        }
        next = sStateA + 97;
        sStateB = next % 128;
        if (next % 2 != 0) {
            int trap = 58 / 0;
        }
        return null;
    }

    /**
     * Lists providers from the authority map that have an authority and pass checkComponent for
     * the calling user. When processName is given, they must also run in that process under the
     * same app as uid. A null processName skips both the process and the uid test, because &&
     * binds tighter than || in the condition. Results are sorted by initOrder, highest first.
     */
    @Override
    public ParceledListSlice<ProviderInfo> queryContentProviders(String processName, int uid, int flags) {
        int callingUserId = VUserHandle.getCallingUserId();
        int updatedFlags = adjustFlags(flags);
        ArrayList<ProviderInfo> finalList = new ArrayList<>();
        synchronized (mPackageCache) {
            Collection<PackageParser.Provider> candidates = mProviders.values();
            ApplicationInfo ai = null;
            for (PackageParser.Provider p : candidates) {
                PackageSettingEx ps = (PackageSettingEx) p.owner.mExtras;
                if (ps != null) {
                    ProviderInfo info = p.info;
                    if (info.authority != null && (processName == null || info.processName.equals(processName)
                            && VUserHandle.isSameApp(p.info.applicationInfo.uid, uid))
                            && PackageSettingsRegistry.checkComponent(p.info, updatedFlags, callingUserId)) {
                        if (ai == null) {
                            ai = PackageInfoGenerator.generateApplicationInfo(p.owner, updatedFlags);
                        }
                        finalList.add(PackageInfoGenerator.generateProviderInfo(p, updatedFlags, ps.getUserState(callingUserId), callingUserId, ai));
                    }
                }
            }
        }
        if (!finalList.isEmpty()) {
            // Integer.compare(p2, p1) sorts in descending order, so initOrder 5 comes before 1.
            Collections.sort(finalList, (p1, p2) -> {
                int next = sStateA + 115;
                sStateB = next % 128;
                int compare = Integer.compare(p2.initOrder, p1.initOrder);
                next = sStateB + 107;
                sStateA = next % 128;
                if (next % 2 == 0) {
                    int trap = 1 / 0;
                }
                return compare;
            });
        }
        return ParceledListSliceUtils.create(finalList);
    }

    @Override
    public PermissionInfo getPermissionInfo(String name, int flags) throws RemoteException {
        synchronized (mPackageCache) {
            // Null for an unknown permission name; flags go to the generator unchanged, without
            // adjustFlags.
            PackageParser.Permission p = mPermissions.get(name);
            if (p != null) {
                return PackageInfoGenerator.generatePermissionInfo(p, flags);
            }
            return null;
        }
    }

    @Override
    public ActivityInfo getReceiverInfo(ComponentName component, int flags, int userId) {
        int next = sStateA + 41;
        sStateB = next % 128;
        int updatedFlags = adjustFlags(flags);
        PackageParser.Package p = getPackage(component.getPackageName());
        if (p != null) {
            next = sStateB + 101;
            sStateA = next % 128;
            PackageSettingEx ps = ((PackageSettingEx) p.mExtras);
            PackageParser.Activity a = mReceiverResolver.mActivities.get(component);
            if (next % 2 == 0) {
                int length = ((Object[]) null).length;
            }
            // Receivers are looked up with no checkComponent check, unlike services and
            // providers, so only an unknown package or component yields null.
            if (a != null) {
                ActivityInfo info = PackageInfoGenerator.generateActivityInfo(a, updatedFlags, ps.getUserState(userId), userId, null);
                ComponentFixer.fixComponentInfo(info);
                return info;
            }
        }
        next = sStateB + 47;
        sStateA = next % 128;
        if (next % 2 == 0) {
            int length = ((Object[]) null).length;
        }
        return null;
    }

    /**
     * The service must be registered, its package usable and the component accepted by
     * checkComponent for the user; otherwise the result is null.
     */
    @Override
    public ServiceInfo getServiceInfo(ComponentName component, int flags, int userId) {
        int updatedFlags = adjustFlags(flags);
        synchronized (mPackageCache) {
            PackageParser.Service s = mServiceResolver.mServices.get(component);
            PackageParser.Package p = getPackage(component.getPackageName());
            if (p != null) {
                PackageSettingEx ps = (PackageSettingEx) p.mExtras;
                if (s != null && PackageSettingsRegistry.checkComponent(s.info, updatedFlags, userId)) {
                    return PackageInfoGenerator.generateServiceInfo(s, updatedFlags, ps.getUserState(userId), userId, null);
                }
            }
            return null;
        }
    }

    /**
     * Same rules as getServiceInfo, using the provider resolver's component map.
     */
    @Override
    public ProviderInfo getProviderInfo(ComponentName component, int flags, int userId) {
        int updatedFlags = adjustFlags(flags);
        synchronized (mPackageCache) {
            PackageParser.Provider p = mProviderResolver.mProviders.get(component);
            PackageParser.Package pkg = getPackage(component.getPackageName());
            if (pkg != null) {
                PackageSettingEx ps = (PackageSettingEx) pkg.mExtras;
                if (p != null && PackageSettingsRegistry.checkComponent(p.info, updatedFlags, userId)) {
                    return PackageInfoGenerator.generateProviderInfo(p, updatedFlags, ps.getUserState(userId), userId, null);
                }
            }
            return null;
        }
    }

    @Override
    public PermissionGroupInfo getPermissionGroupInfo(String name, int flags) {
        synchronized (mPackageCache) {
            // Null for an unknown group name; as with permissions, the flags are not run through
            // adjustFlags.
            PackageParser.PermissionGroup pg = mPermissionGroups.get(name);
            if (pg != null) {
                return PackageInfoGenerator.generatePermissionGroupInfo(pg, flags);
            }
            return null;
        }
    }


    /**
     * Delegates to the permission service with the package first and the permission second. The
     * user id is not passed on.
     */
    @Override
    public int checkPermission(String permName, String pkgName, int userId) {
        int next = sStateB + 57;
        sStateA = next % 128;
        int result = VirtualPermissionManagerService.getDefault().checkPermission(pkgName, permName);
        if (next % 2 == 0) {
            int length = ((Object[]) null).length;
        }
        next = sStateA + 7;
        sStateB = next % 128;
        if (next % 2 == 0) {
            ((VirtualPackageManagerService) null).superHashCode();
        }
        return result;
    }

    /**
     * The processName argument is used as the package name for the permission check. The uid is
     * not passed on.
     */
    @Override
    public int checkUidPermission(String permName, int uid, String processName) throws RemoteException {
        int state = sStateB;
        int next = (state ^ 0xb) + ((state & 0xb) << 1);
        sStateA = next % 128;
        int result;
        if ((next % 2 == 0 ? 18 : 90) != 18) {
            result = VirtualPermissionManagerService.getDefault().checkPermission(processName, permName);
        } else {
            result = VirtualPermissionManagerService.getDefault().checkPermission(processName, permName);
            try {
                ((VirtualPackageManagerService) null).superHashCode();
            } catch (Throwable e) {
                throw e;
            }
        }
        return result;
    }


    /**
     * True only for permissions declared by a registered virtual package; host permissions are not
     * in mPermissions.
     */
    public boolean hasInternalPermission(String permName) {
        int state = sStateB;
        int next = (state & 0x63) + (state | 0x63);
        sStateA = next % 128;
        boolean containsKey;
        if ((next % 2 == 0 ? 0 : 1) != 1) {
            containsKey = mPermissions.containsKey(permName);
            try {
                ((VirtualPackageManagerService) null).superHashCode();
            } catch (Throwable e) {
                throw e;
            }
        } else {
            containsKey = mPermissions.containsKey(permName);
        }
        return containsKey;
    }

    /**
     * Queries the matching activities with adjusted flags and lets chooseBestActivity pick one.
     */
    @Override
    public ResolveInfo resolveIntent(Intent intent, String resolvedType, int flags, int userId) {
        int next = sStateB + 28 - 1;
        sStateA = next % 128;
        int parity = next % 2;
        int adjustedFlags = adjustFlags(flags);
        ResolveInfo result = chooseBestActivity(intent, resolvedType, adjustedFlags,
                queryIntentActivitiesInternal(intent, resolvedType, adjustedFlags, userId), userId);
        int state = sStateA;
        int after = ((state | 0x4d) << 1) - (state ^ 0x4d);
        sStateB = after % 128;
        int afterParity = after % 2;
        return result;
    }

    /**
     * Returns the first matching service, or null when there is none. No priority comparison is
     * made here.
     */
    @Override
    public ResolveInfo resolveService(Intent intent, String resolvedType, int flags, int userId) {
        int next = sStateB + 104 - 1;
        sStateA = next % 128;
        List<ResolveInfo> query;
        if ((next % 2 == 0 ? 0 : 1) != 1) {
            query = queryIntentServicesInternal(intent, resolvedType, adjustFlags(flags), userId);
            int found;
            try {
                ((VirtualPackageManagerService) null).superHashCode();
                found = query != null ? 64 : 3;
            } catch (Throwable e) {
                throw e;
            }
            if (found != 64) {
                return null;
            }
        } else {
            query = queryIntentServicesInternal(intent, resolvedType, adjustFlags(flags), userId);
            if ((query != null ? 1 : 0) != 1) {
                return null;
            }
        }
        int sizeNext = sStateB + 44 - 1;
        sStateA = sizeNext % 128;
        int sizeParity = sizeNext % 2;
        if ((query.size() >= 1 ? 65 : 86) != 86) {
            int pickNext = sStateB + 89;
            sStateA = pickNext % 128;
            int pickParity = pickNext % 2;
            ResolveInfo result = query.get(0);
            int state = sStateA;
            int after = ((state | 0xb) << 1) - (state ^ 0xb);
            sStateB = after % 128;
            if ((after % 2 != 0 ? 59 : 83) != 59) {
                return result;
            }
            try {
                int trap = ((Object[]) null).length;
                return result;
            } catch (Throwable e) {
                throw e;
            }
        }
        return null;
    }

    /**
     * A null or empty query gives null, and a single match is returned directly. With more matches
     * only the first two are compared. If their priority, preferredOrder and isDefault all match,
     * pickResolveInfo is asked for a preferred choice; because it offers none, the first entry is
     * returned. Any difference also returns the first entry.
     */
    private ResolveInfo chooseBestActivity(Intent intent, String resolvedType, int flags, List<ResolveInfo> query, int userId) {
        int state = sStateA;
        int next = (state ^ 0x19) + ((state & 0x19) << 1);
        int nextState = next % 128;
        sStateB = nextState;
        int branch = next % 2 != 0 ? 82 : 15;
        int zero = 0;
        checked: {
            if (branch != 15) {
                int missing;
                try {
                    int trap = 48 / 0;
                    missing = query != null ? 0 : 1;
                } catch (Throwable e) {
                    throw e;
                }
                if (missing != 0) {
                    break checked;
                }
            } else if ((query != null ? 18 : 20) != 18) {
                break checked;
            }
            int sizeNext = (nextState ^ 0x17) + ((nextState & 0x17) << 1);
            sStateA = sizeNext % 128;
            int sizeParity = sizeNext % 2;
            int size = query.size();
            if ((size == 1 ? 58 : 35) != 35) {
                int singleNext = sStateB + 29;
                sStateA = singleNext % 128;
                int singleParity = singleNext % 2;
                return query.get(0);
            }
            if ((size > 1 ? 1 : 0) != 0) {
                boolean debug;
                // Intent flag 8 is FLAG_DEBUG_LOG_RESOLUTION. When it is set, the names and
                // priorities of the top two candidates are logged.
                if (((intent.getFlags() & 8) != 0 ? 0 : 1) != 1) {
                    int debugState = sStateB;
                    int debugNext = (debugState ^ 0x57) + ((debugState & 0x57) << 1);
                    sStateA = debugNext % 128;
                    int debugParity = debugNext % 2;
                    debug = true;
                } else {
                    debug = false;
                }
                ResolveInfo r0 = query.get(0);
                ResolveInfo r1 = query.get(1);
                if (debug) {
                    AppLogger.dt("IPackageManager",
                            r0.activityInfo.name + "=" + r0.priority + " vs " + r1.activityInfo.name + "="
                            + r1.priority);
                }
                int priority = r0.priority;
                if ((priority == r1.priority ? 5 : 39) != 39) {
                    int tieNext = sStateB + 78 - 1;
                    sStateA = tieNext % 128;
                    int tieParity = tieNext % 2;
                    if ((r0.preferredOrder == r1.preferredOrder ? 0 : 1) != 1 && r0.isDefault == r1.isDefault) {
                        ResolveInfo preferred = pickResolveInfo(intent, resolvedType, flags, query, priority, true, false, debug, userId);
                        if ((preferred != null ? 43 : 88) != 88) {
                            int preferredNext = sStateA + 101;
                            sStateB = preferredNext % 128;
                            if ((preferredNext % 2 != 0 ? 0 : 1) != 1) {
                                try {
                                    int trap = 11 / 0;
                                    return preferred;
                                } catch (Throwable e) {
                                    throw e;
                                }
                            }
                            return preferred;
                        }
                        ResolveInfo first = query.get(0);
                        int firstState = sStateA;
                        int firstNext = ((firstState | 0x4f) << 1) - (firstState ^ 0x4f);
                        sStateB = firstNext % 128;
                        if ((firstNext % 2 == 0 ? 1 : zero) != 1) {
                            try {
                                ((VirtualPackageManagerService) null).superHashCode();
                                return first;
                            } catch (Throwable e) {
                                throw e;
                            }
                        }
                        return first;
                    }
                }
                ResolveInfo first = query.get(0);
                int firstNext = sStateB + 73;
                sStateA = firstNext % 128;
                if ((firstNext % 2 == 0 ? 1 : zero) != 1) {
                    return first;
                }
                try {
                    int trap = ((Object[]) null).length;
                    return first;
                } catch (Throwable e) {
                    throw e;
                }
            }
        }
        int emptyNext = sStateB + 28 - 1;
        sStateA = emptyNext % 128;
        if ((emptyNext % 2 == 0 ? 66 : 46) != 66) {
            return null;
        }
        try {
            int trap = 91 / 0;
            return null;
        } catch (Throwable e) {
            throw e;
        }
    }

    // Compares two signature sets and returns one of PackageManager's SIGNATURE_* codes.
    static int compareSignatures(Signature[] s1, Signature[] s2) {
        // Trace: both null gives 1, only the first null gives -1, only the second null gives -2,
        // and different lengths give -3. Single signatures give 0 when equal and -3 otherwise.
        // Longer arrays are compared as sets, so order and repeats do not matter, and unequal sets
        // give -3.
        int state = sStateA;
        int result = 1;
        int next = (state ^ 0x5f) + ((state & 0x5f) << 1);
        int nextState = next % 128;
        sStateB = nextState;
        int parity = next % 2;
        int match = 0;
        int marker = 51;
        firstSigned: {
            if ((parity != 0 ? 1 : 0) != 1) {
                if (s1 != null) {
                    break firstSigned;
                }
            } else {
                try {
                    int trap = ((Object[]) null).length;
                } catch (Throwable e) {
                    throw e;
                }
                if (s1 != null) {
                    break firstSigned;
                }
            }
            if ((s2 != null ? 1 : match) != 1) {
                int unsignedNext = state + 51;
                sStateB = unsignedNext % 128;
                int unsignedParity = unsignedNext % 2;
            } else {
                result = -1;
            }
            return result;
        }
        if ((s2 == null ? 76 : 54) != 76) {
            if (s1.length != s2.length) {
                int lengthNext = ((nextState | 0x4b) << 1) - (nextState ^ 0x4b);
                sStateA = lengthNext % 128;
                int lengthParity = lengthNext % 2;
                return -3;
            }
            if ((s1.length != 1 ? 98 : marker) != 98) {
                if ((s1[0].equals(s2[0]) ? 0 : 1) == 1) {
                    int mismatchNext = sStateA + 88 - 1;
                    sStateB = mismatchNext % 128;
                    int mismatchParity = mismatchNext % 2;
                    match = -3;
                }
                return match;
            }
            // Signature.equals compares the encoded signature bytes, so the two sets match entry
            // by entry when the certificates are the same.
            Set set1 = new LinkedHashSet<>();
            int length1 = s1.length;
            int state2 = sStateA;
            int next2 = (state2 ^ 0x2b) + ((state2 & 0x2b) << 1);
            sStateB = next2 % 128;
            int parity2 = next2 % 2;
            int step;
            for (int index = 0; index < length1; index = (step ^ 0x56) + ((step & 0x56) << 1)) {
                set1.add(s1[index]);
                step = (index ^ 0xffffffab) + ((index & ~0x54) << 1);
            }
            Set set2 = new LinkedHashSet<>();
            int length2 = s2.length;
            int state3 = sStateB;
            int next3 = (state3 ^ 5) + ((state3 & 5) << 1);
            sStateA = next3 % 128;
            int parity3 = next3 % 2;
            int index2 = 0;
            while (index2 < length2) {
                int loopState = sStateA;
                int loopNext = (loopState & 0xd) + (loopState | 0xd);
                sStateB = loopNext % 128;
                int loopParity = loopNext % 2;
                set2.add(s2[index2]);
                int advanced = ((index2 | 0x42) << 1) - (index2 ^ 0x42);
                index2 = ((advanced | 0xffffffbf) << 1) - (advanced ^ 0xffffffbf);
                int loopNext2 = sStateB + 82 - 1;
                sStateA = loopNext2 % 128;
                int loopParity2 = loopNext2 % 2;
            }
            if ((set1.equals(set2) ? 67 : 7) != 67) {
                return -3;
            }
            int finalState = sStateA;
            int finalNext = (finalState & 0xd) + (finalState | 0xd);
            sStateB = finalNext % 128;
            return finalNext % 2 == 0 ? 0 : result;
        }
        int secondNext = ((state | 0x21) << 1) - (state ^ 0x21);
        sStateB = secondNext % 128;
        int secondParity = secondNext % 2;
        int secondNext2 = ((state | 0x47) << 1) - (state ^ 0x47);
        sStateB = secondNext2 % 128;
        int secondParity2 = secondNext2 % 2;
        return -2;
    }

    /**
     * A null component is ignored. The new state is stored per user in ComponentStates, and the
     * flags are not read.
     */
    @Override
    public void setComponentEnabledSetting(ComponentName componentName, int newState, int flags, int userId) throws RemoteException {
        if (componentName == null) {
            return;
        }
        // Component states are changed under the mPackageCache lock, the same lock the getter
        // uses.
        synchronized (mPackageCache) {
            ComponentStates.forUser(userId).setState(componentName, newState);
        }
    }

    /**
     * A null component gives 0, the default enabled state.
     */
    @Override
    public int getComponentEnabledSetting(ComponentName componentName, int userId) throws RemoteException {
        if (componentName == null) {
            return 0;
        }
        synchronized (mPackageCache) {
            return ComponentStates.forUser(userId).getState(componentName);
        }
    }

    /**
     * Returns the names of cached packages whose app id equals uid; uid 7801 matches every cached
     * package. Example: with records of app ids 10001 and 10002, uid 10001 gives one name. The
     * result is never null, and no match gives an empty array.
     */
    @Override
    public String[] getPackagesForUid(int uid) {
        synchronized (mPackageCache) {
            List arrayList = new ArrayList<>();
            for (InstalledPackage setting : mPackageCache.values()) {
                if (setting.appId != uid && uid != 7801) {
                    continue;
                }
                arrayList.add(setting.packageName);
            }
            if (arrayList.isEmpty()) {
                return new String[0];
            }
            return (String[]) arrayList.toArray(new String[0]);
        }
    }

    @Override
    public int checkSignatures(String pkg1, String pkg2) {
        // Both lookups run under the mPackageCache lock, so neither package can be removed
        // between them.
        synchronized (mPackageCache) {
            PackageParser.Package unit1 = getPackage(pkg1);
            PackageParser.Package unit2 = getPackage(pkg2);
            // Returns -4 when either package is not usable or has no extras.
            if (((((((unit1 == null) || unit1.mExtras == null) || unit2 == null)) || unit2.mExtras == null))) {
                return -4;
            }
            // From Pie onward the signatures come from mSigningDetails; on earlier versions they
            // come from mSignatures.
            if (AndroidVersionCompat.isPie()) {
                return compareSignatures(unit1.mSigningDetails.signatures, unit2.mSigningDetails.signatures);
            }
            return compareSignatures(unit1.mSignatures, unit2.mSignatures);
        }
    }

    /**
     * Equal uids give 0 without any lookup. When uid1 is 7800 the result is -3. For ordinary uids,
     * the first package of each uid in cache order is compared with checkSignatures, and -4 is
     * returned when either uid has no cached package.
     */
    @Override
    public int checkUidSignatures(int uid1, int uid2) {
        int one = 1;
        if ((uid1 == uid2 ? 1 : 0) != 1) {
            if ((uid1 == 7800 ? 67 : 93) != 93) {
                int next = sStateB + 125;
                int state = next % 128;
                sStateA = state;
                int parity = next % 2;
                if ((uid2 == 7800 ? 1 : 0) != 0) {
                    state += 9;
                    sStateB = state % 128;
                    if ((state % 2 != 0 ? 0 : one) != 0) {
                        return 0;
                    }
                    try {
                        ((VirtualPackageManagerService) null).superHashCode();
                        return 0;
                    } catch (Throwable e) {
                        throw e;
                    }
                }
            }
            if ((uid1 != 7800 ? 70 : 75) != 75) {
                int state = sStateB;
                int next = (state ^ 0x2b) + ((state & 0x2b) << 1);
                sStateA = next % 128;
                if ((next % 2 == 0 ? 40 : 55) != 55 ? uid2 != 23040 : uid2 != 7800) {
                    String[] pkgs1 = getPackagesForUid(uid1);
                    String[] pkgs2 = getPackagesForUid(uid2);
                    if ((pkgs1 != null ? 0 : 1) == 0) {
                        if (pkgs1.length != 0) {
                            if ((pkgs2 != null ? 49 : 61) != 61) {
                                int inner = sStateA;
                                int innerNext = (inner ^ 1) + ((inner & 1) << 1);
                                sStateB = innerNext % 128;
                                if ((innerNext % 2 != 0 ? 1 : 0) != 0) {
                                    int length = pkgs2.length;
                                    try {
                                        int trap = ((Object[]) null).length;
                                    } catch (Throwable e) {
                                        throw e;
                                    }
                                    if (length == 0) {
                                        int emptyNext = sStateA + 54 - 1;
                                        sStateB = emptyNext % 128;
                                        int emptyParity = emptyNext % 2;
                                        return -4;
                                    }
                                } else if (pkgs2.length == 0) {
                                    int emptyNext = sStateA + 54 - 1;
                                    sStateB = emptyNext % 128;
                                    int emptyParity = emptyNext % 2;
                                    return -4;
                                }
                                // Only the first package of each uid is compared, so other
                                // packages sharing a uid are not checked.
                                int result = checkSignatures(pkgs1[0], pkgs2[0]);
                                int resultState = sStateB;
                                int resultNext = ((resultState | 0x71) << 1) - (resultState ^ 0x71);
                                sStateA = resultNext % 128;
                                int resultParity = resultNext % 2;
                                return result;
                            }
                            int missingNext = sStateA + 54 - 1;
                            sStateB = missingNext % 128;
                            int missingParity = missingNext % 2;
                            return -4;
                        }
                        int emptyState = sStateA;
                        int emptyNext = ((emptyState | 0x1b) << 1) - (emptyState ^ 0x1b);
                        sStateB = emptyNext % 128;
                        int emptyParity = emptyNext % 2;
                    }
                    return -4;
                }
                int systemNext = state + 67;
                sStateA = systemNext % 128;
                int systemParity = systemNext % 2;
            }
            return -3;
        }
        return 0;
    }

    /**
     * App id of a usable package, or -1 otherwise. The flags and user id are not read.
     */
    @Override
    public int getPackageUid(String packageName, int flags, int userId) {
        int next = sStateA + 63;
        sStateB = next % 128;
        int parity = next % 2;
        PackageParser.Package pkg = getPackage(packageName);
        int zero = 0;
        if ((pkg != null ? 0 : 1) != 1) {
            int foundNext = sStateA + 77;
            sStateB = foundNext % 128;
            int appId;
            if ((foundNext % 2 != 0 ? 1 : zero) != 0) {
                appId = ((PackageSettingEx) pkg.mExtras).appId;
                try {
                    int trap = ((Object[]) null).length;
                } catch (Throwable e) {
                    throw e;
                }
            } else {
                appId = ((PackageSettingEx) pkg.mExtras).appId;
            }
            return appId;
        }
        int missingNext = sStateB + 43;
        sStateA = missingNext % 128;
        if ((missingNext % 2 != 0 ? 1 : zero) != 1) {
            try {
                ((VirtualPackageManagerService) null).superHashCode();
                return -1;
            } catch (Throwable e) {
                throw e;
            }
        }
        return -1;
    }

    /**
     * Tries the name as given, then its normalised form. A null name or a miss gives -1.
     */
    @Override
    public int getUidForSharedUser(String sharedUserName) {
        if (sharedUserName != null) {
            synchronized (mPackageVersions) {
                Integer userId = mPackageVersions.get(sharedUserName);
                if (userId == null) {
                    userId = mPackageVersions.get(InstalledPackage.normalizeSharedUserName(sharedUserName));
                }
                if (userId != null) {
                    return userId;
                }
            }
        }
        return -1;
    }

    /**
     * Null when no loaded package has that app id.
     */
    @Override
    public String getNameForUid(int uid) {
        synchronized (mUidNames) {
            return mUidNames.get(uid);
        }
    }

    /**
     * Finds the provider by authority, then requires its owning package to be usable, a generated
     * ProviderInfo and a passing checkComponent before ProviderInfoFixer adjusts the result. Any
     * failed step gives null.
     */
    @Override
    public ProviderInfo resolveContentProvider(String name, int flags, int userId) {
        int base = sStateB + 54;
        int one = 1;
        int next = base - 1;
        sStateA = next % 128;
        int parity = next % 2;
        int adjustedFlags = adjustFlags(flags);
        PackageParser.Provider provider = getProvider(name);
        int zero = 0;
        if ((provider != null ? 0 : 1) == 0) {
            int ownerState = sStateB;
            int ownerNext = ((ownerState | 0xb) << 1) - (ownerState ^ 0xb);
            sStateA = ownerNext % 128;
            int ownerParity = ownerNext % 2;
            // The owner is looked up again through getPackage, so a provider whose package lost
            // its apk resolves to null.
            PackageParser.Package pkg = getPackage(provider.owner.packageName);
            if ((pkg != null ? 74 : 92) != 92) {
                int infoState = sStateA;
                int infoNext = ((infoState | 7) << 1) - (infoState ^ 7);
                sStateB = infoNext % 128;
                ProviderInfo providerInfo;
                if ((infoNext % 2 != 0 ? 0 : 1) != 0) {
                    providerInfo = PackageInfoGenerator.generateProviderInfo(provider, adjustedFlags,
                            ((PackageSettingEx) pkg.mExtras).getUserState(userId), userId, null);
                    if ((providerInfo == null ? 1 : zero) == 1) {
                        return null;
                    }
                } else {
                    providerInfo = PackageInfoGenerator.generateProviderInfo(provider, adjustedFlags,
                            ((PackageSettingEx) pkg.mExtras).getUserState(userId), userId, null);
                    try {
                        int trap = 19 / 0;
                    } catch (Throwable e) {
                        throw e;
                    }
                    if (providerInfo == null) {
                        return null;
                    }
                }
                int checkState = sStateA;
                int checkNext = (checkState & 0x3b) + (checkState | 0x3b);
                sStateB = checkNext % 128;
                if ((checkNext % 2 != 0 ? 3 : 74) != 74) {
                    boolean available = PackageSettingsRegistry.checkComponent(provider.info, adjustedFlags, userId);
                    try {
                        int trap = ((Object[]) null).length;
                    } catch (Throwable e) {
                        throw e;
                    }
                    if (!available) {
                        return null;
                    }
                } else if (!PackageSettingsRegistry.checkComponent(provider.info, adjustedFlags, userId)) {
                    return null;
                }
                ProviderInfoFixer.fix(providerInfo);
                int doneNext = sStateA + 9;
                sStateB = doneNext % 128;
                if ((doneNext % 2 != 0 ? 19 : one) != 19) {
                    return providerInfo;
                }
                try {
                    ((VirtualPackageManagerService) null).superHashCode();
                    return providerInfo;
                } catch (Throwable e) {
                    throw e;
                }
            }
        }
        return null;
    }

    /**
     * Authority lookup under mProviders' own lock.
     */
    private PackageParser.Provider getProvider(String name) {
        synchronized (mProviders) {
            return mProviders.get(name);
        }
    }

    /**
     * True when any intent filter of the registered activity matches; IntentFilter.match returns a
     * negative code on a mismatch. An unknown component gives false.
     */
    @Override
    public boolean activitySupportsIntent(ComponentName component, Intent intent, String resolvedType) {
        synchronized (this.mPackageCache) {
            PackageParser.Activity activity = this.mActivityResolver.mActivities.get(component);
            if (activity == null) {
                return false;
            }
            for (int i = 0; i < activity.intents.size(); i++) {
                if (activity.intents.get(i).match(intent.getAction(), resolvedType, intent.getScheme(), intent.getData(), intent.getCategories(), "IPackageManager") >= 0) {
                    return true;
                }
            }
            return false;
        }
    }

    /**
     * Builds an ApplicationInfo for every cached record with the caller's flags, without
     * adjustFlags or the usability check. Records whose info comes back null are skipped, and the
     * count and time are logged.
     */
    @Override
    public ParceledListSlice<ApplicationInfo> getInstalledApplications(int flags) {

        List<ApplicationInfo> applicationInfoList = new ArrayList<ApplicationInfo>();
        Collection<InstalledPackage> packageEntries;
        long startTime = SystemClock.uptimeMillis();
        synchronized (this.mPackageCache) {
            packageEntries = new ArrayList<InstalledPackage>(this.mPackageCache.values());
        }
        for (InstalledPackage packageEntry : packageEntries) {
            ApplicationInfo applicationInfo = PackageInfoGenerator.generateApplicationInfo(packageEntry.pkg, flags);
            if (applicationInfo != null) {
                applicationInfoList.add(applicationInfo);
            }
        }
        AppLogger.d("getInstalledApplications count = " + applicationInfoList.size() + ", " + (SystemClock.uptimeMillis() - startTime) + "ms");
        return ParceledListSliceUtils.create(applicationInfoList);
    }

    /**
     * Lists the package's receivers that pass checkComponent with flags 0 and, unless
     * includeAllProcesses is set, run in processName. Each receiver gets a copy of its filter
     * list, so changing the returned list does not touch the parsed package. An unusable package
     * gives an empty list.
     */
    @Override
    public ParcelableList<ReceiverInfo> getReceiverInfos(String packageName, String processName, int userId, boolean includeAllProcesses) {
        List<ReceiverInfo> receiverInfos = new ArrayList<>();
        synchronized (this.mPackageCache) {
            PackageParser.Package pkg = getPackage(packageName);
            if (pkg == null) {
                return new ParcelableList<>(Collections.emptyList());
            }
            PackageSettingEx packageSettingEx = (PackageSettingEx) pkg.mExtras;
            Iterator it = pkg.receivers.iterator();
            while (it.hasNext()) {
                PackageParser.Activity activity = (PackageParser.Activity) it.next();
                if (PackageSettingsRegistry.checkComponent(activity.info, 0, userId)
                        && (includeAllProcesses || activity.info.processName.equals(processName))) {
                    List<IntentFilter> filters = new ArrayList<>();
                    filters.addAll(activity.intents);
                    receiverInfos.add(new ReceiverInfo(activity.info, filters));
                }
            }
        }
        return new ParcelableList<>(receiverInfos);
    }

    /**
     * Uses the calling virtual user and no observer.
     */
    public void clearApplicationUserData(String packageName) {
        clearApplicationUserData(packageName, null, VUserHandle.getCallingUserId());
    }

    public void clearCacheData(String packageName) {
        clearCacheData(packageName, null, VUserHandle.getCallingUserId());
    }

    /**
     * Searches the package's receivers for the component. A match is returned only if it passes
     * checkComponent with flags 0, and it comes with a copy of its filters. Errors are logged and
     * give null.
     */
    @Override
    public ReceiverInfo getReceiverInfoFromComponent(ComponentName componentName, int flags, int userId) throws RemoteException {
        try {
            if (componentName != null) {
                PackageParser.Package pkg = getPackage(componentName.getPackageName());
                if (pkg != null) {
                    PackageSettingEx packageSettingEx = (PackageSettingEx) pkg.mExtras;
                    Iterator it = pkg.receivers.iterator();
                    while (it.hasNext()) {
                        PackageParser.Activity activity = (PackageParser.Activity) it.next();
                        if (componentName.equals(activity.getComponentName())) {
                            if (PackageSettingsRegistry.checkComponent(activity.info, 0, userId)) {
                                return new ReceiverInfo(activity.info, new ArrayList(activity.intents));
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {
            AppLogger.e(e);
        }
        return null;
    }

    /**
     * Deletes the data, cache, files and shared-preferences directories of the package in both the
     * primary and secondary locations chosen by its referrer, then reports success to the
     * observer. Any failure before that point is logged and the observer is not told. The user id
     * is not read.
     */
    @Override
    public void clearApplicationUserData(String packageName, IPackageDataObserver observer, int userId) {
        try {
            String referrer = getDefault().getReferrer(packageName);
            PackageDirs primaryDirs = StorageLocator.primary(referrer);
            PackageDirs secondaryDirs = StorageLocator.secondary(referrer);
            FileUtils.forceDeleteQuietly(primaryDirs.getDataDir(packageName));
            FileUtils.forceDeleteQuietly(primaryDirs.getCacheDir(packageName));
            FileUtils.forceDeleteQuietly(primaryDirs.getFilesDir(packageName));
            FileUtils.forceDeleteQuietly(primaryDirs.getSharedPrefsDir(packageName));
            FileUtils.forceDeleteQuietly(secondaryDirs.getDataDir(packageName));
            FileUtils.forceDeleteQuietly(secondaryDirs.getCacheDir(packageName));
            FileUtils.forceDeleteQuietly(secondaryDirs.getFilesDir(packageName));
            FileUtils.forceDeleteQuietly(secondaryDirs.getSharedPrefsDir(packageName));
            if (observer != null) {
                try {
                    observer.onRemoveCompleted(packageName, true);
                } catch (RemoteException e) {
                    AppLogger.e(e);
                }
            }
        } catch (Exception e2) {
            AppLogger.e(e2);
        }
    }

    /**
     * Returns the cached Resources, or builds them through the host package manager from the
     * virtual ApplicationInfo. A null ApplicationInfo or null Resources are not cached, and errors
     * give null.
     */
    public Resources getPackageResources(String packageName) {
        try {
            Resources resources = mResources.get(packageName);
            if (resources == null) {
                ApplicationInfo applicationInfo = getApplicationInfo(packageName, 0);
                if (applicationInfo != null) {
                    // getResourcesForApplication loads from the paths in the given
                    // ApplicationInfo, so the Resources come from the virtual app's apk.
                    resources = mHostPackageManager.getResourcesForApplication(applicationInfo);
                    if (resources != null) {
                        mResources.put(packageName, resources);
                    }
                }
            }
            return resources;
        } catch (Exception e) {
            AppLogger.e(e);
            return null;
        }
    }

    /**
     * Returns the packages recorded with that referrer. A null referrer throws on the first
     * record; the exception is logged and the list built so far, which is empty, is returned.
     */
    @Override
    public List<String> getNamesForReferrer(String referrer) {
        List<String> names = new ArrayList<>();
        try {
            synchronized (this.mPackageCache) {
                for (InstalledPackage packageEntry : this.mPackageCache.values()) {
                    if (referrer.equals(packageEntry.referrer)) {
                        names.add(packageEntry.packageName);
                    }
                }
            }
        } catch (Exception e) {
            AppLogger.e(e);
        }
        return names;
    }

    /**
     * Asks the host package manager, not the virtual registry.
     */
    public ServiceInfo resolveServiceInfo(Intent intent) {
        return HostPackageManager.get().resolveService(intent);
    }

    public boolean isHostInstalled(String packageName) {
        return HostPackageManager.get().isInstalled(packageName);
    }

    /**
     * Matches instrumentation by class name only, inside the package named by the component. No
     * match gives null.
     */
    @Override
    public InstrumentationInfo getInstrumentationInfo(ComponentName componentName, int flags) throws RemoteException {
        if (componentName != null) {
            PackageParser.Package pkg = getPackage(componentName.getPackageName());
            if (pkg != null && pkg.instrumentation != null) {
                Iterator it = pkg.instrumentation.iterator();
                while (it.hasNext()) {
                    PackageParser.Instrumentation instrumentation = (PackageParser.Instrumentation) it.next();
                    if (componentName.getClassName().equals(instrumentation.className)) {
                        return PackageInfoGenerator.generateInstrumentationInfo(instrumentation, flags);
                    }
                }
            }
        }
        return null;
    }

    // Never picks a preferred activity.
    private ResolveInfo pickResolveInfo(Intent intent, String resolvedType, int flags, List<ResolveInfo> candidates,
            int priority, boolean persist, boolean prune, boolean verbose, int userId) {
        return null;
    }

    private int superHashCode() {
        return super.hashCode();
    }

    /**
     * Connects installer events to the service. An install reloads the package and broadcasts it,
     * a removal unregisters it and cleans up related services, and progress, success and failure
     * are forwarded as events when subscribed.
     */
    static class InstallListener implements VirtualPackageInstaller.InstallCallback {
        // Counters only used for the parity checks in the methods below.
        private static int seedA = 1;
        private static int seedB;
        final VirtualPackageManagerService service;

        InstallListener(VirtualPackageManagerService service) {
            this.service = service;
        }

        @Override
        public void onInstallProgress(Bundle result) {
            if ((ConfigurationManagerService.getDefault().isEventSubscribed(1011) ? 96 : 57) != 57) {
                int i = seedB + 37;
                seedA = i % 128;
                if ((i % 2 == 0 ? 18 : 14) != 14) {
                    EventDispatcher.dispatchEvent(18231, result);
                } else {
                    EventDispatcher.dispatchEvent(1011, result);
                }
            }
            int i = seedB + 113;
            seedA = i % 128;
            int i2 = i % 2;
        }

        @Override
        public void onPackageInstalled(InstalledPackage pkgSetting, NewInstallConfig config, boolean isOverride) {
            this.service.loadPackage(pkgSetting);
            // The broadcast goes out through the host context, so host receivers registered for
            // the resolved action receive it.
            Intent intent = new Intent(IntentActions.resolve("android.intent.action.PACKAGE_ADDED"));
            intent.setData(Uri.parse("package:" + pkgSetting.packageName));
            HostContext.getContext().sendBroadcast(intent);
            if (isOverride) {
                intent = new Intent(IntentActions.resolve("android.intent.action.PACKAGE_REPLACED"));
                intent.setData(Uri.parse("package:" + pkgSetting.packageName));
                HostContext.getContext().sendBroadcast(intent);
            }
            if (ConfigurationManagerService.getDefault().isEventSubscribed(1000)) {
                Bundle result = new Bundle();
                result.putString("package_name", pkgSetting.packageName);
                result.putString("referrer", pkgSetting.referrer);
                result.putBoolean("is_override", isOverride);
                if ((!TextUtils.isEmpty(config.getInstallerPackageName()) ? 5 : 95) != 95) {
                    result.putString("installer_package_name", config.getInstallerPackageName());
                }
                Bundle bundle = BundleUtils.stringMapToBundle(config.getExtras());
                if (bundle != null) {
                    int i = seedA + 69;
                    seedB = i % 128;
                    int i3 = i % 2 != 0 ? 0 : 1;
                    result.putAll(bundle);
                    if (i3 != 1) {
                        try {
                            int length = ((Object[]) null).length;
                        } catch (Throwable th) {
                            throw th;
                        }
                    }
                }
                EventDispatcher.dispatchEvent(1000, result);
                int i = seedA + 9;
                seedB = i % 128;
                int i2 = i % 2;
            }
            int i;
            // External-apk packages are watched on the host. For any other package, the receiver
            // is dropped once nothing is left to watch.
            if (pkgSetting.getSettings().externalApk) {
                this.service.mCheckedPackages.add(pkgSetting.packageName);
                this.service.registerPackageChangeReceiver();
                i = seedB + 123;
            } else {
                this.service.mCheckedPackages.remove(pkgSetting.packageName);
                if (!this.service.mCheckedPackages.isEmpty()) {
                    return;
                }
                this.service.unregisterPackageChangeReceiver();
                i = seedB + 31;
            }
            seedA = i % 128;
            int i4 = i % 2;
        }

        @Override
        public void onInstallFailed(Throwable err, NewInstallConfig config) {
            int i = seedB;
            int i4 = i + 53;
            seedA = i4 % 128;
            int i2 = i4 % 2;
            if ((err != null ? 47 : 31) == 47) {
                i += 59;
                seedA = i % 128;
                int i3 = i % 2;
                if (ConfigurationManagerService.getDefault().isEventSubscribed(1001)) {
                    Bundle result = new Bundle();
                    result.putString("message", err.getMessage());
                    boolean isRE = err instanceof ResultParcelException;
                    int i5 = 0;
                    resultCheck:
                    {
                        if (isRE) {
                            int i6 = seedB + 109;
                            seedA = i6 % 128;
                            int i7 = i6 % 2 == 0 ? 65 : 68;
                            ResultParcel resultParcel = ((ResultParcelException) err).getResult();
                            if (i7 != 65) {
                                if ((resultParcel != null ? 52 : 12) != 52) {
                                    break resultCheck;
                                }
                            } else {
                                try {
                                    ((InstallListener) null).baseHashCode();
                                } catch (Throwable th) {
                                    throw th;
                                }
                                if (resultParcel == null) {
                                    break resultCheck;
                                }
                            }
                            int i8 = seedB + 15;
                            seedA = i8 % 128;
                            int i9 = i8 % 2;
                            result.putInt("code", resultParcel.getCode());
                            Bundle data = resultParcel.getData();
                            if ((data != null ? 1 : 0) == 1) {
                                result.putAll(data);
                            }
                        }
                    }
                    if ((config != null ? 1 : i5) == 1) {
                        Bundle extras = BundleUtils.stringMapToBundle(config.getExtras());
                        if (extras != null) {
                            int i6 = seedA + 85;
                            seedB = i6 % 128;
                            if (i6 % 2 != 0) {
                                result.putAll(extras);
                                try {
                                    ((InstallListener) null).baseHashCode();
                                } catch (Throwable th) {
                                    throw th;
                                }
                            } else {
                                result.putAll(extras);
                            }
                        }
                    }
                    EventDispatcher.dispatchEvent(1001, result);
                    int i6 = seedA + 65;
                    seedB = i6 % 128;
                    int i7 = i6 % 2;
                }
            }
        }

        @Override
        public void onPackageRemoved(String packageName, int uid) {
            this.service.removePackage(packageName);
            Intent intent = new Intent(IntentActions.resolve("android.intent.action.PACKAGE_REMOVED"));
            intent.setData(Uri.parse("package:" + packageName));
            HostContext.getContext().sendBroadcast(intent);
            intent = new Intent(IntentActions.resolve("android.intent.action.PACKAGE_FULLY_REMOVED"));
            intent.setData(Uri.parse("package:" + packageName));
            HostContext.getContext().sendBroadcast(intent);
            VirtualPermissionManagerService.getDefault().onPackageUninstalled(packageName);
            VirtualNotificationManagerService.getDefault().onPackageUninstalled(packageName);
            if (!UidTracker.get().isUidInUse(uid)) {
                VirtualAppJobSchedulerService.getDefault().cancelAll(uid);
                VirtualAppKeystoreService.getDefault().deleteKeystoreMappingWithUid(uid);
            }
            if (ConfigurationManagerService.getDefault().isEventSubscribed(1002)) {
                Bundle result = new Bundle();
                result.putString("package_name", packageName);
                EventDispatcher.dispatchEvent(1002, result);
            }
            this.service.mCheckedPackages.remove(packageName);
            if ((this.service.mCheckedPackages.isEmpty() ? 1 : 0) == 1) {
                int i = seedB + 31;
                seedA = i % 128;
                int i2 = i % 2;
                this.service.unregisterPackageChangeReceiver();
                int i3 = seedA + 69;
                seedB = i3 % 128;
                int i4 = i3 % 2;
            }
        }

        private int baseHashCode() {
            return super.hashCode();
        }
    }
}
