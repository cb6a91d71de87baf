package com.welnovo.sdk.server.virtualservice.pm;

import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.ParceledListSlice;
import android.content.pm.PermissionInfo;
import android.content.pm.ProviderInfo;
import android.content.pm.ResolveInfo;
import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Client side of the package service contract. Each method maps to one transaction code, and Stub
 * supplies the Binder side.
 */
public interface IPackageManager extends IInterface {

    abstract class Stub extends Binder implements IPackageManager {
        static final int IBinder = 57;

        /**
         * Packs each call into a Parcel and sends it through ActionBar, which must be set before
         * any call because it is used without a check. When the receiver reports a code as
         * unhandled, the call falls back to Stub.getDefaultImpl().
         */
        private static class Proxy implements IPackageManager {

            // Rolling counters whose parity decides the deliberate faults below.
            private static int Application;
            /**
             * Both counters start at 0 and 1 and are only ever set to (counter + positive
             * constant) % 128. So they stay within 0..127, and the sums below never overflow.
             */
            private static int TaskDescription = 1;

            private IBinder ActionBar;

            @Override
            public PackageInfo getPackageInfoAsUser(String packageName, int flags, int userId) throws RemoteException {
                try {
                    Parcel data = Parcel.obtain();
                    Parcel reply = Parcel.obtain();
                    PackageInfo _result = null;
                    boolean fromDefaultImpl = false;
                    boolean fault = false;
                    try {
                        // The receiver must read the token and then the arguments in exactly this
                        // order and with these types. Reordering a write or changing its type
                        // shifts every later field.
                        data.writeInterfaceToken("com.welnovo.sdk.server.virtualservice.pm.IPackageManager");
                        data.writeString(packageName);
                        data.writeInt(flags);
                        data.writeInt(userId);
                        // Code 23 tells the receiver which method this is. transact returns false
                        // when the receiver does not handle the code, and only then is the
                        // registered default implementation used.
                        if (!ActionBar.transact(23, data, reply, 0) && Stub.getDefaultImpl() != null) {
                            // Starting from TaskDescription = 1, a = 56, so Application becomes 56
                            // and the parity is even.
                            int a = TaskDescription + 55;
                            Application = a % 128;
                            fault = a % 2 != 0;
                            fromDefaultImpl = true;
                            _result = Stub.getDefaultImpl().getPackageInfoAsUser(packageName, flags, userId);
                        } else {
                            // This branch is also reached when transact returns false and no
                            // default is registered. The reply is then read even though nothing
                            // was written to it. readException must come before any payload read,
                            // because it consumes the status header and rethrows a remote
                            // exception; skipping it would misalign the readInt that follows.
                            reply.readException();
                            // The leading int is a presence flag. Zero means the remote side
                            // returned null, and no object follows.
                            if (reply.readInt() != 0) {
                                int a = Application + 3;
                                TaskDescription = a % 128;
                                _result = PackageInfo.CREATOR.createFromParcel(reply);
                            }
                        }
                    } catch (Throwable e) {
                        // On failure both parcels go back to the pool before the throwable is
                        // rethrown. The normal path recycles them below, so each parcel is
                        // recycled exactly once on either route.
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
                        // Here a failed transact is handled first and the default implementation
                        // is checked separately. Only fromDefaultImpl decides whether the reply is
                        // read.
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
                        // If transact failed and no default is registered, fromDefaultImpl stays
                        // false. The reply is then read even though the receiver wrote nothing.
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
                        // A nullable Parcelable is sent as a flag, 1 or 0, and its fields follow
                        // only when the flag is 1. The receiver must read the flag before anything
                        // else.
                        if (className != null) {
                            data.writeInt(1);
                            className.writeToParcel(data, 0);
                        } else {
                            data.writeInt(0);
                        }
                        data.writeInt(flags);
                        data.writeInt(userId);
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
                    // Both branches only advance the counter and leave the returned value
                    // unchanged.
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
                        // The ternary yields 16 for a non-null intent and 8 ('\b') otherwise. So
                        // this branch runs exactly when intent is non-null.
                        if ((intent != null ? 16 : '\b') != '\b') {
                            data.writeInt(1);
                            intent.writeToParcel(data, 0);
                        } else {
                            data.writeInt(0);
                        }
                        data.writeString(resolvedType);
                        data.writeInt(flags);
                        data.writeInt(userId);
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
                                // The CREATOR is not typed by element, so the ResolveInfo element
                                // type depends on the receiver writing a list of that kind.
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
                        data.writeString(processName);
                        data.writeInt(uid);
                        data.writeInt(flags);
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
                                // As with queryIntentActivities, the ProviderInfo element type is
                                // not checked when the slice is read.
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
                        // Unlike the earlier methods, the counter here advances on every failed
                        // transact, whether or not a default implementation exists.
                        if (!ActionBar.transact(29, data, reply, 0)) {
                            int a = TaskDescription + 109;
                            Application = a % 128;
                            if (Stub.getDefaultImpl() != null) {
                                _result = Stub.getDefaultImpl().getPermissionInfo(name, flags);
                                fromDefaultImpl = true;
                            }
                        }
                        if (!fromDefaultImpl) {
                            // A null PermissionInfo from the remote side leaves the counters
                            // untouched in this branch. Only a present object advances them.
                            reply.readException();
                            if (reply.readInt() != 0) {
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
        }
    }
}
