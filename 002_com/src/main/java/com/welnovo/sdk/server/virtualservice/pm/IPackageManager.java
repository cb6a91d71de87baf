/*
 * Defines the Binder contract for a package-manager service and both ends of it. Proxy turns each
 * call into a Parcel: the interface token, then the arguments in a fixed order, with nullable
 * objects behind a 1/0 marker. It sends that Parcel with a numeric transaction code.
 * Stub.onTransact reads the same layout for that code, calls the implementing method, and writes
 * an exception header followed by the result. Stub.asInterface returns the local object for a
 * binder in this process and a Proxy for any other binder; when transact reports an unhandled
 * code, a Proxy forwards the call to the implementation stored by Stub.setDefaultImpl if one
 * exists. Stub, Proxy and Default each keep static counters that many methods advance modulo 128,
 * and the parity of those counters selects branches, so behaviour can depend on which calls ran
 * earlier.
 */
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
import android.os.Parcel;
import android.os.RemoteException;

import com.welnovo.sdk.model.EnvironmentInfo;
import com.welnovo.sdk.model.InstallConfig;
import com.welnovo.sdk.model.PackageDetailInfo;
import com.welnovo.sdk.model.ResultParcel;
import com.welnovo.sdk.server.virtualservice.am.LaunchActivityInfo;
import java.util.List;

public interface IPackageManager extends IInterface {
    /**
     * Carried by transaction 34. The proxy writes permName, pkgName and userId in that order, and
     * the stub reads them back in the same order. The reply is a single int with no presence
     * marker. The Default implementation returns 0.
     */
    int checkPermission(String permName, String pkgName, int userId) throws RemoteException;

    /**
     * Carried by transaction 11: one string goes in and one string comes out. writeString encodes
     * null itself, so a null host name crosses without a presence marker.
     */
    String getHostPackageName(String pkgName) throws RemoteException;

    /**
     * Carried by transaction 48. The component and the intent each travel behind their own 1/0
     * marker, so either may be null, and the resolvedType string follows them. The boolean comes
     * back as an int, and any nonzero value reads as true.
     */
    boolean activitySupportsIntent(ComponentName className, Intent intent, String resolvType) throws RemoteException;

    /**
     * Carried by transaction 29: name and flags go in, and a PermissionInfo comes back behind a
     * marker. Marker 0 on the wire becomes a null return in the proxy.
     */
    PermissionInfo getPermissionInfo(String name, int flags) throws RemoteException;

    /**
     * Carried by transaction 33 with the same name, flags and marked-reply layout as
     * getPermissionInfo. Only the result type differs.
     */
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


    /**
     * Carried by transaction 38: two package strings go in and one int comes out. There is no
     * presence marker, so the proxy returns whatever int the stub wrote.
     */
    int checkSignatures(String pkg1, String pkg2) throws RemoteException;

    /**
     * Carried by transaction 39: two uid ints go in and one int comes out. The proxy can pick a
     * different code by counter parity; see Proxy.checkUidSignatures.
     */
    int checkUidSignatures(int uid1, int uid2) throws RemoteException;

    /**
     * Carried by transaction 42. The reply is a string array written with writeStringArray, which
     * encodes a null array, so a null result from the implementation reaches the caller as null.
     */
    String[] getPackagesForUid(int uid) throws RemoteException;

    /**
     * Carried by transaction 43: the uid int goes in and a string comes out. Proxy.getNameForUid
     * picks the code by counter parity.
     */
    String getNameForUid(int uid) throws RemoteException;

    /**
     * Carried by transaction 55: a package string goes in and a string comes out, with no presence
     * marker.
     */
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
     * @return ParcelableList<ReceiverInfo> a parceable list of receivers that can handle the given intent.
     * @throws RemoteException
     */
    ParcelableList<ReceiverInfo> getReceiverInfos(String packageName, String receiverAction, int queryFlags, boolean allAction) throws RemoteException;

    /**
     * Carried by transaction 47 with the same wire layout as queryIntentActivities. The layout is:
     * intent behind a marker, the resolvedType string, flags and userId, and a ParceledListSlice
     * behind a marker in the reply.
     */
    ParceledListSlice<ResolveInfo> queryIntentContentProviders(Intent intent, String resolvedType, int flags, int userId)
            throws RemoteException;

    /**
     * Retrieve the receiver information for the package
     *
     * @param packageName   The package name to get the receivers from
     * @param flags         Additional option flags.
     * @return ParcelableList<ActivityInfo> containing the receivers of the package.
     * @throws RemoteException
     */

    ParcelableList<ActivityInfo> getPackageInfoReceivers(String packageName, int flags) throws RemoteException;

    /**
     * Carried by transaction 22, sharing the layout of cases 19 to 21: package string and flags go
     * in, and a ParcelableList comes back behind a marker.
     */
    ParcelableList<ProviderInfo> getPackageInfoProviders(String packageName, int flags) throws RemoteException;

    /**
     * Retrieve the service information for the package
     *
     * @param packageName   The package name to get the services from
     * @param flags         Additional option flags.
     * @return ParcelableList<ServiceInfo> containing the services of the package.
     * @throws RemoteException
     */
    ParcelableList<ServiceInfo> getPackageInfoServices(String packageName, int flags) throws RemoteException;

    /**
     * Carried by transaction 19: package string and flags go in, and a ParcelableList of
     * ActivityInfo comes back behind a marker.
     */
    ParcelableList<ActivityInfo> getPackageInfoActivities(String packageName, int flags) throws RemoteException;


    /**
     * @param packageName  Package identifier.
     * @param flags        Additional option flags.
     * @param groupId      Additional user identifier.
     * @return A PackageInfo object containing information about the package.
     */
    PackageInfo getPackageInfoAsUser(String packageName, int flags, int groupId) throws RemoteException;

    /**
     * Carried by transaction 16: a single flags int goes in, and a ParceledListSlice of
     * PackageInfo comes back behind a presence marker.
     */
    ParceledListSlice<PackageInfo> getInstalledPackages(int flags) throws RemoteException;

    /**
     * Carried by transaction 40. The order is: component behind a marker, newState, flags,
     * groupId. The reply carries only the no-exception header, so the caller learns of failure
     * only through a rethrown exception.
     */
    void setComponentEnabledSetting(ComponentName cn, int newState, int flags, int groupId) throws RemoteException;

    /**
     * Carried by transaction 41: component behind a marker, then groupId. The reply is one int
     * read without a marker.
     */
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

    /**
     * Carried by transaction 5. Unlike resolveIntent, the layout has no resolvedType string:
     * intent behind a marker, flags, userId.
     */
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

    /**
     * Carried by transaction 25: package string, flags and userId go in, and an ApplicationInfo
     * comes back behind a marker.
     */
    ApplicationInfo getApplicationInfoAsUser(String paramString, int flags, int userId) throws RemoteException;

    /**
     * Carried by transaction 3: a package string goes in. The boolean returns as an int, where
     * nonzero means installed.
     */
    boolean isPackageInstalled(String pkgName) throws RemoteException;

    /**
     * Carried by transaction 2. keepData travels as int 1 or 0, and the stub turns any nonzero
     * value back into true.
     */
    boolean uninstallPackage(String pkgName, boolean keepData) throws RemoteException;

    /**
     * Carried by transaction 50. The observer travels as a strong binder, or as null when absent.
     * The stub rebuilds an IPackageDataObserver from that binder before calling the
     * implementation.
     */
    void clearApplicationUserData(String pkgName, IPackageDataObserver listener, int groupId) throws RemoteException;

    /**
     * Carried by transaction 62, which the proxy computes as Stub.IBinder + 5. Its layout matches
     * clearApplicationUserData: name, observer binder, user int.
     */
    void clearCacheData(String packageName, IPackageDataObserver observer, int userId) throws RemoteException;


    /**
     * Carried by transaction 12. Only the interface token is sent, and one string returns.
     */
    String getServerPackageName() throws RemoteException;

    /**
     * Carried by transaction 17. Only the token is sent; the reply is a string list written by
     * writeStringList, which can encode null.
     */
    List<String> getInstalledPackageNames() throws RemoteException;

    /**
     * Carried by transaction 53 as three strings in order. A ResultParcel comes back behind a
     * presence marker.
     */
    ResultParcel installPackageFromConfig(String path, String installerPackageName, String telephoneIMEI) throws RemoteException;

    /**
     * Carried by transaction 60, which the proxy computes as Stub.IBinder + 3. Two strings go in,
     * and a ResultParcel comes back behind a marker.
     */
    ResultParcel uninstallPackageFromConfig(String packageName, String telephoneIMEI) throws RemoteException;

    /**
     * Carried by transaction 1. The InstallConfig travels behind a marker, so a null config is
     * legal on the wire and arrives as null on the service side.
     */
    ResultParcel installPackage(String packageName, InstallConfig config, String telephoneIMEI) throws RemoteException;

    /**
     * Carried by transaction 51. The proxy may send a different code by counter parity; see
     * Proxy.getInstalledPackageDetails.
     */
    ParcelableList<PackageDetailInfo> getInstalledPackageDetails(int groupId) throws RemoteException;

    /**
     * Carried by transaction 13 as a string and two ints. The values travel by position, so the
     * second int on the wire always lands in the flags parameter here, whatever the proxy names
     * it.
     */
    int getPackageUid(String packageName, int flags, int groupId) throws RemoteException;

    /**
     * Carried by transaction 54 when the proxy's counter is odd. The boolean returns as an int.
     */
    boolean isPackageInstallationInProgress(String packageName) throws RemoteException;

    /**
     * Carried by transaction 8. The reply is a string array with no presence marker, and a null
     * array survives the trip as null.
     */
    String[] getDangerousPermissions(String permissionName) throws RemoteException;

    /**
     * Carried by transaction 61, which the proxy computes as Stub.IBinder + 4. One string goes in,
     * and the boolean returns as an int.
     */
    boolean requestPostLaunchDex2Oat(String packageName) throws RemoteException;

    /**
     * Carried by transaction 52. The reply is a string list read by createStringArrayList.
     */
    List<String> getNamesForReferrer(String referrer) throws RemoteException;

    /**
     * Carried by transaction 10: one string goes in and one string comes out.
     */
    String getReferrer(String packageName) throws RemoteException;
    /**
     * Return the {@link PackageDetailInfo} for a single package.
     * */
    PackageDetailInfo getPackageDetailInfo(String packageName, int groupId) throws RemoteException;

    /**
     * Carried by transaction 58, which the proxy computes as Stub.IBinder + 1. The EnvironmentInfo
     * comes back behind a presence marker.
     */
    EnvironmentInfo getPackageEnvironmentInfo(String packageName) throws RemoteException;

    /**
     * Carried by transaction 28 as a string and two ints, in parameter order. A ParceledListSlice
     * of ProviderInfo comes back behind a marker.
     */
    ParceledListSlice<ProviderInfo> queryContentProviders(String designatedProcessPath, int uid, int flag) throws RemoteException;

    /**
     * Carried by transaction 56: component behind a marker, flags, userId. The result type is
     * ReceiverInfo, unlike getReceiverInfo, which returns an ActivityInfo over code 30.
     */
    ReceiverInfo getReceiverInfoFromComponent(ComponentName component, int flags, int userId) throws RemoteException;

    /**
     * Carried by transaction 44 as name, flags and userId. A ProviderInfo comes back behind a
     * marker.
     */
    ProviderInfo resolveContentProvider(String providerName, int flags, int userId) throws RemoteException;

    /**
     * Carried by transaction 36: intent behind a marker, the resolvedType string, flags, groupId.
     * A single ResolveInfo comes back behind a marker.
     */
    ResolveInfo resolveIntent(Intent intent, String resolvedType, int flags, int groupId) throws RemoteException;

    /**
     * Carried by transaction 31: component behind a marker, flags, userId. A ServiceInfo comes
     * back behind a marker.
     */
    ServiceInfo getServiceInfo(ComponentName componentName, int flags, int userId) throws RemoteException;

    /**
     * Carried by transaction 30 with the same component, flags and userId layout as
     * getServiceInfo. The result is an ActivityInfo.
     */
    ActivityInfo getReceiverInfo(ComponentName componentName, int flags, int userId) throws RemoteException;

    /**
     * Carried by transaction 37 with the same layout as resolveIntent. On the service side it
     * dispatches to this method instead.
     */
    ResolveInfo resolveService(Intent intent, String resolvedType, int flags, int groupId) throws RemoteException;

    /**
     * Carried by transaction 15. The Intent comes back behind a presence marker, so null means no
     * launch intent.
     */
    Intent getLaunchIntentForPackage(String packageName) throws RemoteException;

    /**
     * Carried by transaction 57: component behind a marker, then one flags int. There is no user
     * argument.
     */
    InstrumentationInfo getInstrumentationInfo(ComponentName componentName,int flags) throws RemoteException;

    /**
     * Carried by transaction 9: one string goes in and one int comes out, with no presence marker.
     */
    int getUidForSharedUser(String sharedUserName) throws RemoteException;

    /**
     * Carried by transaction 14. The installer crosses as a strong binder, and the proxy wraps it
     * with IPackageInstaller.Stub.asInterface.
     */
    IPackageInstaller getPackageInstaller() throws RemoteException;

    /**
     * Carried by transaction 4. A LaunchActivityInfo comes back behind a presence marker.
     */
    LaunchActivityInfo getLaunchActivityInfoForPackage(String packageName) throws RemoteException;

    /**
     * Carried by transaction 49: a single flags int goes in, and a ParceledListSlice of
     * ApplicationInfo comes back behind a marker.
     */
    ParceledListSlice<ApplicationInfo> getInstalledApplications(int flags) throws RemoteException;

    /**
     * Service-side base class: a concrete service extends it and supplies the interface methods,
     * and Binder delivers incoming calls to onTransact. Its constructor registers the object under
     * the descriptor, which lets asInterface skip parceling for callers in the same process.
     */
    abstract class Stub extends Binder implements IPackageManager {
        /**
         * These static finals hold 1 to 62, skipping 7, which is the same set as the case labels
         * in onTransact. Proxy reads Stub.IBinder, whose value is 57, and adds 1 to 5 to it to get
         * codes 58 to 62 for its last five methods.
         */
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
         * Counter shared by every Stub method and every instance. It starts at 0, and each
         * assignment stores a value reduced modulo 128, so it stays in 0 to 127. asInterface,
         * getDefaultImpl, asBinder and many onTransact cases read it and branch on its parity.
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
         * Holds the same descriptor text that the constructor, onTransact and Proxy each write as
         * a literal. The token a proxy writes must equal the string enforceInterface checks, so a
         * rename has to change every copy together.
         */
        private static final String Looper = "com.welnovo.sdk.server.virtualservice.pm.IPackageManager";
        static final int Matrix = 48;
        static final int MediaController = 56;
        static final int Mode = 49;
        static final int PackageItemInfo = 36;
        static final int PackageManager = 35;
        static final int Paint = 47;
        static final int Parcel_2 = 62;
        /**
         * Second Stub counter, starting at 1. It and Creator feed each other: most steps read one
         * counter, add a constant and store the result, modulo 128, into the other.
         */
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

        /**
         * attachInterface stores this object under the descriptor. Afterwards, queryLocalInterface
         * on the same binder in this process returns the object itself, which asInterface then
         * hands back without a Proxy.
         */
        public Stub() {
            attachInterface(this, "com.welnovo.sdk.server.virtualservice.pm.IPackageManager");
        }

        /**
         * Maps a binder from the service to an IPackageManager. A null binder yields null. A
         * binder attached in this process yields its own Stub object. Any other binder gets a new
         * Proxy. Before any Stub counter has moved, Creator becomes 18. The local path then leaves
         * Parcelable at 109 and Creator at 124. The proxy path leaves Creator at 58.
         */
        public static IPackageManager asInterface(IBinder binder) {
            // Creator and Parcelable are scrambled counters; their parity picks the branches below,
            // and the odd-state branches end in deliberate runtime exceptions.
            int current = Parcelable;
            int one = 1;
            // ((x | 0x11) << 1) - (x ^ 0x11) is x + 17, since 2(x | k) - (x ^ k) = x + k. From
            // Parcelable 1 the seed is 18, which is even, so the first branch only tests the
            // binder for null.
            int seed = ((current | 0x11) << 1) - (current ^ 0x11);
            int state = seed % 128;
            Creator = state;
            if ((seed % 2 != 0 ? 1 : 0) != 1) {
                // A null binder maps to a null interface. Parcelable advances by 97 first, for
                // example from state 18 to 115.
                if ((binder == null ? 99 : 46) == 99) {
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
            // queryLocalInterface returns the object attached under this descriptor when the
            // binder belongs to a Stub in this process, and null for a binder from another
            // process; a null result sends control to the Proxy below.
            IInterface local = binder.queryLocalInterface("com.welnovo.sdk.server.virtualservice.pm.IPackageManager");
            checkLocal: {
                if (local != null) {
                    int creatorState = Creator;
                    // (x & 0x4b) + (x | 0x4b) is x + 75. From Creator 18 it gives 93, which is
                    // odd, so the plain instanceof test in the else-if branch decides. A local
                    // object of another type breaks out of checkLocal to the Proxy path.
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
                    // Continuing from Creator 18, this stores 109 in Parcelable. nextStep is then
                    // 109 + 15 = 124, which is even, so the cast object is returned and calls on
                    // it run in-process with no Parcel.
                    creatorState += 91;
                    int parcelableState = creatorState % 128;
                    Parcelable = parcelableState;
                    int parity = creatorState % 2;
                    IPackageManager manager = (IPackageManager) local;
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
            // Reached for a remote binder, or for a local object that is not an IPackageManager.
            // (x ^ 0x39) + ((x & 0x39) << 1) is x + 57. From Parcelable 1 it gives 58, which is
            // even, so the proxy is returned.
            Proxy proxy = new Proxy(binder);
            int parcelableState = Parcelable;
            int step = (parcelableState ^ 0x39) + ((parcelableState & 0x39) << 1);
            Creator = step % 128;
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

        /**
         * Service-side dispatcher. Every handled case first calls enforceInterface, which throws
         * SecurityException when the caller's token differs from the descriptor. It then reads the
         * arguments in the proxy's write order, calls the implementation, and writes
         * writeNoException before the result. An exception from the implementation leaves before
         * writeNoException, and Binder writes it into the reply for the caller's readException to
         * rethrow.
         */
        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {

            // Shared by all cases and initialised to null or false. A case that skips reading an
            // object because its marker is 0 therefore passes null to the implementation instead
            // of a stale value.
            InstallConfig installConfig = null;
            Intent intent = null;
            ComponentName componentName = null;
            IBinder fallbackBinder = null;
            boolean flag = false;

            // 1598968902 equals IBinder.INTERFACE_TRANSACTION. The reply to it is the descriptor
            // alone, with no token check and no exception header.
            if (code == 1598968902) {
                reply.writeString("com.welnovo.sdk.server.virtualservice.pm.IPackageManager");
                return true;
            } else {
                switch (code) {
                    // Reads a package string, an InstallConfig behind a marker and a trailing
                    // string, in the order Proxy.installPackage writes them. A null ResultParcel
                    // goes back as marker 0 alone. Otherwise marker 1 goes back with the parcel
                    // written using flag 1, PARCELABLE_WRITE_RETURN_VALUE.
                    case 1: {
                        data.enforceInterface("com.welnovo.sdk.server.virtualservice.pm.IPackageManager");
                        String extraPackage = data.readString();
                        // Marker 0 leaves installConfig null, so installPackage must accept a
                        // missing config. Only a nonzero marker lets the creator consume bytes,
                        // which keeps the trailing string aligned.
                        if (data.readInt() != 0) {
                            installConfig = InstallConfig.CREATOR.createFromParcel(data);
                        }

                        ResultParcel result = installPackage(extraPackage, installConfig, data.readString());
                        reply.writeNoException();
                        if (result != null) {
                            reply.writeInt(1);
                            result.writeToParcel(reply, 1);
                        } else {
                            reply.writeInt(0);
                        }

                        return true;
                    }
                    case 2: {
                        data.enforceInterface("com.welnovo.sdk.server.virtualservice.pm.IPackageManager");
                        String extraPackage = data.readString();
                        // Any nonzero int becomes true; the proxy writes exactly 1 or 0 for
                        // keepData.
                        if (data.readInt() != 0) {
                            flag = true;
                        }

                        boolean uninstallResult = uninstallPackage(extraPackage, flag);
                        reply.writeNoException();
                        reply.writeInt(uninstallResult ? 1 : 0);
                        return true;
                    }
                    case 3: {
                        data.enforceInterface("com.welnovo.sdk.server.virtualservice.pm.IPackageManager");
                        // The string is read inline as the only argument. The boolean goes back as
                        // 1 or 0, which Proxy.isPackageInstalled turns back into true for nonzero.
                        boolean packageInstalled = isPackageInstalled(data.readString());
                        reply.writeNoException();
                        reply.writeInt(packageInstalled ? 1 : 0);

                        return true;
                    }
                    case 4: {
                        data.enforceInterface("com.welnovo.sdk.server.virtualservice.pm.IPackageManager");
                        // Takes only the package string. A null result is answered with marker 0
                        // alone, which the proxy turns back into a null return.
                        LaunchActivityInfo launchActivityInfo = getLaunchActivityInfoForPackage(data.readString());
                        reply.writeNoException();
                        if (launchActivityInfo != null) {
                            // Creator + 115, kept within 0..127 by the modulo for
                            // non-negative values. From the initial 0 this stores 115 in
                            // Parcelable.
                            int rotationResult = Creator + 116 - 1;
                            Parcelable = rotationResult % 128;
                            if ((rotationResult % 2 == 0 ? 0 : 1) != 1) {
                                reply.writeInt(0);
                            } else {
                                reply.writeInt(1);
                            }

                            launchActivityInfo.writeToParcel(reply, 1);
                        } else {
                            reply.writeInt(0);
                        }

                        return true;
                    }
                    case 5: {
                        data.enforceInterface("com.welnovo.sdk.server.virtualservice.pm.IPackageManager");

                        // Unlike case 36, this layout has no resolvedType string. The intent comes
                        // behind its marker, then flags and userId, in the order
                        // Proxy.resolveActivityAsUser writes them.
                        Intent activityIntent = data.readInt() != 0 ? Intent.CREATOR.createFromParcel(data) : null;
                        int flags1 = data.readInt();
                        int userId = data.readInt();
                        ResolveInfo resolveInfo = resolveActivityAsUser(activityIntent, flags1, userId);
                        reply.writeNoException();
                        if ((resolveInfo != null ? 8 : 79) != 8) {
                            reply.writeInt(0);
                        } else {
                            // (x ^ 0x65) + ((x & 0x65) << 1) equals x + 0x65: the xor is the sum
                            // without carries and the shifted and adds the carries back. From
                            // Creator 0 it gives 101, and 101 % 128 = 101.
                            int resolveResult = (Creator ^ 0x65) + ((Creator & 0x65) << 1);
                            Parcelable = resolveResult % 128;
                            int rotationResult = (resolveResult % 2 == 0 ? 0 : 1);
                            // Both branches write marker 1 and the ResolveInfo; only the
                            // parcelable write flag differs. With 101 from Creator 0, which is
                            // odd, the info is written with flag 1.
                            if (rotationResult != 1) {
                                reply.writeInt(1);
                                resolveInfo.writeToParcel(reply, 0);
                            } else {
                                reply.writeInt(1);
                                resolveInfo.writeToParcel(reply, 1);
                            }
                        }

                        return true;
                    }
                    case 6: {
                        data.enforceInterface("com.welnovo.sdk.server.virtualservice.pm.IPackageManager");

                        String thisPackage = data.readString();
                        String scanFile = data.readString();
                        int targetUserId = data.readInt();
                        boolean scan;
                        if ((data.readInt() == 0 ? 51 : 27) != 51) {
                            // Parcelable + 85 mod 128. From the initial Parcelable 1 this
                            // stores 86 in Creator.
                            int rotationResult = Parcelable + 85;
                            Creator = rotationResult % 128;
                            boolean scanResult = rotationResult % 2 != 0;
                            scan = true;
                        } else {
                            scan = false;
                        }

                        // The four values reach getReceiverInfos by position: two strings, an int
                        // and the boolean. That matches Proxy.getReceiverInfos, which writes
                        // action, dataType, flag and isSystem.
                        ParcelableList<ReceiverInfo> receiverInfoAssistContent = getReceiverInfos(thisPackage, scanFile, targetUserId, scan);
                        reply.writeNoException();
                        if (receiverInfoAssistContent != null) {
                            // (x & 0x27) + (x | 0x27) equals x + 0x27, i.e. x + 39. From
                            // Parcelable 1 it gives 40.
                            int rotationResult = (Parcelable & 0x27) + (Parcelable | 0x27);
                            Creator = rotationResult % 128;
                            boolean rotationResultBool = rotationResult % 2 != 0;
                            reply.writeInt(1);
                            receiverInfoAssistContent.writeToParcel(reply, 1);
                        } else {
                            reply.writeInt(0);
                        }

                        return true;
                    }
                    case 8: {
                        data.enforceInterface("com.welnovo.sdk.server.virtualservice.pm.IPackageManager");
                        // writeStringArray encodes a null array as length -1, and the proxy's
                        // createStringArray turns that back into null, so no presence marker is
                        // needed.
                        String[] dangerousPermissions = getDangerousPermissions(data.readString());
                        reply.writeNoException();
                        reply.writeStringArray(dangerousPermissions);
                        return true;
                    }
                    case 9: {
                        data.enforceInterface("com.welnovo.sdk.server.virtualservice.pm.IPackageManager");
                        // An int result is written bare. The caller cannot tell a real 0 from an
                        // unhandled call where the reply was empty.
                        int uidForSharedUser = getUidForSharedUser(data.readString());
                        reply.writeNoException();
                        reply.writeInt(uidForSharedUser);
                        return true;
                    }
                    case 10: {
                        data.enforceInterface("com.welnovo.sdk.server.virtualservice.pm.IPackageManager");
                        // writeString encodes null itself, so string results here and in cases 11,
                        // 12, 43 and 55 go back without a presence marker.
                        String referrer = getReferrer(data.readString());
                        reply.writeNoException();
                        reply.writeString(referrer);
                        return true;
                    }
                    case 11: {
                        data.enforceInterface("com.welnovo.sdk.server.virtualservice.pm.IPackageManager");
                        String hostPackage = getHostPackageName(data.readString());
                        reply.writeNoException();
                        reply.writeString(hostPackage);
                        return true;
                    }
                    case 12: {
                        data.enforceInterface("com.welnovo.sdk.server.virtualservice.pm.IPackageManager");
                        // The only case that reads no arguments besides the token. The proxy sends
                        // code 12 with just the interface token.
                        String serverPackage = getServerPackageName();
                        reply.writeNoException();
                        reply.writeString(serverPackage);
                        return true;
                    }
                    case 13: {
                        data.enforceInterface("com.welnovo.sdk.server.virtualservice.pm.IPackageManager");
                        // Java evaluates arguments left to right, so the string and the two ints
                        // are read in the order the proxy wrote them. Swapping these reads would
                        // shift every value.
                        int packageUid = getPackageUid(data.readString(), data.readInt(), data.readInt());
                        reply.writeNoException();
                        reply.writeInt(packageUid);

                        return true;
                    }
                    case 14: {
                        data.enforceInterface("com.welnovo.sdk.server.virtualservice.pm.IPackageManager");
                        // The declared type is IInterface, so only asBinder is needed for the
                        // reply. The installer object itself never crosses; only its binder does.
                        IInterface packageInstaller = getPackageInstaller();
                        reply.writeNoException();
                        // flag is still false here because only case 2 sets it, and each call runs
                        // exactly one case. A non-null installer therefore sends its binder, and a
                        // null one sends fallbackBinder, which is null.
                        reply.writeStrongBinder((packageInstaller == null ? false : !flag) ? packageInstaller.asBinder() : fallbackBinder);
                        return true;
                    }
                    case 15: {
                        data.enforceInterface("com.welnovo.sdk.server.virtualservice.pm.IPackageManager");
                        // The Intent comes back behind a marker. Both counter outcomes write
                        // marker 1 and the intent.
                        Intent responseIntent = getLaunchIntentForPackage(data.readString());
                        reply.writeNoException();
                        if (responseIntent != null) {
                            // Creator + 97 mod 128. Only the counter moves; the reply is the
                            // same either way.
                            int rotationResult = Creator + 98 - 1;
                            Parcelable = rotationResult % 128;
                            reply.writeInt(1);
                            responseIntent.writeToParcel(reply, 1);
                        } else {
                            reply.writeInt(0);
                        }

                        return true;
                    }
                    case 16: {
                        data.enforceInterface("com.welnovo.sdk.server.virtualservice.pm.IPackageManager");
                        ParceledListSlice<PackageInfo> installedPackages = getInstalledPackages(data.readInt());
                        reply.writeNoException();
                        // (x != null ? 0 : 1) != 0 is just a null test. A null slice writes marker
                        // 0, which Proxy.getInstalledPackages reads as a null return.
                        if ((installedPackages != null ? 0 : 1) != 0) {
                            reply.writeInt(0);
                        } else {
                            reply.writeInt(1);
                            installedPackages.writeToParcel(reply, 1);
                        }

                        return true;
                    }
                    case 17: {
                        data.enforceInterface("com.welnovo.sdk.server.virtualservice.pm.IPackageManager");
                        List<String> packageNames = getInstalledPackageNames();
                        reply.writeNoException();
                        // writeStringList writes -1 for a null list.
                        // Proxy.getInstalledPackageNames reads the reply with
                        // createStringArrayList.
                        reply.writeStringList(packageNames);

                        return true;
                    }
                    case 18: {
                        data.enforceInterface("com.welnovo.sdk.server.virtualservice.pm.IPackageManager");

                        String packageName = data.readString();
                        int packageFlags = data.readInt();
                        PackageInfo info = getPackageInfo(packageName, packageFlags);
                        reply.writeNoException();
                        // (info != null ? 48 : 88) != 48 is true only for a null PackageInfo,
                        // which gets marker 0. Otherwise marker 1 is written and the info follows.
                        if ((info != null ? 48 : 88) != 48) {
                            reply.writeInt(0);
                        } else {
                            reply.writeInt(1);
                            info.writeToParcel(reply, 1);
                        }

                        return true;
                    }
                    case 19: {
                        data.enforceInterface("com.welnovo.sdk.server.virtualservice.pm.IPackageManager");

                        String activityPackage = data.readString();
                        int activityFlags = data.readInt();
                        // Cases 19 to 22 share one layout: a package string and a flags int in,
                        // and a ParcelableList behind a marker out. They differ only in which
                        // method they call.
                        ParcelableList<ActivityInfo> activityInfoAssistContent = getPackageInfoActivities(activityPackage, activityFlags);
                        reply.writeNoException();
                        if (activityInfoAssistContent != null) {
                            reply.writeInt(1);
                            activityInfoAssistContent.writeToParcel(reply, 1);
                        } else {
                            reply.writeInt(0);
                        }

                        return true;
                    }
                    case 20: {
                        data.enforceInterface("com.welnovo.sdk.server.virtualservice.pm.IPackageManager");

                        String servicePackage = data.readString();
                        int serviceFlags = data.readInt();
                        ParcelableList<ServiceInfo> serviceInfoAssistContent = getPackageInfoServices(servicePackage, serviceFlags);
                        reply.writeNoException();
                        // (x != null ? 0 : 1) != 0 is a null test. A null service list writes
                        // marker 0 alone.
                        if ((serviceInfoAssistContent != null ? 0 : 1) != 0) {
                            reply.writeInt(0);
                        } else {
                            reply.writeInt(1);
                            serviceInfoAssistContent.writeToParcel(reply, 1);
                        }

                        return true;
                    }
                    case 21: {
                        data.enforceInterface("com.welnovo.sdk.server.virtualservice.pm.IPackageManager");

                        String receiverPackage = data.readString();
                        int receiverFlags = data.readInt();
                        ParcelableList<ActivityInfo> receiverInfoAssistContent = getPackageInfoReceivers(receiverPackage, receiverFlags);
                        reply.writeNoException();
                        if (receiverInfoAssistContent != null) {
                            int rotationResult = Creator;
                            // (x ^ 0x27) + ((x & 0x27) << 1) equals x + 39. From Creator 0
                            // it stores 39 in Parcelable.
                            int rotationResultInt = (rotationResult ^ 0x27) + ((rotationResult & 0x27) << 1);
                            Parcelable = rotationResultInt % 128;
                            boolean rotationBool = rotationResultInt % 2 == 0;
                            // From Creator 0 the value 39 is odd, so rotationBool is false and
                            // marker 1 goes out with the list written using flag 1.
                            if (!rotationBool) {
                                reply.writeInt(1);
                                receiverInfoAssistContent.writeToParcel(reply, 1);
                            } else {
                                reply.writeInt(0);
                                receiverInfoAssistContent.writeToParcel(reply, 0);
                            }

                        } else {
                            reply.writeInt(0);
                        }

                        return true;
                    }
                    case 22: {
                        data.enforceInterface("com.welnovo.sdk.server.virtualservice.pm.IPackageManager");

                        String providerPackage = data.readString();
                        int providerFlags = data.readInt();
                        ParcelableList<ProviderInfo> providerInfoAssistContent = getPackageInfoProviders(providerPackage, providerFlags);
                        reply.writeNoException();
                        if ((providerInfoAssistContent != null ? 1 : 0) != 0) {
                            reply.writeInt(1);
                            providerInfoAssistContent.writeToParcel(reply, 1);
                        } else {
                            reply.writeInt(0);
                        }

                        return true;
                    }
                    case 23: {
                        data.enforceInterface("com.welnovo.sdk.server.virtualservice.pm.IPackageManager");

                        String packageNameArg = data.readString();
                        int flagPackageUser = data.readInt();
                        int userIdPackage = data.readInt();
                        // Same as case 18 plus a third int for the user, read after the flags.
                        PackageInfo packageInfo = getPackageInfoAsUser(packageNameArg, flagPackageUser, userIdPackage);
                        reply.writeNoException();
                        if (packageInfo != null) {
                            reply.writeInt(1);
                            packageInfo.writeToParcel(reply, 1);
                        } else {
                            reply.writeInt(0);
                        }

                        return true;
                    }
                    case 24: {
                        data.enforceInterface("com.welnovo.sdk.server.virtualservice.pm.IPackageManager");

                        String pkgNameFlags = data.readString();
                        int flagPackage = data.readInt();
                        // Package string and flags in; an ApplicationInfo behind a marker out.
                        // Case 25 adds a user int.
                        ApplicationInfo applicationInfo = getApplicationInfo(pkgNameFlags, flagPackage);
                        reply.writeNoException();
                        if (applicationInfo != null) {
                            reply.writeInt(1);
                            applicationInfo.writeToParcel(reply, 1);
                        } else {
                            reply.writeInt(0);
                        }

                        return true;
                    }
                    case 25: {
                        data.enforceInterface("com.welnovo.sdk.server.virtualservice.pm.IPackageManager");

                        String pkgAppName = data.readString();
                        int flagApplication = data.readInt();
                        int userIdApplication = data.readInt();
                        // Three arguments in write order: package, flags, user.
                        // Proxy.getApplicationInfoAsUser sends them in the same order.
                        ApplicationInfo applicationInfoAsUser = getApplicationInfoAsUser(pkgAppName, flagApplication, userIdApplication);
                        reply.writeNoException();
                        if (applicationInfoAsUser != null) {
                            reply.writeInt(1);
                            applicationInfoAsUser.writeToParcel(reply, 1);
                        } else {
                            reply.writeInt(0);
                        }

                        return true;
                    }
                    case 26: {
                        data.enforceInterface("com.welnovo.sdk.server.virtualservice.pm.IPackageManager");

                        // When the marker is 0, componentName stays null and getActivityInfo
                        // receives null. That branch also advances Parcelable to Creator
                        // + 0x6b, e.g. 0 becomes 107.
                        if (data.readInt() != 0) {
                            componentName = ComponentName.CREATOR.createFromParcel(data);
                        } else {
                            int rotationResult = (Creator ^ 0x6b) + ((Creator & 0x6b) << 1);
                            Parcelable = rotationResult % 128;
                        }

                        int flagsComponent = data.readInt();
                        int userIdComponent = data.readInt();
                        ActivityInfo activityInfo = getActivityInfo(componentName, flagsComponent, userIdComponent);
                        reply.writeNoException();
                        if (activityInfo != null) {
                            reply.writeInt(1);
                            activityInfo.writeToParcel(reply, 1);
                        } else {
                            reply.writeInt(0);
                        }

                        return true;
                    }
                    case 27: {
                        data.enforceInterface("com.welnovo.sdk.server.virtualservice.pm.IPackageManager");
                        // From Parcelable 1, 1 + 113 = 114, which is even, so the else branch
                        // reads the intent. Either branch reads it before the type string,
                        // matching the proxy's write order.
                        if (data.readInt() != 0) {
                            int rotationResult = Parcelable + 113;
                            Creator = rotationResult % 128;
                            if (rotationResult % 2 != 0) {
                                intent = Intent.CREATOR.createFromParcel(data);

                                int u = 10 / 0;
                            } else {
                                intent = Intent.CREATOR.createFromParcel(data);
                            }
                        }

                        String intentName = data.readString();

                        int flagsIntent = data.readInt();
                        int userIdIntent = data.readInt();
                        ParceledListSlice<ResolveInfo> resolveInfos = queryIntentActivities(intent, intentName, flagsIntent, userIdIntent);
                        reply.writeNoException();
                        if (resolveInfos != null) {
                            // Parcelable + 33 mod 128. The reply does not depend on it.
                            int rotationResult = Parcelable + 34 - 1;
                            Creator = rotationResult % 128;
                            boolean rotationResultBool = rotationResult % 2 == 0;
                            reply.writeInt(1);
                            resolveInfos.writeToParcel(reply, 1);
                        } else {
                            reply.writeInt(0);
                        }
                        return true;
                    }
                    case 28: {
                        data.enforceInterface("com.welnovo.sdk.server.virtualservice.pm.IPackageManager");

                        String nameProvider = data.readString();
                        int flagsProvider = data.readInt();
                        int userIdProvider = data.readInt();
                        // The three values pass by position. The proxy writes processName, uid and
                        // flags, which arrive here under the names nameProvider, flagsProvider and
                        // userIdProvider.
                        ParceledListSlice<ProviderInfo> contentProviders = queryContentProviders(nameProvider, flagsProvider, userIdProvider);
                        reply.writeNoException();
                        if ((contentProviders != null ? 45 : 80) != 80) {
                            int rotationResult = Creator;
                            // (x ^ 0x2d) + ((0x2d & x) << 1) equals x + 45. From Creator 0
                            // it stores 45.
                            int rotationResultInt = (rotationResult ^ 0x2d) + ((0x2d & rotationResult) << 1);
                            Parcelable = rotationResultInt % 128;
                            int rotationBool = (rotationResultInt % 2 != 0 ? 12 : 6);
                            // From Creator 0 the sum is 45, which is odd, so rotationBool is 12
                            // and marker 1 precedes the slice.
                            if (rotationBool != 12) {
                                reply.writeInt(0);
                            } else {
                                reply.writeInt(1);
                            }

                            contentProviders.writeToParcel(reply, 1);
                        } else {
                            reply.writeInt(0);
                        }
                        return true;
                    }
                    case 29: {
                        data.enforceInterface("com.welnovo.sdk.server.virtualservice.pm.IPackageManager");

                        String permName = data.readString();
                        int flagsPermission = data.readInt();
                        // Name and flags in; PermissionInfo behind a marker out.
                        // Proxy.getPermissionInfo turns marker 0 into null.
                        PermissionInfo permissionInfo = getPermissionInfo(permName, flagsPermission);
                        reply.writeNoException();
                        if (permissionInfo != null) {
                            int rotationResult = Creator;
                            // (x & 0x61) + (x | 0x61) equals x + 0x61. From Creator 0 it
                            // gives 97.
                            int rotationResultInt = (rotationResult & 0x61) + (rotationResult | 0x61);
                            Parcelable = rotationResultInt % 128;
                            boolean rotationBool = rotationResultInt % 2 != 0;
                            reply.writeInt(1);
                            permissionInfo.writeToParcel(reply, 1);
                        } else {
                            reply.writeInt(0);
                        }

                        return true;
                    }
                    case 30: {
                        data.enforceInterface("com.welnovo.sdk.server.virtualservice.pm.IPackageManager");

                        // The component is read only when its marker is nonzero. Otherwise
                        // getReceiverInfo receives null, the same convention as cases 26, 31 and
                        // 32.
                        componentName = data.readInt() != 0 ? ComponentName.CREATOR.createFromParcel(data) : null;
                        int flagsComponent2 = data.readInt();
                        int userIdComponent2 = data.readInt();
                        ActivityInfo receiverInfo = getReceiverInfo(componentName, flagsComponent2, userIdComponent2);
                        reply.writeNoException();
                        if (receiverInfo != null) {
                            int rotationResult = Parcelable;
                            // (x & 0x7d) + (x | 0x7d) equals x + 125. From Parcelable 1 it
                            // gives 126.
                            int rotationResultInt = (rotationResult & 0x7d) + (rotationResult | 0x7d);
                            Creator = rotationResultInt % 128;
                            boolean rotationBool = rotationResultInt % 2 != 0;
                            // From Parcelable 1 the sum is 126, which is even, so rotationBool is
                            // false and marker 1 goes out with the info written using flag 1.
                            if (!rotationBool) {
                                reply.writeInt(1);
                                receiverInfo.writeToParcel(reply, 1);
                            } else {
                                reply.writeInt(0);
                                receiverInfo.writeToParcel(reply, 0);
                            }

                        } else {
                            reply.writeInt(0);
                        }
                        return true;
                    }
                    case 31: {
                        data.enforceInterface("com.welnovo.sdk.server.virtualservice.pm.IPackageManager");
                        if ((data.readInt() != 0 ? 27 : 94) == 27) {
                            componentName = ComponentName.CREATOR.createFromParcel(data);
                            // From Parcelable 1 this stores 72 in Creator. The component has
                            // already been read, so the counter step does not affect the argument
                            // order.
                            int rotationResult = Parcelable + 71;
                            Creator = rotationResult % 128;
                            boolean rotationResultBool = rotationResult % 2 != 0;
                        }

                        int flagsComponent3 = data.readInt();
                        int userIdComponent3 = data.readInt();
                        ServiceInfo serviceInfo = getServiceInfo(componentName, flagsComponent3, userIdComponent3);
                        reply.writeNoException();
                        if (serviceInfo != null) {
                            reply.writeInt(1);
                            serviceInfo.writeToParcel(reply, 1);
                        } else {
                            reply.writeInt(0);
                        }
                        return true;
                    }
                    case 32: {
                        data.enforceInterface("com.welnovo.sdk.server.virtualservice.pm.IPackageManager");
                        if ((data.readInt() != 0 ? 1 : 0) == 1) {
                            int rotationResult = Creator;
                            // ((x | 0x33) << 1) - (x ^ 0x33) equals x + 0x33, because 2(x | k) -
                            // (x ^ k) = (x | k) + (x & k). From Creator 0 it gives 51.
                            int rotationResultInt = ((rotationResult | 0x33) << 1) - (rotationResult ^ 0x33);
                            Parcelable = rotationResultInt % 128;
                            boolean rotationBool = rotationResultInt % 2 == 0;
                            componentName = ComponentName.CREATOR.createFromParcel(data);
                        }

                        int flagsComponent4 = data.readInt();
                        int userIdComponent4 = data.readInt();
                        // (x == null ? 6 : 21) != 6 is a non-null test, so only a present
                        // ProviderInfo gets marker 1.
                        ProviderInfo providerInfo = getProviderInfo(componentName, flagsComponent4, userIdComponent4);
                        reply.writeNoException();
                        if ((providerInfo == null ? 6 : 21) != 6) {
                            reply.writeInt(1);
                            providerInfo.writeToParcel(reply, 1);
                        } else {
                            reply.writeInt(0);
                        }
                        return true;
                    }
                    case 33: {
                        data.enforceInterface("com.welnovo.sdk.server.virtualservice.pm.IPackageManager");

                        String groupName = data.readString();
                        int flagsGroup = data.readInt();
                        // Group name and flags in; a PermissionGroupInfo behind a marker out.
                        PermissionGroupInfo permissionGroupInfo = getPermissionGroupInfo(groupName, flagsGroup);
                        reply.writeNoException();
                        if (permissionGroupInfo != null) {
                            int rotationResult = Creator;
                            // Same identity as above: x + 0x57. From Creator 0 it gives 87.
                            int rotationResultInt = ((rotationResult | 0x57) << 1) - (rotationResult ^ 0x57);
                            Parcelable = rotationResultInt % 128;
                            boolean rotationBool = rotationResultInt % 2 == 0;
                            reply.writeInt(1);
                            permissionGroupInfo.writeToParcel(reply, 1);
                        } else {
                            reply.writeInt(0);
                        }
                        return true;
                    }
                    case 34: {
                        data.enforceInterface("com.welnovo.sdk.server.virtualservice.pm.IPackageManager");

                        String permName2 = data.readString();
                        String packageName2 = data.readString();
                        int permissions = data.readInt();
                        // The third int is passed into checkPermission's userId position. The
                        // reply is the bare int result.
                        int permission = checkPermission(permName2, packageName2, permissions);
                        reply.writeNoException();
                        reply.writeInt(permission);

                        return true;
                    }
                    case 35: {
                        data.enforceInterface("com.welnovo.sdk.server.virtualservice.pm.IPackageManager");
                        // Arguments are read inline in left-to-right order: string, int, string.
                        // This matches Proxy.checkUidPermission, which writes permName, uid and
                        // pkgName.
                        int uidPermission = checkUidPermission(data.readString(), data.readInt(), data.readString());
                        reply.writeNoException();
                        reply.writeInt(uidPermission);
                        return true;
                    }
                    case 36: {
                        data.enforceInterface("com.welnovo.sdk.server.virtualservice.pm.IPackageManager");
                        if (data.readInt() != 0) {
                            // Creator + 87 mod 128. It runs before the intent is read but
                            // reads nothing from the Parcel.
                            int rotationResult = Creator + 87;
                            Parcelable = rotationResult % 128;
                            boolean rotationBool = rotationResult % 2 == 0;
                            intent = Intent.CREATOR.createFromParcel(data);
                        }

                        String name = data.readString();
                        int flagsIntent2 = data.readInt();
                        int userIdIntent2 = data.readInt();
                        // The intent is read before the type string, flags and user, matching
                        // Proxy.resolveIntent. A null ResolveInfo replies with marker 0 alone.
                        ResolveInfo resolveInfo = resolveIntent(intent, name, flagsIntent2, userIdIntent2);
                        reply.writeNoException();
                        if (resolveInfo != null) {
                            reply.writeInt(1);
                            resolveInfo.writeToParcel(reply, 1);
                        } else {
                            reply.writeInt(0);
                        }
                        return true;
                    }
                    case 37: {
                        data.enforceInterface("com.welnovo.sdk.server.virtualservice.pm.IPackageManager");
                        if (data.readInt() != 0) {
                            // Parcelable + 51 mod 128. From 1 it gives 52.
                            int rotationResult = Parcelable + 52 - 1;
                            Creator = rotationResult % 128;
                            boolean rotationBool = rotationResult % 2 == 0;
                            intent = Intent.CREATOR.createFromParcel(data);
                        }

                        String name3 = data.readString();
                        int flagsIntent3 = data.readInt();
                        int userIdIntent3 = data.readInt();
                        // Same four-value layout as case 36; only the called method differs.
                        ResolveInfo resolveInfo2 = resolveService(intent, name3, flagsIntent3, userIdIntent3);
                        reply.writeNoException();
                        if (resolveInfo2 != null) {
                            // Creator + 15 mod 128. The reply carries marker 1 and the
                            // ResolveInfo regardless.
                            int rotationResult = Creator + 15;
                            Parcelable = rotationResult % 128;
                            boolean resultBool = rotationResult % 2 == 0;
                            reply.writeInt(1);
                            resolveInfo2.writeToParcel(reply, 1);
                        } else {
                            reply.writeInt(0);
                        }

                        return true;
                    }
                    case 38: {
                        data.enforceInterface("com.welnovo.sdk.server.virtualservice.pm.IPackageManager");

                        String name4 = data.readString();
                        String name5 = data.readString();
                        // Two package strings in, the bare int result out.
                        int signatures = checkSignatures(name4, name5);
                        reply.writeNoException();
                        reply.writeInt(signatures);

                        return true;
                    }
                    case 39: {
                        data.enforceInterface("com.welnovo.sdk.server.virtualservice.pm.IPackageManager");
                        int uid = data.readInt();
                        int uid2 = data.readInt();
                        // Two ints in; the bare int result out.
                        int uidSig = checkUidSignatures(uid, uid2);
                        reply.writeNoException();
                        reply.writeInt(uidSig);
                        return true;
                    }
                    case 40: {
                        data.enforceInterface("com.welnovo.sdk.server.virtualservice.pm.IPackageManager");

                        if (data.readInt() != 0) {
                            // Parcelable + 109 mod 128. From 1 it gives 110.
                            int rotationResult = Parcelable + 109;
                            Creator = rotationResult % 128;
                            componentName = ComponentName.CREATOR.createFromParcel(data);
                        }
                        int enabledSetting = data.readInt();
                        int enabledSettingFlag = data.readInt();
                        int userId = data.readInt();
                        // A void call, so the reply holds only writeNoException. The proxy's
                        // readException is the only signal the caller gets.
                        setComponentEnabledSetting(componentName, enabledSetting, enabledSettingFlag, userId);
                        reply.writeNoException();

                        return true;
                    }
                    case 41: {
                        data.enforceInterface("com.welnovo.sdk.server.virtualservice.pm.IPackageManager");

                        if (data.readInt() != 0) {
                            // Creator + 107 mod 128.
                            int rotationResult = Creator + 107;
                            Parcelable = rotationResult % 128;
                            componentName = ComponentName.CREATOR.createFromParcel(data);
                        }
                        int userIdComponent5 = data.readInt();
                        // Only a user int follows the component. The result goes back as a bare
                        // int.
                        int enabledSetting2 = getComponentEnabledSetting(componentName, userIdComponent5);
                        reply.writeNoException();
                        reply.writeInt(enabledSetting2);
                        return true;
                    }
                    case 42: {
                        data.enforceInterface("com.welnovo.sdk.server.virtualservice.pm.IPackageManager");

                        int uid3 = data.readInt();
                        // The uid is the only argument. A null array survives through
                        // writeStringArray.
                        String[] packagesForUid = getPackagesForUid(uid3);
                        reply.writeNoException();
                        reply.writeStringArray(packagesForUid);

                        return true;
                    }
                    case 43: {
                        data.enforceInterface("com.welnovo.sdk.server.virtualservice.pm.IPackageManager");
                        // The uid is read inline. The name goes back as a string, which may be
                        // null.
                        String nameForUid = getNameForUid(data.readInt());
                        reply.writeNoException();
                        reply.writeString(nameForUid);
                        return true;
                    }
                    case 44: {
                        data.enforceInterface("com.welnovo.sdk.server.virtualservice.pm.IPackageManager");
                        String providerName = data.readString();
                        int userIdComponent6 = data.readInt();
                        int processCid = data.readInt();
                        // The three values pass by position as name, flags and user, matching
                        // Proxy.resolveContentProvider's write order.
                        ProviderInfo contentProvider = resolveContentProvider(providerName, userIdComponent6, processCid);
                        reply.writeNoException();
                        if (contentProvider != null) {
                            reply.writeInt(1);
                            contentProvider.writeToParcel(reply, 1);
                        } else {
                            reply.writeInt(0);
                        }

                        return true;
                    }
                    case 45: {
                        data.enforceInterface("com.welnovo.sdk.server.virtualservice.pm.IPackageManager");
                        if ((data.readInt() == 0 ? 8 : 21) != 8) {
                            // From Parcelable 1 this gives 14, which is even, so the choice is 47
                            // and the else branch reads the intent.
                            int rotationResult = Parcelable + 14 - 1;
                            Creator = rotationResult % 128;
                            if ((rotationResult % 2 == 0 ? 47 : 12) != 47) {
                                intent = Intent.CREATOR.createFromParcel(data);

                                int x = 30 / 0;
                            } else {
                                intent = Intent.CREATOR.createFromParcel(data);
                            }
                        }

                        String name6 = data.readString();
                        int u = data.readInt();
                        int flags12 = data.readInt();
                        // Values pass by position: the type string, then the flags int as the
                        // third argument and the user int as the fourth, matching
                        // Proxy.queryIntentServices.
                        ParceledListSlice<ResolveInfo> queryIntentServices = queryIntentServices(intent, name6, u, flags12);
                        reply.writeNoException();
                        if ((queryIntentServices != null ? 64 : 84) != 84) {
                            reply.writeInt(1);
                            queryIntentServices.writeToParcel(reply, 1);
                        } else {
                            reply.writeInt(0);
                        }

                        return true;
                    }
                    case 46: {
                        data.enforceInterface("com.welnovo.sdk.server.virtualservice.pm.IPackageManager");
                        // A one-line marker read. A zero marker gives a null intent, and the
                        // following three reads stay aligned because nothing was consumed.
                        intent = data.readInt() != 0 ? Intent.CREATOR.createFromParcel(data) : null;
                        String name7 = data.readString();
                        int flags7 = data.readInt();
                        int userId7 = data.readInt();
                        ParceledListSlice<ResolveInfo> queryIntentReceivers = queryIntentReceivers(intent, name7, flags7, userId7);
                        reply.writeNoException();
                        if (queryIntentReceivers != null) {
                            reply.writeInt(1);
                            queryIntentReceivers.writeToParcel(reply, 1);
                        } else {
                            reply.writeInt(0);
                        }
                        return true;
                    }
                    case 47: {
                        data.enforceInterface("com.welnovo.sdk.server.virtualservice.pm.IPackageManager");
                        if (data.readInt() != 0) {
                            int rotationResultInt = Parcelable;
                            // (x & 3) + (x | 3) is x + 3. From Parcelable 1 it gives 4, which is
                            // even, so ret is false and the first branch reads the intent.
                            rotationResultInt = (rotationResultInt & 3) + (rotationResultInt | 3);
                            Creator = rotationResultInt % 128;
                            boolean ret = (rotationResultInt % 2 == 0 ? 1 : 0) != 1;
                            if (!ret) {
                                intent = Intent.CREATOR.createFromParcel(data);
                            } else {
                                intent = Intent.CREATOR.createFromParcel(data);

                                ((Stub) null).hashCode();
                            }
                        }

                        String flags4 = data.readString();
                        int flagsIntent4 = data.readInt();
                        int userIdIntent4 = data.readInt();
                        ParceledListSlice<ResolveInfo> resolveInfoParceledListSlice = queryIntentContentProviders(intent, flags4, flagsIntent4, userIdIntent4);
                        reply.writeNoException();
                        if ((resolveInfoParceledListSlice != null ? 89 : 59) != 59) {
                            reply.writeInt(1);
                            resolveInfoParceledListSlice.writeToParcel(reply, 1);
                        } else {
                            reply.writeInt(0);
                        }
                        return true;
                    }
                    case 48: {
                        data.enforceInterface("com.welnovo.sdk.server.virtualservice.pm.IPackageManager");
                        if (data.readInt() != 0) {
                            // From Parcelable 1 this gives 98, which is even, so the else branch
                            // reads the component.
                            int rotationResultInt = Parcelable + 98 - 1;
                            Creator = rotationResultInt % 128;
                            if (rotationResultInt % 2 != 0) {
                                componentName = ComponentName.CREATOR.createFromParcel(data);

                                int j = 1 / 0;
                            } else {
                                componentName = ComponentName.CREATOR.createFromParcel(data);
                            }
                        } else {
                            componentName = null;
                        }

                        // Each of the two objects has its own marker, so a caller can send a
                        // component without an intent or the reverse. Both markers must be read in
                        // this order.
                        if (data.readInt() != 0) {
                            intent = Intent.CREATOR.createFromParcel(data);
                        } else {
                            intent = null;
                        }

                        String name8 = data.readString();
                        boolean flag1 = activitySupportsIntent(componentName, intent, name8);
                        reply.writeNoException();
                        reply.writeInt(flag1 ? 1 : 0);
                        return true;
                    }
                    case 49: {
                        data.enforceInterface("com.welnovo.sdk.server.virtualservice.pm.IPackageManager");
                        // A single flags int is read inline. A null slice replies with marker 0
                        // alone.
                        ParceledListSlice<ApplicationInfo> installedApplications = getInstalledApplications(data.readInt());
                        reply.writeNoException();
                        if (installedApplications != null) {
                            int rotationResultInt = Parcelable;
                            // (x & 0x57) + (x | 0x57) equals x + 87. From Parcelable 1 it gives
                            // 88.
                            rotationResultInt = (rotationResultInt & 0x57) + (rotationResultInt | 0x57);
                            Creator = rotationResultInt % 128;
                            boolean ret = rotationResultInt % 2 == 0;
                            reply.writeInt(1);
                            installedApplications.writeToParcel(reply, 1);
                        } else {
                            reply.writeInt(0);
                        }
                        return true;
                    }
                    case 50: {
                        data.enforceInterface("com.welnovo.sdk.server.virtualservice.pm.IPackageManager");
                        String name9 = data.readString();
                        // The observer arrives as a strong binder and is rebuilt with
                        // IPackageDataObserver.Stub.asInterface. A void reply follows, carrying
                        // only the no-exception header.
                        IPackageDataObserver agent = IPackageDataObserver.Stub.asInterface(data.readStrongBinder());
                        clearApplicationUserData(name9, agent, data.readInt());
                        reply.writeNoException();
                        return true;
                    }
                    case 51: {
                        data.enforceInterface("com.welnovo.sdk.server.virtualservice.pm.IPackageManager");
                        // The one int read here reaches getInstalledPackageDetails as its groupId.
                        ParcelableList<PackageDetailInfo> installedPackageDetails = getInstalledPackageDetails(data.readInt());
                        reply.writeNoException();
                        if (installedPackageDetails != null) {
                            reply.writeInt(1);
                            installedPackageDetails.writeToParcel(reply, 1);
                        } else {
                            reply.writeInt(0);
                        }
                        return true;
                    }
                    case 52: {
                        data.enforceInterface("com.welnovo.sdk.server.virtualservice.pm.IPackageManager");
                        // One string in; the list goes back through writeStringList, which encodes
                        // null.
                        List<String> namesForReferrer = getNamesForReferrer(data.readString());
                        reply.writeNoException();
                        reply.writeStringList(namesForReferrer);
                        return true;
                    }
                    case 53: {
                        data.enforceInterface("com.welnovo.sdk.server.virtualservice.pm.IPackageManager");
                        String name10 = data.readString();
                        String name11 = data.readString();
                        String name12 = data.readString();
                        // The three strings pass by position to installPackageFromConfig as path,
                        // installer name and the third string.
                        ResultParcel install = installPackageFromConfig(name10, name11, name12);
                        reply.writeNoException();
                        if (install != null) {
                            reply.writeInt(1);
                            install.writeToParcel(reply, 1);
                        } else {
                            reply.writeInt(0);
                        }
                        return true;
                    }
                    case 54: {
                        data.enforceInterface("com.welnovo.sdk.server.virtualservice.pm.IPackageManager");
                        // One string in; the boolean goes back as 1 or 0.
                        boolean result2 = isPackageInstallationInProgress(data.readString());
                        reply.writeNoException();
                        reply.writeInt(result2 ? 1 : 0);
                        return true;
                    }
                    case 55: {
                        data.enforceInterface("com.welnovo.sdk.server.virtualservice.pm.IPackageManager");

                        String packItem2 = data.readString();
                        // One string in, one string out, with no presence marker.
                        String installerPackageName = getInstallerPackageName(packItem2);
                        reply.writeNoException();
                        reply.writeString(installerPackageName);
                        return true;
                    }
                    case 56: {
                        data.enforceInterface("com.welnovo.sdk.server.virtualservice.pm.IPackageManager");
                        // Component behind a marker, then two ints. A null ReceiverInfo replies
                        // with marker 0 alone.
                        componentName = data.readInt() != 0 ? ComponentName.CREATOR.createFromParcel(data) : null;
                        int flags9 = data.readInt();
                        int flagsReceiverComponent = data.readInt();
                        ReceiverInfo receiverInfoFromComponent = getReceiverInfoFromComponent(componentName, flags9, flagsReceiverComponent);
                        reply.writeNoException();
                        if ((receiverInfoFromComponent != null ? 0 : 1) != 0) {
                            reply.writeInt(0);
                        } else {
                            reply.writeInt(1);
                            receiverInfoFromComponent.writeToParcel(reply, 1);
                        }

                        return true;
                    }
                    case 57: {
                        data.enforceInterface("com.welnovo.sdk.server.virtualservice.pm.IPackageManager");
                        if (data.readInt() != 0) {
                            int rotationResultInt = Creator;
                            // (x ^ 0x5f) + ((x & 0x5f) << 1) equals x + 95. From Creator 0
                            // it gives 95.
                            rotationResultInt = (rotationResultInt ^ 0x5f) + ((rotationResultInt & 0x5f) << 1);
                            Parcelable = rotationResultInt % 128;
                            boolean ret = rotationResultInt % 2 == 0;
                            componentName = ComponentName.CREATOR.createFromParcel(data);
                        }

                        int flags13 = data.readInt();
                        // Only one int follows the component, matching
                        // Proxy.getInstrumentationInfo, which writes flags and no user.
                        InstrumentationInfo instrumentationInfo = getInstrumentationInfo(componentName, flags13);
                        reply.writeNoException();
                        if ((instrumentationInfo != null ? 1 : 0) != 1) {
                            reply.writeInt(0);
                        } else {
                            reply.writeInt(1);
                            instrumentationInfo.writeToParcel(reply, 1);
                        }
                        return true;
                    }
                    case 58: {
                        data.enforceInterface("com.welnovo.sdk.server.virtualservice.pm.IPackageManager");
                        String name13 = data.readString();
                        // One string in; an EnvironmentInfo behind a marker out.
                        EnvironmentInfo packageEnvironmentInfo = getPackageEnvironmentInfo(name13);
                        reply.writeNoException();
                        if (packageEnvironmentInfo != null) {
                            reply.writeInt(1);
                            packageEnvironmentInfo.writeToParcel(reply, 1);
                        } else {
                            reply.writeInt(0);
                        }
                        return true;
                    }
                    case 59: {
                        data.enforceInterface("com.welnovo.sdk.server.virtualservice.pm.IPackageManager");
                        String name14 = data.readString();
                        int flags14 = data.readInt();
                        // The second int reaches getPackageDetailInfo as its groupId.
                        PackageDetailInfo packageDetailInfo = getPackageDetailInfo(name14, flags14);
                        reply.writeNoException();
                        if (packageDetailInfo != null) {
                            reply.writeInt(1);
                            packageDetailInfo.writeToParcel(reply, 1);
                        } else {
                            reply.writeInt(0);
                        }
                        return true;
                    }
                    case 60: {
                        data.enforceInterface("com.welnovo.sdk.server.virtualservice.pm.IPackageManager");

                        String name15 = data.readString();
                        String name16 = data.readString();
                        // Two strings in; a ResultParcel behind a marker out, as in case 53.
                        ResultParcel result = uninstallPackageFromConfig(name15, name16);
                        reply.writeNoException();
                        if (result != null) {
                            reply.writeInt(1);
                            result.writeToParcel(reply, 1);
                        } else {
                            reply.writeInt(0);
                        }
                        return true;
                    }
                    case 61: {
                        data.enforceInterface("com.welnovo.sdk.server.virtualservice.pm.IPackageManager");

                        String name17 = data.readString();
                        // One string in; the boolean goes back as 1 or 0.
                        boolean result3 = requestPostLaunchDex2Oat(name17);
                        reply.writeNoException();
                        reply.writeInt(result3 ? 1 : 0);
                        return true;
                    }
                    case 62: {
                        data.enforceInterface("com.welnovo.sdk.server.virtualservice.pm.IPackageManager");
                        String name18 = data.readString();
                        // Same shape as case 50: name, observer binder, user int. The reply
                        // carries only the header.
                        IPackageDataObserver agent2 = IPackageDataObserver.Stub.asInterface(data.readStrongBinder());
                        clearCacheData(name18, agent2, data.readInt());
                        reply.writeNoException();
                        return true;
                    }
                }
            }

            // Unknown codes, including 7, go to Binder.onTransact, which returns false for codes
            // it does not handle. A remote proxy's transact then reports false and the proxy can
            // use the default implementation.
            return super.onTransact(code, data, reply, flags);
        }

        /**
         * Stores a fallback used by Proxy when transact returns false. A second call after one is
         * stored throws IllegalStateException, even with a null argument. A null impl stores
         * nothing and returns false. Before any Stub counter has moved, a non-null impl leaves
         * Creator at 2 and Parcelable at 51, which is odd, so the method returns true.
         */
        public static boolean setDefaultImpl(IPackageManager impl) {
            int step = Parcelable + 75;
            Creator = step % 128;
            int parity = step % 2;
            if (Proxy.sDefaultImpl != null) {
                throw new IllegalStateException("setDefaultImpl() called twice");
            }
            int counter = Parcelable;
            step = counter + 87;
            Creator = step % 128;
            parity = step % 2;
            if (impl != null) {
                // ((x | 1) << 1) - (x ^ 1) is x + 1, so from Parcelable 1 this stores 2 in
                // Creator.
                step = ((counter | 1) << 1) - (counter ^ 1);
                Creator = step % 128;
                parity = step % 2;
                Proxy.sDefaultImpl = impl;
                step = Creator + 49;
                Parcelable = step % 128;
                if (step % 2 == 0) {
                    // deliberately throws
                    ((IPackageManager.Stub) null).super$hashCode();
                    return true;
                }
                return true;
            }
            return false;
        }

        /**
         * Read by every Proxy fallback, so each forwarded call also moves Stub's counters. (x ^
         * 0x6d) + ((x & 0x6d) << 1) is x + 109, which is odd when Creator is even. From Creator 0
         * the step is 109 and the stored implementation is returned.
         */
        public static IPackageManager getDefaultImpl() {
            int counter = Creator;
            int step = (counter ^ 0x6d) + ((counter & 0x6d) << 1);
            Parcelable = step % 128;
            IPackageManager impl;
            if (step % 2 == 0) {
                impl = Proxy.sDefaultImpl;
                // deliberately throws
                int trap = 81 / 0;
            } else {
                impl = Proxy.sDefaultImpl;
            }
            return impl;
        }

        /**
         * (x & 0x6b) + (x | 0x6b) is x + 107, and the next step adds 29. From Creator 0 this gives
         * 107, then 136, whose remainder is 8, which is even, so the method returns this.
         */
        @Override
        public IBinder asBinder() {
            int counter = Creator;
            int step = (counter & 0x6b) + (counter | 0x6b);
            int next = Parcelable = step % 128;
            int parity = step % 2;
            step = next + 29;
            Creator = step % 128;
            if (step % 2 != 0) {
                // deliberately throws
                int trap = 22 / 0;
                return this;
            }
            return this;
        }

        /**
         * Reaches Binder's hashCode. The call sites in this file use a null reference, so they
         * raise NullPointerException before this body could run.
         */
        private int super$hashCode() {
            return super.hashCode();
        }

        /** Client-side proxy that marshals calls to the remote package manager. */
        private static class Proxy implements IPackageManager {
            /**
             * Counter shared by every Proxy instance, starting at 0. Each assignment to it or to
             * TaskDescription stores a value reduced modulo 128, and most methods read one counter
             * and write the other.
             */
            private static int Application;
            private static int TaskDescription = 1;
            /**
             * Written by Stub.setDefaultImpl in the shown code and read through
             * Stub.getDefaultImpl. It is static, so one fallback serves every proxy.
             */
            public static IPackageManager sDefaultImpl;
            /**
             * The remote binder given at construction. Every proxy method sends its transaction
             * through it, and asBinder returns it.
             */
            private IBinder ActionBar;

            Proxy(IBinder remote) {
                ActionBar = remote;
            }

            @Override
            public IBinder asBinder() {
                // Both counter writes read the same starting value, so only the second survives.
                // From Application 0, TaskDescription ends at 5.
                int counter = Application;
                int step = counter + 27;
                TaskDescription = step % 128;
                int parity = step % 2;
                IBinder binder = ActionBar;
                step = counter + 5;
                TaskDescription = step % 128;
                parity = step % 2;
                return binder;
            }

            public String getInterfaceDescriptor() {
                // Returns the descriptor literal, the same text written as the interface token by
                // every method below.
                int counter = Application;
                int step = counter + 3;
                TaskDescription = step % 128;
                int parity = step % 2;
                step = counter + 15;
                TaskDescription = step % 128;
                parity = step % 2;
                return "com.welnovo.sdk.server.virtualservice.pm.IPackageManager";
            }

            @Override
            public ResultParcel installPackage(String packagePath, InstallConfig config, String userId) throws RemoteException {
                try {
                    // From TaskDescription 1 this stores 84 in Application; the parity is not used
                    // afterwards.
                    int step = TaskDescription + 83;
                    Application = step % 128;
                    int parity = step % 2;
                    Parcel data = Parcel.obtain();
                    Parcel reply = Parcel.obtain();
                    ResultParcel result;
                    try {
                        data.writeInterfaceToken("com.welnovo.sdk.server.virtualservice.pm.IPackageManager");
                        data.writeString(packagePath);
                        // The 1/0 marker lets Stub case 1 decide whether to run
                        // InstallConfig.CREATOR. A null config therefore crosses as marker 0 and
                        // arrives as null.
                        if (config != null) {
                            data.writeInt(1);
                            config.writeToParcel(data, 0);
                        } else {
                            data.writeInt(0);
                        }
                        data.writeString(userId);
                        // transact returns false when the service did not handle code 1. If a
                        // default implementation exists, the call is answered by it and the early
                        // return still runs the finally that recycles both Parcels. If none
                        // exists, the empty reply gives readException no exception code and
                        // readInt 0, so the result is null.
                        if (!ActionBar.transact(1, data, reply, 0)) {
                            step = TaskDescription + 85;
                            Application = step % 128;
                            parity = step % 2;
                            if (IPackageManager.Stub.getDefaultImpl() != null) {
                                return IPackageManager.Stub.getDefaultImpl().installPackage(packagePath, config, userId);
                            }
                        }
                        reply.readException();
                        if (reply.readInt() == 0) {
                            result = null;
                        } else {
                            // Marker 1 means a ResultParcel follows. Reading it with
                            // ResultParcel.CREATOR mirrors the writeToParcel in Stub case 1.
                            result = ResultParcel.CREATOR.createFromParcel(reply);
                            step = TaskDescription + 43;
                            Application = step % 128;
                            parity = step % 2;
                        }
                    } finally {
                        reply.recycle();
                        data.recycle();
                    }
                    return result;
                } catch (Throwable undeclared$) {
                    // Every Throwable from the block, including RemoteException from transact or
                    // readException, passes through rethrow$ unchanged.
                    throw rethrow$(undeclared$);
                }
            }

            @Override
            public boolean uninstallPackage(String packageName, boolean keepData) throws RemoteException {
                try {
                    // From Application 0 the step is 115, which is odd, so parity is 1 and flags
                    // is 0: a blocking call whose reply is read. An even step would give flags 1,
                    // IBinder.FLAG_ONEWAY.
                    int step = Application + 115;
                    TaskDescription = step % 128;
                    int parity = step % 2;
                    int flags = parity != 0 ? 0 : 1;
                    boolean result = false;
                    boolean fromDefaultImpl = false;
                    Parcel data = Parcel.obtain();
                    Parcel reply = Parcel.obtain();
                    try {
                        data.writeInterfaceToken("com.welnovo.sdk.server.virtualservice.pm.IPackageManager");
                        data.writeString(packageName);
                        data.writeInt(keepData ? 1 : 0);
                        // The default implementation is consulted only when transact returns
                        // false. In every other case the reply is read, and any nonzero int
                        // becomes true.
                        if (!ActionBar.transact(2, data, reply, flags)
                                && IPackageManager.Stub.getDefaultImpl() != null) {
                            result = IPackageManager.Stub.getDefaultImpl().uninstallPackage(packageName, keepData);
                            fromDefaultImpl = true;
                        } else {
                            reply.readException();
                            if (reply.readInt() != 0) {
                                step = Application + 21;
                                TaskDescription = step % 128;
                                parity = step % 2;
                                result = true;
                            } else {
                                step = Application + 69;
                                TaskDescription = step % 128;
                                parity = step % 2;
                            }
                        }
                    } finally {
                        reply.recycle();
                        data.recycle();
                    }
                    // Runs after recycling and only for a forwarded result. From the 115 left in
                    // TaskDescription, the step is 184, whose remainder is 56, which is even.
                    if (fromDefaultImpl) {
                        step = TaskDescription + 69;
                        Application = step % 128;
                        if (step % 2 != 0) {
                            // deliberately throws
                            ((Proxy) null).super$hashCode();
                        }
                    }
                    return result;
                } catch (Throwable undeclared$) {
                    throw rethrow$(undeclared$);
                }
            }

            @Override
            public boolean isPackageInstalled(String packageName) throws RemoteException {
                try {
                    Parcel data = Parcel.obtain();
                    Parcel reply = Parcel.obtain();
                    boolean installed;
                    try {
                        data.writeInterfaceToken("com.welnovo.sdk.server.virtualservice.pm.IPackageManager");
                        data.writeString(packageName);
                        // The package name is the only argument. An unhandled code with no
                        // fallback leaves an empty reply, which reads as false.
                        if (!ActionBar.transact(3, data, reply, 0)) {
                            int step = TaskDescription + 103;
                            Application = step % 128;
                            int parity = step % 2;
                            if (IPackageManager.Stub.getDefaultImpl() != null) {
                                return IPackageManager.Stub.getDefaultImpl().isPackageInstalled(packageName);
                            }
                        }
                        reply.readException();
                        installed = reply.readInt() != 0;
                    } finally {
                        reply.recycle();
                        data.recycle();
                    }
                    // Reached only when the reply was read. From Application 0 this stores 123 in
                    // TaskDescription.
                    int step = Application + 123;
                    TaskDescription = step % 128;
                    int parity = step % 2;
                    return installed;
                } catch (Throwable undeclared$) {
                    throw rethrow$(undeclared$);
                }
            }

            @Override
            public LaunchActivityInfo getLaunchActivityInfoForPackage(String packageName) throws RemoteException {
                try {
                    // From TaskDescription 1 this stores 4 in Application.
                    int step = TaskDescription + 3;
                    Application = step % 128;
                    int parity = step % 2;
                    Parcel data = Parcel.obtain();
                    Parcel reply = Parcel.obtain();
                    try {
                        data.writeInterfaceToken("com.welnovo.sdk.server.virtualservice.pm.IPackageManager");
                        data.writeString(packageName);
                        if (!ActionBar.transact(4, data, reply, 0)) {
                            step = TaskDescription + 45;
                            Application = step % 128;
                            parity = step % 2;
                            if (IPackageManager.Stub.getDefaultImpl() != null) {
                                step = Application + 107;
                                TaskDescription = step % 128;
                                parity = step % 2;
                                return IPackageManager.Stub.getDefaultImpl()
                                        .getLaunchActivityInfoForPackage(packageName);
                            }
                        }
                        reply.readException();
                        // The marker decides whether LaunchActivityInfo.CREATOR runs. Marker 0
                        // gives null, matching the null branch of Stub case 4.
                        return reply.readInt() != 0 ? LaunchActivityInfo.CREATOR.createFromParcel(reply) : null;
                    } finally {
                        reply.recycle();
                        data.recycle();
                    }
                } catch (Throwable undeclared$) {
                    throw rethrow$(undeclared$);
                }
            }

            @Override
            public ResolveInfo resolveActivityAsUser(Intent intent, int flags, int userId) throws RemoteException {
                try {
                    // From Application 0 the step is 5, which is odd, so evenStep is false and the
                    // token is followed directly by the intent.
                    int step = Application + 5;
                    TaskDescription = step % 128;
                    boolean evenStep = step % 2 == 0;
                    ResolveInfo info = null;
                    Parcel data = Parcel.obtain();
                    Parcel reply = Parcel.obtain();
                    try {
                        data.writeInterfaceToken("com.welnovo.sdk.server.virtualservice.pm.IPackageManager");
                        if (evenStep) {
                            // deliberately throws
                            int length = ((Object[]) null).length;
                        }
                        // With an intent, TaskDescription 5 plus 99 stores 104 in Application.
                        // Without one, Application 0 plus 115 stores 115 in TaskDescription.
                        // Either way the marker order matches Stub case 5.
                        if (intent != null) {
                            data.writeInt(1);
                            intent.writeToParcel(data, 0);
                            step = TaskDescription + 99;
                            Application = step % 128;
                        } else {
                            data.writeInt(0);
                            step = Application + 115;
                            TaskDescription = step % 128;
                        }
                        int parity = step % 2;
                        data.writeInt(flags);
                        data.writeInt(userId);
                        // Code 5 carries no resolvedType string, only intent, flags and userId.
                        if (!ActionBar.transact(5, data, reply, 0)) {
                            step = Application + 7;
                            TaskDescription = step % 128;
                            if (step % 2 == 0) {
                                IPackageManager defaultImpl = IPackageManager.Stub.getDefaultImpl();
                                // deliberately throws
                                int trap = 73 / 0;
                                if (defaultImpl != null) {
                                    return IPackageManager.Stub.getDefaultImpl().resolveActivityAsUser(intent, flags, userId);
                                }
                            } else if (IPackageManager.Stub.getDefaultImpl() != null) {
                                return IPackageManager.Stub.getDefaultImpl().resolveActivityAsUser(intent, flags, userId);
                            }
                        }
                        reply.readException();
                        // On the non-null path from a fresh state, TaskDescription 5 plus 35 gives
                        // 40, which is even, so the ResolveInfo read from the reply is returned.
                        if (reply.readInt() != 0) {
                            step = TaskDescription + 35;
                            Application = step % 128;
                            info = ResolveInfo.CREATOR.createFromParcel(reply);
                            if (step % 2 != 0) {
                                // deliberately throws
                                int trap = 95 / 0;
                            }
                        }
                    } finally {
                        reply.recycle();
                        data.recycle();
                    }
                    return info;
                } catch (Throwable undeclared$) {
                    throw rethrow$(undeclared$);
                }
            }

            @Override
            public ParcelableList<ReceiverInfo> getReceiverInfos(String action, String dataType, int flag, boolean isSystem)
                    throws RemoteException {
                try {
                    // From Application 0 this stores 115 in TaskDescription.
                    int step = Application + 115;
                    TaskDescription = step % 128;
                    int parity = step % 2;
                    Parcel data = Parcel.obtain();
                    Parcel reply = Parcel.obtain();
                    ParcelableList<ReceiverInfo> content = null;
                    boolean trapAfterRecycle = false;
                    try {
                        data.writeInterfaceToken("com.welnovo.sdk.server.virtualservice.pm.IPackageManager");
                        data.writeString(action);
                        data.writeString(dataType);
                        data.writeInt(flag);
                        data.writeInt(isSystem ? 1 : 0);
                        // The four values go out in the order Stub case 6 reads them: two strings,
                        // the int, then the boolean as 1 or 0.
                        if (!ActionBar.transact(6, data, reply, 0)
                                && IPackageManager.Stub.getDefaultImpl() != null) {
                            step = Application + 29;
                            TaskDescription = step % 128;
                            content = IPackageManager.Stub.getDefaultImpl().getReceiverInfos(action, dataType, flag, isSystem);
                            trapAfterRecycle = step % 2 == 0;
                        } else {
                            reply.readException();
                            if (reply.readInt() != 0) {
                                // From Application 0 the step is 97, which is odd, so the list
                                // read by ParcelableList.CREATOR is kept and returned.
                                step = Application + 97;
                                TaskDescription = step % 128;
                                content = ParcelableList.CREATOR.createFromParcel(reply);
                                if (step % 2 == 0) {
                                    // deliberately throws
                                    int trap = 35 / 0;
                                }
                            } else {
                                step = Application + 109;
                                TaskDescription = step % 128;
                                parity = step % 2;
                            }
                        }
                    } finally {
                        reply.recycle();
                        data.recycle();
                    }
                    // Set only on the forwarded path, and checked after both Parcels are recycled.
                    if (trapAfterRecycle) {
                        // deliberately throws
                        int length = ((Object[]) null).length;
                    }
                    return content;
                } catch (Throwable undeclared$) {
                    throw rethrow$(undeclared$);
                }
            }

            @Override
            public String[] getDangerousPermissions(String packageName) throws RemoteException {
                try {
                    // From TaskDescription 1 the counter is 48, which is even, so code 8 is sent
                    // as a blocking call. An odd counter sends code 51 with flags 1.
                    int counter = TaskDescription + 47;
                    Application = counter % 128;
                    Parcel _data = Parcel.obtain();
                    Parcel _reply = Parcel.obtain();
                    try {
                        _data.writeInterfaceToken("com.welnovo.sdk.server.virtualservice.pm.IPackageManager");
                        _data.writeString(packageName);
                        boolean handled;
                        if (counter % 2 != 0) {
                            handled = ActionBar.transact(51, _data, _reply, 1);
                        } else {
                            handled = ActionBar.transact(8, _data, _reply, 0);
                        }
                        // Forwarding happens only when transact reports the code unhandled and a
                        // default implementation exists. Otherwise the reply is read.
                        if (!handled && IPackageManager.Stub.getDefaultImpl() != null) {
                            int next = Application + 123;
                            TaskDescription = next % 128;
                            String[] _result = IPackageManager.Stub.getDefaultImpl().getDangerousPermissions(packageName);
                            if (next % 2 == 0) {
                                // Always throws a NullPointerException.
                                ((Proxy) null).super$hashCode();
                            }
                            return _result;
                        }
                        // createStringArray returns null when the stub wrote a null array. From
                        // TaskDescription 1 the next step is 32, which is even, and the array is
                        // returned.
                        _reply.readException();
                        String[] _result = _reply.createStringArray();
                        int next = TaskDescription + 31;
                        Application = next % 128;
                        if (next % 2 != 0) {
                            // Always throws a NullPointerException.
                            ((Proxy) null).super$hashCode();
                        }
                        return _result;
                    } finally {
                        _reply.recycle();
                        _data.recycle();
                    }
                } catch (Throwable undeclared$) {
                    throw rethrow$(undeclared$);
                }
            }

            @Override
            public int getUidForSharedUser(String sharedUserName) throws RemoteException {
                try {
                    // From TaskDescription 1 the counter is 110, which is even, so code 9 goes
                    // out. An odd counter sends code 66.
                    int counter = TaskDescription + 109;
                    Application = counter % 128;
                    Parcel _data = Parcel.obtain();
                    Parcel _reply = Parcel.obtain();
                    try {
                        _data.writeInterfaceToken("com.welnovo.sdk.server.virtualservice.pm.IPackageManager");
                        _data.writeString(sharedUserName);
                        boolean handled;
                        if (counter % 2 != 0) {
                            handled = ActionBar.transact(66, _data, _reply, 0);
                        } else {
                            handled = ActionBar.transact(9, _data, _reply, 0);
                        }
                        if (!handled && IPackageManager.Stub.getDefaultImpl() != null) {
                            int next = Application + 35;
                            TaskDescription = next % 128;
                            return IPackageManager.Stub.getDefaultImpl().getUidForSharedUser(sharedUserName);
                        }
                        _reply.readException();
                        // A bare int with no marker. An empty reply from an unhandled call with no
                        // fallback reads as 0.
                        int _result = _reply.readInt();
                        int next = TaskDescription + 9;
                        Application = next % 128;
                        return _result;
                    } finally {
                        _reply.recycle();
                        _data.recycle();
                    }
                } catch (Throwable undeclared$) {
                    throw rethrow$(undeclared$);
                }
            }

            @Override
            public String getReferrer(String packageName) throws RemoteException {
                try {
                    // From TaskDescription 1 the counter is 2, which is even, so code 10 goes out.
                    // An odd counter sends code 81.
                    int counter = TaskDescription + 1;
                    Application = counter % 128;
                    Parcel _data = Parcel.obtain();
                    Parcel _reply = Parcel.obtain();
                    try {
                        _data.writeInterfaceToken("com.welnovo.sdk.server.virtualservice.pm.IPackageManager");
                        _data.writeString(packageName);
                        boolean handled;
                        if (counter % 2 != 0) {
                            handled = ActionBar.transact(81, _data, _reply, 0);
                        } else {
                            handled = ActionBar.transact(10, _data, _reply, 0);
                        }
                        // From TaskDescription 1 the fallback step is 54, which is even, so the
                        // else branch decides whether a default implementation exists.
                        if (!handled) {
                            int next = TaskDescription + 53;
                            Application = next % 128;
                            boolean useDefault;
                            if (next % 2 != 0) {
                                IPackageManager defaultImpl = IPackageManager.Stub.getDefaultImpl();
                                // Always throws an ArithmeticException.
                                int trap = 69 / 0;
                                useDefault = defaultImpl != null;
                            } else {
                                useDefault = IPackageManager.Stub.getDefaultImpl() != null;
                            }
                            if (useDefault) {
                                return IPackageManager.Stub.getDefaultImpl().getReferrer(packageName);
                            }
                        }
                        _reply.readException();
                        return _reply.readString();
                    } finally {
                        _reply.recycle();
                        _data.recycle();
                    }
                } catch (Throwable undeclared$) {
                    throw rethrow$(undeclared$);
                }
            }

            @Override
            public String getHostPackageName(String packageName) throws RemoteException {
                try {
                    int counter = TaskDescription + 49;
                    Application = counter % 128;
                    Parcel _data = Parcel.obtain();
                    Parcel _reply = Parcel.obtain();
                    try {
                        _data.writeInterfaceToken("com.welnovo.sdk.server.virtualservice.pm.IPackageManager");
                        _data.writeString(packageName);
                        // This method always uses code 11, whatever the counters hold.
                        if (!ActionBar.transact(11, _data, _reply, 0)) {
                            int next = TaskDescription + 105;
                            Application = next % 128;
                            boolean useDefault;
                            if (next % 2 != 0) {
                                IPackageManager defaultImpl = IPackageManager.Stub.getDefaultImpl();
                                // Always throws a NullPointerException.
                                ((Proxy) null).super$hashCode();
                                useDefault = defaultImpl != null;
                            } else {
                                // The fallback step from TaskDescription 1 is 106, which is even,
                                // so this branch runs.
                                useDefault = IPackageManager.Stub.getDefaultImpl() != null;
                            }
                            if (useDefault) {
                                return IPackageManager.Stub.getDefaultImpl().getHostPackageName(packageName);
                            }
                        }
                        _reply.readException();
                        return _reply.readString();
                    } finally {
                        _reply.recycle();
                        _data.recycle();
                    }
                } catch (Throwable undeclared$) {
                    throw rethrow$(undeclared$);
                }
            }

            @Override
            public String getServerPackageName() throws RemoteException {
                try {
                    // The step's parity is never checked here; only the counters move. The token
                    // alone is sent.
                    int counter = Application + 3;
                    TaskDescription = counter % 128;
                    Parcel _data = Parcel.obtain();
                    Parcel _reply = Parcel.obtain();
                    try {
                        _data.writeInterfaceToken("com.welnovo.sdk.server.virtualservice.pm.IPackageManager");
                        if (!ActionBar.transact(12, _data, _reply, 0)) {
                            int next = Application + 71;
                            TaskDescription = next % 128;
                            if (IPackageManager.Stub.getDefaultImpl() != null) {
                                return IPackageManager.Stub.getDefaultImpl().getServerPackageName();
                            }
                        }
                        // From TaskDescription 1 the final step stores 100 in Application before
                        // the string is returned.
                        _reply.readException();
                        String _result = _reply.readString();
                        int next = TaskDescription + 99;
                        Application = next % 128;
                        return _result;
                    } finally {
                        _reply.recycle();
                        _data.recycle();
                    }
                } catch (Throwable undeclared$) {
                    throw rethrow$(undeclared$);
                }
            }

            @Override
            public int getPackageUid(String packageName, int userId, int flags) throws RemoteException {
                try {
                    Parcel _data = Parcel.obtain();
                    Parcel _reply = Parcel.obtain();
                    try {
                        _data.writeInterfaceToken("com.welnovo.sdk.server.virtualservice.pm.IPackageManager");
                        _data.writeString(packageName);
                        _data.writeInt(userId);
                        _data.writeInt(flags);
                        // Values are written in parameter order, and Stub case 13 reads them in
                        // the same order.
                        if (!ActionBar.transact(13, _data, _reply, 0)) {
                            int next = TaskDescription + 37;
                            Application = next % 128;
                            if (IPackageManager.Stub.getDefaultImpl() != null) {
                                return IPackageManager.Stub.getDefaultImpl().getPackageUid(packageName, userId, flags);
                            }
                        }
                        _reply.readException();
                        int _result = _reply.readInt();
                        // From TaskDescription 1 the step is 18, which is even, so the int read
                        // from the reply is returned.
                        int next = TaskDescription + 17;
                        Application = next % 128;
                        if (next % 2 != 0) {
                            // Always throws an ArithmeticException.
                            int trap = 72 / 0;
                        }
                        return _result;
                    } finally {
                        _reply.recycle();
                        _data.recycle();
                    }
                } catch (Throwable undeclared$) {
                    throw rethrow$(undeclared$);
                }
            }

            @Override
            public IPackageInstaller getPackageInstaller() throws RemoteException {
                try {
                    // From TaskDescription 1 the counter is 68, which is even, so code 14 goes
                    // out. An odd counter sends code 94.
                    int counter = TaskDescription + 67;
                    Application = counter % 128;
                    Parcel _data = Parcel.obtain();
                    Parcel _reply = Parcel.obtain();
                    try {
                        _data.writeInterfaceToken("com.welnovo.sdk.server.virtualservice.pm.IPackageManager");
                        boolean handled;
                        if (counter % 2 == 0) {
                            handled = ActionBar.transact(14, _data, _reply, 0);
                        } else {
                            handled = ActionBar.transact(94, _data, _reply, 0);
                        }
                        if (!handled) {
                            int next = TaskDescription + 39;
                            Application = next % 128;
                            if (IPackageManager.Stub.getDefaultImpl() != null) {
                                return IPackageManager.Stub.getDefaultImpl().getPackageInstaller();
                            }
                        }
                        _reply.readException();
                        // The stub wrote a strong binder, possibly null.
                        // IPackageInstaller.Stub.asInterface turns it into a local object or a
                        // proxy in the same way Stub.asInterface does here.
                        return IPackageInstaller.Stub.asInterface(_reply.readStrongBinder());
                    } finally {
                        _reply.recycle();
                        _data.recycle();
                    }
                } catch (Throwable undeclared$) {
                    throw rethrow$(undeclared$);
                }
            }

            @Override
            public Intent getLaunchIntentForPackage(String packageName) throws RemoteException {
                try {
                    // From TaskDescription 1 the counter is 6, which is even, so code 15 goes out
                    // as a blocking call. An odd counter sends code 9 with flags 1.
                    int counter = TaskDescription + 5;
                    Application = counter % 128;
                    Parcel _data = Parcel.obtain();
                    Parcel _reply = Parcel.obtain();
                    try {
                        _data.writeInterfaceToken("com.welnovo.sdk.server.virtualservice.pm.IPackageManager");
                        _data.writeString(packageName);
                        boolean handled;
                        if (counter % 2 != 0) {
                            handled = ActionBar.transact(9, _data, _reply, 1);
                        } else {
                            handled = ActionBar.transact(15, _data, _reply, 0);
                        }
                        if (!handled && IPackageManager.Stub.getDefaultImpl() != null) {
                            int next = Application + 1;
                            TaskDescription = next % 128;
                            return IPackageManager.Stub.getDefaultImpl().getLaunchIntentForPackage(packageName);
                        }
                        _reply.readException();
                        Intent _result = null;
                        // The marker decides whether Intent.CREATOR runs. Marker 0 returns null.
                        if (_reply.readInt() != 0) {
                            _result = Intent.CREATOR.createFromParcel(_reply);
                        }
                        return _result;
                    } finally {
                        _reply.recycle();
                        _data.recycle();
                    }
                } catch (Throwable undeclared$) {
                    throw rethrow$(undeclared$);
                }
            }

            @Override
            public List<String> getInstalledPackageNames() throws RemoteException {
                try {
                    Parcel data = Parcel.obtain();
                    Parcel reply = Parcel.obtain();
                    List<String> installedPackageNames = null;
                    boolean delegated = false;
                    try {
                        data.writeInterfaceToken("com.welnovo.sdk.server.virtualservice.pm.IPackageManager");
                        // Code 17 carries only the token. From TaskDescription 1 the fallback step
                        // is 106, which is even, so the plain branch checks for a default
                        // implementation.
                        if (!ActionBar.transact(17, data, reply, 0)) {
                            int next = TaskDescription + 105;
                            Application = next % 128;
                            boolean hasDefaultImpl;
                            if (next % 2 != 0) {
                                IPackageManager defaultImpl = Stub.getDefaultImpl();
                                // throws on this branch
                                int length = ((Object[]) null).length;
                                hasDefaultImpl = defaultImpl != null;
                            } else {
                                hasDefaultImpl = Stub.getDefaultImpl() != null;
                            }
                            if (hasDefaultImpl) {
                                installedPackageNames = Stub.getDefaultImpl().getInstalledPackageNames();
                                delegated = true;
                            }
                        }
                        // delegated skips reading the reply, which stays empty after an unhandled
                        // transact.
                        if (!delegated) {
                            reply.readException();
                            installedPackageNames = reply.createStringArrayList();
                        }
                    } catch (Throwable th) {
                        // Unlike the finally blocks elsewhere, recycling is split between this
                        // catch and the lines after the try. Both paths free both Parcels exactly
                        // once.
                        reply.recycle();
                        data.recycle();
                        throw th;
                    }
                    reply.recycle();
                    data.recycle();
                    if (delegated) {
                        int next = Application + 81;
                        TaskDescription = next % 128;
                        if (next % 2 == 0) {
                            // throws on this branch
                            int result = 42 / 0;
                        }
                    } else {
                        // From Application 0 this stores 41 in TaskDescription on the normal path.
                        int next = Application + 41;
                        TaskDescription = next % 128;
                    }
                    return installedPackageNames;
                } catch (Throwable thrown) {
                    throw rethrow$(thrown);
                }
            }

            @Override
            public ParceledListSlice<PackageInfo> getInstalledPackages(int flags) throws RemoteException {
                try {
                    Parcel data = Parcel.obtain();
                    Parcel reply = Parcel.obtain();
                    ParceledListSlice packageInfoParceledListSlice = null;
                    int parity = 0;
                    try {
                        data.writeInterfaceToken("com.welnovo.sdk.server.virtualservice.pm.IPackageManager");
                        data.writeInt(flags);
                        boolean delegated = false;
                        // On the forwarded path the Stub's default implementation answers, and the
                        // reply Parcel is never read.
                        if (!ActionBar.transact(16, data, reply, 0)) {
                            int next = Application + 103;
                            TaskDescription = next % 128;
                            if (Stub.getDefaultImpl() != null) {
                                packageInfoParceledListSlice = Stub.getDefaultImpl().getInstalledPackages(flags);
                                delegated = true;
                            }
                        }
                        if (!delegated) {
                            reply.readException();
                            // Marker 1 means a slice follows. From TaskDescription 1 the step is
                            // 18, so parity stays 0.
                            if (reply.readInt() != 0) {
                                int next = TaskDescription + 17;
                                Application = next % 128;
                                parity = next % 2;
                                packageInfoParceledListSlice = ParceledListSlice.CREATOR.createFromParcel(reply);
                            } else {
                                int next = TaskDescription + 91;
                                Application = next % 128;
                            }
                        }
                    } catch (Throwable th) {
                        reply.recycle();
                        data.recycle();
                        throw th;
                    }
                    // parity starts at 0 and is set only when a slice was read, so a null or
                    // forwarded result skips this check.
                    if (parity != 0) {
                        // throws on this branch
                        ((Proxy) null).super$hashCode();
                    }
                    reply.recycle();
                    data.recycle();
                    return packageInfoParceledListSlice;
                } catch (Throwable thrown) {
                    throw rethrow$(thrown);
                }
            }

            @Override
            public PackageInfo getPackageInfo(String packageName, int flags) throws RemoteException {
                try {
                    Parcel data = Parcel.obtain();
                    Parcel reply = Parcel.obtain();
                    PackageInfo packageInfo = null;
                    try {
                        data.writeInterfaceToken("com.welnovo.sdk.server.virtualservice.pm.IPackageManager");
                        data.writeString(packageName);
                        data.writeInt(flags);
                        boolean delegated = false;
                        // Code 18 with package name and flags, in the order Stub case 18 reads
                        // them.
                        if (!ActionBar.transact(18, data, reply, 0)) {
                            int next = TaskDescription + 51;
                            Application = next % 128;
                            if (Stub.getDefaultImpl() != null) {
                                next = TaskDescription + 49;
                                Application = next % 128;
                                packageInfo = Stub.getDefaultImpl().getPackageInfo(packageName, flags);
                                delegated = true;
                            }
                        }
                        if (!delegated) {
                            reply.readException();
                            // Marker 0 gives null. Otherwise PackageInfo.CREATOR rebuilds the
                            // object written with flag 1 on the stub side.
                            packageInfo = reply.readInt() != 0 ? PackageInfo.CREATOR.createFromParcel(reply) : null;
                        }
                    } catch (Throwable th) {
                        reply.recycle();
                        data.recycle();
                        throw th;
                    }
                    reply.recycle();
                    data.recycle();
                    return packageInfo;
                } catch (Throwable thrown) {
                    throw rethrow$(thrown);
                }
            }

            @Override
            public ParcelableList<ActivityInfo> getPackageInfoActivities(String packageName, int flags) throws RemoteException {
                try {
                    // From Application 0 the branch value is 41, which is odd, so code 19 goes out
                    // as a blocking call. An even value sends code 3 with flags 1.
                    int branch = Application + 41;
                    TaskDescription = branch % 128;
                    Parcel data = Parcel.obtain();
                    Parcel reply = Parcel.obtain();
                    ParcelableList packageInfoActivities = null;
                    // parity starts at 1, so the check after the try fires only when a list was
                    // read with an even step. From Application 0 the step is 107, which is odd.
                    int parity = 1;
                    try {
                        data.writeInterfaceToken("com.welnovo.sdk.server.virtualservice.pm.IPackageManager");
                        data.writeString(packageName);
                        data.writeInt(flags);
                        boolean transact;
                        if (branch % 2 != 0) {
                            transact = ActionBar.transact(19, data, reply, 0);
                        } else {
                            transact = ActionBar.transact(3, data, reply, 1);
                        }
                        // If transact fails and there is no default implementation, the else
                        // branch reads the empty reply, and the result stays null.
                        if (!transact && Stub.getDefaultImpl() != null) {
                            packageInfoActivities = Stub.getDefaultImpl().getPackageInfoActivities(packageName, flags);
                        } else {
                            reply.readException();
                            if (reply.readInt() != 0) {
                                int next = Application + 107;
                                TaskDescription = next % 128;
                                parity = next % 2;
                                packageInfoActivities = ParcelableList.CREATOR.createFromParcel(reply);
                            }
                        }
                    } catch (Throwable th) {
                        reply.recycle();
                        data.recycle();
                        throw th;
                    }
                    if (parity == 0) {
                        // throws on this branch
                        int result = 40 / 0;
                    }
                    reply.recycle();
                    data.recycle();
                    return packageInfoActivities;
                } catch (Throwable thrown) {
                    throw rethrow$(thrown);
                }
            }

            @Override
            public ParcelableList<ServiceInfo> getPackageInfoServices(String packageName, int flags) throws RemoteException {
                try {
                    // From TaskDescription 1 the branch value is 122, which is even, so code 20
                    // goes out. An odd value sends code 58.
                    int branch = TaskDescription + 121;
                    Application = branch % 128;
                    Parcel data = Parcel.obtain();
                    Parcel reply = Parcel.obtain();
                    ParcelableList packageInfoServices = null;
                    boolean delegated = false;
                    int parity = 1;
                    try {
                        data.writeInterfaceToken("com.welnovo.sdk.server.virtualservice.pm.IPackageManager");
                        data.writeString(packageName);
                        data.writeInt(flags);
                        boolean transact;
                        if (branch % 2 == 0) {
                            transact = ActionBar.transact(20, data, reply, 0);
                        } else {
                            transact = ActionBar.transact(58, data, reply, 0);
                        }
                        if (!transact && Stub.getDefaultImpl() != null) {
                            int next = Application + 13;
                            TaskDescription = next % 128;
                            packageInfoServices = Stub.getDefaultImpl().getPackageInfoServices(packageName, flags);
                            delegated = true;
                        } else {
                            reply.readException();
                            if (reply.readInt() != 0) {
                                // From the 122 stored in Application, the step is 191, whose
                                // remainder is 63, so parity is 1 and the list is returned.
                                int next = Application + 69;
                                TaskDescription = next % 128;
                                parity = next % 2;
                                packageInfoServices = ParcelableList.CREATOR.createFromParcel(reply);
                            }
                        }
                    } catch (Throwable th) {
                        reply.recycle();
                        data.recycle();
                        throw th;
                    }
                    // parity starts at 1 and changes only on the read path, so forwarded and null
                    // results pass this check.
                    if (parity == 0) {
                        // throws on this branch
                        ((Proxy) null).super$hashCode();
                    }
                    reply.recycle();
                    data.recycle();
                    if (delegated) {
                        int next = TaskDescription + 99;
                        Application = next % 128;
                        if (next % 2 != 0) {
                            // throws on this branch
                            int result = 36 / 0;
                        }
                    }
                    return packageInfoServices;
                } catch (Throwable thrown) {
                    throw rethrow$(thrown);
                }
            }

            @Override
            public ParcelableList<ActivityInfo> getPackageInfoReceivers(String packageName, int flags) throws RemoteException {
                try {
                    Parcel data = Parcel.obtain();
                    Parcel reply = Parcel.obtain();
                    ParcelableList packageInfoReceivers = null;
                    try {
                        data.writeInterfaceToken("com.welnovo.sdk.server.virtualservice.pm.IPackageManager");
                        data.writeString(packageName);
                        data.writeInt(flags);
                        boolean delegated = false;
                        // Code 21 is fixed. Both fallback steps read Application, and only the
                        // second write to TaskDescription survives.
                        if (!ActionBar.transact(21, data, reply, 0)) {
                            int next = Application + 39;
                            TaskDescription = next % 128;
                            if (Stub.getDefaultImpl() != null) {
                                next = Application + 15;
                                TaskDescription = next % 128;
                                packageInfoReceivers = Stub.getDefaultImpl().getPackageInfoReceivers(packageName, flags);
                                delegated = true;
                            }
                        }
                        if (!delegated) {
                            reply.readException();
                            // Marker 0 yields null; otherwise ParcelableList.CREATOR reads the
                            // list written by Stub case 21.
                            packageInfoReceivers = reply.readInt() != 0
                                    ? ParcelableList.CREATOR.createFromParcel(reply) : null;
                        }
                    } catch (Throwable th) {
                        reply.recycle();
                        data.recycle();
                        throw th;
                    }
                    reply.recycle();
                    data.recycle();
                    return packageInfoReceivers;
                } catch (Throwable thrown) {
                    throw rethrow$(thrown);
                }
            }

            @Override
            public ParcelableList<ProviderInfo> getPackageInfoProviders(String packageName, int flags) throws RemoteException {
                try {
                    // From TaskDescription 1 the branch value is 98, which is even, so code 22
                    // goes out as a blocking call. An odd value sends code 55 with flags 1.
                    int branch = TaskDescription + 97;
                    Application = branch % 128;
                    Parcel data = Parcel.obtain();
                    Parcel reply = Parcel.obtain();
                    ParcelableList packageInfoProviders = null;
                    try {
                        data.writeInterfaceToken("com.welnovo.sdk.server.virtualservice.pm.IPackageManager");
                        data.writeString(packageName);
                        data.writeInt(flags);
                        boolean transact;
                        if (branch % 2 == 0) {
                            transact = ActionBar.transact(22, data, reply, 0);
                        } else {
                            transact = ActionBar.transact(55, data, reply, 1);
                        }
                        boolean delegated = false;
                        if (!transact) {
                            int next = Application + 45;
                            TaskDescription = next % 128;
                            if (Stub.getDefaultImpl() != null) {
                                packageInfoProviders = Stub.getDefaultImpl().getPackageInfoProviders(packageName, flags);
                                delegated = true;
                            }
                        }
                        // delegated is true only when the default implementation answered.
                        // Otherwise the reply is read, even when transact failed and no fallback
                        // exists, which gives null.
                        if (!delegated) {
                            reply.readException();
                            packageInfoProviders = reply.readInt() != 0
                                    ? ParcelableList.CREATOR.createFromParcel(reply) : null;
                        }
                    } catch (Throwable th) {
                        reply.recycle();
                        data.recycle();
                        throw th;
                    }
                    reply.recycle();
                    data.recycle();
                    return packageInfoProviders;
                } catch (Throwable thrown) {
                    throw rethrow$(thrown);
                }
            }

            @Override
            public PackageInfo getPackageInfoAsUser(String packageName, int flags, int userId) throws RemoteException {
                try {
                    Parcel data = Parcel.obtain();
                    Parcel reply = Parcel.obtain();
                    PackageInfo _result = null;
                    boolean fromDefaultImpl = false;
                    boolean fault = false;
                    try {
                        data.writeInterfaceToken("com.welnovo.sdk.server.virtualservice.pm.IPackageManager");
                        data.writeString(packageName);
                        data.writeInt(flags);
                        data.writeInt(userId);
                        // Code 23 carries package, flags and user. The forwarded path sets fault
                        // from TaskDescription + 55, and fault is checked only after recycling.
                        if (!ActionBar.transact(23, data, reply, 0) && Stub.getDefaultImpl() != null) {
                            int a = TaskDescription + 55;
                            Application = a % 128;
                            fault = a % 2 != 0;
                            fromDefaultImpl = true;
                            _result = Stub.getDefaultImpl().getPackageInfoAsUser(packageName, flags, userId);
                        } else {
                            reply.readException();
                            // From Application 0 the step is 3, stored in TaskDescription; only
                            // the parsed PackageInfo matters for the result.
                            if (reply.readInt() != 0) {
                                int a = Application + 3;
                                TaskDescription = a % 128;
                                _result = PackageInfo.CREATOR.createFromParcel(reply);
                            }
                        }
                    } catch (Throwable e) {
                        reply.recycle();
                        data.recycle();
                        throw e;
                    }
                    reply.recycle();
                    data.recycle();
                    if (fromDefaultImpl && fault) {
                        // deliberate fault
                        int trap = 44 / 0;
                    }
                    return _result;
                } catch (Throwable undeclared$) {
                    throw rethrow$(undeclared$);
                }
            }

            @Override
            public ApplicationInfo getApplicationInfo(String packageName, int flags) throws RemoteException {
                try {
                    Parcel data = Parcel.obtain();
                    Parcel reply = Parcel.obtain();
                    ApplicationInfo _result = null;
                    boolean fromDefaultImpl = false;
                    boolean fault = false;
                    try {
                        data.writeInterfaceToken("com.welnovo.sdk.server.virtualservice.pm.IPackageManager");
                        data.writeString(packageName);
                        data.writeInt(flags);
                        // Code 24 with package and flags. fault is set from Application + 21 on
                        // the forwarded path only; from Application 0 that is 21, which is odd, so
                        // fault is false.
                        if (!ActionBar.transact(24, data, reply, 0) && Stub.getDefaultImpl() != null) {
                            int a = Application + 21;
                            TaskDescription = a % 128;
                            fault = a % 2 == 0;
                            fromDefaultImpl = true;
                            _result = Stub.getDefaultImpl().getApplicationInfo(packageName, flags);
                        } else {
                            reply.readException();
                            if (reply.readInt() != 0) {
                                int a = TaskDescription + 27;
                                Application = a % 128;
                                _result = ApplicationInfo.CREATOR.createFromParcel(reply);
                            }
                        }
                    } catch (Throwable e) {
                        reply.recycle();
                        data.recycle();
                        throw e;
                    }
                    reply.recycle();
                    data.recycle();
                    if (fromDefaultImpl && fault) {
                        // deliberate fault
                        int trap = 5 / 0;
                    }
                    return _result;
                } catch (Throwable undeclared$) {
                    throw rethrow$(undeclared$);
                }
            }

            @Override
            public ApplicationInfo getApplicationInfoAsUser(String packageName, int flags, int userId) throws RemoteException {
                try {
                    Parcel data = Parcel.obtain();
                    Parcel reply = Parcel.obtain();
                    ApplicationInfo _result = null;
                    boolean fromDefaultImpl = false;
                    try {
                        data.writeInterfaceToken("com.welnovo.sdk.server.virtualservice.pm.IPackageManager");
                        data.writeString(packageName);
                        data.writeInt(flags);
                        data.writeInt(userId);
                        // On the unhandled path the fallback is read once into defaultImpl and
                        // then fetched again for the call, so Stub.getDefaultImpl runs twice. From
                        // TaskDescription 1 the step is 90, which is even.
                        if (!ActionBar.transact(25, data, reply, 0)) {
                            int a = TaskDescription + 89;
                            Application = a % 128;
                            IPackageManager defaultImpl = Stub.getDefaultImpl();
                            if (a % 2 != 0) {
                                // deliberate fault
                                int trap = 48 / 0;
                            }
                            if (defaultImpl != null) {
                                _result = Stub.getDefaultImpl().getApplicationInfoAsUser(packageName, flags, userId);
                                fromDefaultImpl = true;
                            }
                        }
                        if (!fromDefaultImpl) {
                            reply.readException();
                            if (reply.readInt() != 0) {
                                _result = ApplicationInfo.CREATOR.createFromParcel(reply);
                                int a = Application + 55;
                                TaskDescription = a % 128;
                            }
                        }
                    } catch (Throwable e) {
                        reply.recycle();
                        data.recycle();
                        throw e;
                    }
                    reply.recycle();
                    data.recycle();
                    // Only forwarded results move the counters here; replies read from the service
                    // return without this step.
                    if (fromDefaultImpl) {
                        int a = TaskDescription + 23;
                        Application = a % 128;
                        if (a % 2 != 0) {
                            // deliberate fault
                            ((Proxy) null).super$hashCode();
                        }
                    }
                    return _result;
                } catch (Throwable undeclared$) {
                    throw rethrow$(undeclared$);
                }
            }

            @Override
            public ActivityInfo getActivityInfo(ComponentName className, int flags, int userId) throws RemoteException {
                try {
                    Parcel data = Parcel.obtain();
                    Parcel reply = Parcel.obtain();
                    ActivityInfo _result = null;
                    boolean fromDefaultImpl = false;
                    try {
                        data.writeInterfaceToken("com.welnovo.sdk.server.virtualservice.pm.IPackageManager");
                        // The component's marker and payload come before flags and user, matching
                        // the reads in Stub case 26.
                        if (className != null) {
                            data.writeInt(1);
                            className.writeToParcel(data, 0);
                        } else {
                            data.writeInt(0);
                        }
                        data.writeInt(flags);
                        data.writeInt(userId);
                        // From Application 0 the fallback step is 111, which is odd, so the parity
                        // check is skipped and a default implementation, if present, answers.
                        if (!ActionBar.transact(26, data, reply, 0)) {
                            int a = Application + 111;
                            TaskDescription = a % 128;
                            IPackageManager defaultImpl = Stub.getDefaultImpl();
                            if (a % 2 == 0) {
                                // deliberate fault
                                ((Proxy) null).super$hashCode();
                            }
                            if (defaultImpl != null) {
                                _result = Stub.getDefaultImpl().getActivityInfo(className, flags, userId);
                                fromDefaultImpl = true;
                            }
                        }
                        if (!fromDefaultImpl) {
                            reply.readException();
                            if (reply.readInt() != 0) {
                                _result = ActivityInfo.CREATOR.createFromParcel(reply);
                            }
                        }
                    } catch (Throwable e) {
                        reply.recycle();
                        data.recycle();
                        throw e;
                    }
                    reply.recycle();
                    data.recycle();
                    // Runs for both outcomes and picks the constant by whether the default
                    // implementation answered. From Application 0 TaskDescription becomes 113 or
                    // 79.
                    int a = fromDefaultImpl ? Application + 113 : Application + 79;
                    TaskDescription = a % 128;
                    return _result;
                } catch (Throwable undeclared$) {
                    throw rethrow$(undeclared$);
                }
            }

            @Override
            public ParceledListSlice<ResolveInfo> queryIntentActivities(Intent intent, String resolvedType, int flags, int userId) throws RemoteException {
                try {
                    Parcel data = Parcel.obtain();
                    Parcel reply = Parcel.obtain();
                    ParceledListSlice<ResolveInfo> _result = null;
                    boolean fromDefaultImpl = false;
                    try {
                        data.writeInterfaceToken("com.welnovo.sdk.server.virtualservice.pm.IPackageManager");
                        // '\b' is the char 8, so (intent != null ? 16 : '\b') != '\b' is just
                        // intent != null. Marker 1 and the intent follow only then.
                        if ((intent != null ? 16 : '\b') != '\b') {
                            data.writeInt(1);
                            intent.writeToParcel(data, 0);
                        } else {
                            data.writeInt(0);
                        }
                        data.writeString(resolvedType);
                        data.writeInt(flags);
                        data.writeInt(userId);
                        // From Application 0 the fallback step is 121, which is odd, so the parity
                        // branch is skipped.
                        if (!ActionBar.transact(27, data, reply, 0)) {
                            int a = Application + 121;
                            TaskDescription = a % 128;
                            IPackageManager defaultImpl = Stub.getDefaultImpl();
                            if (a % 2 == 0) {
                                // deliberate fault
                                int length = ((Object[]) null).length;
                            }
                            if (defaultImpl != null) {
                                _result = Stub.getDefaultImpl().queryIntentActivities(intent, resolvedType, flags, userId);
                                fromDefaultImpl = true;
                            }
                        }
                        if (!fromDefaultImpl) {
                            reply.readException();
                            if (reply.readInt() != 0) {
                                // From TaskDescription 1 the step after reading is 98. The later
                                // step adds 101 to the 1 still in TaskDescription, giving 102,
                                // which is even, so the slice is returned.
                                _result = ParceledListSlice.CREATOR.createFromParcel(reply);
                                int a = TaskDescription + 97;
                                Application = a % 128;
                            }
                        }
                    } catch (Throwable e) {
                        reply.recycle();
                        data.recycle();
                        throw e;
                    }
                    reply.recycle();
                    data.recycle();
                    if (!fromDefaultImpl) {
                        int a = TaskDescription + 101;
                        Application = a % 128;
                        if (a % 2 != 0) {
                            // deliberate fault
                            ((Proxy) null).super$hashCode();
                        }
                    }
                    return _result;
                } catch (Throwable undeclared$) {
                    throw rethrow$(undeclared$);
                }
            }

            @Override
            public ParceledListSlice<ProviderInfo> queryContentProviders(String processName, int uid, int flags) throws RemoteException {
                try {
                    Parcel data = Parcel.obtain();
                    Parcel reply = Parcel.obtain();
                    ParceledListSlice<ProviderInfo> _result = null;
                    boolean fromDefaultImpl = false;
                    try {
                        data.writeInterfaceToken("com.welnovo.sdk.server.virtualservice.pm.IPackageManager");
                        // Written in parameter order. Stub case 28 reads a string and two ints in
                        // the same order.
                        data.writeString(processName);
                        data.writeInt(uid);
                        data.writeInt(flags);
                        // From Application 0 the fallback step is 101, which is odd, so the parity
                        // branch is skipped.
                        if (!ActionBar.transact(28, data, reply, 0)) {
                            int a = Application + 101;
                            TaskDescription = a % 128;
                            IPackageManager defaultImpl = Stub.getDefaultImpl();
                            if (a % 2 == 0) {
                                // deliberate fault
                                int length = ((Object[]) null).length;
                            }
                            if (defaultImpl != null) {
                                _result = Stub.getDefaultImpl().queryContentProviders(processName, uid, flags);
                                fromDefaultImpl = true;
                            }
                        }
                        if (!fromDefaultImpl) {
                            reply.readException();
                            if (reply.readInt() != 0) {
                                _result = ParceledListSlice.CREATOR.createFromParcel(reply);
                            }
                        }
                    } catch (Throwable e) {
                        reply.recycle();
                        data.recycle();
                        throw e;
                    }
                    reply.recycle();
                    data.recycle();
                    // Forwarded results leave the counters alone here; read results advance
                    // TaskDescription from Application.
                    if (!fromDefaultImpl) {
                        int a = Application + 43;
                        TaskDescription = a % 128;
                    }
                    return _result;
                } catch (Throwable undeclared$) {
                    throw rethrow$(undeclared$);
                }
            }

            @Override
            public PermissionInfo getPermissionInfo(String name, int flags) throws RemoteException {
                try {
                    Parcel data = Parcel.obtain();
                    Parcel reply = Parcel.obtain();
                    PermissionInfo _result = null;
                    boolean fromDefaultImpl = false;
                    boolean fault = false;
                    try {
                        data.writeInterfaceToken("com.welnovo.sdk.server.virtualservice.pm.IPackageManager");
                        data.writeString(name);
                        data.writeInt(flags);
                        // From TaskDescription 1 the fallback step stores 110 in Application
                        // before the default implementation is tried.
                        if (!ActionBar.transact(29, data, reply, 0)) {
                            int a = TaskDescription + 109;
                            Application = a % 128;
                            if (Stub.getDefaultImpl() != null) {
                                _result = Stub.getDefaultImpl().getPermissionInfo(name, flags);
                                fromDefaultImpl = true;
                            }
                        }
                        if (!fromDefaultImpl) {
                            reply.readException();
                            if (reply.readInt() != 0) {
                                // From TaskDescription 1 the step is 70, which is even, so fault
                                // stays false. The final step is 70 plus 35, which is 105, which
                                // is odd, so the info is returned.
                                int a = TaskDescription + 69;
                                Application = a % 128;
                                fault = a % 2 != 0;
                                _result = PermissionInfo.CREATOR.createFromParcel(reply);
                            }
                        }
                    } catch (Throwable e) {
                        reply.recycle();
                        data.recycle();
                        throw e;
                    }
                    if (fault) {
                        // deliberate fault, raised before the parcels are recycled
                        int length = ((Object[]) null).length;
                    }
                    reply.recycle();
                    data.recycle();
                    if (fromDefaultImpl) {
                        int a = Application + 79;
                        TaskDescription = a % 128;
                    } else {
                        int a = Application + 35;
                        TaskDescription = a % 128;
                        if (a % 2 == 0) {
                            // deliberate fault
                            ((Proxy) null).super$hashCode();
                        }
                    }
                    return _result;
                } catch (Throwable undeclared$) {
                    throw rethrow$(undeclared$);
                }
            }

            @Override
            public ActivityInfo getReceiverInfo(ComponentName component, int flags, int userId) throws RemoteException {
                // Unlike the methods above, this one is not wrapped in rethrow$. It relies on its
                // declared RemoteException and on unchecked exceptions.
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                ActivityInfo res;
                try {
                    data.writeInterfaceToken("com.welnovo.sdk.server.virtualservice.pm.IPackageManager");
                    if (component != null) {
                        data.writeInt(1);
                        component.writeToParcel(data, 0);
                    } else {
                        data.writeInt(0);
                    }
                    data.writeInt(flags);
                    data.writeInt(userId);
                    boolean status = ActionBar.transact(30, data, reply, 0);
                    // Short-circuit order matters: getDefaultImpl is only asked when transact
                    // returned false. If it returns null, the reply is read anyway, which yields
                    // null after an unhandled call.
                    if (status || getDefaultImpl() == null) {
                        reply.readException();
                        int nextValue;
                        if (reply.readInt() != 0) {
                            res = ActivityInfo.CREATOR.createFromParcel(reply);
                            nextValue = Application + 25;
                            TaskDescription = nextValue % 128;
                        } else {
                            res = null;
                            nextValue = TaskDescription + 89;
                            Application = nextValue % 128;
                        }
                    } else {
                        int nextValue = Application + 103;
                        TaskDescription = nextValue % 128;
                        // Unqualified getDefaultImpl resolves to the enclosing Stub's static
                        // method, and this second call advances Stub's counters again.
                        res = getDefaultImpl().getReceiverInfo(component, flags, userId);
                    }
                } finally {
                    reply.recycle();
                    data.recycle();
                }
                return res;
            }


            @Override
            public ServiceInfo getServiceInfo(ComponentName component, int flags, int userId)
                    throws RemoteException {
                // componentsExists is true when no component was given. That branch writes marker
                // 0 and skips writeToParcel.
                boolean componentsExists = component == null;
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                ServiceInfo res;
                try {
                    data.writeInterfaceToken("com.welnovo.sdk.server.virtualservice.pm.IPackageManager");
                    if (componentsExists) {
                        data.writeInt(0);
                        int nextValue = Application + 13;
                        TaskDescription = nextValue % 128;
                    } else {
                        data.writeInt(1);
                        component.writeToParcel(data, 0);
                    }
                    data.writeInt(flags);
                    data.writeInt(userId);
                    boolean isBinderTransacted = ActionBar.transact(31, data, reply, 0);

                    // Same fallback rule as getReceiverInfo. Reply parsing uses the marker, and
                    // ServiceInfo.CREATOR runs only for marker 1.
                    if (isBinderTransacted || getDefaultImpl() == null) {
                        reply.readException();
                        res = reply.readInt() != 0 ? ServiceInfo.CREATOR.createFromParcel(reply)
                                : null;
                    } else {
                        int nextValue = Application + 81;
                        TaskDescription = nextValue % 128;
                        res = getDefaultImpl().getServiceInfo(component, flags, userId);
                        if (nextValue % 2 == 0) {
                            // always throws a NullPointerException
                            Object data1[] = null;
                            int len = data1.length;
                        }
                    }
                } finally {
                    reply.recycle();
                    data.recycle();
                }
                return res;
            }


            @Override
            public ProviderInfo getProviderInfo(ComponentName component, int flags, int userId)
                    throws RemoteException {
                // From TaskDescription 1 the step is 52, so valueRes is 0 and the token is
                // followed straight by the component marker.
                int nextValue = TaskDescription + 51;
                Application = nextValue % 128;
                int valueRes = nextValue % 2;
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                ProviderInfo res;
                try {
                    data.writeInterfaceToken("com.welnovo.sdk.server.virtualservice.pm.IPackageManager");
                    if (valueRes != 0) {
                        // always throws a NullPointerException
                        Proxy p = null;
                        p.super$hashCode();
                    }
                    if (component == null) {
                        data.writeInt(0);
                    } else {
                        data.writeInt(1);
                        component.writeToParcel(data, 0);
                    }
                    data.writeInt(flags);
                    data.writeInt(userId);
                    boolean isBinderTransacted = ActionBar.transact(32, data, reply, 0);
                    // When forwarding, valueRes is reused for Application + 3 and stored in
                    // TaskDescription. The reply is never read on that path.
                    if (isBinderTransacted || getDefaultImpl() == null) {
                        reply.readException();
                        res = reply.readInt() != 0 ? ProviderInfo.CREATOR.createFromParcel(reply)
                                : null;
                    } else {
                        valueRes = Application + 3;
                        TaskDescription = valueRes % 128;
                        res = getDefaultImpl().getProviderInfo(component, flags, userId);
                    }
                } finally {
                    reply.recycle();
                    data.recycle();
                }
                return res;
            }


            @Override
            public PermissionGroupInfo getPermissionGroupInfo(String groupName, int flags)
                    throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                PermissionGroupInfo res = null;
                try {
                    data.writeInterfaceToken("com.welnovo.sdk.server.virtualservice.pm.IPackageManager");
                    data.writeString(groupName);
                    data.writeInt(flags);
                    boolean isBinderTransacted = ActionBar.transact(33, data, reply, 0);
                    // On an unhandled code, the parity of Application + 107 picks the branch. From
                    // Application 0 it is 107, which is odd, so the plain null test runs.
                    if (!isBinderTransacted) {
                        boolean isNullDefaultImpl;
                        int parityNumber = Application + 107;
                        TaskDescription = parityNumber % 128;
                        if (parityNumber % 2 != 0) {
                            isNullDefaultImpl = (getDefaultImpl() == null);
                        } else {
                            IPackageManager iMgr = getDefaultImpl();
                            // always throws a NullPointerException
                            ((Proxy) null).super$hashCode();
                            isNullDefaultImpl = (iMgr == null);
                        }

                        // The stored default implementation answers directly, and its result is
                        // returned from inside the try, so the finally still recycles both
                        // Parcels.
                        if (!isNullDefaultImpl) {
                            res = getDefaultImpl().getPermissionGroupInfo(groupName, flags);
                            int nextHint = Application + 17;
                            TaskDescription = nextHint % 128;
                            return res;
                        }
                    }
                    reply.readException();
                    int readInt = reply.readInt();
                    // Marker 0 leaves res null. Otherwise PermissionGroupInfo.CREATOR reads the
                    // object written by Stub case 33.
                    if (readInt != 0) {
                        int nextHint = TaskDescription + 1;
                        Application = nextHint % 128;
                        res = PermissionGroupInfo.CREATOR.createFromParcel(reply);
                    }
                } finally {
                    reply.recycle();
                    data.recycle();
                }
                return res;
            }


            @Override
            public int checkPermission(String permName, String pkgName, int userId)
                    throws RemoteException {
                int nextResVal = Application + 107;
                TaskDescription = nextResVal % 128;
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                int res;
                // From Application 0 the step is 107, which is odd, so the else branch sends code
                // 34. An even step sends the same three values with code 21.
                if (nextResVal % 2 == 0) {
                    try {
                        data.writeInterfaceToken("com.welnovo.sdk.server.virtualservice.pm.IPackageManager");
                        data.writeString(permName);
                        data.writeString(pkgName);
                        data.writeInt(userId);
                        boolean isBinderTransacted = ActionBar.transact(21, data, reply, 0);

                        // The fallback rule is the same in both halves: the reply is read unless
                        // transact failed and a default implementation exists.
                        if (isBinderTransacted || getDefaultImpl() == null) {
                            reply.readException();
                            res = reply.readInt();
                        } else {
                            res = getDefaultImpl().checkPermission(permName, pkgName, userId);
                            nextResVal = TaskDescription + 65;
                            Application = nextResVal % 128;
                        }
                    } finally {
                        reply.recycle();
                        data.recycle();
                    }
                    return res;
                } else {
                    try {
                        data.writeInterfaceToken("com.welnovo.sdk.server.virtualservice.pm.IPackageManager");
                        data.writeString(permName);
                        data.writeString(pkgName);
                        data.writeInt(userId);
                        boolean isBinderTransacted = ActionBar.transact(34, data, reply, 0);
                        if (isBinderTransacted || getDefaultImpl() == null) {
                            reply.readException();
                            res = reply.readInt();
                        } else {
                            res = getDefaultImpl().checkPermission(permName, pkgName, userId);
                            nextResVal = TaskDescription + 65;
                            Application = nextResVal % 128;
                        }
                    } finally {
                        reply.recycle();
                        data.recycle();
                    }
                    return res;
                }
            }


            @Override
            public int checkUidPermission(String permName, int uid, String pkgName)
                    throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                int nextValue;
                int res;
                try {
                    data.writeInterfaceToken("com.welnovo.sdk.server.virtualservice.pm.IPackageManager");
                    data.writeString(permName);
                    data.writeInt(uid);
                    data.writeString(pkgName);
                    boolean isBinderTransacted = ActionBar.transact(35, data, reply, 0);
                    // On an unhandled call, TaskDescription + 65 picks the branch. From
                    // TaskDescription 1 it is 66, which is even, so the plain null test decides.
                    if (!isBinderTransacted) {
                        boolean isNullDefaultImpl;
                        nextValue = TaskDescription + 65;
                        Application = nextValue % 128;
                        int remainderValue = nextValue % 2;

                        if (remainderValue != 0) {
                            IPackageManager iMgr = IPackageManager.Stub.getDefaultImpl();
                            // always throws a NullPointerException
                            ((Proxy) null).super$hashCode();
                            isNullDefaultImpl = (iMgr == null);
                        } else {
                            IPackageManager iMgr = IPackageManager.Stub.getDefaultImpl();
                            isNullDefaultImpl = (iMgr == null);
                        }

                        if (!isNullDefaultImpl) {
                            return IPackageManager.Stub.getDefaultImpl().checkUidPermission(permName, uid,
                                    pkgName);
                        }
                    }
                    reply.readException();
                    res = reply.readInt();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
                // Runs only when the reply was read. From Application 0 the step is 119, which is
                // odd, so the int is returned.
                nextValue = Application + 119;
                TaskDescription = nextValue % 128;
                if (nextValue % 2 == 0) {
                    // always throws a NullPointerException
                    int length = ((Object[]) null).length;
                }
                return res;
            }


            @Override
            public ResolveInfo resolveIntent(Intent intent, String resolvedType, int flags,
                                             int userId) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                ResolveInfo queryRes = null;

                try {
                    data.writeInterfaceToken("com.welnovo.sdk.server.virtualservice.pm.IPackageManager");
                    // intentExists is true when the intent is null, and that case writes marker 0.
                    // The name describes the opposite, so go by the branch bodies.
                    boolean intentExists = intent == null;
                    boolean isBinderTransacted;
                    if (intentExists) {
                        data.writeInt(0);
                        int nextVal = TaskDescription + 81;
                        Application = nextVal % 128;
                    } else {

                        data.writeInt(1);
                        intent.writeToParcel(data, 0);
                    }
                    data.writeString(resolvedType);
                    data.writeInt(flags);
                    data.writeInt(userId);

                    isBinderTransacted = ActionBar.transact(36, data, reply, 0);
                    // An unhandled code with a fallback returns the default implementation's
                    // answer. Everything else reads the reply.
                    if (!isBinderTransacted && getDefaultImpl() != null) {
                        return getDefaultImpl().resolveIntent(intent, resolvedType, flags, userId);

                    } else {
                        reply.readException();
                        int readVal = reply.readInt();
                        // From Application 0 the step is 19, which is odd, so the first branch
                        // reads the ResolveInfo and returns it.
                        if (readVal != 0) {
                            int nextVal = Application + 19;
                            TaskDescription = nextVal % 128;
                            if (nextVal % 2 != 0) {
                                queryRes = ResolveInfo.CREATOR.createFromParcel(reply);
                            } else {
                                queryRes = ResolveInfo.CREATOR.createFromParcel(reply);
                                // always throws a NullPointerException
                                int arrLen = ((Object[]) null).length;
                            }
                        }
                    }
                } finally {
                    reply.recycle();
                    data.recycle();
                }
                return queryRes;
            }

      @Override
      public ResolveInfo resolveService(Intent intent, String resolvedType, int flags,
          int userId) throws RemoteException {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        ResolveInfo _result;
        try {
          _data.writeInterfaceToken("com.welnovo.sdk.server.virtualservice.pm.IPackageManager");
          if (intent != null) {
            _data.writeInt(1);
            intent.writeToParcel(_data, 0);
          } else {
            _data.writeInt(0);
          }
          _data.writeString(resolvedType);
          _data.writeInt(flags);
          _data.writeInt(userId);
          boolean _status = ActionBar.transact(37, _data, _reply, 0);
          // On an unhandled code, Application is set from TaskDescription + 89 before the fallback
          // is tried.
          if (!_status) {
            Application = (TaskDescription + 89) % 128;
            if (IPackageManager.Stub.getDefaultImpl() != null) {
              _result = IPackageManager.Stub.getDefaultImpl().resolveService(intent, resolvedType, flags, userId
              );
              return _result;
            }
          }
          _reply.readException();
          // From a fresh state the read step is 19, which is odd. The final step is then 19 + 3 =
          // 22, which is even, so the ResolveInfo is returned. A null reply gives 1 + 3 = 4, which
          // is also even.
          if (_reply.readInt() != 0) {
            int _seq = Application + 19;
            TaskDescription = _seq % 128;
            _result = ResolveInfo.CREATOR.createFromParcel(_reply);
            if (_seq % 2 == 0) {
              // always throws ArithmeticException
              int _trap = 22 / 0;
            }
          } else {
            _result = null;
          }
        } finally {
          _reply.recycle();
          _data.recycle();
        }
        int _seq = TaskDescription + 3;
        Application = _seq % 128;
        if (_seq % 2 != 0) {
          // always throws NullPointerException
          ((Proxy) null).super$hashCode();
        }
        return _result;
      }

      @Override
      public int checkSignatures(String pkg1, String pkg2) throws RemoteException {
        TaskDescription = (Application + 119) % 128;
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        int _result;
        try {
          _data.writeInterfaceToken("com.welnovo.sdk.server.virtualservice.pm.IPackageManager");
          _data.writeString(pkg1);
          _data.writeString(pkg2);
          // A handled code returns the read int from inside the try. Only the forwarded path
          // reaches the counter step after the finally.
          if (ActionBar.transact(38, _data, _reply, 0)
              || IPackageManager.Stub.getDefaultImpl() == null) {
            _reply.readException();
            _result = _reply.readInt();
            return _result;
          }
          _result = IPackageManager.Stub.getDefaultImpl().checkSignatures(pkg1, pkg2);
        } finally {
          _reply.recycle();
          _data.recycle();
        }
        TaskDescription = (Application + 31) % 128;
        return _result;
      }

      @Override
      public int checkUidSignatures(int uid1, int uid2) throws RemoteException {
        // From Application 0 the step is 15, which is odd, so code 39 goes out as a blocking call.
        // An even step sends code 42 with flags 1.
        int _seq = Application + 15;
        TaskDescription = _seq % 128;
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        int _result;
        try {
          _data.writeInterfaceToken("com.welnovo.sdk.server.virtualservice.pm.IPackageManager");
          _data.writeInt(uid1);
          _data.writeInt(uid2);
          boolean _status;
          if (_seq % 2 == 0) {
            _status = ActionBar.transact(42, _data, _reply, 1);
          } else {
            _status = ActionBar.transact(39, _data, _reply, 0);
          }
          if (!_status) {
            TaskDescription = (Application + 101) % 128;
            if (IPackageManager.Stub.getDefaultImpl() != null) {
              TaskDescription = (Application + 85) % 128;
              _result = IPackageManager.Stub.getDefaultImpl().checkUidSignatures(uid1, uid2);
              return _result;
            }
          }
          _reply.readException();
          _result = _reply.readInt();
        } finally {
          _reply.recycle();
          _data.recycle();
        }
        return _result;
      }

      @Override
      public void setComponentEnabledSetting(ComponentName componentName, int newState, int flags,
          int userId) throws RemoteException {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try {
          _data.writeInterfaceToken("com.welnovo.sdk.server.virtualservice.pm.IPackageManager");
          // From Application 0 the step is 45, which is odd, so marker 1 and the component go out
          // with flag 0, the layout Stub case 40 expects.
          if (componentName == null) {
            _data.writeInt(0);
          } else {
            int _seq = Application + 45;
            TaskDescription = _seq % 128;
            if (_seq % 2 == 0) {
              _data.writeInt(0);
              componentName.writeToParcel(_data, 1);
            } else {
              _data.writeInt(1);
              componentName.writeToParcel(_data, 0);
            }
          }
          _data.writeInt(newState);
          _data.writeInt(flags);
          _data.writeInt(userId);
          boolean _status =
              ActionBar.transact(40, _data, _reply, 0);
          // A handled call, or one with no fallback, returns after readException, so the counter
          // step below runs only after forwarding.
          if (_status
              || (IPackageManager.Stub.getDefaultImpl() == null)) {
            _reply.readException();
            return;
          }
          IPackageManager.Stub.getDefaultImpl()
              .setComponentEnabledSetting(componentName, newState, flags, userId);
        } finally {
          _reply.recycle();
          _data.recycle();
        }
        int _seq = Application + 33;
        TaskDescription = _seq % 128;
        if (_seq % 2 == 0) {
          // always throws NullPointerException
          ((Proxy) null).super$hashCode();
        }
      }

      @Override
      public int getComponentEnabledSetting(ComponentName componentName, int userId)
          throws RemoteException {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        int _result;
        try {
          _data.writeInterfaceToken("com.welnovo.sdk.server.virtualservice.pm.IPackageManager");
          if ((componentName != null)) {
            _data.writeInt(1);
            componentName.writeToParcel(_data, 0);
          } else {
            _data.writeInt(0);
          }
          _data.writeInt(userId);
          // Both counter writes on the fallback path target TaskDescription, so only Application +
          // 57 survives.
          if (!ActionBar.transact(41, _data, _reply, 0)) {
            TaskDescription = (Application + 41) % 128;
            if (IPackageManager.Stub.getDefaultImpl() != null) {
              TaskDescription = (Application + 57) % 128;
              _result = IPackageManager.Stub.getDefaultImpl().getComponentEnabledSetting(componentName, userId);
              return _result;
            }
          }
          _reply.readException();
          _result = _reply.readInt();
        } finally {
          _reply.recycle();
          _data.recycle();
        }
        return _result;
      }

      @Override
      public String[] getPackagesForUid(int uid) throws RemoteException {
        // From Application 0 this stores 77 in TaskDescription. The parity is not used.
        TaskDescription = (Application + 77) % 128;
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        String[] _result;
        try {
          _data.writeInterfaceToken("com.welnovo.sdk.server.virtualservice.pm.IPackageManager");
          _data.writeInt(uid);
          boolean _status =
              ActionBar.transact(42, _data, _reply, 0);
          // On an unhandled code, from Application 0 the step is 7, which is odd, so the fallback
          // is checked normally.
          if (!_status) {
            int _seq = Application + 7;
            TaskDescription = _seq % 128;
            if (_seq % 2 == 0) {
              IPackageManager.Stub.getDefaultImpl();
              // always throws NullPointerException
              ((Proxy) null).super$hashCode();
            }
            if (IPackageManager.Stub.getDefaultImpl() != null) {
              _result = IPackageManager.Stub.getDefaultImpl().getPackagesForUid(uid);
              return _result;
            }
          }
          _reply.readException();
          // createStringArray mirrors writeStringArray in Stub case 42, so a null array returns
          // null.
          _result = _reply.createStringArray();
        } finally {
          _reply.recycle();
          _data.recycle();
        }
        return _result;
      }

      @Override
      public String getNameForUid(int uid) throws RemoteException {
        // From Application 0 the step is 111, which is odd, so code 43 goes out as a blocking
        // call. An even step sends code 0 with flags 1.
        int _seq = Application + 111;
        TaskDescription = _seq % 128;
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        String _result;
        try {
          _data.writeInterfaceToken("com.welnovo.sdk.server.virtualservice.pm.IPackageManager");
          _data.writeInt(uid);
          boolean _status;
          if (_seq % 2 == 0) {
            _status = ActionBar.transact(0, _data, _reply, 1);
          } else {
            _status = ActionBar.transact(43, _data, _reply, 0);
          }
          if (!_status) {
            // From Application 0 the fallback step is 121, which is odd, and the later step from 0
            // is 95, which is also odd, so a forwarded name is returned.
            int _next = Application + 121;
            TaskDescription = _next % 128;
            if (_next % 2 == 0) {
              IPackageManager.Stub.getDefaultImpl();
              // always throws ArithmeticException
              int _trap = 95 / 0;
            }
            if (IPackageManager.Stub.getDefaultImpl() != null) {
              _result = IPackageManager.Stub.getDefaultImpl().getNameForUid(uid);
              int _last = Application + 95;
              TaskDescription = _last % 128;
              if (_last % 2 == 0) {
                // always throws ArithmeticException
                int _trap = 16 / 0;
              }
              return _result;
            }
          }
          _reply.readException();
          _result = _reply.readString();
        } finally {
          _reply.recycle();
          _data.recycle();
        }
        return _result;
      }

      @Override
      public ProviderInfo resolveContentProvider(String name, int flags, int userId)
          throws RemoteException {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        ProviderInfo _result;
        try {
          _data.writeInterfaceToken("com.welnovo.sdk.server.virtualservice.pm.IPackageManager");
          _data.writeString(name);
          _data.writeInt(flags);
          _data.writeInt(userId);
          boolean _status =
              ActionBar.transact(44, _data, _reply, 0);
          if ((!_status)) {
            // On an unhandled code, Application + 71 picks the branch. From 0 it is 71, which is
            // odd, so the plain fallback check runs.
            int _seq = Application + 71;
            TaskDescription = _seq % 128;
            if (_seq % 2 == 0) {
              IPackageManager.Stub.getDefaultImpl();
              // always throws ArithmeticException
              int _trap = 30 / 0;
            }
            if ((IPackageManager.Stub.getDefaultImpl() != null)) {
              _result =
                  IPackageManager.Stub.getDefaultImpl()
                      .resolveContentProvider(name, flags, userId);
              return _result;
            }
          }
          _reply.readException();
          if ((0 != _reply.readInt())) {
            // From Application 0 the step is 87, which is odd, so the first branch parses the
            // ProviderInfo and returns it.
            int _seq = Application + 87;
            TaskDescription = _seq % 128;
            if (_seq % 2 != 0) {
              _result = ProviderInfo.CREATOR.createFromParcel(_reply);
            } else {
              _result = ProviderInfo.CREATOR.createFromParcel(_reply);
              // always throws ArithmeticException
              int _trap = 67 / 0;
            }
          } else {
            _result = null;
          }
        } finally {
          _reply.recycle();
          _data.recycle();
        }
        return _result;
      }

            @Override
            public ParceledListSlice<ResolveInfo> queryIntentServices(Intent intent, String resolvedType, int flags,
                                                                      int userId) throws RemoteException {
                try {
                    // From TaskDescription 1 the counter is 12, so branch is 1 and the else block
                    // below writes the token. Each block sets data and reply before anything can
                    // fail.
                    int counter = TaskDescription + 11;
                    Application = counter % 128;
                    int branch = counter % 2 != 0 ? 0 : 1;
                    ParceledListSlice slice = null;
                    Parcel data;
                    Parcel reply;
                    Throwable error;
                    // The labeled blocks replace try/finally. Any failure stores the Throwable and
                    // breaks to failed, which recycles both Parcels and rethrows. A normal exit
                    // breaks past the marker writes to continue with the remaining arguments.
                    failed: {
                        intentWritten: {
                            noIntent: {
                                if (branch != 1) {
                                    data = Parcel.obtain();
                                    reply = Parcel.obtain();
                                    try {
                                        data.writeInterfaceToken("com.welnovo.sdk.server.virtualservice.pm.IPackageManager");
                                        int length = ((Object[]) null).length;
                                        if (intent == null) {
                                            break noIntent;
                                        }
                                    } catch (Throwable t) {
                                        error = t;
                                        break failed;
                                    }
                                } else {
                                    data = Parcel.obtain();
                                    reply = Parcel.obtain();
                                    try {
                                        data.writeInterfaceToken("com.welnovo.sdk.server.virtualservice.pm.IPackageManager");
                                        if (intent == null) {
                                            break noIntent;
                                        }
                                    } catch (Throwable t) {
                                        error = t;
                                        break failed;
                                    }
                                }
                                try {
                                    data.writeInt(1);
                                    intent.writeToParcel(data, 0);
                                    break intentWritten;
                                } catch (Throwable t) {
                                    error = t;
                                    break failed;
                                }
                            }
                            try {
                                data.writeInt(0);
                            } catch (Throwable t) {
                                error = t;
                                break failed;
                            }
                        }
                        // After the intent marker, the type string, flags and user go out under
                        // code 45, the layout Stub case 45 reads.
                        ParceledListSlice<ResolveInfo> delegated;
                        delegate: {
                            readDone: {
                                try {
                                    data.writeString(resolvedType);
                                    data.writeInt(flags);
                                    data.writeInt(userId);
                                    // (x != null ? 55 : 53) != 53 is a null test. Forwarding
                                    // happens only when transact failed and a default
                                    // implementation exists.
                                    if (!ActionBar.transact(45, data, reply, 0)
                                            && (Stub.getDefaultImpl() != null ? 55 : 53) != 53) {
                                        delegated = Stub.getDefaultImpl()
                                                .queryIntentServices(intent, resolvedType, flags, userId);
                                        break delegate;
                                    }
                                    reply.readException();
                                    // Marker 0 breaks out with slice still null. Otherwise
                                    // ParceledListSlice.CREATOR reads the slice.
                                    if ((reply.readInt() != 0 ? 59 : 46) == 46) {
                                        break readDone;
                                    }
                                    slice = ParceledListSlice.CREATOR.createFromParcel(reply);
                                } catch (Throwable t) {
                                    error = t;
                                    break failed;
                                }
                                int readCounter = TaskDescription + 121;
                                Application = readCounter % 128;
                                int readBranch = readCounter % 2;
                            }
                            reply.recycle();
                            data.recycle();
                            // From TaskDescription 1 the exit step is 34, which is even, so the
                            // choice is 15 and the slice is returned after recycling.
                            int exitCounter = TaskDescription + 33;
                            Application = exitCounter % 128;
                            if ((exitCounter % 2 != 0 ? 92 : 15) != 92) {
                                return slice;
                            }
                            try {
                                int zero = 25 / 0;
                                return slice;
                            } catch (Throwable t) {
                                throw t;
                            }
                        }
                        // Reached only through break delegate, after the default implementation
                        // answered.
                        reply.recycle();
                        data.recycle();
                        return delegated;
                    }
                    reply.recycle();
                    data.recycle();
                    throw error;
                } catch (Throwable undeclared$) {
                    throw rethrow$(undeclared$);
                }
            }

            @Override
            public ParceledListSlice<ResolveInfo> queryIntentReceivers(Intent intent, String resolvedType, int flags,
                                                                       int userId) throws RemoteException {
                try {
                    Parcel data = Parcel.obtain();
                    Parcel reply = Parcel.obtain();
                    Throwable error;
                    // A null intent writes marker 0 and breaks here, so the write path with the
                    // counter step below runs only for a real intent.
                    intentWritten: {
                        try {
                            data.writeInterfaceToken("com.welnovo.sdk.server.virtualservice.pm.IPackageManager");
                            if (intent == null) {
                                data.writeInt(0);
                                break intentWritten;
                            }
                        } catch (Throwable t) {
                            error = t;
                            reply.recycle();
                            data.recycle();
                            throw error;
                        }
                        // From TaskDescription 1 the counter is 22, so branch is 0 and the choice
                        // is 68, which takes the else branch: marker 1 and the intent written with
                        // flag 0.
                        int counter = TaskDescription + 21;
                        Application = counter % 128;
                        int branch = counter % 2;
                        try {
                            if ((branch != 0 ? 64 : 68) != 68) {
                                data.writeInt(0);
                                intent.writeToParcel(data, 1);
                            } else {
                                data.writeInt(1);
                                intent.writeToParcel(data, 0);
                            }
                        } catch (Throwable t) {
                            error = t;
                            reply.recycle();
                            data.recycle();
                            throw error;
                        }
                    }
                    // break delegate leaves this block only when transact failed and a default
                    // implementation exists. Every other case reads the reply inside it.
                    delegate: {
                        ParceledListSlice slice;
                        try {
                            data.writeString(resolvedType);
                            data.writeInt(flags);
                            data.writeInt(userId);
                            if (!ActionBar.transact(46, data, reply, 0)
                                    && (Stub.getDefaultImpl() != null ? 56 : 37) != 37) {
                                break delegate;
                            }
                            reply.readException();
                            slice = reply.readInt() != 0 ? ParceledListSlice.CREATOR.createFromParcel(reply) : null;
                        } catch (Throwable t) {
                            error = t;
                            reply.recycle();
                            data.recycle();
                            throw error;
                        }
                        reply.recycle();
                        data.recycle();
                        int counter = TaskDescription + 115;
                        Application = counter % 128;
                        int branch = counter % 2;
                        return slice;
                    }
                    // Forwarded path: the Parcels are recycled after the default implementation
                    // answers, and the reply is never read.
                    int counter = Application + 65;
                    TaskDescription = counter % 128;
                    int branch = counter % 2;
                    ParceledListSlice<ResolveInfo> slice;
                    try {
                        slice = Stub.getDefaultImpl().queryIntentReceivers(intent, resolvedType, flags, userId);
                    } catch (Throwable t) {
                        error = t;
                        reply.recycle();
                        data.recycle();
                        throw error;
                    }
                    reply.recycle();
                    data.recycle();
                    return slice;
                } catch (Throwable undeclared$) {
                    throw rethrow$(undeclared$);
                }
            }

            @Override
            public ParceledListSlice<ResolveInfo> queryIntentContentProviders(Intent intent, String resolvedType,
                                                                              int flags, int userId) throws RemoteException {
                try {
                    Parcel data = Parcel.obtain();
                    Parcel reply = Parcel.obtain();
                    Throwable error;
                    // failed collects any Throwable. The code after the block recycles both
                    // Parcels and rethrows it, which gives every exit one cleanup point.
                    failed: {
                        int present;
                        intentWritten: {
                            try {
                                data.writeInterfaceToken("com.welnovo.sdk.server.virtualservice.pm.IPackageManager");
                                present = 1;
                                // (x != null ? 41 : 66) != 41 is intent == null. That case writes
                                // marker 0 and skips the counter step below.
                                if ((intent != null ? 41 : 66) != 41) {
                                    data.writeInt(0);
                                    break intentWritten;
                                }
                            } catch (Throwable t) {
                                error = t;
                                break failed;
                            }
                            int counter = Application + 15;
                            TaskDescription = counter % 128;
                            int branch = counter % 2;
                            try {
                                data.writeInt(1);
                                intent.writeToParcel(data, 0);
                            } catch (Throwable t) {
                                error = t;
                                break failed;
                            }
                        }
                        // readReply is left by break when transact succeeded or no default
                        // implementation exists. Both cases then parse the reply below.
                        readReply: {
                            try {
                                data.writeString(resolvedType);
                                data.writeInt(flags);
                                data.writeInt(userId);
                                if (ActionBar.transact(47, data, reply, 0)) {
                                    break readReply;
                                }
                            } catch (Throwable t) {
                                error = t;
                                break failed;
                            }
                            int counter = Application + 47;
                            TaskDescription = counter % 128;
                            int branch = counter % 2;
                            ParceledListSlice<ResolveInfo> slice;
                            try {
                                if (Stub.getDefaultImpl() == null) {
                                    break readReply;
                                }
                                slice = Stub.getDefaultImpl()
                                        .queryIntentContentProviders(intent, resolvedType, flags, userId);
                            } catch (Throwable t) {
                                error = t;
                                break failed;
                            }
                            reply.recycle();
                            data.recycle();
                            return slice;
                        }
                        ParceledListSlice slice;
                        try {
                            reply.readException();
                            // present is always 1 here, so the expression reduces to the reply
                            // marker. A nonzero marker parses a slice and zero gives null.
                            slice = (reply.readInt() == 0 ? 0 : present) != 0
                                    ? ParceledListSlice.CREATOR.createFromParcel(reply) : null;
                        } catch (Throwable t) {
                            error = t;
                            break failed;
                        }
                        reply.recycle();
                        data.recycle();
                        return slice;
                    }
                    reply.recycle();
                    data.recycle();
                    throw error;
                } catch (Throwable undeclared$) {
                    throw rethrow$(undeclared$);
                }
            }

            @Override
            public boolean activitySupportsIntent(ComponentName componentName, Intent intent,
                                                  String resolvedType) throws RemoteException {
                try {
                    // From Application 0 this stores 37 in TaskDescription.
                    int counter = Application + 37;
                    TaskDescription = counter % 128;
                    int branch = counter % 2;
                    Parcel data = Parcel.obtain();
                    Parcel reply = Parcel.obtain();
                    boolean result;
                    Throwable error;
                    intentWritten: {
                        try {
                            data.writeInterfaceToken("com.welnovo.sdk.server.virtualservice.pm.IPackageManager");
                            // result starts true and is set to false only when the reply marker is
                            // 0, so a handled reply decides the boolean.
                            result = true;
                            if ((componentName != null ? 1 : 0) != 1) {
                                data.writeInt(0);
                            } else {
                                data.writeInt(1);
                                componentName.writeToParcel(data, 0);
                            }
                            // (x != null ? 58 : 31) != 58 is intent == null. A null intent writes
                            // marker 0 after the component's marker.
                            if ((intent != null ? 58 : 31) != 58) {
                                data.writeInt(0);
                                break intentWritten;
                            }
                        } catch (Throwable t) {
                            error = t;
                            reply.recycle();
                            data.recycle();
                            throw error;
                        }
                        int intentCounter = TaskDescription + 9;
                        Application = intentCounter % 128;
                        int intentBranch = intentCounter % 2;
                        try {
                            data.writeInt(1);
                            intent.writeToParcel(data, 0);
                        } catch (Throwable t) {
                            error = t;
                            reply.recycle();
                            data.recycle();
                            throw error;
                        }
                    }
                    boolean activitySupportsIntent;
                    delegate: {
                        int replyFlag;
                        try {
                            data.writeString(resolvedType);
                            // (!transact ? 87 : 18) == 87 is !transact. Forwarding needs both a
                            // failed transact and a stored default implementation.
                            if ((!ActionBar.transact(48, data, reply, 0) ? 87 : 18) == 87
                                    && Stub.getDefaultImpl() != null) {
                                activitySupportsIntent = Stub.getDefaultImpl()
                                        .activitySupportsIntent(componentName, intent, resolvedType);
                                break delegate;
                            }
                            reply.readException();
                            replyFlag = reply.readInt() != 0 ? 86 : 99;
                        } catch (Throwable t) {
                            error = t;
                            reply.recycle();
                            data.recycle();
                            throw error;
                        }
                        // 99 stands for a zero marker from the reply, which turns result to false.
                        // From TaskDescription 1 the counter step stores 62 in Application.
                        if (replyFlag == 99) {
                            int falseCounter = TaskDescription + 61;
                            Application = falseCounter % 128;
                            int falseBranch = falseCounter % 2;
                            result = false;
                        }
                        reply.recycle();
                        data.recycle();
                        return result;
                    }
                    reply.recycle();
                    data.recycle();
                    return activitySupportsIntent;
                } catch (Throwable undeclared$) {
                    throw rethrow$(undeclared$);
                }
            }

            @Override
            public ParceledListSlice<ApplicationInfo> getInstalledApplications(int flags) throws RemoteException {
                try {
                    Parcel data = Parcel.obtain();
                    Parcel reply = Parcel.obtain();
                    Throwable error;
                    readReply: {
                        try {
                            data.writeInterfaceToken("com.welnovo.sdk.server.virtualservice.pm.IPackageManager");
                            data.writeInt(flags);
                            // A handled code breaks straight to reply parsing. Otherwise the
                            // parity of Application + 115 picks how the fallback is checked, and
                            // from Application 0 it is 115, which is odd, so branch is 1 and the
                            // plain null test runs.
                            if (ActionBar.transact(49, data, reply, 0)) {
                                break readReply;
                            }
                        } catch (Throwable t) {
                            error = t;
                            reply.recycle();
                            data.recycle();
                            throw error;
                        }
                        int counter = Application + 115;
                        TaskDescription = counter % 128;
                        int branch = counter % 2;
                        try {
                            if ((branch == 0 ? 40 : 18) != 18) {
                                IPackageManager defaultImpl = Stub.getDefaultImpl();
                                int length = ((Object[]) null).length;
                                if ((defaultImpl != null ? 93 : 8) != 93) {
                                    break readReply;
                                }
                            } else if (Stub.getDefaultImpl() == null) {
                                break readReply;
                            }
                        } catch (Throwable t) {
                            error = t;
                            reply.recycle();
                            data.recycle();
                            throw error;
                        }
                        // From TaskDescription 1 the step is 90, which is even, so delegateBranch
                        // is 0 and the forwarded list is returned after recycling.
                        int delegateCounter = TaskDescription + 89;
                        Application = delegateCounter % 128;
                        int delegateBranch = delegateCounter % 2;
                        ParceledListSlice<ApplicationInfo> installedApplications;
                        oddDelegate: {
                            try {
                                if (delegateBranch != 0) {
                                    installedApplications = Stub.getDefaultImpl()
                                            .getInstalledApplications(flags);
                                    break oddDelegate;
                                }
                                installedApplications = Stub.getDefaultImpl()
                                        .getInstalledApplications(flags);
                            } catch (Throwable t) {
                                error = t;
                                reply.recycle();
                                data.recycle();
                                throw error;
                            }
                            reply.recycle();
                            data.recycle();
                            return installedApplications;
                        }
                        reply.recycle();
                        data.recycle();
                        try {
                            int zero = 75 / 0;
                            return installedApplications;
                        } catch (Throwable t) {
                            throw t;
                        }
                    }
                    ParceledListSlice slice;
                    try {
                        reply.readException();
                        // (x != 0 ? 74 : 81) != 74 is marker 0, giving a null slice. From
                        // Application 0 the final step is 3, which is odd, so the slice is
                        // returned.
                        if ((reply.readInt() != 0 ? 74 : 81) != 74) {
                            slice = null;
                        } else {
                            slice = ParceledListSlice.CREATOR.createFromParcel(reply);
                        }
                    } catch (Throwable t) {
                        error = t;
                        reply.recycle();
                        data.recycle();
                        throw error;
                    }
                    reply.recycle();
                    data.recycle();
                    int counter = Application + 3;
                    TaskDescription = counter % 128;
                    if (counter % 2 == 0) {
                        try {
                            int length = ((Object[]) null).length;
                            return slice;
                        } catch (Throwable t) {
                            throw t;
                        }
                    }
                    return slice;
                } catch (Throwable undeclared$) {
                    throw rethrow$(undeclared$);
                }
            }

            @Override
            public void clearApplicationUserData(String packageName, IPackageDataObserver observer, int userId)
                    throws RemoteException {
                try {
                    Parcel data = Parcel.obtain();
                    Parcel reply = Parcel.obtain();
                    IBinder binder;
                    Throwable error;
                    // binderChosen ends with binder null when the observer is null; that null is
                    // written as the strong binder.
                    binderChosen: {
                        try {
                            data.writeInterfaceToken("com.welnovo.sdk.server.virtualservice.pm.IPackageManager");
                            data.writeString(packageName);
                            binder = null;
                            if ((observer != null ? 0 : 1) != 0) {
                                break binderChosen;
                            }
                        } catch (Throwable t) {
                            error = t;
                            reply.recycle();
                            data.recycle();
                            throw error;
                        }
                        // From TaskDescription 1 the counter is 60, so branch is 0 and the choice
                        // is 72, which takes the observer's binder and breaks evenBranch.
                        int counter = TaskDescription + 59;
                        Application = counter % 128;
                        int branch = counter % 2;
                        evenBranch: {
                            try {
                                if ((branch != 0 ? 85 : 72) == 72) {
                                    binder = observer.asBinder();
                                    break evenBranch;
                                }
                                binder = observer.asBinder();
                            } catch (Throwable t) {
                                error = t;
                                reply.recycle();
                                data.recycle();
                                throw error;
                            }
                            try {
                                int length = ((Object[]) null).length;
                            } catch (Throwable t) {
                                throw t;
                            }
                        }
                        int binderCounter = Application + 33;
                        TaskDescription = binderCounter % 128;
                        int binderBranch = binderCounter % 2;
                    }
                    // The binder goes out before the user int, the order Stub case 50 reads with
                    // readStrongBinder then readInt.
                    delegate: {
                        try {
                            data.writeStrongBinder(binder);
                            data.writeInt(userId);
                            // A void call: a handled reply carries only the exception header,
                            // which readException checks.
                            if (!ActionBar.transact(50, data, reply, 0)
                                    && Stub.getDefaultImpl() != null) {
                                Stub.getDefaultImpl().clearApplicationUserData(packageName, observer, userId);
                                break delegate;
                            }
                            reply.readException();
                        } catch (Throwable t) {
                            error = t;
                            reply.recycle();
                            data.recycle();
                            throw error;
                        }
                        reply.recycle();
                        data.recycle();
                        return;
                    }
                    // Reached only after the default implementation answered; the reply Parcel was
                    // not read.
                    reply.recycle();
                    data.recycle();
                    int counter = TaskDescription + 69;
                    Application = counter % 128;
                    int branch = counter % 2;
                } catch (Throwable undeclared$) {
                    throw rethrow$(undeclared$);
                }
            }

            /**
             * Sends only userId. A handled transaction returns an ParcelableList of
             * PackageDetailInfo, preceded by a presence flag.
             */
            @Override
            public ParcelableList<PackageDetailInfo> getInstalledPackageDetails(int userId) throws RemoteException {
                try {
                    // From TaskDescription 1 the counter is 110, which is even, so branch is 59
                    // and code 51 goes out. An odd counter picks code 104.
                    int counter = TaskDescription + 109;
                    Application = counter % 128;
                    int branch = counter % 2 != 0 ? 99 : 59;
                    ParcelableList content = null;
                    int zero = 0;
                    Parcel data;
                    Parcel reply;
                    Throwable error;
                    failed: {
                        readReply: {
                            if (branch != 99) {
                                data = Parcel.obtain();
                                reply = Parcel.obtain();
                                try {
                                    data.writeInterfaceToken("com.welnovo.sdk.server.virtualservice.pm.IPackageManager");
                                    data.writeInt(userId);
                                    // (!transact ? 4 : 6) == 6 is transact succeeding, which goes
                                    // straight to reading the reply.
                                    if ((!ActionBar.transact(51, data, reply, 0) ? 4 : 6) == 6) {
                                        break readReply;
                                    }
                                } catch (Throwable t) {
                                    error = t;
                                    break failed;
                                }
                            } else {
                                data = Parcel.obtain();
                                reply = Parcel.obtain();
                                try {
                                    data.writeInterfaceToken("com.welnovo.sdk.server.virtualservice.pm.IPackageManager");
                                    data.writeInt(userId);
                                    if (ActionBar.transact(104, data, reply, 0)) {
                                        break readReply;
                                    }
                                } catch (Throwable t) {
                                    error = t;
                                    break failed;
                                }
                            }
                            // (x != null ? 20 : 25) == 25 is a missing default implementation.
                            // Then the reply is read anyway, and on an empty reply the result is
                            // null.
                            try {
                                if ((Stub.getDefaultImpl() != null ? 20 : 25) == 25) {
                                    break readReply;
                                }
                            } catch (Throwable t) {
                                error = t;
                                break failed;
                            }
                            int delegateCounter = TaskDescription + 59;
                            Application = delegateCounter % 128;
                            int delegateBranch = delegateCounter % 2;
                            ParcelableList<PackageDetailInfo> installedPackageDetails;
                            oddDelegate: {
                                ParcelableList<PackageDetailInfo> installedPackageDetails2;
                                try {
                                    if ((delegateBranch != 0 ? 1 : zero) != 0) {
                                        installedPackageDetails = Stub.getDefaultImpl()
                                                .getInstalledPackageDetails(userId);
                                        break oddDelegate;
                                    }
                                    installedPackageDetails2 = Stub.getDefaultImpl()
                                            .getInstalledPackageDetails(userId);
                                } catch (Throwable t) {
                                    error = t;
                                    break failed;
                                }
                                reply.recycle();
                                data.recycle();
                                return installedPackageDetails2;
                            }
                            reply.recycle();
                            data.recycle();
                            try {
                                int length = ((Object[]) null).length;
                                return installedPackageDetails;
                            } catch (Throwable t) {
                                throw t;
                            }
                        }
                        ParcelableList readContent;
                        try {
                            reply.readException();
                            // content is still null here, so marker 0 returns null.
                            readContent = reply.readInt() != 0 ? ParcelableList.CREATOR.createFromParcel(reply)
                                    : content;
                        } catch (Throwable t) {
                            error = t;
                            break failed;
                        }
                        reply.recycle();
                        data.recycle();
                        return readContent;
                    }
                    reply.recycle();
                    data.recycle();
                    throw error;
                } catch (Throwable undeclared$) {
                    throw rethrow$(undeclared$);
                }
            }

            /**
             * The transaction code follows the parity of TaskDescription + 53. With TaskDescription at its initial
             * 1, index is 54, which is even, so code 52 is sent; an even TaskDescription gives an odd
             * index and code 51.
             */
            @Override
            public List<String> getNamesForReferrer(String referrer) throws RemoteException {
                try {
                    int index = TaskDescription + 53;
                    Application = index % 128;
                    Parcel _data = Parcel.obtain();
                    Parcel _reply = Parcel.obtain();
                    List<String> _result;
                    try {
                        _data.writeInterfaceToken("com.welnovo.sdk.server.virtualservice.pm.IPackageManager");
                        _data.writeString(referrer);
                        boolean _status;
                        // The choice of code happens after the token and referrer are written, so
                        // both codes carry the same payload.
                        if (index % 2 == 0) {
                            _status = ActionBar.transact(52, _data, _reply, 0);
                        } else {
                            _status = ActionBar.transact(51, _data, _reply, 0);
                        }

                        if (!_status && Stub.getDefaultImpl() != null) {
                            return Stub.getDefaultImpl().getNamesForReferrer(referrer);
                        }

                        _reply.readException();
                        _result = _reply.createStringArrayList();
                    } finally {
                        _reply.recycle();
                        _data.recycle();
                    }

                    // From TaskDescription 1 the step is 114, which is even, so the list is
                    // returned.
                    index = TaskDescription + 113;
                    Application = index % 128;
                    if (index % 2 != 0) {
                        ((Proxy) null).super$hashCode();
                    }
                    return _result;
                } catch (Throwable throwable) {
                    throw rethrow$(throwable);
                }
            }

            /**
             * The code follows the parity of Application + 51: Application 0 gives 51, which is odd, so
             * code 53 is sent; Application 1 gives 52, which is even, so code 93 is sent.
             */
            @Override
            public ResultParcel installPackageFromConfig(String pkgName, String apkPath, String filepath) throws RemoteException {
                try {
                    int index = Application + 51;
                    TaskDescription = index % 128;
                    Parcel _data = Parcel.obtain();
                    Parcel _reply = Parcel.obtain();
                    ResultParcel _result = null;
                    try {
                        _data.writeInterfaceToken("com.welnovo.sdk.server.virtualservice.pm.IPackageManager");
                        _data.writeString(pkgName);
                        _data.writeString(apkPath);
                        _data.writeString(filepath);
                        boolean _status;
                        if (index % 2 == 0) {
                            _status = ActionBar.transact(93, _data, _reply, 0);
                        } else {
                            _status = ActionBar.transact(53, _data, _reply, 0);
                        }

                        // On an unhandled code from a fresh state, TaskDescription is 51, so the
                        // step is 73 from Application 0, which is odd, and the fallback is checked
                        // normally.
                        if (!_status) {
                            index = Application + 73;
                            TaskDescription = index % 128;
                            if (index % 2 == 0) {
                                Stub.getDefaultImpl();
                                int length = ((Object[]) null).length;
                            }
                            if (Stub.getDefaultImpl() != null) {
                                return Stub.getDefaultImpl().installPackageFromConfig(pkgName, apkPath, filepath);
                            }
                        }

                        _reply.readException();
                        // Marker 1 means a ResultParcel follows. From a fresh state Application
                        // becomes 51 + 61 = 112 before parsing.
                        if (_reply.readInt() != 0) {
                            Application = (TaskDescription + 61) % 128;
                            _result = ResultParcel.CREATOR.createFromParcel(_reply);
                        } else {
                            TaskDescription = (Application + 65) % 128;
                        }
                    } finally {
                        _reply.recycle();
                        _data.recycle();
                    }
                    return _result;
                } catch (Throwable throwable) {
                    throw rethrow$(throwable);
                }
            }

            /**
             * An odd Application + 11 sends code 54 as a blocking call with flags 0; an even one sends
             * code 122 with flags 1, which is IBinder.FLAG_ONEWAY. Application 0 gives 11, so code 54
             * is sent.
             */
            @Override
            public boolean isPackageInstallationInProgress(String pkgName) throws RemoteException {
                try {
                    int index = Application + 11;
                    TaskDescription = index % 128;
                    Parcel _data = Parcel.obtain();
                    Parcel _reply = Parcel.obtain();
                    boolean _result;
                    try {
                        _data.writeInterfaceToken("com.welnovo.sdk.server.virtualservice.pm.IPackageManager");
                        _data.writeString(pkgName);
                        boolean _status;
                        if (index % 2 != 0) {
                            _status = ActionBar.transact(54, _data, _reply, 0);
                        } else {
                            _status = ActionBar.transact(122, _data, _reply, 1);
                        }

                        // From a fresh state TaskDescription is 11, so the fallback step is 74,
                        // which is even, and the plain check runs. A forwarded call then sets
                        // TaskDescription to 74 + 91 = 165, whose remainder is 37.
                        if (!_status) {
                            index = TaskDescription + 63;
                            Application = index % 128;
                            if (index % 2 != 0) {
                                Stub.getDefaultImpl();
                                int quotient = 87 / 0;
                            }
                            if (Stub.getDefaultImpl() != null) {
                                TaskDescription = (Application + 91) % 128;
                                return Stub.getDefaultImpl().isPackageInstallationInProgress(pkgName);
                            }
                        }

                        _reply.readException();
                        // Any nonzero int reads as true. Each outcome moves one counter from the
                        // other.
                        if (_reply.readInt() != 0) {
                            Application = (TaskDescription + 79) % 128;
                            _result = true;
                        } else {
                            TaskDescription = (Application + 97) % 128;
                            _result = false;
                        }
                    } finally {
                        _reply.recycle();
                        _data.recycle();
                    }
                    return _result;
                } catch (Throwable throwable) {
                    throw rethrow$(throwable);
                }
            }

            @Override
            public String getInstallerPackageName(String packageName) throws RemoteException {
                try {
                    // From TaskDescription 1 this stores 108 in Application.
                    Application = (TaskDescription + 107) % 128;
                    Parcel _data = Parcel.obtain();
                    Parcel _reply = Parcel.obtain();
                    String _result;

                    try {
                        _data.writeInterfaceToken("com.welnovo.sdk.server.virtualservice.pm.IPackageManager");
                        _data.writeString(packageName);
                        // Forwarding returns from inside the try. The finally recycles both
                        // Parcels, and the counter step below is skipped.
                        if (!ActionBar.transact(55, _data, _reply, 0) && Stub.getDefaultImpl() != null) {
                            Application = (TaskDescription + 19) % 128;
                            return Stub.getDefaultImpl().getInstallerPackageName(packageName);
                        }
                        _reply.readException();
                        _result = _reply.readString();
                    } finally {
                        _reply.recycle();
                        _data.recycle();
                    }

                    // From the 108 left in Application the step is 141, which is odd, so the
                    // string is returned.
                    int index = Application + 33;
                    TaskDescription = index % 128;
                    if (index % 2 == 0) {
                        ((Proxy) null).super$hashCode();
                    }
                    return _result;
                } catch (Throwable throwable) {
                    throw rethrow$(throwable);
                }
            }

            @Override
            public ReceiverInfo getReceiverInfoFromComponent(ComponentName component, int flags, int userId) throws RemoteException {
                try {
                    // From TaskDescription 1 the index is 64, which is even, so the token is
                    // followed directly by the component marker.
                    int index = TaskDescription + 63;
                    Application = index % 128;
                    Parcel _data = Parcel.obtain();
                    Parcel _reply = Parcel.obtain();
                    ReceiverInfo _result = null;
                    boolean fault = false;

                    try {
                        _data.writeInterfaceToken("com.welnovo.sdk.server.virtualservice.pm.IPackageManager");
                        if (index % 2 != 0) {
                            int length = ((Object[]) null).length;
                        }
                        if (component != null) {
                            _data.writeInt(1);
                            component.writeToParcel(_data, 0);
                        } else {
                            _data.writeInt(0);
                        }

                        _data.writeInt(flags);
                        _data.writeInt(userId);

                        // Forwarding leaves fault false. Only a parsed reply sets it, from
                        // TaskDescription + 97.
                        if (!ActionBar.transact(56, _data, _reply, 0) && Stub.getDefaultImpl() != null) {
                            _result = Stub.getDefaultImpl().getReceiverInfoFromComponent(component, flags, userId);
                        } else {
                            _reply.readException();
                            if (_reply.readInt() != 0) {
                                // From TaskDescription 1 the step is 98, which is even, so fault
                                // stays false and the ReceiverInfo is returned.
                                int next = TaskDescription + 97;
                                Application = next % 128;
                                _result = ReceiverInfo.CREATOR.createFromParcel(_reply);
                                fault = next % 2 != 0;
                            }
                        }
                    } catch (Throwable throwable) {
                        _reply.recycle();
                        _data.recycle();
                        throw throwable;
                    }

                    // Thrown before the parcels are recycled.
                    if (fault) {
                        int quotient = 56 / 0;
                    }

                    _reply.recycle();
                    _data.recycle();
                    return _result;
                } catch (Throwable throwable) {
                    throw rethrow$(throwable);
                }
            }

            /**
             * This call always uses code 57, the same value as IBinder.
             */
            @Override
            public InstrumentationInfo getInstrumentationInfo(ComponentName className, int flags)
                    throws RemoteException {

                try {
                    // From Application 0 the index is 61, which is odd, so the parity check after
                    // the token is skipped.
                    int index = Application + 61;
                    TaskDescription = index % 128;
                    Parcel _data = Parcel.obtain();
                    Parcel _reply = Parcel.obtain();
                    InstrumentationInfo _result = null;

                    try {
                        _data.writeInterfaceToken("com.welnovo.sdk.server.virtualservice.pm.IPackageManager");
                        if (index % 2 == 0) {
                            int length = ((Object[]) null).length;
                        }
                        if (className != null) {
                            _data.writeInt(1);
                            className.writeToParcel(_data, 0);
                        } else {
                            _data.writeInt(0);
                        }

                        _data.writeInt(flags);

                        // On an unhandled code from a fresh state, TaskDescription 61 + 125 = 186,
                        // which is even, so the fallback is checked normally.
                        if (!ActionBar.transact(57, _data, _reply, 0)) {
                            index = TaskDescription + 125;
                            Application = index % 128;
                            if (index % 2 != 0) {
                                Stub.getDefaultImpl();
                                int length = ((Object[]) null).length;
                            }
                            if (Stub.getDefaultImpl() != null) {
                                return Stub.getDefaultImpl().getInstrumentationInfo(className, flags);
                            }
                        }

                        _reply.readException();
                        // Both writes to TaskDescription read Application, so only the second,
                        // Application + 35, survives.
                        if (_reply.readInt() != 0) {
                            TaskDescription = (Application + 121) % 128;
                            _result = InstrumentationInfo.CREATOR.createFromParcel(_reply);
                            TaskDescription = (Application + 35) % 128;
                        }
                    } finally {
                        _reply.recycle();
                        _data.recycle();
                    }
                    return _result;
                } catch (Throwable throwable) {
                    throw rethrow$(throwable);
                }
            }

            @Override
            public EnvironmentInfo getPackageEnvironmentInfo(String packageName) throws RemoteException {
                // This and the four methods after it have no counter steps and no rethrow$
                // wrapper. Their codes are Stub.IBinder plus 1 to 5, which is 58 to 62.
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                EnvironmentInfo _result;
                try {
                    _data.writeInterfaceToken("com.welnovo.sdk.server.virtualservice.pm.IPackageManager");
                    _data.writeString(packageName);
                    // Stub.IBinder is 57, so this sends code 58, which onTransact maps to
                    // getPackageEnvironmentInfo.
                    boolean _status = ActionBar.transact(Stub.IBinder + 1, _data, _reply, 0);
                    // Falls back to the default implementation when the remote side did not handle the call.
                    if (!_status && IPackageManager.Stub.getDefaultImpl() != null) {
                        return IPackageManager.Stub.getDefaultImpl().getPackageEnvironmentInfo(packageName);
                    }
                    _reply.readException();
                    _result = 0 != _reply.readInt() ? EnvironmentInfo.CREATOR.createFromParcel(_reply) : null;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public PackageDetailInfo getPackageDetailInfo(String packageName, int userId) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                PackageDetailInfo _result;
                try {
                    _data.writeInterfaceToken("com.welnovo.sdk.server.virtualservice.pm.IPackageManager");
                    _data.writeString(packageName);
                    _data.writeInt(userId);
                    // 57 + 2 gives code 59. Package and user go out in the order Stub case 59
                    // reads them.
                    boolean _status = ActionBar.transact(Stub.IBinder + 2, _data, _reply, 0);
                    if (!_status && IPackageManager.Stub.getDefaultImpl() != null) {
                        return IPackageManager.Stub.getDefaultImpl().getPackageDetailInfo(packageName, userId);
                    }
                    _reply.readException();
                    _result = 0 != _reply.readInt() ? PackageDetailInfo.CREATOR.createFromParcel(_reply) : null;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public ResultParcel uninstallPackageFromConfig(String packageName, String pxLaunchConfigPath) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                ResultParcel _result;
                try {
                    _data.writeInterfaceToken("com.welnovo.sdk.server.virtualservice.pm.IPackageManager");
                    _data.writeString(packageName);
                    _data.writeString(pxLaunchConfigPath);
                    // 57 + 3 gives code 60, carrying two strings.
                    boolean _status = ActionBar.transact(Stub.IBinder + 3, _data, _reply, 0);
                    if (!_status && IPackageManager.Stub.getDefaultImpl() != null) {
                        return IPackageManager.Stub.getDefaultImpl().uninstallPackageFromConfig(packageName, pxLaunchConfigPath);
                    }
                    _reply.readException();
                    _result = 0 != _reply.readInt() ? ResultParcel.CREATOR.createFromParcel(_reply) : null;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public boolean requestPostLaunchDex2Oat(String packageName) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                boolean _result;
                try {
                    _data.writeInterfaceToken("com.welnovo.sdk.server.virtualservice.pm.IPackageManager");
                    _data.writeString(packageName);
                    // 57 + 4 gives code 61. A nonzero reply int reads as true.
                    boolean _status = ActionBar.transact(Stub.IBinder + 4, _data, _reply, 0);
                    if (!_status && IPackageManager.Stub.getDefaultImpl() != null) {
                        return IPackageManager.Stub.getDefaultImpl().requestPostLaunchDex2Oat(packageName);
                    }
                    _reply.readException();
                    _result = 0 != _reply.readInt();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public void clearCacheData(String packageName, IPackageDataObserver observer, int userId) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken("com.welnovo.sdk.server.virtualservice.pm.IPackageManager");
                    _data.writeString(packageName);
                    IBinder iBinder = null;
                    // A null observer is written as a null binder. Otherwise its binder is sent,
                    // and Stub case 62 rebuilds an observer from it.
                    _data.writeStrongBinder(null == observer ? iBinder : observer.asBinder());
                    _data.writeInt(userId);
                    // 57 + 5 gives code 62. The reply holds only the exception header, which
                    // readException checks.
                    boolean _status = ActionBar.transact(Stub.IBinder + 5, _data, _reply, 0);
                    if (!_status) {
                        if (IPackageManager.Stub.getDefaultImpl() != null) {
                            IPackageManager.Stub.getDefaultImpl().clearCacheData(packageName, observer, userId);
                            return;
                        }
                    }
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            // Throws any Throwable without declaring it.
            private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
                // The unchecked cast to T compiles because T is a type parameter, and it is erased
                // at run time, so the original Throwable propagates unchanged. Callers write throw
                // rethrow$(...) so the compiler sees a RuntimeException-typed expression and needs
                // no throws clause.
                throw (T) thrown;
            }

            /**
             * Reaches Object.hashCode through super. The call sites use a null Proxy reference,
             * which fails before this body runs.
             */
            private int super$hashCode() {
                return super.hashCode();
            }
        }
    }

    /**
     * Fallback implementation whose methods return empty values: null, false, 0, or no action. Its
     * asBinder returns null. Many methods also step the two static counters below, shared by every
     * Default instance, so later results depend on which Default methods ran before.
     */
    class Default implements IPackageManager {

        /**
         * Starts at 1. Like Activity, it only receives values reduced modulo 128, and most methods
         * read one counter and write the other.
         */
        private static int TaskDescription = 1;
        /**
         * Starts at 0. Methods that read it and then test parity take different paths as the value
         * moves.
         */
        private static int Activity;

        /**
         * This and the other methods above getInstrumentationInfo do no counter work. They return
         * false, null or 0, or do nothing for void methods.
         */
        @Override
        public boolean activitySupportsIntent(ComponentName componentName, Intent intent, String packageName) throws RemoteException {
            return false;
        }

        @Override
        public ActivityInfo getActivityInfo(ComponentName className, int flags, int userId) throws RemoteException {
            return null;
        }

        @Override
        public ApplicationInfo getApplicationInfo(String packageName, int flags) throws RemoteException {
            return null;
        }

        @Override
        public ApplicationInfo getApplicationInfoAsUser(String packageName, int flags, int userId) throws RemoteException {
            return null;
        }

        @Override
        public int getComponentEnabledSetting(ComponentName componentName, int userId) throws RemoteException {
            return 0;
        }

        @Override
        public String getInstallerPackageName(String packageName) throws RemoteException {
            return null;
        }

        @Override
        public int checkPermission(String permName, String pkgName, int userId) throws RemoteException {
            return 0;
        }

        @Override
        public int checkUidPermission(String permName, int uid, String packageName) throws RemoteException {
            return 0;
        }

        @Override
        public int checkSignatures(String packageName1, String packageName2) throws RemoteException {
            return 0;
        }

        @Override
        public int checkUidSignatures(int uid1, int uid2) throws RemoteException {
            return 0;
        }

        @Override
        public void clearApplicationUserData(String packageName, IPackageDataObserver observer, int userId) throws RemoteException {
        }

        @Override
        public void clearCacheData(String packageName, IPackageDataObserver observer, int userId) throws RemoteException {
        }

        @Override
        public String[] getDangerousPermissions(String packageName) throws RemoteException {
            return null;
        }

        @Override
        public List<String> getInstalledPackageNames() throws RemoteException {
            return null;
        }

        @Override
        public String getHostPackageName(String packageName) throws RemoteException {
            return null;
        }

        @Override
        public ParceledListSlice<ApplicationInfo> getInstalledApplications(int flags) throws RemoteException {
            return null;
        }

        @Override
        public ParceledListSlice<PackageInfo> getInstalledPackages(int flags) throws RemoteException {
            return null;
        }

        @Override
        public ParcelableList<PackageDetailInfo> getInstalledPackageDetails(int flags) throws RemoteException {
            return null;
        }

        @Override
        public IBinder asBinder() {
            return null;
        }

		@Override
		public InstrumentationInfo getInstrumentationInfo(ComponentName component, int flags) throws RemoteException {
			// Only the second write to Activity survives. On a fresh state base is 1, so Activity
			// goes to 122 and then 100.
			int base = TaskDescription;
			int step = base + 121;
			Activity = step % 128;
			int parity = step % 2;
			int step2 = base + 99;
			Activity = step2 % 128;
			int parity2 = step2 % 2;
			return null;
		}

		@Override
		public LaunchActivityInfo getLaunchActivityInfoForPackage(String packageName) throws RemoteException {
			int base = TaskDescription;
			int step = base + 1;
			Activity = step % 128;
			int parity = step % 2;
			int step2 = base + 85;
			Activity = step2 % 128;
			// Throws when step2 is odd, which happens when TaskDescription is even. On a fresh state
			// step2 is 86, so the method returns null.
			if ((step2 % 2 != 0 ? 0 : 1) != 1) {
				try {
					int length = ((Object[]) null).length;
					return null;
				} catch (Throwable e) {
					throw e;
				}
			}
			return null;
		}

		@Override
		public Intent getLaunchIntentForPackage(String packageName) throws RemoteException {
			int base = Activity;
			int step = base + 119;
			TaskDescription = step % 128;
			int parity = step % 2;
			int step2 = base + 13;
			TaskDescription = step2 % 128;
			// Throws when step2 is even, which happens when Activity is odd. On a fresh state
			// step2 is 13, so the method returns null.
			if ((step2 % 2 == 0 ? 63 : 95) != 63) {
				return null;
			}
			try {
				int length = ((Object[]) null).length;
				return null;
			} catch (Throwable e) {
				throw e;
			}
		}

		@Override
		public String getNameForUid(int uid) throws RemoteException {
			// Before any Default method has run, Activity 0 gives 45, stored in TaskDescription.
			// Then 45 + 63 = 108 is stored in Activity, and null is returned.
			int step = Activity + 45;
			int next = TaskDescription = step % 128;
			int parity = step % 2;
			int step2 = next + 63;
			Activity = step2 % 128;
			int parity2 = step2 % 2;
			return null;
		}

		@Override
		public List<String> getNamesForReferrer(String referrer) throws RemoteException {
			// From Activity 0 the step is 13, which is odd, so the choice is 97 and the method
			// returns null. An odd Activity gives an even step and takes the other branch.
			int step = Activity + 13;
			TaskDescription = step % 128;
			if ((step % 2 == 0 ? 51 : 97) != 97) {
				try {
					((IPackageManager.Default) null).superHashCode();
				} catch (Throwable e) {
					throw e;
				}
			}
			return null;
		}

		@Override
		public PackageDetailInfo getPackageDetailInfo(String packageName, int userId) throws RemoteException {
			// From Activity 0 the step is 93, which is odd, so the first check passes. next
			// becomes 93 + 45 = 138, stored as 10, which is even, so null is returned.
			int step = Activity + 93;
			int next = step % 128;
			TaskDescription = next;
			if ((step % 2 == 0 ? 0 : 1) == 0) {
				try {
					int length = ((Object[]) null).length;
				} catch (Throwable e) {
					throw e;
				}
			}
			next += 45;
			Activity = next % 128;
			if ((next % 2 != 0 ? 31 : 54) != 31) {
				return null;
			}
			try {
				((IPackageManager.Default) null).superHashCode();
				return null;
			} catch (Throwable e) {
				throw e;
			}
		}

		@Override
		public EnvironmentInfo getPackageEnvironmentInfo(String packageName) throws RemoteException {
			int base = TaskDescription;
			// Both counter writes read the same base, so Activity ends at base + 83. From
			// TaskDescription 1 that is 84.
			int step = base + 37;
			Activity = step % 128;
			int parity = step % 2;
			int step2 = base + 83;
			Activity = step2 % 128;
			int parity2 = step2 % 2;
			return null;
		}

		@Override
		public PackageInfo getPackageInfo(String packageName, int flags) throws RemoteException {
			// From Activity 0 the step is 117, stored in TaskDescription. Then 117 + 51 = 168,
			// stored as 40, which is even, so null is returned.
			int step = Activity + 117;
			int next = TaskDescription = step % 128;
			int parity = step % 2;
			int step2 = next + 51;
			Activity = step2 % 128;
			if ((step2 % 2 != 0 ? 1 : 0) != 1) {
				return null;
			}
			try {
				int quotient = 34 / 0;
				return null;
			} catch (Throwable e) {
				throw e;
			}
		}

		@Override
		public ParcelableList<ActivityInfo> getPackageInfoActivities(String packageName, int userId) throws RemoteException {
			// From TaskDescription 1 the step is 50, stored in Activity. Then 50 + 51 = 101 is
			// stored in TaskDescription, and because it is odd, null is returned.
			int step = TaskDescription + 49;
			int next = Activity = step % 128;
			int parity = step % 2;
			int step2 = next + 51;
			TaskDescription = step2 % 128;
			if ((step2 % 2 == 0 ? 52 : 46) != 52) {
				return null;
			}
			try {
				int length = ((Object[]) null).length;
				return null;
			} catch (Throwable e) {
				throw e;
			}
		}

		@Override
		public PackageInfo getPackageInfoAsUser(String packageName, int flags, int userId) throws RemoteException {
			// From TaskDescription 1 the step is 24, which is even, so the choice is 97 and null
			// is returned.
			int step = TaskDescription + 23;
			Activity = step % 128;
			if ((step % 2 != 0 ? 94 : 97) != 97) {
				try {
					int length = ((Object[]) null).length;
				} catch (Throwable e) {
					throw e;
				}
			}
			return null;
		}

		@Override
		public ParcelableList<ProviderInfo> getPackageInfoProviders(String packageName, int userId) throws RemoteException {
			// From Activity 0 the step is 47, which is odd, so the choice is 78 and null is
			// returned.
			int step = Activity + 47;
			TaskDescription = step % 128;
			if ((step % 2 == 0 ? 91 : 78) == 91) {
				try {
					int length = ((Object[]) null).length;
				} catch (Throwable e) {
					throw e;
				}
			}
			return null;
		}

		@Override
		public ParcelableList<ActivityInfo> getPackageInfoReceivers(String packageName, int userId) throws RemoteException {
			// Only the second write to Activity survives. From TaskDescription 1 it is 106, which
			// is even, so the choice is 61 and null is returned.
			int base = TaskDescription;
			int step = base + 73;
			Activity = step % 128;
			int parity = step % 2;
			int step2 = base + 105;
			Activity = step2 % 128;
			if ((step2 % 2 != 0 ? 57 : 61) != 61) {
				try {
					int length = ((Object[]) null).length;
					return null;
				} catch (Throwable e) {
					throw e;
				}
			}
			return null;
		}

		@Override
		public ParcelableList<ServiceInfo> getPackageInfoServices(String packageName, int userId) throws RemoteException {
			// From Activity 0 the second step is 63, stored in TaskDescription; it is odd, so null
			// is returned.
			int base = Activity;
			int step = base + 119;
			TaskDescription = step % 128;
			int parity = step % 2;
			int step2 = base + 63;
			TaskDescription = step2 % 128;
			if ((step2 % 2 == 0 ? 0 : 1) != 0) {
				return null;
			}
			try {
				int quotient = 17 / 0;
				return null;
			} catch (Throwable e) {
				throw e;
			}
		}

		@Override
		public IPackageInstaller getPackageInstaller() throws RemoteException {
			// From TaskDescription 1 the surviving write puts 102 in Activity, which is even, so
			// null is returned.
			int base = TaskDescription;
			int step = base + 55;
			Activity = step % 128;
			int parity = step % 2;
			int step2 = base + 101;
			Activity = step2 % 128;
			if ((step2 % 2 != 0 ? 1 : 0) != 0) {
				try {
					int length = ((Object[]) null).length;
					return null;
				} catch (Throwable e) {
					throw e;
				}
			}
			return null;
		}

		@Override
		public int getPackageUid(String packageName, int flags, int userId) throws RemoteException {
			int step = TaskDescription + 65;
			Activity = step % 128;
			// Returns 1 when step is odd and 0 when it is even. On a fresh state TaskDescription is 1, so
			// step is 66 and the result is 0.
			return (step % 2 != 0 ? 77 : 26) != 77 ? 0 : 1;
		}

		@Override
		public String[] getPackagesForUid(int uid) throws RemoteException {
			// From Activity 0 the step is 59, which is odd. next is then 59 + 89 = 148, stored as
			// 20, which is even, so the choice is 53 and null is returned.
			int step = Activity + 59;
			int next = step % 128;
			TaskDescription = next;
			if ((step % 2 == 0 ? 0 : 1) == 0) {
				try {
					int quotient = 46 / 0;
				} catch (Throwable e) {
					throw e;
				}
			}
			next += 89;
			Activity = next % 128;
			if ((next % 2 != 0 ? 27 : 53) != 53) {
				try {
					int length = ((Object[]) null).length;
					return null;
				} catch (Throwable e) {
					throw e;
				}
			}
			return null;
		}

		@Override
		public PermissionGroupInfo getPermissionGroupInfo(String groupName, int flags) throws RemoteException {
			// From Activity 0 the step is 101, which is odd, so the choice is 34. next is then 101
			// + 51 = 152, stored as 24, which is even, so null is returned.
			int step = Activity + 101;
			int next = step % 128;
			TaskDescription = next;
			if ((step % 2 == 0 ? 12 : 34) != 34) {
				try {
					int length = ((Object[]) null).length;
				} catch (Throwable e) {
					throw e;
				}
			}
			next += 51;
			Activity = next % 128;
			if ((next % 2 != 0 ? 0 : 1) != 1) {
				try {
					int length = ((Object[]) null).length;
					return null;
				} catch (Throwable e) {
					throw e;
				}
			}
			return null;
		}

		@Override
		public PermissionInfo getPermissionInfo(String permissionName, int flags) throws RemoteException {
			// From Activity 0, TaskDescription becomes 71 and then Activity becomes 84. Null is
			// returned either way.
			int step = Activity + 71;
			int next = TaskDescription = step % 128;
			int parity = step % 2;
			int step2 = next + 13;
			Activity = step2 % 128;
			int parity2 = step2 % 2;
			return null;
		}

		@Override
		public ProviderInfo getProviderInfo(ComponentName component, int flags, int userId) throws RemoteException {
			// From Activity 0 the step is 7, which is odd. next is then 7 + 115 = 122, which is
			// even, so the choice is 24 and null is returned.
			int step = Activity + 7;
			int next = step % 128;
			TaskDescription = next;
			if ((step % 2 == 0 ? 21 : 35) != 35) {
				try {
					int length = ((Object[]) null).length;
				} catch (Throwable e) {
					throw e;
				}
			}
			next += 115;
			Activity = next % 128;
			if ((next % 2 != 0 ? 18 : 24) != 24) {
				try {
					((IPackageManager.Default) null).superHashCode();
					return null;
				} catch (Throwable e) {
					throw e;
				}
			}
			return null;
		}

		@Override
		public ActivityInfo getReceiverInfo(ComponentName component, int flags, int userId) throws RemoteException {
			// From TaskDescription 1 the step is 86, which is even, so the choice is 93 and null
			// is returned.
			int step = TaskDescription + 85;
			Activity = step % 128;
			if ((step % 2 != 0 ? 5 : 93) != 93) {
				try {
					int length = ((Object[]) null).length;
				} catch (Throwable e) {
					throw e;
				}
			}
			return null;
		}

		@Override
		public ReceiverInfo getReceiverInfoFromComponent(ComponentName component, int flags, int userId) throws RemoteException {
			// From TaskDescription 1 the step is 70, so parity is 0 and the first check is
			// skipped. step2 = 1 + 105 = 106 is even, so null is returned.
			int step = TaskDescription + 69;
			Activity = step % 128;
			int parity = step % 2;
			int zero = 0;
			// step2 is built from TaskDescription, which this method does not write, so step2 = step + 36
			// and has the same parity as step. If this check passes (step even), the next check
			// always returns null.
			if ((parity != 0 ? 1 : 0) == 1) {
				try {
					((IPackageManager.Default) null).superHashCode();
				} catch (Throwable e) {
					throw e;
				}
			}
			int step2 = TaskDescription + 105;
			Activity = step2 % 128;
			if ((step2 % 2 != 0 ? 1 : zero) != 1) {
				return null;
			}
			try {
				((IPackageManager.Default) null).superHashCode();
				return null;
			} catch (Throwable e) {
				throw e;
			}
		}

		@Override
		public ParcelableList<ReceiverInfo> getReceiverInfos(String packageName, String className, int userId, boolean includeDisabled) throws RemoteException {
			// From TaskDescription 1 the step is 62, which is even, so the choice is 64 and null
			// is returned.
			int step = TaskDescription + 61;
			Activity = step % 128;
			if ((step % 2 != 0 ? 52 : 64) == 52) {
				try {
					int length = ((Object[]) null).length;
				} catch (Throwable e) {
					throw e;
				}
			}
			return null;
		}

		@Override
		public String getReferrer(String packageName) throws RemoteException {
			// From TaskDescription 1 the step is 30, which is even, so the choice is 61 and null
			// is returned.
			int step = TaskDescription + 29;
			Activity = step % 128;
			if ((step % 2 != 0 ? 43 : 61) != 61) {
				try {
					((IPackageManager.Default) null).superHashCode();
				} catch (Throwable e) {
					throw e;
				}
			}
			return null;
		}

		@Override
		public String getServerPackageName() throws RemoteException {
			// Only the second write to Activity survives. From TaskDescription 1 it stores 30.
			int base = TaskDescription;
			int step = base + 57;
			Activity = step % 128;
			int parity = step % 2;
			int step2 = base + 29;
			Activity = step2 % 128;
			int parity2 = step2 % 2;
			return null;
		}

		@Override
		public ServiceInfo getServiceInfo(ComponentName component, int flags, int userId) throws RemoteException {
			// From TaskDescription 1 the step is 8, stored in Activity. Then 8 + 97 = 105 is
			// stored in TaskDescription, and because it is odd, null is returned.
			int step = TaskDescription + 7;
			int next = Activity = step % 128;
			int parity = step % 2;
			int step2 = next + 97;
			TaskDescription = step2 % 128;
			if ((step2 % 2 == 0 ? 1 : 0) != 1) {
				return null;
			}
			try {
				((IPackageManager.Default) null).superHashCode();
				return null;
			} catch (Throwable e) {
				throw e;
			}
		}

		@Override
		public int getUidForSharedUser(String sharedUserName) throws RemoteException {
			// From Activity 0 the step is 53. Then 53 + 103 = 156, stored as 28, which is even, so
			// 0 is returned.
			int step = Activity + 53;
			int next = TaskDescription = step % 128;
			int parity = step % 2;
			int step2 = next + 103;
			Activity = step2 % 128;
			if ((step2 % 2 != 0 ? 1 : 0) != 0) {
				try {
					((IPackageManager.Default) null).superHashCode();
					return 0;
				} catch (Throwable e) {
					throw e;
				}
			}
			return 0;
		}

		@Override
		public ResultParcel installPackage(String path, InstallConfig config, String extra) throws RemoteException {
			// Only the second write to TaskDescription survives. From Activity 0 it stores 125,
			// and the method returns null.
			int base = Activity;
			int step = base + 71;
			TaskDescription = step % 128;
			int parity = step % 2;
			int step2 = base + 125;
			TaskDescription = step2 % 128;
			int parity2 = step2 % 2;
			return null;
		}

		@Override
		public ResultParcel installPackageFromConfig(String config, String packageName, String extra) throws RemoteException {
			// From Activity 0, TaskDescription becomes 69 and then Activity becomes 138 reduced to
			// 10. The method returns null.
			int step = Activity + 69;
			int next = TaskDescription = step % 128;
			int parity = step % 2;
			int step2 = next + 69;
			Activity = step2 % 128;
			int parity2 = step2 % 2;
			return null;
		}

		@Override
		public boolean isPackageInstallationInProgress(String packageName) throws RemoteException {
			int base = Activity;
			int step = base + 55;
			TaskDescription = step % 128;
			// Derived from Activity. If Activity is even, step is odd, so inProgress is false, and
			// base + 119 is odd, so the method returns. If Activity is odd, inProgress would be
			// true, but base + 119 is even, which takes the throwing path. So the method never
			// returns true.
			boolean inProgress = !(step % 2 != 0);
			base += 119;
			TaskDescription = base % 128;
			if ((base % 2 == 0 ? 17 : 8) != 17) {
				return inProgress;
			}
			try {
				((IPackageManager.Default) null).superHashCode();
				return inProgress;
			} catch (Throwable e) {
				throw e;
			}
		}

		@Override
		public boolean isPackageInstalled(String packageName) throws RemoteException {
			// From TaskDescription 1 this stores 8 in Activity, and the method reports false.
			int step = TaskDescription + 7;
			Activity = step % 128;
			int parity = step % 2;
			return false;
		}

		@Override
		public ParceledListSlice<ProviderInfo> queryContentProviders(String processName, int uid, int flags) throws RemoteException {
			// From TaskDescription 1 the step is 2, stored in Activity. Then 2 + 61 = 63, which is
			// odd, so null is returned.
			int step = TaskDescription + 1;
			int next = Activity = step % 128;
			int parity = step % 2;
			int step2 = next + 61;
			TaskDescription = step2 % 128;
			if ((step2 % 2 == 0 ? 0 : 1) != 1) {
				try {
					int length = ((Object[]) null).length;
					return null;
				} catch (Throwable e) {
					throw e;
				}
			}
			return null;
		}

		@Override
		public ParceledListSlice<ResolveInfo> queryIntentActivities(Intent intent, String resolvedType, int flags, int userId) throws RemoteException {
			// From TaskDescription 1 the step is 112, which is even, so the first branch is
			// skipped. TaskDescription then becomes 217 reduced to 89.
			int step = TaskDescription + 111;
			int next = step % 128;
			Activity = next;
			// Throws when step is odd. After that, TaskDescription is always written and the method
			// returns null.
			if ((step % 2 != 0 ? 1 : 0) != 0) {
				try {
					int length = ((Object[]) null).length;
				} catch (Throwable e) {
					throw e;
				}
			}
			next += 105;
			TaskDescription = next % 128;
			int parity = next % 2;
			return null;
		}

		@Override
		public ParceledListSlice<ResolveInfo> queryIntentContentProviders(Intent intent, String resolvedType, int flags, int userId) throws RemoteException {
			// From TaskDescription 1 the step is 52, stored in Activity. Then 52 + 15 = 67, which
			// is odd, so the choice is 64 and null is returned.
			int step = TaskDescription + 51;
			int next = Activity = step % 128;
			int parity = step % 2;
			int step2 = next + 15;
			TaskDescription = step2 % 128;
			if ((step2 % 2 == 0 ? 40 : 64) != 64) {
				try {
					int quotient = 87 / 0;
					return null;
				} catch (Throwable e) {
					throw e;
				}
			}
			return null;
		}

		@Override
		public ParceledListSlice<ResolveInfo> queryIntentReceivers(Intent intent, String resolvedType, int flags, int userId) throws RemoteException {
			// From TaskDescription 1 the step is 14, which is even, so the choice is 81. next is
			// then 25, which is odd, so the choice is 8 and null is returned.
			int step = TaskDescription + 13;
			int next = step % 128;
			Activity = next;
			if ((step % 2 != 0 ? 27 : 81) == 27) {
				try {
					int length = ((Object[]) null).length;
				} catch (Throwable e) {
					throw e;
				}
			}
			next += 11;
			TaskDescription = next % 128;
			if ((next % 2 == 0 ? 16 : 8) != 8) {
				try {
					int length = ((Object[]) null).length;
					return null;
				} catch (Throwable e) {
					throw e;
				}
			}
			return null;
		}

		@Override
		public ParceledListSlice<ResolveInfo> queryIntentServices(Intent intent, String resolvedType, int flags, int userId) throws RemoteException {
			// From TaskDescription 1 the step is 54, which is even, so the first check passes.
			// step2 is then 54 + 33 = 87, which is odd, so null is returned.
			int step = TaskDescription + 53;
			Activity = step % 128;
			if ((step % 2 != 0 ? 1 : 0) != 0) {
				try {
					((IPackageManager.Default) null).superHashCode();
				} catch (Throwable e) {
					throw e;
				}
			}
			// Reads Activity just after this method wrote it, so step2 = step % 128 + 33. The
			// method throws when step2 is even.
			int step2 = Activity + 33;
			TaskDescription = step2 % 128;
			if ((step2 % 2 == 0 ? 21 : 55) != 55) {
				try {
					((IPackageManager.Default) null).superHashCode();
					return null;
				} catch (Throwable e) {
					throw e;
				}
			}
			return null;
		}

		@Override
		public boolean requestPostLaunchDex2Oat(String packageName) throws RemoteException {
			// From Activity 0, TaskDescription becomes 65 and then Activity becomes 84. The method
			// reports false.
			int step = Activity + 65;
			int next = TaskDescription = step % 128;
			int parity = step % 2;
			int step2 = next + 19;
			Activity = step2 % 128;
			int parity2 = step2 % 2;
			return false;
		}

		@Override
		public ResolveInfo resolveActivityAsUser(Intent intent, int flags, int userId) throws RemoteException {
			// From TaskDescription 1, Activity becomes 14 and then TaskDescription becomes 41. The
			// method returns null.
			int step = TaskDescription + 13;
			int next = Activity = step % 128;
			int parity = step % 2;
			int step2 = next + 27;
			TaskDescription = step2 % 128;
			int parity2 = step2 % 2;
			return null;
		}

		@Override
		public ProviderInfo resolveContentProvider(String authority, int flags, int userId) throws RemoteException {
			// From TaskDescription 1 the step is 58, which is even, so the choice is 60 and null
			// is returned.
			int step = TaskDescription + 57;
			Activity = step % 128;
			if ((step % 2 != 0 ? 27 : 60) != 60) {
				try {
					int quotient = 14 / 0;
				} catch (Throwable e) {
					throw e;
				}
			}
			return null;
		}

		@Override
		public ResolveInfo resolveIntent(Intent intent, String resolvedType, int flags, int userId) throws RemoteException {
			// Only the second write to TaskDescription survives. From Activity 0 it stores 23,
			// which is odd, so null is returned.
			int base = Activity;
			int step = base + 75;
			TaskDescription = step % 128;
			int parity = step % 2;
			int step2 = base + 23;
			TaskDescription = step2 % 128;
			if ((step2 % 2 == 0 ? 1 : 0) != 0) {
				try {
					((IPackageManager.Default) null).superHashCode();
					return null;
				} catch (Throwable e) {
					throw e;
				}
			}
			return null;
		}

		@Override
		public ResolveInfo resolveService(Intent intent, String resolvedType, int flags, int userId) throws RemoteException {
			// Only the second write to Activity survives. From TaskDescription 1 it stores 30,
			// which is even, so the choice is 22 and null is returned.
			int base = TaskDescription;
			int step = base + 87;
			Activity = step % 128;
			int parity = step % 2;
			int step2 = base + 29;
			Activity = step2 % 128;
			if ((step2 % 2 != 0 ? 4 : 22) != 4) {
				return null;
			}
			try {
				int length = ((Object[]) null).length;
				return null;
			} catch (Throwable e) {
				throw e;
			}
		}

		@Override
		public void setComponentEnabledSetting(ComponentName component, int newState, int flags, int userId) throws RemoteException {
			// From Activity 0 the step is 115, which is odd, so the choice is 75 and the method
			// returns without doing anything.
			int step = Activity + 115;
			TaskDescription = step % 128;
			if ((step % 2 == 0 ? 46 : 75) != 46) {
				return;
			}
			try {
				((IPackageManager.Default) null).superHashCode();
				return;
			} catch (Throwable e) {
				throw e;
			}
		}

		@Override
		public boolean uninstallPackage(String packageName, boolean remove) throws RemoteException {
			// Only the second write to TaskDescription survives. From Activity 0 it stores 97,
			// which is odd, so false is returned.
			int base = Activity;
			int step = base + 43;
			TaskDescription = step % 128;
			int parity = step % 2;
			int step2 = base + 97;
			TaskDescription = step2 % 128;
			if ((step2 % 2 == 0 ? 0 : 1) != 0) {
				return false;
			}
			try {
				int quotient = 8 / 0;
				return false;
			} catch (Throwable e) {
				throw e;
			}
		}

		@Override
		public ResultParcel uninstallPackageFromConfig(String config, String extra) throws RemoteException {
			int base = Activity;
			int step = base + 21;
			TaskDescription = step % 128;
			int parity = step % 2;
			// step2 equals step, so the second write to TaskDescription repeats the first.
			int step2 = base + 21;
			TaskDescription = step2 % 128;
			if ((step2 % 2 == 0 ? 1 : 0) != 1) {
				return null;
			}
			try {
				int quotient = 65 / 0;
				return null;
			} catch (Throwable e) {
				throw e;
			}
		}

		/**
		 * Reaches Object.hashCode through super. The call sites use a null Default reference,
		 * which fails before this body runs.
		 */
		private int superHashCode() {
			return super.hashCode();
		}
    }
}
