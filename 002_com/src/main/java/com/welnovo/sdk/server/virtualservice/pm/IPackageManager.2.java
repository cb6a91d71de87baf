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

/**
 * Binder interface of the package manager service; each method call reaches the stub below as a
 * Parcel transaction whose code picks the method.
 */
public interface IPackageManager extends IInterface {

    // Binder stub: reads each incoming transaction from the Parcel, calls the matching
    // package manager method and writes the reply back.
    abstract class Stub extends Binder implements IPackageManager {
        // Counters updated on several transaction paths; their parity selects some reply values.
        private static int rotationState;
        static final int RESERVED_CODE = 57;
        /**
         * Starts at 1, while rotationState starts at 0. Both fields are static, so every Stub
         * instance and every binder thread reads and updates the same two values.
         */
        private static int rotationIndex = 1;

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {

            // These locals are fresh on every call and shared by all cases. A case whose marker is
            // 0 therefore passes null (or false) to the method, never a value from another
            // transaction.
            InstallConfig installConfig = null;
            Intent intent = null;
            ComponentName componentName = null;
            IBinder fallbackBinder = null;
            boolean flag = false;

            // This value is IBinder.INTERFACE_TRANSACTION. It answers with the descriptor and
            // skips enforceInterface, because the caller is asking which interface this binder
            // implements.
            if (code == 1598968902) {
                reply.writeString("com.welnovo.sdk.server.virtualservice.pm.IPackageManager");
                return true;
            } else {
                switch (code) {
                    case 1: {
                        // enforceInterface throws SecurityException when the caller's interface
                        // token differs from this descriptor. It must run before any argument is
                        // read, because it consumes the token at the head of the Parcel.
                        data.enforceInterface("com.welnovo.sdk.server.virtualservice.pm.IPackageManager");
                        String extraPackage = data.readString();
                        // A zero marker leaves installConfig null, and no config bytes are read.
                        // The proxy must then write nothing between the marker and the trailing
                        // string.
                        if (data.readInt() != 0) {
                            installConfig = InstallConfig.CREATOR.createFromParcel(data);
                        }

                        // The second string is read only after the optional config. The write
                        // order is string, marker, optional config, string.
                        ResultParcel result = installPackage(extraPackage, installConfig, data.readString());
                        // writeNoException goes before any result, so the proxy's readException
                        // finds a clean header before it reads the payload.
                        reply.writeNoException();
                        if (result != null) {
                            reply.writeInt(1);
                            // Write flag 1 is Parcelable.PARCELABLE_WRITE_RETURN_VALUE, marking
                            // the object as a method result rather than an argument.
                            result.writeToParcel(reply, 1);
                        } else {
                            reply.writeInt(0);
                        }

                        return true;
                    }
                    case 2: {
                        data.enforceInterface("com.welnovo.sdk.server.virtualservice.pm.IPackageManager");
                        String extraPackage = data.readString();
                        // Any non-zero int becomes true. A zero leaves flag at its initial false.
                        if (data.readInt() != 0) {
                            flag = true;
                        }

                        boolean uninstallResult = uninstallPackage(extraPackage, flag);
                        reply.writeNoException();
                        // Booleans cross as ints, 1 for true and 0 for false, so the proxy must
                        // read them with readInt.
                        reply.writeInt(uninstallResult ? 1 : 0);
                        return true;
                    }
                    case 3: {
                        data.enforceInterface("com.welnovo.sdk.server.virtualservice.pm.IPackageManager");
                        boolean packageInstalled = isPackageInstalled(data.readString());
                        reply.writeNoException();
                        reply.writeInt(packageInstalled ? 1 : 0);

                        return true;
                    }
                    case 4: {
                        data.enforceInterface("com.welnovo.sdk.server.virtualservice.pm.IPackageManager");
                        LaunchActivityInfo launchActivityInfo = getLaunchActivityInfoForPackage(data.readString());
                        reply.writeNoException();
                        if (launchActivityInfo != null) {
                            // rotationState + 115, kept within 0..127 by the modulo for
                            // non-negative values. From the initial 0 this stores 115 in
                            // rotationIndex.
                            int rotationResult = rotationState + 116 - 1;
                            rotationIndex = rotationResult % 128;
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

                        // A zero marker passes a null intent. The flags and the user id are read
                        // after the optional intent either way.
                        Intent activityIntent = data.readInt() != 0 ? Intent.CREATOR.createFromParcel(data) : null;
                        int flags1 = data.readInt();
                        int userId = data.readInt();
                        ResolveInfo resolveInfo = resolveActivityAsUser(activityIntent, flags1, userId);
                        reply.writeNoException();
                        // Only a non-null result yields 8 and takes the else branch. A null result
                        // writes the 0 marker and nothing more.
                        if ((resolveInfo != null ? 8 : 79) != 8) {
                            reply.writeInt(0);
                        } else {
                            // (x ^ 0x65) + ((x & 0x65) << 1) equals x + 0x65: the xor is the sum
                            // without carries and the shifted and adds the carries back. From
                            // rotationState 0 it gives 101, and 101 % 128 = 101.
                            int resolveResult = (rotationState ^ 0x65) + ((rotationState & 0x65) << 1);
                            rotationIndex = resolveResult % 128;
                            int rotationResult = (resolveResult % 2 == 0 ? 0 : 1);
                            // An even sum writes the ResolveInfo with flags 0 and an odd sum with
                            // flags 1. The marker is 1 in both branches, so the proxy always finds
                            // a present object.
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
                        // A zero int selects 51 and leaves scan false. Any other value selects 27
                        // and sets scan true.
                        if ((data.readInt() == 0 ? 51 : 27) != 51) {
                            // rotationIndex + 85 mod 128. From the initial rotationIndex 1 this
                            // stores 86 in rotationState.
                            int rotationResult = rotationIndex + 85;
                            rotationState = rotationResult % 128;
                            boolean scanResult = rotationResult % 2 != 0;
                            scan = true;
                        } else {
                            scan = false;
                        }

                        // The two strings, the user id and the scan flag reach getReceiverInfos in
                        // the order they were read.
                        AssistContent<ReceiverInfo> receiverInfoAssistContent = getReceiverInfos(thisPackage, scanFile, targetUserId, scan);
                        reply.writeNoException();
                        if (receiverInfoAssistContent != null) {
                            // (x & 0x27) + (x | 0x27) equals x + 0x27, i.e. x + 39. From
                            // rotationIndex 1 it gives 40.
                            int rotationResult = (rotationIndex & 0x27) + (rotationIndex | 0x27);
                            rotationState = rotationResult % 128;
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
                        String[] dangerousPermissions = getDangerousPermissions(data.readString());
                        reply.writeNoException();
                        // writeStringArray writes a length of -1 for a null array, so a null
                        // result reaches the proxy as null rather than as an empty array.
                        reply.writeStringArray(dangerousPermissions);
                        return true;
                    }
                    case 9: {
                        data.enforceInterface("com.welnovo.sdk.server.virtualservice.pm.IPackageManager");
                        int uidForSharedUser = getUidForSharedUser(data.readString());
                        reply.writeNoException();
                        // The uid is passed through unchanged. Whatever sentinel the method
                        // returns for an unknown shared user reaches the caller as is.
                        reply.writeInt(uidForSharedUser);
                        return true;
                    }
                    case 10: {
                        data.enforceInterface("com.welnovo.sdk.server.virtualservice.pm.IPackageManager");
                        String referrer = getReferrer(data.readString());
                        reply.writeNoException();
                        // writeString accepts null, so a missing referrer comes back as null.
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
                        String serverPackage = getServerPackageName();
                        reply.writeNoException();
                        reply.writeString(serverPackage);
                        return true;
                    }
                    case 13: {
                        data.enforceInterface("com.welnovo.sdk.server.virtualservice.pm.IPackageManager");
                        // Java evaluates arguments left to right. The string is read first, then
                        // the two ints, matching getPackageUid's parameter order.
                        int packageUid = getPackageUid(data.readString(), data.readInt(), data.readInt());
                        reply.writeNoException();
                        reply.writeInt(packageUid);

                        return true;
                    }
                    case 14: {
                        data.enforceInterface("com.welnovo.sdk.server.virtualservice.pm.IPackageManager");
                        IInterface packageInstaller = getPackageInstaller();
                        reply.writeNoException();
                        // flag is still false in this case. A non-null installer sends its binder;
                        // a null installer sends fallbackBinder, which is null, and the proxy then
                        // reads a null binder.
                        reply.writeStrongBinder((packageInstaller == null ? false : !flag) ? packageInstaller.asBinder() : fallbackBinder);
                        return true;
                    }
                    case 15: {
                        data.enforceInterface("com.welnovo.sdk.server.virtualservice.pm.IPackageManager");
                        Intent responseIntent = getLaunchIntentForPackage(data.readString());
                        reply.writeNoException();
                        if (responseIntent != null) {
                            // rotationState + 97 mod 128. Only the counter moves; the reply is the
                            // same either way.
                            int rotationResult = rotationState + 98 - 1;
                            rotationIndex = rotationResult % 128;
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
                        // The test is inverted: 1 means null. A non-null list takes the else
                        // branch and writes marker 1.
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
                        // writeStringList writes -1 for a null list, so the proxy can tell null
                        // apart from empty.
                        reply.writeStringList(packageNames);

                        return true;
                    }
                    case 18: {
                        data.enforceInterface("com.welnovo.sdk.server.virtualservice.pm.IPackageManager");

                        String packageName = data.readString();
                        int packageFlags = data.readInt();
                        PackageInfo info = getPackageInfo(packageName, packageFlags);
                        reply.writeNoException();
                        // 48 only for non-null info, so a null result writes the 0 marker alone.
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
                        AssistContent<ActivityInfo> activityInfoAssistContent = getPackageInfoActivities(activityPackage, activityFlags);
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
                        AssistContent<ServiceInfo> serviceInfoAssistContent = getPackageInfoServices(servicePackage, serviceFlags);
                        reply.writeNoException();
                        // 1 means null here, so a non-null result is written in the else branch.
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
                        AssistContent<ActivityInfo> receiverInfoAssistContent = getPackageInfoReceivers(receiverPackage, receiverFlags);
                        reply.writeNoException();
                        if (receiverInfoAssistContent != null) {
                            int rotationResult = rotationState;
                            // (x ^ 0x27) + ((x & 0x27) << 1) equals x + 39. From rotationState 0
                            // it stores 39 in rotationIndex.
                            int rotationResultInt = (rotationResult ^ 0x27) + ((rotationResult & 0x27) << 1);
                            rotationIndex = rotationResultInt % 128;
                            boolean rotationBool = rotationResultInt % 2 == 0;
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
                        AssistContent<ProviderInfo> providerInfoAssistContent = getPackageInfoProviders(providerPackage, providerFlags);
                        reply.writeNoException();
                        // 1 for a present result, 0 for null.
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
                        // The package name, flags and user id are passed in the order read.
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
                        // receives null. That branch also advances rotationIndex to rotationState
                        // + 0x6b, e.g. 0 becomes 107.
                        if (data.readInt() != 0) {
                            componentName = ComponentName.CREATOR.createFromParcel(data);
                        } else {
                            int rotationResult = (rotationState ^ 0x6b) + ((rotationState & 0x6b) << 1);
                            rotationIndex = rotationResult % 128;
                        }

                        // The flags and the user id follow the optional component whether it was
                        // present or not.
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
                        // The intent is read only for a non-zero marker. Otherwise
                        // queryIntentActivities receives a null intent.
                        if (data.readInt() != 0) {
                            int rotationResult = rotationIndex + 113;
                            rotationState = rotationResult % 128;
                            if (rotationResult % 2 != 0) {
                                intent = Intent.CREATOR.createFromParcel(data);

                                int u = 10 / 0;
                            } else {
                                intent = Intent.CREATOR.createFromParcel(data);
                            }
                        }

                        // The string, flags and user id come after the optional intent, in this
                        // order.
                        String intentName = data.readString();

                        int flagsIntent = data.readInt();
                        int userIdIntent = data.readInt();
                        ParceledListSlice<ResolveInfo> resolveInfos = queryIntentActivities(intent, intentName, flagsIntent, userIdIntent);
                        reply.writeNoException();
                        if (resolveInfos != null) {
                            // rotationIndex + 33 mod 128. The reply does not depend on it.
                            int rotationResult = rotationIndex + 34 - 1;
                            rotationState = rotationResult % 128;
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
                        ParceledListSlice<ProviderInfo> contentProviders = queryContentProviders(nameProvider, flagsProvider, userIdProvider);
                        reply.writeNoException();
                        // Only a non-null list yields 45.
                        if ((contentProviders != null ? 45 : 80) != 80) {
                            int rotationResult = rotationState;
                            // (x ^ 0x2d) + ((0x2d & x) << 1) equals x + 45. From rotationState 0
                            // it stores 45.
                            int rotationResultInt = (rotationResult ^ 0x2d) + ((0x2d & rotationResult) << 1);
                            rotationIndex = rotationResultInt % 128;
                            int rotationBool = (rotationResultInt % 2 != 0 ? 12 : 6);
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
                        PermissionInfo permissionInfo = getPermissionInfo(permName, flagsPermission);
                        reply.writeNoException();
                        if (permissionInfo != null) {
                            int rotationResult = rotationState;
                            // (x & 0x61) + (x | 0x61) equals x + 0x61. From rotationState 0 it
                            // gives 97.
                            int rotationResultInt = (rotationResult & 0x61) + (rotationResult | 0x61);
                            rotationIndex = rotationResultInt % 128;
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

                        // A zero marker passes a null component to getReceiverInfo.
                        componentName = data.readInt() != 0 ? ComponentName.CREATOR.createFromParcel(data) : null;
                        int flagsComponent2 = data.readInt();
                        int userIdComponent2 = data.readInt();
                        ActivityInfo receiverInfo = getReceiverInfo(componentName, flagsComponent2, userIdComponent2);
                        reply.writeNoException();
                        if (receiverInfo != null) {
                            int rotationResult = rotationIndex;
                            // (x & 0x7d) + (x | 0x7d) equals x + 125. From rotationIndex 1 it
                            // gives 126.
                            int rotationResultInt = (rotationResult & 0x7d) + (rotationResult | 0x7d);
                            rotationState = rotationResultInt % 128;
                            boolean rotationBool = rotationResultInt % 2 != 0;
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
                        // A non-zero marker selects 27 and reads the component. Otherwise
                        // componentName stays null.
                        if ((data.readInt() != 0 ? 27 : 94) == 27) {
                            componentName = ComponentName.CREATOR.createFromParcel(data);
                            // The counter update runs after the component is read, so it cannot
                            // shift any Parcel read.
                            int rotationResult = rotationIndex + 71;
                            rotationState = rotationResult % 128;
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
                            int rotationResult = rotationState;
                            // ((x | 0x33) << 1) - (x ^ 0x33) equals x + 0x33, because 2(x | k) -
                            // (x ^ k) = (x | k) + (x & k). From rotationState 0 it gives 51.
                            int rotationResultInt = ((rotationResult | 0x33) << 1) - (rotationResult ^ 0x33);
                            rotationIndex = rotationResultInt % 128;
                            boolean rotationBool = rotationResultInt % 2 == 0;
                            componentName = ComponentName.CREATOR.createFromParcel(data);
                        }

                        int flagsComponent4 = data.readInt();
                        int userIdComponent4 = data.readInt();
                        ProviderInfo providerInfo = getProviderInfo(componentName, flagsComponent4, userIdComponent4);
                        reply.writeNoException();
                        // 6 means null. Any present ProviderInfo takes the first branch.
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
                        PermissionGroupInfo permissionGroupInfo = getPermissionGroupInfo(groupName, flagsGroup);
                        reply.writeNoException();
                        if (permissionGroupInfo != null) {
                            int rotationResult = rotationState;
                            // Same identity as above: x + 0x57. From rotationState 0 it gives 87.
                            int rotationResultInt = ((rotationResult | 0x57) << 1) - (rotationResult ^ 0x57);
                            rotationIndex = rotationResultInt % 128;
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
                        // The two strings and then the int are passed in the order read.
                        int permission = checkPermission(permName2, packageName2, permissions);
                        reply.writeNoException();
                        reply.writeInt(permission);

                        return true;
                    }
                    case 35: {
                        data.enforceInterface("com.welnovo.sdk.server.virtualservice.pm.IPackageManager");
                        // Left-to-right argument evaluation reads string, int, string, matching
                        // checkUidPermission's parameter order.
                        int uidPermission = checkUidPermission(data.readString(), data.readInt(), data.readString());
                        reply.writeNoException();
                        reply.writeInt(uidPermission);
                        return true;
                    }
                    case 36: {
                        data.enforceInterface("com.welnovo.sdk.server.virtualservice.pm.IPackageManager");
                        if (data.readInt() != 0) {
                            // rotationState + 87 mod 128. It runs before the intent is read but
                            // reads nothing from the Parcel.
                            int rotationResult = rotationState + 87;
                            rotationIndex = rotationResult % 128;
                            boolean rotationBool = rotationResult % 2 == 0;
                            intent = Intent.CREATOR.createFromParcel(data);
                        }

                        String name = data.readString();
                        int flagsIntent2 = data.readInt();
                        int userIdIntent2 = data.readInt();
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
                            // rotationIndex + 51 mod 128. From 1 it gives 52.
                            int rotationResult = rotationIndex + 52 - 1;
                            rotationState = rotationResult % 128;
                            boolean rotationBool = rotationResult % 2 == 0;
                            intent = Intent.CREATOR.createFromParcel(data);
                        }

                        String name3 = data.readString();
                        int flagsIntent3 = data.readInt();
                        int userIdIntent3 = data.readInt();
                        ResolveInfo resolveInfo2 = resolveService(intent, name3, flagsIntent3, userIdIntent3);
                        reply.writeNoException();
                        if (resolveInfo2 != null) {
                            // rotationState + 15 mod 128. The reply carries marker 1 and the
                            // ResolveInfo regardless.
                            int rotationResult = rotationState + 15;
                            rotationIndex = rotationResult % 128;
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
                        int signatures = checkSignatures(name4, name5);
                        reply.writeNoException();
                        // The comparison result is passed through as the method returned it.
                        reply.writeInt(signatures);

                        return true;
                    }
                    case 39: {
                        data.enforceInterface("com.welnovo.sdk.server.virtualservice.pm.IPackageManager");
                        int uid = data.readInt();
                        int uid2 = data.readInt();
                        int uidSig = checkUidSignatures(uid, uid2);
                        reply.writeNoException();
                        reply.writeInt(uidSig);
                        return true;
                    }
                    case 40: {
                        data.enforceInterface("com.welnovo.sdk.server.virtualservice.pm.IPackageManager");

                        if (data.readInt() != 0) {
                            // rotationIndex + 109 mod 128. From 1 it gives 110.
                            int rotationResult = rotationIndex + 109;
                            rotationState = rotationResult % 128;
                            componentName = ComponentName.CREATOR.createFromParcel(data);
                        }
                        int enabledSetting = data.readInt();
                        int enabledSettingFlag = data.readInt();
                        int userId = data.readInt();
                        setComponentEnabledSetting(componentName, enabledSetting, enabledSettingFlag, userId);
                        // setComponentEnabledSetting has no result, so the reply holds only the
                        // exception header and the proxy must read nothing after it.
                        reply.writeNoException();

                        return true;
                    }
                    case 41: {
                        data.enforceInterface("com.welnovo.sdk.server.virtualservice.pm.IPackageManager");

                        if (data.readInt() != 0) {
                            // rotationState + 107 mod 128.
                            int rotationResult = rotationState + 107;
                            rotationIndex = rotationResult % 128;
                            componentName = ComponentName.CREATOR.createFromParcel(data);
                        }
                        int userIdComponent5 = data.readInt();
                        int enabledSetting2 = getComponentEnabledSetting(componentName, userIdComponent5);
                        reply.writeNoException();
                        // The setting value is passed through unchanged.
                        reply.writeInt(enabledSetting2);
                        return true;
                    }
                    case 42: {
                        data.enforceInterface("com.welnovo.sdk.server.virtualservice.pm.IPackageManager");

                        int uid3 = data.readInt();
                        String[] packagesForUid = getPackagesForUid(uid3);
                        reply.writeNoException();
                        // A null array arrives at the proxy as null.
                        reply.writeStringArray(packagesForUid);

                        return true;
                    }
                    case 43: {
                        data.enforceInterface("com.welnovo.sdk.server.virtualservice.pm.IPackageManager");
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
                        // The string and the two ints reach resolveContentProvider in the order
                        // read.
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
                        // A zero marker selects 8, and the intent stays null.
                        if ((data.readInt() == 0 ? 8 : 21) != 8) {
                            int rotationResult = rotationIndex + 14 - 1;
                            rotationState = rotationResult % 128;
                            if ((rotationResult % 2 == 0 ? 47 : 12) != 47) {
                                intent = Intent.CREATOR.createFromParcel(data);

                                int x = 30 / 0;
                            } else {
                                intent = Intent.CREATOR.createFromParcel(data);
                            }
                        }

                        String name6 = data.readString();
                        // Both ints are passed to queryIntentServices in the order read.
                        int u = data.readInt();
                        int flags12 = data.readInt();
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
                        // A zero marker passes a null intent to queryIntentReceivers.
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
                            int rotationResultInt = rotationIndex;
                            rotationResultInt = (rotationResultInt & 3) + (rotationResultInt | 3);
                            rotationState = rotationResultInt % 128;
                            boolean ret = (rotationResultInt % 2 == 0 ? 1 : 0) != 1;
                            if (!ret) {
                                intent = Intent.CREATOR.createFromParcel(data);
                            } else {
                                intent = Intent.CREATOR.createFromParcel(data);

                                ((Stub) null).hashCode();
                            }
                        }

                        // The string and the two ints follow the optional intent.
                        String flags4 = data.readString();
                        int flagsIntent4 = data.readInt();
                        int userIdIntent4 = data.readInt();
                        ParceledListSlice<ResolveInfo> resolveInfoParceledListSlice = queryIntentContentProviders(intent, flags4, flagsIntent4, userIdIntent4);
                        reply.writeNoException();
                        // 89 only for a non-null list.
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
                        // A zero marker takes the explicit null branch below.
                        if (data.readInt() != 0) {
                            int rotationResultInt = rotationIndex + 98 - 1;
                            rotationState = rotationResultInt % 128;
                            if (rotationResultInt % 2 != 0) {
                                componentName = ComponentName.CREATOR.createFromParcel(data);

                                int j = 1 / 0;
                            } else {
                                componentName = ComponentName.CREATOR.createFromParcel(data);
                            }
                        } else {
                            componentName = null;
                        }

                        // The intent marker comes after the component and its optional bytes, so
                        // the two optional objects must be written in this order.
                        if (data.readInt() != 0) {
                            intent = Intent.CREATOR.createFromParcel(data);
                        } else {
                            intent = null;
                        }

                        String name8 = data.readString();
                        boolean flag1 = activitySupportsIntent(componentName, intent, name8);
                        reply.writeNoException();
                        // The boolean result crosses as 1 or 0.
                        reply.writeInt(flag1 ? 1 : 0);
                        return true;
                    }
                    case 49: {
                        data.enforceInterface("com.welnovo.sdk.server.virtualservice.pm.IPackageManager");
                        ParceledListSlice<ApplicationInfo> installedApplications = getInstalledApplications(data.readInt());
                        reply.writeNoException();
                        if (installedApplications != null) {
                            int rotationResultInt = rotationIndex;
                            // (x & 0x57) + (x | 0x57) equals x + 87. From rotationIndex 1 it gives
                            // 88.
                            rotationResultInt = (rotationResultInt & 0x57) + (rotationResultInt | 0x57);
                            rotationState = rotationResultInt % 128;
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
                        // A generated asInterface returns null for a null binder, so the callback
                        // may arrive as null. The trailing int is read after the binder.
                        IPackageDataObserver agent = IPackageDataObserver.Stub.asInterface(data.readStrongBinder());
                        clearApplicationUserData(name9, agent, data.readInt());
                        reply.writeNoException();
                        return true;
                    }
                    case 51: {
                        data.enforceInterface("com.welnovo.sdk.server.virtualservice.pm.IPackageManager");
                        // The int argument is read inline and passed straight through.
                        AssistContent<PackageDetailInfo> installedPackageDetails = getInstalledPackageDetails(data.readInt());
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
                        List<String> namesForReferrer = getNamesForReferrer(data.readString());
                        reply.writeNoException();
                        // A null list arrives at the proxy as null.
                        reply.writeStringList(namesForReferrer);
                        return true;
                    }
                    case 53: {
                        data.enforceInterface("com.welnovo.sdk.server.virtualservice.pm.IPackageManager");
                        String name10 = data.readString();
                        String name11 = data.readString();
                        String name12 = data.readString();
                        // The three strings are passed in the order read.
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
                        boolean result2 = isPackageInstallationInProgress(data.readString());
                        reply.writeNoException();
                        // Written as 1 or 0.
                        reply.writeInt(result2 ? 1 : 0);
                        return true;
                    }
                    case 55: {
                        data.enforceInterface("com.welnovo.sdk.server.virtualservice.pm.IPackageManager");

                        String packItem2 = data.readString();
                        String installerPackageName = getInstallerPackageName(packItem2);
                        reply.writeNoException();
                        reply.writeString(installerPackageName);
                        return true;
                    }
                    case 56: {
                        data.enforceInterface("com.welnovo.sdk.server.virtualservice.pm.IPackageManager");
                        componentName = data.readInt() != 0 ? ComponentName.CREATOR.createFromParcel(data) : null;
                        int flags9 = data.readInt();
                        int flagsReceiverComponent = data.readInt();
                        ReceiverInfo receiverInfoFromComponent = getReceiverInfoFromComponent(componentName, flags9, flagsReceiverComponent);
                        reply.writeNoException();
                        // 1 means null. A present receiver info is written in the else branch.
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
                            int rotationResultInt = rotationState;
                            // (x ^ 0x5f) + ((x & 0x5f) << 1) equals x + 95. From rotationState 0
                            // it gives 95.
                            rotationResultInt = (rotationResultInt ^ 0x5f) + ((rotationResultInt & 0x5f) << 1);
                            rotationIndex = rotationResultInt % 128;
                            boolean ret = rotationResultInt % 2 == 0;
                            componentName = ComponentName.CREATOR.createFromParcel(data);
                        }

                        int flags13 = data.readInt();
                        InstrumentationInfo instrumentationInfo = getInstrumentationInfo(componentName, flags13);
                        reply.writeNoException();
                        // 1 means present, so a null result writes the 0 marker alone.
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
                        // Both strings are passed in the order read.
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
                        boolean result3 = requestPostLaunchDex2Oat(name17);
                        reply.writeNoException();
                        reply.writeInt(result3 ? 1 : 0);
                        return true;
                    }
                    case 62: {
                        data.enforceInterface("com.welnovo.sdk.server.virtualservice.pm.IPackageManager");
                        String name18 = data.readString();
                        // As in code 50, the observer may be null, and the int is read after the
                        // binder.
                        IPackageDataObserver agent2 = IPackageDataObserver.Stub.asInterface(data.readStrongBinder());
                        clearCacheData(name18, agent2, data.readInt());
                        reply.writeNoException();
                        return true;
                    }
                }
            }

            // Codes not handled above go to Binder.onTransact, which serves the framework's
            // standard codes and returns false for any other code.
            return super.onTransact(code, data, reply, flags);
        }
    }
}
