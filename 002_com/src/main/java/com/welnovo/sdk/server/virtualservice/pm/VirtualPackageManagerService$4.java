package com.welnovo.sdk.server.virtualservice.pm;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.welnovo.sdk.context.HostContext;
import com.welnovo.sdk.context.IntentActions;
import com.welnovo.sdk.model.NewInstallConfig;
import com.welnovo.sdk.model.ResultParcel;
import com.welnovo.sdk.model.ResultParcelException;
import com.welnovo.sdk.runtime.UidTracker;
import com.welnovo.sdk.server.EventDispatcher;
import com.welnovo.sdk.server.customservice.config.ConfigurationManagerService;
import com.welnovo.sdk.server.virtualservice.job.VirtualAppJobSchedulerService;
import com.welnovo.sdk.server.virtualservice.notification.VirtualNotificationManagerService;
import com.welnovo.sdk.server.virtualservice.permission.VirtualPermissionManagerService;
import com.welnovo.sdk.server.virtualservice.security.VirtualAppKeystoreService;
import com.welnovo.sdk.utils.BundleUtils;

/**
 * Reacts to install and uninstall outcomes from the package manager. It updates the owning
 * service, sends package broadcasts on the host context, and dispatches events only for subscribed
 * ids.
 */
class VirtualPackageManagerService$4 implements PackageResult.Listener {
    // Counters only used for the parity checks in the methods below.
    private static int seedA = 1;
    private static int seedB;
    final VirtualPackageManagerService service;

    VirtualPackageManagerService$4(VirtualPackageManagerService service) {
        this.service = service;
    }

    /**
     * Passes the bundle on unchanged. Nothing is sent unless event 1011 is subscribed.
     */
    @Override
    public void onEvent(Bundle result) {
        if ((ConfigurationManagerService.getDefault().isEventSubscribed(1011) ? 96 : 57) != 57) {
            int i = seedB + 37;
            seedA = i % 128;
            if ((i % 2 == 0 ? 18 : 14) != 14) {
                EventDispatcher.dispatch(18231, result);
            } else {
                EventDispatcher.dispatch(1011, result);
            }
        }
        int i = seedB + 113;
        seedA = i % 128;
        int i2 = i % 2;
    }

    /**
     * The package is loaded into the service before any broadcast, so it is registered when
     * PACKAGE_ADDED goes out. On override, PACKAGE_REPLACED follows PACKAGE_ADDED rather than
     * replacing it.
     */
    @Override
    public void onInstalled(InstalledPackage pkgSetting, NewInstallConfig config, boolean isOverride) {
        this.service.loadPackage(pkgSetting);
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
            // The installer key is left out when the name is null or empty.
            if ((!TextUtils.isEmpty(config.getInstallerPackageName()) ? 5 : 95) != 95) {
                result.putString("installer_package_name", config.getInstallerPackageName());
            }
            // Extras are merged after the fixed keys, and Bundle.putAll overwrites. An extra named
            // "package_name" or "is_override" therefore replaces the value set above.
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
            EventDispatcher.dispatch(1000, result);
            int i = seedA + 9;
            seedB = i % 128;
            int i2 = i % 2;
        }
        int i;
        // The set tracks packages whose apk is on external storage. Adding one triggers a mode
        // change. Removing an internal one remounts all packages only when the set is then empty;
        // otherwise the method returns early.
        if (pkgSetting.getSetting().externalApk) {
            this.service.mUsingExternalStorageApps.add(pkgSetting.packageName);
            this.service.onPackageModeChanged();
            i = seedB + 123;
        } else {
            this.service.mUsingExternalStorageApps.remove(pkgSetting.packageName);
            if (!this.service.mUsingExternalStorageApps.isEmpty()) {
                return;
            }
            this.service.onMountAllPackage();
            i = seedB + 31;
        }
        seedA = i % 128;
        int i4 = i % 2;
    }

    /**
     * Does nothing when err is null or event 1001 is not subscribed.
     */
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
                // The stored message may be null.
                result.putString("message", err.getMessage());
                boolean isRE = err instanceof ResultParcelException;
                int i5 = 0;
                resultCheck:
                {
                    // A code and the result data are added only for a ResultParcelException whose
                    // result is non-null. Keys in that data can replace "message".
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
                                ((VirtualPackageManagerService$4) null).baseHashCode();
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
                // A null config is allowed. Its extras go in last and override any earlier key,
                // including "code".
                if ((config != null ? 1 : i5) == 1) {
                    Bundle extras = BundleUtils.stringMapToBundle(config.getExtras());
                    if (extras != null) {
                        int i6 = seedA + 85;
                        seedB = i6 % 128;
                        if (i6 % 2 != 0) {
                            result.putAll(extras);
                            try {
                                ((VirtualPackageManagerService$4) null).baseHashCode();
                            } catch (Throwable th) {
                                throw th;
                            }
                        } else {
                            result.putAll(extras);
                        }
                    }
                }
                EventDispatcher.dispatch(1001, result);
                int i6 = seedA + 65;
                seedB = i6 % 128;
                int i7 = i6 % 2;
            }
        }
    }

    /**
     * Package state is dropped before the broadcasts, and PACKAGE_REMOVED always precedes
     * PACKAGE_FULLY_REMOVED.
     */
    @Override
    public void onUninstalled(String packageName, int uid) {
        this.service.removePackage(packageName);
        Intent intent = new Intent(IntentActions.resolve("android.intent.action.PACKAGE_REMOVED"));
        intent.setData(Uri.parse("package:" + packageName));
        HostContext.getContext().sendBroadcast(intent);
        intent = new Intent(IntentActions.resolve("android.intent.action.PACKAGE_FULLY_REMOVED"));
        intent.setData(Uri.parse("package:" + packageName));
        HostContext.getContext().sendBroadcast(intent);
        VirtualPermissionManagerService.getDefault().onPackageUninstalled(packageName);
        VirtualNotificationManagerService.getDefault().onPackageUninstalled(packageName);
        // Job and keystore cleanup is keyed by uid, so it runs only when no other package still
        // uses that uid.
        if (!UidTracker.get().isUidInUse(uid)) {
            VirtualAppJobSchedulerService.getDefault().cancelAll(uid);
            VirtualAppKeystoreService.getDefault().deleteKeystoreMappingWithUid(uid);
        }
        if (ConfigurationManagerService.getDefault().isEventSubscribed(1002)) {
            Bundle result = new Bundle();
            result.putString("package_name", packageName);
            EventDispatcher.dispatch(1002, result);
        }
        // Removing a name that was never tracked has no effect on the set. All packages are still
        // remounted whenever the set ends up empty.
        this.service.mUsingExternalStorageApps.remove(packageName);
        if ((this.service.mUsingExternalStorageApps.isEmpty() ? 1 : 0) == 1) {
            int i = seedB + 31;
            seedA = i % 128;
            int i2 = i % 2;
            this.service.onMountAllPackage();
            int i3 = seedA + 69;
            seedB = i3 % 128;
            int i4 = i3 % 2;
        }
    }

    private int baseHashCode() {
        return super.hashCode();
    }
}
