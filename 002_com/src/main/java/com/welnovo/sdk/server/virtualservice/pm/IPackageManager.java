package com.welnovo.sdk.server.virtualservice.pm;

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
import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

import com.welnovo.sdk.model.EnvironmentInfo;
import com.welnovo.sdk.model.InstallConfig;
import com.welnovo.sdk.model.PackageDetailInfo;
import com.welnovo.sdk.model.ResultParcel;
import com.welnovo.sdk.server.virtualservice.am.LaunchActivityInfo;
import java.util.List;

/**
 * Remote contract of the virtual package manager service. Every method declares RemoteException
 * because a call may cross a process boundary through the Binder.
 */
public interface IPackageManager extends IInterface {
    int checkPermission(String permName, String pkgName, int userId) throws RemoteException;

    String getHostPackageName(String pkgName) throws RemoteException;

    boolean activitySupportsIntent(ComponentName className, Intent intent, String resolvType) throws RemoteException;

    PermissionInfo getPermissionInfo(String name, int flags) throws RemoteException;

    PermissionGroupInfo getPermissionGroupInfo(String name, int flags) throws RemoteException;

    /**
     * Retrieve all of the information we know about a particular package/application.
     *
     * @param packageName The full name (i.e. com.google.apps.contacts) of an application.
     * @param flags       Additional option flags.
     * @return A PackageInfo object containing information about the package.
     * @throws RemoteException
     */
    PackageInfo getPackageInfo(String packageName, int flags) throws RemoteException;

    /**
     * Retrieve all of the information we know about a particular package/application.
     *
     * @param packageName The full name (i.e. com.google.apps.contacts) of an application.
     * @param flags       Additional option flags.
     * @return An ApplicationInfo object containing information about the package.
     * @throws RemoteException
     */
    ApplicationInfo getApplicationInfo(String packageName, int flags) throws RemoteException;


    int checkSignatures(String pkg1, String pkg2) throws RemoteException;

    int checkUidSignatures(int uid1, int uid2) throws RemoteException;

    String[] getPackagesForUid(int uid) throws RemoteException;

    String getNameForUid(int uid) throws RemoteException;

    String getInstallerPackageName(String packageName) throws RemoteException;

    /**
     * Retrieve all activities that can be performed for the given intent.
     * @param intent The desired intent as per resolveActivity().
     * @param resolvedType Additional location to match resolved types against.
     * @param flags Additional option flags.
     * @param userId The user id.
     * @return A list of ResolveInfo objects containing one entry for each matching
     * activity.
     */
    ParceledListSlice<ResolveInfo> queryIntentActivities(
            Intent intent, String resolvedType, int flags, int userId)
            throws RemoteException;


    /**
     * Retrieve if the service can be found for the given intent.
     *
     * @param intent        The desired intent as per resolveService().
     * @param resolvedType  Additional location to match resolved types against.
     * @param flags         Additional option flags.
     * @param userId        The user id.
     * @return A list of ResolveInfo objects containing one entry for each matching
     * component.
     * @throws RemoteException
     */
    ParceledListSlice<ResolveInfo> queryIntentServices(Intent intent, String resolvedType, int flags, int userId)
            throws RemoteException;


    /**
     * Retrieve all broadcast receivers that can handle the given intent.
     *
     * @param intent        The desired intent as per resolveActivity().
     * @param resolvedType  Additional location to match resolved types against.
     * @param flags         Addition option flags.
     * @param userId        The user id.
     * @return A list of ResolveInfo objects containing one entry for each matching
     * receiver.
     * @throws RemoteException
     */
    ParceledListSlice<ResolveInfo> queryIntentReceivers(Intent intent, String resolvedType, int flags, int userId)
            throws RemoteException;

    /**
     * Retrieve the list of receivers that match the given intent and package
     *
     * @param packageName   The package to filter the receivers
     * @param receiverAction The receiver action.
     * @param queryFlags    Additional option flags.
     * @param allAction     Whether all actions are included.
     * @return AssistContent<ReceiverInfo> a parceable list of receivers that can handle the given intent.
     * @throws RemoteException
     */
    AssistContent<ReceiverInfo> getReceiverInfos(String packageName, String receiverAction, int queryFlags, boolean allAction) throws RemoteException;

    ParceledListSlice<ResolveInfo> queryIntentContentProviders(Intent intent, String resolvedType, int flags, int userId)
            throws RemoteException;

    /**
     * Retrieve the receiver information for the package
     *
     * @param packageName   The package name to get the receivers from
     * @param flags         Additional option flags.
     * @return AssistContent<ActivityInfo> containing the receivers of the package.
     * @throws RemoteException
     */

    AssistContent<ActivityInfo> getPackageInfoReceivers(String packageName, int flags) throws RemoteException;

    AssistContent<ProviderInfo> getPackageInfoProviders(String packageName, int flags) throws RemoteException;

    /**
     * Retrieve the service information for the package
     *
     * @param packageName   The package name to get the services from
     * @param flags         Additional option flags.
     * @return AssistContent<ServiceInfo> containing the services of the package.
     * @throws RemoteException
     */
    AssistContent<ServiceInfo> getPackageInfoServices(String packageName, int flags) throws RemoteException;

    AssistContent<ActivityInfo> getPackageInfoActivities(String packageName, int flags) throws RemoteException;


    /**
     * @param packageName  Package identifier.
     * @param flags        Additional option flags.
     * @param groupId      Additional user identifier.
     * @return A PackageInfo object containing information about the package.
     */
    PackageInfo getPackageInfoAsUser(String packageName, int flags, int groupId) throws RemoteException;

    ParceledListSlice<PackageInfo> getInstalledPackages(int flags) throws RemoteException;

    void setComponentEnabledSetting(ComponentName cn, int newState, int flags, int groupId) throws RemoteException;

    int getComponentEnabledSetting(ComponentName cn, int groupId) throws RemoteException;

    /**
     * Check if permissions are granted to the pkgName with the give uid
     * @param permName The permission to be checked.
     * @param uid The uid of the target package.
     * @param callingPackage The package to which the uid belongs.
     * @return PackageManager#PERMISSION_GRANTED if the permission is granted,
     * or PackageManager#PERMISSION_DENIED otherwise.
     */
    int checkUidPermission(String permName, int uid, String callingPackage) throws RemoteException;

    ResolveInfo resolveActivityAsUser(Intent intent, int flags, int userId) throws RemoteException;

    /**
     * Get the ActivityInfo instance for a given ComponentName.
     * @param component The full component name (i.e.
     *                  com.google.apps.contacts/com.google.apps.contacts.ContactsList) to retrieve.
     * @param flags Additional option flags.
     * @return ActivityInfo containing information about the activity.
     */
    ActivityInfo getActivityInfo(ComponentName component, int flags, int userId) throws RemoteException;

    /**
     * Get the ProviderInfo instance for a given Provider.
     *
     * @param component The full component name (i.e.
     *                  com.google.provider.providers/com.google.provider.provider.ContactsProvider) to retrieve.
     * @param flags     Additional option flags.
     * @param userId    The user id.
     * @return ProviderInfo containing information about the provider.
     */
    ProviderInfo getProviderInfo(ComponentName component, int flags, int userId) throws RemoteException;

    ApplicationInfo getApplicationInfoAsUser(String paramString, int flags, int userId) throws RemoteException;

    boolean isPackageInstalled(String pkgName) throws RemoteException;

    boolean uninstallPackage(String pkgName, boolean keepData) throws RemoteException;

    void clearApplicationUserData(String pkgName, IPackageDataObserver listener, int groupId) throws RemoteException;

    void clearCacheData(String packageName, IPackageDataObserver observer, int userId) throws RemoteException;


    String getServerPackageName() throws RemoteException;

    List<String> getInstalledPackageNames() throws RemoteException;

    ResultParcel installPackageFromConfig(String path, String installerPackageName, String telephoneIMEI) throws RemoteException;

    ResultParcel uninstallPackageFromConfig(String packageName, String telephoneIMEI) throws RemoteException;

    ResultParcel installPackage(String packageName, InstallConfig config, String telephoneIMEI) throws RemoteException;

    AssistContent<PackageDetailInfo> getInstalledPackageDetails(int groupId) throws RemoteException;

    int getPackageUid(String packageName, int flags, int groupId) throws RemoteException;

    boolean isPackageInstallationInProgress(String packageName) throws RemoteException;

    String[] getDangerousPermissions(String permissionName) throws RemoteException;

    boolean requestPostLaunchDex2Oat(String packageName) throws RemoteException;

    List<String> getNamesForReferrer(String referrer) throws RemoteException;

    String getReferrer(String packageName) throws RemoteException;
    /**
     * Return the {@link PackageDetailInfo} for a single package.
     * */
    PackageDetailInfo getPackageDetailInfo(String packageName, int groupId) throws RemoteException;

    EnvironmentInfo getPackageEnvironmentInfo(String packageName) throws RemoteException;

    ParceledListSlice<ProviderInfo> queryContentProviders(String designatedProcessPath, int uid, int flag) throws RemoteException;

    ReceiverInfo getReceiverInfoFromComponent(ComponentName component, int flags, int userId) throws RemoteException;

    ProviderInfo resolveContentProvider(String providerName, int flags, int userId) throws RemoteException;

    ResolveInfo resolveIntent(Intent intent, String resolvedType, int flags, int groupId) throws RemoteException;

    ServiceInfo getServiceInfo(ComponentName componentName, int flags, int userId) throws RemoteException;

    ActivityInfo getReceiverInfo(ComponentName componentName, int flags, int userId) throws RemoteException;

    ResolveInfo resolveService(Intent intent, String resolvedType, int flags, int groupId) throws RemoteException;

    Intent getLaunchIntentForPackage(String packageName) throws RemoteException;

    InstrumentationInfo getInstrumentationInfo(ComponentName componentName,int flags) throws RemoteException;

    int getUidForSharedUser(String sharedUserName) throws RemoteException;

    IPackageInstaller getPackageInstaller() throws RemoteException;

    LaunchActivityInfo getLaunchActivityInfoForPackage(String packageName) throws RemoteException;

    ParceledListSlice<ApplicationInfo> getInstalledApplications(int flags) throws RemoteException;

    /**
     * Server-side base class. A subclass implements the methods, and asInterface turns an IBinder
     * back into an IPackageManager.
     */
    abstract class Stub extends Binder implements IPackageManager {
        static final int ActionBar_3 = 2;
        static final int Activity = 4;
        static final int Application_3 = 3;
        static final int ApplicationInfo_2 = 28;
        static final int AssetManager = 32;
        static final int AssistContent_2 = 15;
        static final int BaseBundle = 59;
        static final int Bitmap = 43;
        static final int BroadcastReceiver = 17;
        static final int Bundle = 60;
        static final int Callback = 52;
        static final int Canvas = 46;
        static final int ClipData = 18;
        static final int ColorStateList = 34;
        static final int ComponentCallbacks = 19;
        static final int ComponentCallbacks2 = 20;
        static final int ComponentName_2 = 21;
        static final int Configuration = 33;
        static final int ContentResolver = 23;
        static final int Context = 26;
        static final int ContextWrapper = 25;
        /**
         * Creator starts at 0 and Parcelable starts at 1, and every asInterface call rewrites
         * them. Changing either starting value changes which branch the first call takes.
         */
        private static int Creator;
        static final int Cursor = 38;
        static final int CursorFactory = 45;
        static final int DatabaseErrorHandler = 39;
        static final int Dialog = 9;
        static final int DialogInterface = 22;
        static final int Drawable = 54;
        static final int Environment = 58;
        static final int Fragment = 11;
        static final int FragmentManager_2 = 8;
        static final int Handler = 61;
        static final int IBinder = 57;
        static final int Intent_2 = 24;
        static final int IntentFilter = 30;
        static final int IntentSender = 27;
        static final int LoaderManager_2 = 10;
        /**
         * Looper holds the interface descriptor, but the constructor and queryLocalInterface
         * repeat it as a literal. All three strings must stay identical, or a same-process caller
         * gets a Proxy instead of the stub.
         */
        private static final String Looper = "com.welnovo.sdk.server.virtualservice.pm.IPackageManager";
        static final int Matrix = 48;
        static final int MediaController = 56;
        static final int Mode = 49;
        static final int PackageItemInfo = 36;
        static final int PackageManager = 35;
        static final int Paint = 47;
        static final int Parcel_2 = 62;
        private static int Parcelable = 1;
        static final int PendingIntent = 6;
        static final int PictureInPictureParams = 14;
        static final int Point = 51;
        static final int Rect = 50;
        static final int Resources = 37;
        static final int SQLiteClosable = 42;
        static final int SQLiteDatabase = 44;
        static final int ServiceConnection = 31;
        static final int SharedElementCallback = 12;
        static final int SharedPreferences = 29;
        static final int StateListAnimator = 1;
        static final int TaskDescription_2 = 5;
        static final int TaskStackBuilder = 13;
        static final int Theme = 41;
        static final int TypedArray = 40;
        static final int Typeface = 53;
        static final int Uri_2 = 55;
        static final int VoiceInteractor_2 = 16;

        public Stub() {
            // Registers this object under the descriptor so that queryLocalInterface in the same
            // process returns the stub itself; asInterface relies on that to skip the Proxy.
            attachInterface(this, "com.welnovo.sdk.server.virtualservice.pm.IPackageManager");
        }

        /**
         * A null binder returns null. A same-process IPackageManager is returned as is. Any other
         * binder is wrapped in a new Proxy.
         */
        public static IPackageManager asInterface(IBinder binder) {
            // Creator and Parcelable are scrambled counters; their parity picks the branches below,
            // and the odd-state branches end in deliberate runtime exceptions.
            int current = Parcelable;
            int one = 1;
            // (a | b) * 2 - (a ^ b) equals a + b, so seed is current + 17. On the first call
            // current is 1, so seed is 18.
            int seed = ((current | 0x11) << 1) - (current ^ 0x11);
            // The counters never go negative, so state and Creator stay in 0..127. On the first
            // call both become 18.
            int state = seed % 128;
            Creator = state;
            // An even seed takes this branch; an odd seed takes the else branch. On the first call
            // 18 is even.
            if ((seed % 2 != 0 ? 1 : 0) != 1) {
                if ((binder == null ? 99 : 46) == 99) {
                    // Adds 97 on the null path. From a state of 18, Parcelable becomes 115 and the
                    // next call's seed becomes 132.
                    state += 97;
                    Parcelable = state % 128;
                    int parity = state % 2;
                    return null;
                }
            } else {
                int nullMarker;
                try {
                    int trap = 48 / 0;
                    nullMarker = binder == null ? 23 : 30;
                } catch (Throwable e) {
                    throw e;
                }
                if (nullMarker == 23) {
                    state += 97;
                    Parcelable = state % 128;
                    int parity = state % 2;
                    return null;
                }
            }
            // Only finds the stub when the binder was created in this process under the exact same
            // descriptor.
            IInterface local = binder.queryLocalInterface("com.welnovo.sdk.server.virtualservice.pm.IPackageManager");
            checkLocal: {
                if (local != null) {
                    int creatorState = Creator;
                    // (a & b) + (a | b) equals a + b, so step is Creator + 75. After a first call
                    // this gives 18 + 75 = 93, which is odd and selects the check at the else-if.
                    int step = (creatorState & 0x4b) + (creatorState | 0x4b);
                    Parcelable = step % 128;
                    if (step % 2 == 0) {
                        boolean isManager = local instanceof IPackageManager;
                        int typeMarker;
                        try {
                            int length = ((Object[]) null).length;
                            typeMarker = isManager ? 0 : 15;
                        } catch (Throwable e) {
                            throw e;
                        }
                        if (typeMarker != 0) {
                            break checkLocal;
                        }
                    } else if ((local instanceof IPackageManager ? 0 : 1) != 0) {
                        break checkLocal;
                    }
                    // Adds 91 to the counter. Continuing the first-call example, 18 + 91 = 109, so
                    // Parcelable becomes 109.
                    creatorState += 91;
                    int parcelableState = creatorState % 128;
                    Parcelable = parcelableState;
                    int parity = creatorState % 2;
                    // The cast cannot fail here, because both checks above leave the block unless
                    // local is an IPackageManager.
                    IPackageManager manager = (IPackageManager) local;
                    // Adds 15 by the same sum identity: 109 + 15 = 124, so Creator becomes 124.
                    // That is even, so the manager is returned directly.
                    int nextStep = (parcelableState & 0xf) + (parcelableState | 0xf);
                    Creator = nextStep % 128;
                    if ((nextStep % 2 != 0 ? 1 : 0) != 1) {
                        return manager;
                    }
                    try {
                        int trap = 3 / 0;
                        return manager;
                    } catch (Throwable e) {
                        throw e;
                    }
                }
            }
            // Reached when there is no local interface or it has another type. A new Proxy is
            // created on every call; nothing is cached.
            Proxy proxy = new Proxy(binder);
            int parcelableState = Parcelable;
            // (a ^ b) + ((a & b) << 1) equals a + b, so step is Parcelable + 57. On a first call
            // with a remote binder Parcelable is still 1, giving 58.
            int step = (parcelableState ^ 0x39) + ((parcelableState & 0x39) << 1);
            Creator = step % 128;
            // An even step returns the proxy at once. With 58 from a first remote call, that is
            // the path taken.
            if ((step % 2 != 0 ? 0 : one) != 0) {
                return proxy;
            }
            try {
                ((IPackageManager.Stub) null).super$hashCode();
                return proxy;
            } catch (Throwable e) {
                throw e;
            }
        }
    }
}
