/*
 * Forwards package queries, installs, uninstalls and data clearing to a remote package manager
 * service, reached by casting getRemoteService() to the IPackageManager proxy that createInterface
 * builds from a binder. Nearly every method makes one remote call; on an exception it logs and
 * returns a neutral value (null, false, an empty list or array, or a fixed code) instead of
 * throwing. Short overloads fill in defaults such as the calling user id, a default config or the
 * host package name, then delegate to the full form. getInstance keeps one shared instance, and
 * its helper is rebound to the current remote service on each getHelper call.
 */
package com.welnovo.sdk.manager;

import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.IPackageDataObserver;
import android.content.pm.InstrumentationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.ParceledListSlice;
import android.content.pm.PermissionGroupInfo;
import android.content.pm.PermissionInfo;
import android.content.pm.ProviderInfo;
import android.content.pm.ResolveInfo;
import android.content.pm.ServiceInfo;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;
import android.os.SystemClock;
import android.text.TextUtils;

import com.welnovo.sdk.client.VirtualClient;
import com.welnovo.sdk.client.virtualservice.BaseServiceClient;
import com.welnovo.sdk.context.HostContext;
import com.welnovo.sdk.context.IntentUtils;
import com.welnovo.sdk.context.MainPackageEnvironment;
import com.welnovo.sdk.logger.AppLogger;
import com.welnovo.sdk.model.EnvironmentInfo;
import com.welnovo.sdk.model.InstallConfig;
import com.welnovo.sdk.model.PackageDetailInfo;
import com.welnovo.sdk.model.ResultParcel;
import com.welnovo.sdk.model.UnInstallConfig;
import com.welnovo.sdk.proxy.VUserHandle;
import com.welnovo.sdk.server.virtualservice.am.LaunchActivityInfo;
import com.welnovo.sdk.server.virtualservice.pm.IPackageInstaller;
import com.welnovo.sdk.server.virtualservice.pm.IPackageManager;
import com.welnovo.sdk.server.virtualservice.pm.ParceledList;
import com.welnovo.sdk.server.virtualservice.pm.ReceiverInfo;

import java.util.ArrayList;
import java.util.List;

public final class PackageManagerClient extends BaseServiceClient {
    private static PackageManagerClient instance;
    /**
     * One helper object is shared by all callers of this client; getHelper stores the current
     * remote proxy into it each time before handing it out.
     */
    private final PackageManagerHelper helper = new PackageManagerHelper();

    /**
     * Wraps a binder as the IPackageManager proxy. Every method casts getRemoteService() to that
     * same type, so an object of another type fails the cast inside the try blocks and comes back
     * as the fallback value.
     */
    @Override
    public IInterface createInterface(IBinder iBinder) {
        return asPackageManager(iBinder);
    }

    private PackageManagerClient() {
        super("package");
    }

    /**
     * Creation runs under the class lock, so concurrent first calls build only one client; the
     * constructor is private, so this is the only way to obtain one.
     */
    public static PackageManagerClient getInstance() {
        synchronized (PackageManagerClient.class) {
            if (instance == null) {
                instance = new PackageManagerClient();
            }
        }
        return instance;
    }

    public IPackageManager asPackageManager(IBinder iBinder) {
        return IPackageManager.Stub.asInterface(iBinder);
    }

    /**
     * Two callers receive the same helper object, each time bound to whatever getRemoteService()
     * returns at that moment.
     */
    public PackageManagerHelper getHelper() {
        this.helper.setPackageManager((IPackageManager) getRemoteService());
        return this.helper;
    }

    public boolean isPackageInstalled(String str) {
        try {
            return ((IPackageManager) getRemoteService()).isPackageInstalled(str);
        } catch (Exception e) {
            AppLogger.e(e);
            return false;
        }
    }

    public boolean isPackageInstallationInProgress(String str) {
        try {
            return ((IPackageManager) getRemoteService()).isPackageInstallationInProgress(str);
        } catch (Exception e) {
            AppLogger.e(e);
            return false;
        }
    }

    public ResultParcel installPackage(String str) {
        // Installs with a default InstallConfig and passes this process's host package name as the
        // third argument.
        return installPackageFromConfig(str, null, HostContext.getPackageName());
    }

    /**
     * A null config is replaced by a default built one before serialization. Unlike
     * uninstallPackage, a null reply from the service is returned as-is; only a thrown exception
     * becomes ResultParcel.failure.
     */
    public ResultParcel installPackageFromConfig(String str, InstallConfig installConfig, String str2) {
        if (installConfig == null) {
            installConfig = new InstallConfig.Builder().build();
        }
        String str3 = null;
        try {
            str3 = installConfig.toJSONObject().toString();
        } catch (Throwable unused) {
            // a config that cannot be serialized is sent as null
        }
        try {
            return ((IPackageManager) getRemoteService()).installPackageFromConfig(str, str3, str2);
        } catch (Exception e) {
            AppLogger.e(e);
            return ResultParcel.failure(e);
        }
    }

    public boolean uninstallPackage(String str) {
        // Calls isSucceed without a null check, relying on the two-argument form to turn a null
        // service reply into a failure parcel.
        return uninstallPackage(str, null).isSucceed();
    }

    public ResultParcel uninstallPackage(String str, UnInstallConfig unInstallConfig) {
        if (unInstallConfig == null) {
            unInstallConfig = new UnInstallConfig.Builder().build();
        }
        String str2 = null;
        try {
            str2 = unInstallConfig.toJSONObject().toString();
        } catch (Throwable unused) {
            // a config that cannot be serialized is sent as null
        }
        try {
            // A null reply is converted into a thrown NullPointerException so that the same catch
            // block wraps it as a failure result. Catching Throwable covers errors as well as
            // exceptions.
            ResultParcel uninstallPackageFromConfig = ((IPackageManager) getRemoteService()).uninstallPackageFromConfig(str, str2);
            if (uninstallPackageFromConfig != null) {
                return uninstallPackageFromConfig;
            }
            throw new NullPointerException("unknown");
        } catch (Throwable th) {
            AppLogger.e(th);
            return ResultParcel.failure(th);
        }
    }

    public String getReferrer(String str) {
        try {
            return ((IPackageManager) getRemoteService()).getReferrer(str);
        } catch (Exception e) {
            AppLogger.e(e);
            return null;
        }
    }

    public String getHostPackageName(String str) {
        try {
            return ((IPackageManager) getRemoteService()).getHostPackageName(str);
        } catch (Exception e) {
            AppLogger.e(e);
            // On failure the local host package name is returned instead of null.
            return HostContext.getPackageName();
        }
    }

    public String getServerPackageName() {
        try {
            return ((IPackageManager) getRemoteService()).getServerPackageName();
        } catch (Exception e) {
            AppLogger.e(e);
            return null;
        }
    }

    public boolean isHelperPackageInstalled(String str) {
        // Goes through the helper rather than the remote isPackageInstalled call, after getHelper
        // has bound it to the current service.
        return getHelper().isPackageInstalled(str);
    }

    public boolean isHostPackage(String str) {
        // A null or empty name counts as the host. Otherwise the name must exactly equal the
        // server host package name; for example, "" gives true.
        return TextUtils.isEmpty(str) || MainPackageEnvironment.getServerHostPkgName().equals(str);
    }

    public LaunchActivityInfo getLaunchActivityInfo(String str) {
        try {
            return ((IPackageManager) getRemoteService()).getLaunchActivityInfoForPackage(str);
        } catch (Exception e) {
            AppLogger.e(e);
            return null;
        }
    }

    public ResolveInfo resolveActivity(Intent intent, int i) {
        // Resolves for the calling user; use the three-argument form to choose another user id.
        return resolveActivity(intent, i, VUserHandle.getCallingUserId());
    }

    public ResolveInfo resolveActivity(Intent intent, int i, int i2) {
        try {
            return ((IPackageManager) getRemoteService()).resolveActivityAsUser(intent, i, i2);
        } catch (Exception e) {
            AppLogger.e(e);
            return null;
        }
    }

    public PackageDetailInfo getPackageDetailInfo(String str, int i) {
        try {
            return ((IPackageManager) getRemoteService()).getPackageDetailInfo(str, i);
        } catch (Exception e) {
            AppLogger.e(e);
            return null;
        }
    }

    public PackageInfo getPackageInfo(String str, int i) {
        try {
            return ((IPackageManager) getRemoteService()).getPackageInfo(str, i);
        } catch (Exception e) {
            AppLogger.e(e);
            return null;
        }
    }

    public ApplicationInfo getApplicationInfo(String str, int i) {
        try {
            return ((IPackageManager) getRemoteService()).getApplicationInfo(str, i);
        } catch (Exception e) {
            AppLogger.e(e);
            return null;
        }
    }

    public List<PackageInfo> getInstalledPackages(int i) {
        try {
            ParceledListSlice<PackageInfo> installedPackages = ((IPackageManager) getRemoteService()).getInstalledPackages(i);
            if (installedPackages != null) {
                return installedPackages.getList();
            }
        } catch (Exception e) {
            AppLogger.e(e);
        }
        // A null slice and a failed call both yield a new empty ArrayList, so callers can iterate
        // the result without a null check.
        return new ArrayList();
    }

    public List<PackageDetailInfo> getInstalledPackageDetails(int i) {
        try {
            // The remote call is timed with uptimeMillis and the size is logged; for example, 12
            // entries fetched in 35 ms are logged as "getInstalledPackageDetails count = 12,
            // 35ms".
            long uptimeMillis = SystemClock.uptimeMillis();
            ParceledList<PackageDetailInfo> installedPackageDetails = ((IPackageManager) getRemoteService()).getInstalledPackageDetails(i);
            if (installedPackageDetails != null) {
                List list = installedPackageDetails.getList();
                AppLogger.d("getInstalledPackageDetails count = " + list.size() + ", " + (SystemClock.uptimeMillis() - uptimeMillis) + "ms");
                return list;
            }
        } catch (Exception e) {
            AppLogger.e(e);
        }
        return new ArrayList();
    }

    public List<String> getInstalledPackageNames() {
        try {
            // The service's list is returned directly. Only a thrown exception is replaced by an
            // empty list, so a null reply reaches the caller.
            return ((IPackageManager) getRemoteService()).getInstalledPackageNames();
        } catch (Exception e) {
            AppLogger.e(e);
            return new ArrayList();
        }
    }

    public ActivityInfo getActivityInfo(ComponentName componentName, int i) {
        try {
            // All four component lookups (activity, receiver, service, provider) send the calling
            // user id, and none has an overload that takes a user.
            return ((IPackageManager) getRemoteService()).getActivityInfo(componentName, i, VUserHandle.getCallingUserId());
        } catch (Exception e) {
            AppLogger.e(e);
            return null;
        }
    }

    public List<ResolveInfo> queryIntentActivities(Intent intent, int i) {
        // The MIME type is resolved locally through the host content resolver before the remote
        // call. This happens outside any try block, so a null intent throws instead of returning
        // an empty list.
        return queryIntentActivities(intent, intent.resolveTypeIfNeeded(HostContext.getContext().getContentResolver()), i, VUserHandle.getCallingUserId());
    }

    public List<ResolveInfo> queryIntentActivities(Intent intent, String str, int i, int i2) {
        try {
            ParceledListSlice queryIntentActivities = ((IPackageManager) getRemoteService()).queryIntentActivities(intent, str, i, i2);
            if (queryIntentActivities != null) {
                return queryIntentActivities.getList();
            }
        } catch (Exception e) {
            AppLogger.e(e);
        }
        return new ArrayList();
    }

    public Intent getLaunchIntentForPackage(String str) {
        try {
            return ((IPackageManager) getRemoteService()).getLaunchIntentForPackage(str);
        } catch (Exception e) {
            AppLogger.e(e);
            return null;
        }
    }

    public List<ProviderInfo> queryContentProviders(String str, int i, int i2) {
        try {
            ParceledListSlice queryContentProviders = ((IPackageManager) getRemoteService()).queryContentProviders(str, i, i2);
            if (queryContentProviders != null) {
                return queryContentProviders.getList();
            }
        } catch (Exception e) {
            AppLogger.e(e);
        }
        return new ArrayList();
    }

    public PermissionInfo getPermissionInfo(String str, int i) {
        try {
            return ((IPackageManager) getRemoteService()).getPermissionInfo(str, i);
        } catch (Exception e) {
            AppLogger.e(e);
            return null;
        }
    }

    public ActivityInfo getReceiverInfo(ComponentName componentName, int i) {
        try {
            return ((IPackageManager) getRemoteService()).getReceiverInfo(componentName, i, VUserHandle.getCallingUserId());
        } catch (Exception e) {
            AppLogger.e(e);
            return null;
        }
    }

    public ServiceInfo getServiceInfo(ComponentName componentName, int i) {
        try {
            return ((IPackageManager) getRemoteService()).getServiceInfo(componentName, i, VUserHandle.getCallingUserId());
        } catch (Exception e) {
            AppLogger.e(e);
            return null;
        }
    }

    public ProviderInfo getProviderInfo(ComponentName componentName, int i) {
        try {
            return ((IPackageManager) getRemoteService()).getProviderInfo(componentName, i, VUserHandle.getCallingUserId());
        } catch (Exception e) {
            AppLogger.e(e);
            return null;
        }
    }

    public int checkPermission(String str, String str2) {
        // The two arguments are passed to PermissionClient in reverse order, so this method's
        // second parameter becomes its first.
        return PermissionClient.getInstance().checkPermission(str2, str);
    }

    public ResolveInfo resolveIntent(Intent intent, String str, int i) {
        String str2;
        try {
            IPackageManager iPackageManager = (IPackageManager) getRemoteService();
            ResolveInfo resolveIntent = iPackageManager.resolveIntent(intent, str, i, VUserHandle.getCallingUserId());
            if (resolveIntent == null) {
                // only logged: an unresolved speech request from the maps app
                String action = intent.getAction();
                String virtualClientPkgName = VirtualClient.getInst().getVirtualClientPkgName();
                // Both strings are checked for emptiness before comparison. The resolved value,
                // null or not, is returned unchanged whether or not the log line is written.
                if (!TextUtils.isEmpty(action) && !TextUtils.isEmpty(virtualClientPkgName) && action.equals("android.speech.action.RECOGNIZE_SPEECH") && virtualClientPkgName.equals("com.google.android.apps.maps")) {
                    str2 = "resolveIntent request speech " + virtualClientPkgName;
                    AppLogger.d(str2);
                }
            }
            return resolveIntent;
        } catch (Exception e) {
            AppLogger.e(e);
            return null;
        }
    }

    public int checkSignatures(String str, String str2) {
        try {
            return ((IPackageManager) getRemoteService()).checkSignatures(str, str2);
        } catch (Exception e) {
            AppLogger.e(e);
            // In Android's PackageManager convention -3 is SIGNATURE_NO_MATCH, so a failed call
            // reads as a mismatch rather than as a match (0).
            return -3;
        }
    }

    public int checkUidSignatures(int i, int i2) {
        try {
            return ((IPackageManager) getRemoteService()).checkUidSignatures(i, i2);
        } catch (RemoteException e) {
            AppLogger.e(e);
            return -3;
        }
    }

    public void setComponentEnabledSetting(ComponentName componentName, int i, int i2) {
        try {
            ((IPackageManager) getRemoteService()).setComponentEnabledSetting(componentName, i, i2, VUserHandle.getCallingUserId());
        } catch (Exception e) {
            AppLogger.e(e);
        }
    }

    public int getComponentEnabledSetting(ComponentName componentName) {
        try {
            return ((IPackageManager) getRemoteService()).getComponentEnabledSetting(componentName, VUserHandle.getCallingUserId());
        } catch (Exception e) {
            AppLogger.e(e);
            // 0 is Android's default enabled state, so a failed call reads as a component with no
            // explicit setting.
            return 0;
        }
    }

    public ProviderInfo resolveContentProvider(String str, int i) {
        try {
            return ((IPackageManager) getRemoteService()).resolveContentProvider(str, i, VUserHandle.getCallingUserId());
        } catch (Exception e) {
            AppLogger.e(e);
            return null;
        }
    }

    public int getUidForSharedUser(String str) {
        try {
            return ((IPackageManager) getRemoteService()).getUidForSharedUser(str);
        } catch (Exception e) {
            AppLogger.e(e);
            // -1 stands for "no uid". getPackageUid uses the same fallback and sends flags 0 for
            // the calling user.
            return -1;
        }
    }

    public int getPackageUid(String str) {
        try {
            return ((IPackageManager) getRemoteService()).getPackageUid(str, 0, VUserHandle.getCallingUserId());
        } catch (Exception e) {
            AppLogger.e(e);
            return -1;
        }
    }

    public ServiceInfo resolveServiceInfo(Intent intent, int i) {
        ServiceInfo serviceInfo = null;
        try {
            // Blocked intents return null before any remote call is made. Resolution uses
            // intent.getType() as given and flags 0. The second parameter goes into the slot that
            // the short queryIntentActivities form fills with the user id, so
            // resolveServiceInfo(intent, 0) asks for user 0.
            if (IntentUtils.isIntentBlocked(intent)) {
                return null;
            }
            ResolveInfo resolveService = resolveService(intent, intent.getType(), 0, i);
            if (resolveService != null) {
                serviceInfo = resolveService.serviceInfo;
            }
            return serviceInfo;
        } catch (Exception e) {
            AppLogger.e(e);
            return null;
        }
    }

    public IPackageInstaller getPackageInstaller() {
        try {
            return ((IPackageManager) getRemoteService()).getPackageInstaller();
        } catch (Exception e) {
            AppLogger.e(e);
            return null;
        }
    }

    public List<ResolveInfo> queryIntentServices(Intent intent, String str, int i, int i2) {
        try {
            ParceledListSlice queryIntentServices = ((IPackageManager) getRemoteService()).queryIntentServices(intent, str, i, i2);
            if (queryIntentServices != null) {
                return queryIntentServices.getList();
            }
        } catch (Exception e) {
            AppLogger.e(e);
        }
        return new ArrayList();
    }

    public ResolveInfo resolveService(Intent intent, String str, int i, int i2) {
        try {
            return ((IPackageManager) getRemoteService()).resolveService(intent, str, i, i2);
        } catch (Exception e) {
            AppLogger.e(e);
            return null;
        }
    }

    public PermissionGroupInfo getPermissionGroupInfo(String str, int i) {
        try {
            return ((IPackageManager) getRemoteService()).getPermissionGroupInfo(str, i);
        } catch (Exception e) {
            AppLogger.e(e);
            return null;
        }
    }

    public String[] getPackagesForUid(int i) {
        try {
            return ((IPackageManager) getRemoteService()).getPackagesForUid(i);
        } catch (Exception e) {
            AppLogger.e(e);
            // Returns an empty array, not null, when the call fails; a null returned by the
            // service itself is passed through unchanged.
            return new String[0];
        }
    }

    public String getNameForUid(int i) {
        try {
            return ((IPackageManager) getRemoteService()).getNameForUid(i);
        } catch (Exception e) {
            AppLogger.e(e);
            return null;
        }
    }

    public boolean activitySupportsIntent(ComponentName componentName, Intent intent, String str) {
        try {
            return ((IPackageManager) getRemoteService()).activitySupportsIntent(componentName, intent, str);
        } catch (Exception e) {
            AppLogger.e(e);
            return false;
        }
    }

    public List<ApplicationInfo> getInstalledApplications(int i) {
        try {
            ParceledListSlice<ApplicationInfo> installedApplications = ((IPackageManager) getRemoteService()).getInstalledApplications(i);
            if (installedApplications != null) {
                return installedApplications.getList();
            }
        } catch (Exception e) {
            AppLogger.e(e);
        }
        return new ArrayList();
    }

    public List<ResolveInfo> queryIntentReceivers(Intent intent, String str, int i, int i2) {
        try {
            ParceledListSlice queryIntentReceivers = ((IPackageManager) getRemoteService()).queryIntentReceivers(intent, str, i, i2);
            if (queryIntentReceivers != null) {
                return queryIntentReceivers.getList();
            }
        } catch (Exception e) {
            AppLogger.e(e);
        }
        return new ArrayList();
    }

    public List<ResolveInfo> queryIntentContentProviders(Intent intent, String str, int i, int i2) {
        try {
            ParceledListSlice queryIntentContentProviders = ((IPackageManager) getRemoteService()).queryIntentContentProviders(intent, str, i, i2);
            if (queryIntentContentProviders != null) {
                return queryIntentContentProviders.getList();
            }
        } catch (Exception e) {
            AppLogger.e(e);
        }
        return new ArrayList();
    }

    public List<ReceiverInfo> getReceiverInfos(String str, String str2, int i, boolean z) {
        try {
            ParceledList<ReceiverInfo> receiverInfos = ((IPackageManager) getRemoteService()).getReceiverInfos(str, str2, i, z);
            if (receiverInfos != null) {
                return receiverInfos.getList();
            }
        } catch (Exception e) {
            AppLogger.e(e);
        }
        return new ArrayList();
    }

    public ReceiverInfo getReceiverInfoFromComponent(ComponentName componentName, int i, int i2) {
        try {
            return ((IPackageManager) getRemoteService()).getReceiverInfoFromComponent(componentName, i, i2);
        } catch (Exception e) {
            AppLogger.e(e);
            return null;
        }
    }

    public void clearUserData(String str) {
        // Uses myUserId, not the calling user id used by the lookup methods, and passes no
        // observer, so completion is not reported back to the caller.
        clearApplicationUserData(str, null, VUserHandle.myUserId());
    }

    public void clearApplicationUserData(String str, IPackageDataObserver iPackageDataObserver, int i) {
        try {
            ((IPackageManager) getRemoteService()).clearApplicationUserData(str, iPackageDataObserver, i);
        } catch (Exception e) {
            AppLogger.e(e);
        }
    }

    public void clearCacheData(String str) {
        // Same defaults as clearUserData: the current user from myUserId and no observer.
        clearCacheData(str, null, VUserHandle.myUserId());
    }

    /**
     * A supplied observer is passed straight to the service together with the target user id.
     */
    public void clearCacheData(String str, IPackageDataObserver iPackageDataObserver, int i) {
        try {
            ((IPackageManager) getRemoteService()).clearCacheData(str, iPackageDataObserver, i);
        } catch (Exception e) {
            AppLogger.e(e);
        }
    }

    public String[] getDangerousPermissions(String str) {
        try {
            return ((IPackageManager) getRemoteService()).getDangerousPermissions(str);
        } catch (Exception e) {
            AppLogger.e(e);
            return new String[0];
        }
    }

    public String getReferrerName(String str) {
        String str2 = null;
        try {
            // Only the first name in the list is kept. A null or empty list gives null, the same
            // as a failed call.
            List<String> namesForReferrer = ((IPackageManager) getRemoteService()).getNamesForReferrer(str);
            if (namesForReferrer != null && !namesForReferrer.isEmpty()) {
                str2 = namesForReferrer.get(0);
            }
            return str2;
        } catch (Exception e) {
            AppLogger.e(e);
            return null;
        }
    }

    public String getInstallerPackageName(String str) {
        try {
            return ((IPackageManager) getRemoteService()).getInstallerPackageName(str);
        } catch (Exception e) {
            AppLogger.e(e);
            return null;
        }
    }

    public InstrumentationInfo getInstrumentationInfo(ComponentName componentName, int i) {
        try {
            // Unlike the component lookups above, no user id is sent with this request.
            return ((IPackageManager) getRemoteService()).getInstrumentationInfo(componentName, i);
        } catch (Exception e) {
            AppLogger.e(e);
            return null;
        }
    }

    public EnvironmentInfo getPackageEnvironmentInfo(String str) {
        try {
            // A null or empty name returns null without contacting the service.
            if (!TextUtils.isEmpty(str)) {
                return ((IPackageManager) getRemoteService()).getPackageEnvironmentInfo(str);
            }
        } catch (Exception e) {
            AppLogger.e(e);
        }
        return null;
    }

    public boolean requestPostLaunchDex2Oat(String str) {
        try {
            // An empty name, a failed call and a false reply from the service all give false.
            if (!TextUtils.isEmpty(str)) {
                return ((IPackageManager) getRemoteService()).requestPostLaunchDex2Oat(str);
            }
        } catch (Exception e) {
            AppLogger.e(e);
        }
        return false;
    }
}
