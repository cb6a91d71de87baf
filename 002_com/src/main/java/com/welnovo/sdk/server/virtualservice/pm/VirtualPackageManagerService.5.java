package com.welnovo.sdk.server.virtualservice.pm;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.IPackageDataObserver;
import android.content.pm.PackageInfo;
import android.content.pm.PackageParser;
import android.content.pm.ParceledListSlice;
import android.content.pm.ProviderInfo;
import android.os.RemoteException;
import android.os.SystemClock;
import android.text.TextUtils;
import com.welnovo.sdk.compat.ParceledListSliceCompat;
import com.welnovo.sdk.context.AppStorage;
import com.welnovo.sdk.context.AppStorages;
import com.welnovo.sdk.gms.GmsUtils;
import com.welnovo.sdk.logger.AppLogger;
import com.welnovo.sdk.model.EnvironmentInfo;
import com.welnovo.sdk.model.PackageDetailInfo;
import com.welnovo.sdk.proxy.UserHandleProxy;
import com.welnovo.sdk.utils.io.FileUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Package-manager binder service that answers package queries from the installed-package settings
 * held in packageSettingsMap.
 */
public final class VirtualPackageManagerService extends IPackageManager.Stub {
    // Counters stepped by the obfuscated control flow; odd/even states decide the junk branches.
    static int opCounter = 1;
    static int lastOpCounter;
    /**
     * Every read here copies the values while synchronized on this map.
     */
    private final Map<String, InstalledPackage> packageSettingsMap;
    private final DexOptHelper dexOptHelper;
    private int[] gids;

    @Override
    public ParcelableList<ActivityInfo> getPackageInfoReceivers(String packageName, int flags) {
        int i = lastOpCounter + 27;
        opCounter = i % 128;
        ParcelableList<ActivityInfo> receiversList;
        if (i % 2 == 0) {
            receiversList = PackageInfoBuilder.generateReceivers(getPackage(packageName), flags);
            int i2 = 75 / 0;
        } else {
            receiversList = PackageInfoBuilder.generateReceivers(getPackage(packageName), flags);
        }
        int i3 = lastOpCounter;
        int i4 = (i3 & 0x65) + (i3 | 0x65);
        opCounter = i4 % 128;
        if (i4 % 2 == 0) {
            int i5 = 41 / 0;
        }
        return receiversList;
    }

    @Override
    public ParcelableList<ProviderInfo> getPackageInfoProviders(String packageName, int flags) {
        int i = lastOpCounter;
        int i2 = (i & 0x61) + (i | 0x61);
        opCounter = i2 % 128;
        ParcelableList<ProviderInfo> providersList;
        if (i2 % 2 != 0) {
            providersList = PackageInfoBuilder.generateProviders(getPackage(packageName), flags);
        } else {
            providersList = PackageInfoBuilder.generateProviders(getPackage(packageName), flags);
            int length = ((Object[]) null).length;
        }
        int i3 = lastOpCounter + 118 - 1;
        opCounter = i3 % 128;
        if (i3 % 2 == 0) {
            int length = ((Object[]) null).length;
        }
        return providersList;
    }

    @Override
    public PackageDetailInfo getPackageDetailInfo(String packageName, int flags) {
        int i = lastOpCounter;
        int i2 = (i & 0x63) + (i | 0x63);
        opCounter = i2 % 128;
        int i3 = i2 % 2;
        // A null setting from the lookup yields null rather than an exception.
        PackageDetailInfo detailInfo = buildPackageDetailInfo(findPackageSetting(packageName), flags);
        int i4 = opCounter;
        int i5 = (i4 ^ 0x3f) + ((i4 & 0x3f) << 1);
        lastOpCounter = i5 % 128;
        int i6 = i5 % 2;
        return detailInfo;
    }

    @Override
    public PackageInfo getPackageInfoAsUser(String packageName, int flags, int userId) {
        int i = opCounter + 9;
        lastOpCounter = i % 128;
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
        int i3 = lastOpCounter;
        int i4 = (i3 ^ 0x5d) + ((i3 & 0x5d) << 1);
        opCounter = i4 % 128;
        if (i4 % 2 == 0) {
            ((VirtualPackageManagerService) null).superHashCode();
        }
        return packageInfo;
    }

    private PackageInfo buildPackageInfo(PackageParser.Package pkg, int flags) {
        int i = opCounter + 4 - 1;
        lastOpCounter = i % 128;
        try {
            if (i % 2 == 0) {
                return PackageInfoBuilder.generatePackageInfo(pkg, adjustFlags(flags), this.gids);
            }
            PackageInfo packageInfo = PackageInfoBuilder.generatePackageInfo(pkg, adjustFlags(flags), this.gids);
            int length = ((Object[]) null).length;
            return packageInfo;
        } catch (Exception e2) {
            AppLogger.e(e2);
            return null;
        }
    }

    @Override
    public ApplicationInfo getApplicationInfo(String packageName, int flags) {
        int i = lastOpCounter;
        int i2 = (i & 0x11) + (i | 0x11);
        opCounter = i2 % 128;
        ApplicationInfo applicationInfoAsUser;
        if (i2 % 2 == 0) {
            applicationInfoAsUser = getApplicationInfoAsUser(packageName, flags, UserHandleProxy.myUserId());
            ((VirtualPackageManagerService) null).superHashCode();
        } else {
            applicationInfoAsUser = getApplicationInfoAsUser(packageName, flags, UserHandleProxy.myUserId());
        }
        return applicationInfoAsUser;
    }

    @Override
    public ApplicationInfo getApplicationInfoAsUser(String packageName, int flags, int userId) {
        int i = opCounter;
        int i2 = (i ^ 0x33) + ((i & 0x33) << 1);
        lastOpCounter = i2 % 128;
        int i3 = i2 % 2;
        int i4;
        ApplicationInfo info;
        try {
            PackageParser.Package pkg = getPackage(packageName);
            if (pkg == null) {
                return null;
            }
            i4 = opCounter + 21;
            lastOpCounter = i4 % 128;
            info = PackageInfoBuilder.generateApplicationInfo(pkg, flags);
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
            int i5 = lastOpCounter + 77;
            opCounter = i5 % 128;
            boolean gmsCoreApp = GmsUtils.isGmsCoreApp(packageName);
            if (i5 % 2 == 0) {
                int length = ((Object[]) null).length;
            }
            if (!gmsCoreApp) {
                return info;
            }
            // Sets bit 0 (ApplicationInfo.FLAG_SYSTEM) so GMS core is treated as a system app
            int appFlags = info.flags;
            // Equals flags | 1, since bit 0 is kept when set and added when clear. For example,
            // 0x80 becomes 0x81 and 0x81 stays 0x81, and no other bit changes.
            info.flags = appFlags & 1 | appFlags ^ 1;
        } catch (Exception e) {
            AppLogger.e("getApplicationInfoAsUser [" + packageName + "] error -> " + e.getMessage());
            return null;
        }
        int i6 = lastOpCounter;
        int i7 = ((i6 | 0x27) << 1) - (i6 ^ 0x27);
        opCounter = i7 % 128;
        int i8 = i7 % 2;
        return info;
    }

    @Override
    public ParceledListSlice<PackageInfo> getInstalledPackages(int flags) {
        int i = lastOpCounter;
        int i2 = ((i | 0x1d) << 1) - (i ^ 0x1d);
        opCounter = i2 % 128;
        int i3 = i2 % 2;
        // ParceledListSlice lets a long package list cross binder in several chunks instead of one
        // oversized transaction.
        ParceledListSlice<PackageInfo> finalSlice = ParceledListSliceCompat.create(getInstalledPackagesInternal(flags));
        int i4 = lastOpCounter + 92 - 1;
        opCounter = i4 % 128;
        int i5 = i4 % 2;
        return finalSlice;
    }

    public List<PackageDetailInfo> getInstalledPackageDetailsInternal(int flags) {
        List<PackageDetailInfo> list = new ArrayList<>();
        Collection<InstalledPackage> settings;
        synchronized (this.packageSettingsMap) {
            // The values are copied while holding the map's lock and the copy is walked outside
            // it. Building package info therefore never holds the lock, and changes to the map
            // during the loop don't affect this pass.
            settings = new ArrayList<>(this.packageSettingsMap.values());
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
     * Returns null when the setting, its parsed package or the built PackageInfo is missing. ABI
     * strings and install and update times are copied only when the extra settings exist, and
     * otherwise keep PackageDetailInfo's defaults.
     */
    private PackageDetailInfo buildPackageDetailInfo(InstalledPackage setting, int flags) {
        int i = opCounter + 13;
        int i2 = i % 128;
        lastOpCounter = i2;
        if (i % 2 != 0) {
            int i3 = 14 / 0;
        }
        if (setting != null) {
            int i4 = (i2 & 5) + (i2 | 5);
            opCounter = i4 % 128;
            int i5 = i4 % 2;
            PackageParser.Package pkg = setting.pkg;
            if (pkg != null) {
                int i6 = lastOpCounter + 77;
                opCounter = i6 % 128;
                int i7 = i6 % 2;
                PackageInfo packageInfo = buildPackageInfo(pkg, flags);
                if (packageInfo != null) {
                    PackageDetailInfo info = new PackageDetailInfo();
                    info.packageName = setting.packageName;
                    info.packageInfo = packageInfo;
                    info.referrer = setting.referrer;
                    PackageSettingEx extra = setting.settingEx;
                    if (extra != null) {
                        int i8 = lastOpCounter + 55;
                        opCounter = i8 % 128;
                        int i9 = i8 % 2;
                        info.primaryCpuAbiString = extra.primaryCpuAbiString;
                        info.secondaryCpuAbiString = extra.secondaryCpuAbiString;
                        info.firstInstallTime = extra.firstInstallTime;
                        info.lastUpdateTime = extra.lastUpdateTime;
                        int i10 = lastOpCounter;
                        int i11 = ((i10 | 0x4b) << 1) - (i10 ^ 0x4b);
                        opCounter = i11 % 128;
                        int i12 = i11 % 2;
                    }
                    return info;
                }
            }
        }
        int i13 = lastOpCounter;
        int i14 = (i13 & 0xb) + (i13 | 0xb);
        opCounter = i14 % 128;
        if (i14 % 2 == 0) {
            ((VirtualPackageManagerService) null).superHashCode();
        }
        return null;
    }

    @Override
    public ParcelableList<PackageDetailInfo> getInstalledPackageDetails(int flags) {
        ParcelableList<PackageDetailInfo> assistContent = new ParcelableList<>(getInstalledPackageDetailsInternal(flags));
        int i = opCounter + 20 - 1;
        lastOpCounter = i % 128;
        int i2 = i % 2;
        return assistContent;
    }

    /**
     * Uses the same snapshot pattern as the details variant. Packages whose info fails to build
     * are left out, and an empty map gives an empty list.
     */
    public List<PackageInfo> getInstalledPackagesInternal(int flags) {
        long current = SystemClock.uptimeMillis();
        List<PackageInfo> list = new ArrayList<>();
        Collection<InstalledPackage> settings;
        synchronized (this.packageSettingsMap) {
            settings = new ArrayList<>(this.packageSettingsMap.values());
        }
        for (InstalledPackage setting : settings) {
            PackageInfo packageInfo = buildPackageInfo(setting.pkg, flags);
            if (packageInfo != null) {
                list.add(packageInfo);
            }
        }
        // uptimeMillis is monotonic, so the logged duration is unaffected by wall-clock changes.
        AppLogger.d("getInstalledPackagesInternal count = " + list.size() + ", " + (SystemClock.uptimeMillis() - current) + "ms");
        return list;
    }

    @Override
    public List<String> getInstalledPackageNames() {
        List<String> list = new ArrayList<>();
        synchronized (this.packageSettingsMap) {
            // The copy is iterated while still holding the lock, and names follow the map's value
            // order.
            Iterator<InstalledPackage> it = new ArrayList<>(this.packageSettingsMap.values()).iterator();
            while (it.hasNext()) {
                list.add(it.next().packageName);
            }
            return list;
        }
    }

    @Override
    public EnvironmentInfo getPackageEnvironmentInfo(String pkg) {
        int i = lastOpCounter;
        int i2 = (i & 1) + (i | 1);
        opCounter = i2 % 128;
        int i3 = i2 % 2;
        PackageSettingEx packageSetting = getPackageSetting(pkg);
        if (i3 == 0) {
            int length = ((Object[]) null).length;
        }
        if (packageSetting == null) {
            int i4 = opCounter + 113;
            lastOpCounter = i4 % 128;
            if (i4 % 2 == 0) {
                return null;
            }
            ((VirtualPackageManagerService) null).superHashCode();
            return null;
        }
        EnvironmentInfo environmentInfo = packageSetting.toEnvironmentInfo();
        int i5 = opCounter + 24 - 1;
        lastOpCounter = i5 % 128;
        int i6 = i5 % 2;
        return environmentInfo;
    }

    @Override
    public boolean requestPostLaunchDex2Oat(String packageName) {
        int i = opCounter;
        int i2 = (i & 0x51) + (i | 0x51);
        lastOpCounter = i2 % 128;
        int i3 = i2 % 2;
        PackageParser.Package pkg = getPackage(packageName);
        if (i3 != 0) {
            ((VirtualPackageManagerService) null).superHashCode();
        }
        if (pkg != null) {
            ApplicationInfo applicationInfo = pkg.applicationInfo;
            if (applicationInfo != null) {
                int i4 = lastOpCounter;
                int i5 = (i4 ^ 0x5d) + ((i4 & 0x5d) << 1);
                opCounter = i5 % 128;
                int i6 = i5 % 2;
                if (!TextUtils.isEmpty(applicationInfo.sourceDir)) {
                    boolean result = this.dexOptHelper.runDex2Oat(getReferrer(packageName), packageName, new File(pkg.applicationInfo.sourceDir), pkg.applicationInfo.sharedLibraryFiles);
                    int i7 = lastOpCounter + 12 - 1;
                    opCounter = i7 % 128;
                    if (i7 % 2 == 0) {
                        int length = ((Object[]) null).length;
                    }
                    return result;
                }
                int i8 = lastOpCounter + 88 - 1;
                opCounter = i8 % 128;
                int i9 = i8 % 2;
            }
        }
        AppLogger.w("dex2oat-task - requestPostLaunchDex2Oat skip invalid package -> " + packageName);
        int i10 = opCounter;
        int i11 = ((i10 | 0x41) << 1) - (i10 ^ 0x41);
        lastOpCounter = i11 % 128;
        if (i11 % 2 != 0) {
            int i12 = 0 / 0;
        }
        return false;
    }

    @Override
    public void clearCacheData(String packageName, IPackageDataObserver observer, int flags) {
        int i = lastOpCounter;
        int i2 = (i & 0x55) + (i | 0x55);
        opCounter = i2 % 128;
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
        // A null observer is allowed, and the caches are still cleared.
        if (observer == null) {
            return;
        }
        try {
            // Once both deletions have returned, the observer is always told the removal
            // succeeded. A RemoteException from the observer's side is only logged.
            observer.onRemoveCompleted(packageName, true);
        } catch (RemoteException e3) {
            AppLogger.e(e3);
            return;
        } catch (Exception e4) {
            AppLogger.e(e4);
            return;
        }
        int i4 = lastOpCounter + 35;
        opCounter = i4 % 128;
        int i5 = i4 % 2;
    }
}
