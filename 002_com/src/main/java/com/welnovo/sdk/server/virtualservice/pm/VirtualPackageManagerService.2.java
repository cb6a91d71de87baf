package com.welnovo.sdk.server.virtualservice.pm;

import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageParser;
import android.content.res.Resources;
import android.os.Build;
import android.text.TextUtils;

import com.welnovo.sdk.compat.AndroidVersionCompat;
import com.welnovo.sdk.context.HostContext;
import com.welnovo.sdk.context.HostEnvironment;
import com.welnovo.sdk.internal.BackgroundExecutor;
import com.welnovo.sdk.internal.ClassNameResolver;
import com.welnovo.sdk.internal.PersistenceHelper;
import com.welnovo.sdk.logger.AppLogger;
import com.welnovo.sdk.model.NewInstallConfig;
import com.welnovo.sdk.reflect.android.content.pm.Ref_ApplicationInfo;
import com.welnovo.sdk.server.virtualservice.pm.installer.SessionParams;
import com.welnovo.sdk.utils.io.FileUtils;

import java.io.File;
import java.io.FilenameFilter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class VirtualPackageManagerService extends IPackageManager.Stub {

    // Branch counters shared by the methods of this class.
    static int branchSeed = 1;
    static int branchState;
    final Set<String> pendingPackages;
    private final Map<String, PackageDescription> packageDescriptions;
    private final Map<Integer, String> packageNamesByAppId;
    private final Map<String, Integer> appIdsByKey;
    private final Map<String, List<ApplicationInfo>> pendingDependents;
    private final Map<String, Resources> pendingResources;
    private final BroadcastReceiver packageChangeReceiver;
    private final PersistenceHelper persistenceHelper;
    private final CacheCleaner cacheCleaner;
    private boolean receiverRegistered;
    private IntentFilter receiverFilter;

    final void registerPackageChangeReceiver() {
        // Registers only when some package is pending and no receiver is active. The filter is
        // built once and reused after unregistering.
        if (receiverRegistered || pendingPackages.isEmpty()) {
            return;
        }
        // The flag is set before registering, so a repeated call returns early.
        receiverRegistered = true;
        if (receiverFilter == null) {
            receiverFilter = new IntentFilter();
            receiverFilter.addAction("android.intent.action.PACKAGE_REPLACED");
            receiverFilter.addAction("android.intent.action.PACKAGE_FULLY_REMOVED");
            receiverFilter.addDataScheme("package");
        }
        AppLogger.d("VirtualPackageManagerService registerReceiverExternalPackageChange");
        HostContext.getContext().registerReceiver(packageChangeReceiver, receiverFilter);
    }

    final void unregisterPackageChangeReceiver() {
        if(receiverRegistered) {
            AppLogger.d("VirtualPackageManagerService unregisterReceiverExternalPackageChange");
            HostContext.getContext().unregisterReceiver(packageChangeReceiver);
            receiverRegistered = false;
        }
    }

    private NewInstallConfig createInstallConfig() {
        SessionParams sessionParams = new SessionParams(1);
        return new NewInstallConfig.Builder()
                .setSessionParams(sessionParams)
                .setEnableExternalApkUse(true)
                .build();
    }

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
            cacheCleaner.clean();
            // The cache cleaner runs even when no temp files were found.
            if (files == null || files.length <= 0) {
                return;
            }
            // Deletion runs on a background executor. A final copy of the array is needed for the
            // anonymous Runnable to capture.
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

    private PersistenceHelper getPersistenceHelper() {
        // The helper is attached to this service on every call, before it is handed out.
        persistenceHelper.attach(this);
        return persistenceHelper;
    }

    private void addPackage(PackageDescription packageDescription) {
        if (packageDescription == null) {
            return;
        }
        // Any entry already stored under this name is cleaned up first, before the lock is taken
        // and before the new package is checked. This happens even when the new one is then
        // rejected.
        cleanupPackage(getPackage(packageDescription.packageName));

        synchronized (packageDescriptions) {
            try {
                PackageParser.Package pkg = packageDescription.pkg;
                if (pkg == null || pkg.applicationInfo == null) {
                    AppLogger.e("put package [" + packageDescription.packageName + "], package or applicationInfo is null");
                    return;
                }
                ApplicationInfo ai = pkg.applicationInfo;
                // A package whose source APK is absent is dropped without a log line and without
                // being stored.
                if (TextUtils.isEmpty(ai.sourceDir) || !new File(ai.sourceDir).exists()) {
                    return;
                }

                prepareAppPackage(pkg);
                fixApplicationInfo(pkg);

                packageDescriptions.put(pkg.packageName, packageDescription);
                // mExtras must be a PackageSettingEx. Any other type throws here, and the catch
                // below logs it as a failed put.
                PackageSettingEx ps = (PackageSettingEx) pkg.mExtras;
                packageNamesByAppId.put(ps.appId, pkg.packageName);
                appIdsByKey.put(PackageDescription.getPackageKey(pkg), ps.appId);
                pendingResources.remove(pkg.packageName);
                // Runs only after this package is stored, so apps waiting on it as a static
                // library are filled in last.
                updateDependentPackages(packageDescription.pkg);

                AppLogger.d("put package [" + packageDescription.packageName + "] ");

            } catch (Exception e) {
                AppLogger.w("put package [" + packageDescription.packageName + "]", e);
            }
        }
    }

    public void removePackage(String packageName) {
        synchronized (packageDescriptions) {
            PackageDescription packageDescription = packageDescriptions.get(packageName);
            if (packageDescription != null) {
                PackageParser.Package p = packageDescription.pkg;
                if (p != null) {
                    cleanupPackage(p);
                    // An entry whose pkg is null is left in the map.
                    packageDescriptions.remove(packageName);
                    pendingResources.remove(packageName);
                }
            }
        }
    }

    public void fixApplicationInfo(PackageParser.Package p) {
        final ApplicationInfo ai;
        final PackageSettingEx ps;
        ai = p.applicationInfo;
        ps = (PackageSettingEx) p.mExtras;
        // An app without its own process name runs under its package name.
        if (TextUtils.isEmpty(ai.processName)) {
            ai.processName = ai.packageName;
        }

        ai.enabled = true;
        ai.uid = ps.appId;
        ai.name = ClassNameResolver.resolve(ai.packageName, ai.name);
        // The app takes the host's primary CPU ABI rather than one of its own.
        Ref_ApplicationInfo.primaryCpuAbi.set(ai, Ref_ApplicationInfo.primaryCpuAbi.get(HostContext.getContext().getApplicationInfo()));

        String[] sLibFiles = ai.sharedLibraryFiles;
        if (sLibFiles == null) {
            sLibFiles = new String[0];
        }
        ArrayList<String> pendingDepPackages = new ArrayList<String>(Arrays.<String>asList(sLibFiles));
        List<String> usesLibraries = p.usesStaticLibraries;
        // usesStaticLibraries and usesStaticLibrariesVersions are read as parallel lists, index
        // for index. If versions are missing or the lengths differ, no static library is resolved
        // at all, so a version is never paired with the wrong name.
        if (usesLibraries != null && (p.usesStaticLibrariesVersions == null || usesLibraries.size() != p.usesStaticLibrariesVersions.length)) {
            usesLibraries = null;
        }
        if (usesLibraries != null) {
            for (int x = 0; x < usesLibraries.size(); x++) {
                String packageName = usesLibraries.get(x);
                long version = p.usesStaticLibrariesVersions[x];
                String pkg = getPackageApkPath(packageName, version);
                if (pkg != null) {
                    pendingDepPackages.add(pkg);
                    continue;
                }
                // The library is not installed yet: keep the app until it is.
                List<ApplicationInfo> pendingList = pendingDependents.get(packageName + version);
                // Waiting apps are keyed by name and version joined as text, e.g. "libfoo" with
                // version 3 gives "libfoo3". updateDependentPackages must build the same key to
                // find them.
                if (pendingList == null) {
                    pendingList = new ArrayList<>();
                    pendingDependents.put(packageName + version, pendingList);
                }
                pendingList.add(ai);
            }
        }
        // After this, sharedLibraryFiles is never null. It holds the original entries plus every
        // library path resolved now.
        ai.sharedLibraryFiles = pendingDepPackages.toArray(new String[0]);
        if (AndroidVersionCompat.isS()) {
            if (Build.VERSION.SDK_INT >= 26) {
                SharedLibraryCompat.setSharedLibraryFiles(ai, ai.sharedLibraryFiles);
            }
        }
    }

    private void updateDependentPackages(PackageParser.Package p) {
        if (p == null) {
            return;
        }
        String staticSharedLibName = p.staticSharedLibName;
        if (staticSharedLibName != null) {
            long version = p.staticSharedLibVersion;
            // Apps that were waiting for this library get its path now.
            List<ApplicationInfo> pendingList = pendingDependents.remove(staticSharedLibName + version);
            // remove() both fetches and clears the waiting list, so each waiting app gets this
            // library's path at most once.
            if (pendingList == null || pendingList.size() == 0) {
                return;
            } else {
                for (ApplicationInfo info : pendingList) {
                    String[] sLibFiles = info.sharedLibraryFiles;
                    if (sLibFiles == null) {
                        sLibFiles = new String[0];
                    }
                    ArrayList<String> pendingDepPackages = new ArrayList<String>(Arrays.<String>asList(sLibFiles));
                    // When the APK file is missing, the app's sharedLibraryFiles is written back
                    // with the same entries as before.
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

    private String getPackageApkPath(String packageName, long version) {
        PackageDescription packageDescription = findPackageDescription(packageName);
        // Only an exact staticSharedLibVersion match counts. Another installed version of the same
        // library gives null.
        if (packageDescription == null || packageDescription.pkg == null || packageDescription.pkg.staticSharedLibVersion != version) {
            return null;
        }
        PackageSettingEx ps = packageDescription.getSettings();
        if (ps != null && ps.getAppDirs() != null) {
            File apkFile = HostEnvironment.getDataAppPackageFile(new File(ps.getAppDirs().dataAppDir));
            if (apkFile.exists()) {
                return apkFile.getAbsolutePath();
            }
        }
        return null;
    }

}
