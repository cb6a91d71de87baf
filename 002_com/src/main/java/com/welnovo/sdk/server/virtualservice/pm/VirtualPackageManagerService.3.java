package com.welnovo.sdk.server.virtualservice.pm;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageParser;
import android.os.Build;
import android.os.RemoteException;
import android.text.TextUtils;
import com.welnovo.sdk.context.HostContext;
import com.welnovo.sdk.logger.AppLogger;
import com.welnovo.sdk.model.InstallConfig;
import com.welnovo.sdk.model.NewInstallConfig;
import com.welnovo.sdk.model.ResultParcel;
import com.welnovo.sdk.model.UnInstallConfig;
import com.welnovo.sdk.server.virtualservice.pm.installer.SessionParams;

import java.io.File;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public final class VirtualPackageManagerService extends IPackageManager.Stub {
    // Control-flow state counters; on some parities a branch deliberately faults.
    static int sStateA = 1;
    static int sStateB;
    private final Map<String, PackageEntry> mPackages;
    private final VirtualPackageInstaller mInstaller;

    @Override
    public String getReferrer(String packageName) {
        synchronized (mPackages) {
            PackageEntry entry = mPackages.get(packageName);
            // An unknown package and a package with no recorded referrer both fall back to the
            // host package name, so this never returns null for those cases.
            if (entry != null && entry.referrer != null) {
                return entry.referrer;
            }
            return HostContext.getPackageName();
        }
    }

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

    PackageEntry findDescription(String packageName) {
        synchronized (mPackages) {
            return mPackages.get(packageName);
        }
    }

    /**
     * The map is read under the lock but the on-disk check runs outside it, so the result can be
     * stale if the entry changes in between.
     */
    PackageEntry findUsableDescription(String packageName) {
        PackageEntry description;
        synchronized (mPackages) {
            description = mPackages.get(packageName);
        }
        if (isDescriptionUsable(description)) {
            return description;
        }
        return null;
    }

    /**
     * Unlike findUsableDescription, the usability check runs while holding the lock.
     */
    public PackageParser.Package getPackage(String packageName) {
        synchronized (mPackages) {
            PackageEntry description = mPackages.get(packageName);
            if (isDescriptionUsable(description)) {
                return description.parsedPackage;
            }
            return null;
        }
    }

    // Usable means parsed, with application info and an existing source apk.
    private boolean isDescriptionUsable(PackageEntry description) {
        int i = sStateB + 67;
        sStateA = i % 128;
        if (i % 2 == 0) {
            ((VirtualPackageManagerService) null).superHashCode();
        }
        if (description == null) {
            sStateB = (sStateA + 43) % 128;
            return false;
        }
        // An entry counts as usable only if it has a parsed package, application info, and a
        // non-empty sourceDir that exists on disk; any missing piece gives false.
        PackageParser.Package pkg = description.parsedPackage;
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
     * This is looser than the usable check: the source apk is not checked on disk, so a package
     * whose apk was deleted is still returned.
     */
    PackageParser.Package findValidPackage(String packageName) {
        synchronized (mPackages) {
            PackageEntry description = mPackages.get(packageName);
            if (description != null) {
                PackageParser.Package pkg = description.parsedPackage;
                if (pkg != null && pkg.applicationInfo != null) {
                    return pkg;
                }
            }
            return null;
        }
    }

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

    public ResultParcel installPackage(String packageName, NewInstallConfig request, String installedFrom) {
        int i = sStateB + 0x5b;
        sStateA = i % 128;
        ResultParcel parcel = mInstaller.installPackage(packageName, request, installedFrom);
        if (i % 2 == 0) {
            ((VirtualPackageManagerService) null).superHashCode();
        }
        return parcel;
    }

    @Override
    public ResultParcel installPackageFromConfig(String packageName, String request, String installedFrom) {
        int i = sStateA + 0x63;
        sStateB = i % 128;
        InstallConfig installConfig = null;
        try {
            if (!TextUtils.isEmpty(request)) {
                JSONObject object = new JSONObject(request);
                installConfig = new InstallConfig.Builder().build();
                // The config is assigned before parsing, so a JSON read that fails midway still
                // passes a partly filled config on, not null.
                installConfig.readFromJSONObject(object);
                sStateA = (sStateB + 45) % 128;
            }
        } catch (Exception e) {
            AppLogger.w(e);
        }
        // Empty or unparseable text gives a null config; the install still proceeds with the
        // installer's handling of a null config.
        return installPackageFromConfig(packageName, installConfig, installedFrom);
    }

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
                if (request.isAllowDowngrade()) {
                    int i2 = sStateB + 5;
                    sStateA = i2 % 128;
                    if (i2 % 2 == 0) {
                        sessionParams.installFlags = 25414;
                    } else {
                        sessionParams.installFlags = 128;
                    }
                }
                // Allow-downgrade is the only setting mapped into the session params; everything
                // else is copied to the builder one to one.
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
        // newConfig stays null when the request is null or building it threw; the installer is
        // called either way.
        ResultParcel parcel = mInstaller.installPackage(packageName, newConfig, installedFrom);
        sStateA = (sStateB + 0x1f) % 128;
        return parcel;
    }

    @Override
    @Deprecated
    public boolean uninstallPackage(String packageName, boolean keepDeps) {
        sStateB = (sStateA + 0x2b) % 128;
        // A null config means dependencies are removed whenever the uninstall succeeds.
        boolean succeed = uninstallPackageFromConfig(packageName, (UnInstallConfig) null).isSucceed();
        sStateB = (sStateA + 3) % 128;
        return succeed;
    }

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
                // As with install, a read that fails midway leaves a partly filled config, which
                // is still used below.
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

    public ResultParcel uninstallPackageFromConfig(String packageName, UnInstallConfig request) {
        int i = sStateA + 0x5d;
        sStateB = i % 128;
        // The static library list is read before the uninstall, since removing the package may
        // also remove the data this lookup depends on.
        List<String> usesStaticLibraries = getUsesStaticLibraries(packageName);
        ResultParcel parcel = mInstaller.uninstallPackage(packageName, request);
        if (i % 2 != 0) {
            ((VirtualPackageManagerService) null).superHashCode();
        }
        // A null request counts as "remove dependencies", so callers that pass no config also lose
        // the package's static libraries once the uninstall succeeds.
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
                        // Each library is removed with a null config, so its own static libraries
                        // are removed in turn; the library's result is ignored and never changes
                        // the returned parcel.
                        mInstaller.uninstallPackage(library, null);
                        sStateA = (sStateB + 97) % 128;
                    }
                }
            }
        }
        return parcel;
    }

    @Override
    public boolean isPackageInstalled(String packageName) {
        int i = sStateA + 0x75;
        sStateB = i % 128;
        boolean installed;
        try {
            // "Installed" means usable, so an entry whose apk is gone reports false; any exception
            // during the lookup is logged and also reads as false.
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

    @Override
    public boolean isPackageInstallationInProgress(String packageName) {
        sStateB = (sStateA + 3) % 128;
        boolean inProgress = mInstaller.isInstallationInProgress(packageName);
        sStateA = (sStateB + 3) % 128;
        return inProgress;
    }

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
        // Returns null when there is no setting, the installer name is empty, or the installer is
        // not itself a usable installed package.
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
        // The flags were introduced with API 24, so older releases get flags unchanged.
        boolean adjust = i % 2 == 0 ? Build.VERSION.SDK_INT >= 76 : Build.VERSION.SDK_INT >= 24;
        if (adjust) {
            // Both bits are added only when neither is set, so a caller's explicit choice of one
            // is kept. For example, 0 becomes 0xc0000, while 0x40000 stays 0x40000.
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
}
