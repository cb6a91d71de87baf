package com.welnovo.sdk.server.virtualservice.pm;

import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.ParceledListSlice;
import android.content.pm.ProviderInfo;
import android.content.pm.ServiceInfo;
import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import java.util.List;

/**
 * Binder interface for the package manager service. Each proxy method sends one transaction code
 * and reads the reply in a fixed order.
 */
public interface IPackageManager extends IInterface {

    abstract class Stub extends Binder implements IPackageManager {
        static final int IBinder = 57;

        /**
         * Client-side proxy. It writes the arguments into a pooled Parcel, sends them through the
         * remote binder held in ActionBar, and reads the result back from a second Parcel.
         */
        private static class Proxy implements IPackageManager {
            // Call counters, stepped on each call; their parity selects the branch taken.
            private static int Application;
            /**
             * TaskDescription starts at 1 and Application at 0. On the first call to
             * getInstalledPackageNames, 1 + 105 = 106 is stored in Application. 106 is even, so
             * the else branch is taken.
             */
            private static int TaskDescription = 1;
            private IBinder ActionBar;

            @Override
            public List<String> getInstalledPackageNames() throws RemoteException {
                try {
                    Parcel data = Parcel.obtain();
                    Parcel reply = Parcel.obtain();
                    List<String> installedPackageNames = null;
                    boolean delegated = false;
                    try {
                        // The token must be written first. The receiving side checks it before
                        // reading any argument and rejects the call on a mismatch.
                        data.writeInterfaceToken("com.welnovo.sdk.server.virtualservice.pm.IPackageManager");
                        // transact returns false when the remote does not handle this code. Only
                        // then is the default implementation tried, and only if one is set.
                        if (!ActionBar.transact(17, data, reply, 0)) {
                            int next = TaskDescription + 105;
                            // Every counter update is taken modulo 128, so a stored value stays in
                            // 0..127. For example, 106 + 81 = 187 is stored as 59.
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
                        // readException must come before any result is read. It consumes the
                        // status header and rethrows an exception the remote reported.
                        if (!delegated) {
                            reply.readException();
                            installedPackageNames = reply.createStringArrayList();
                        }
                    } catch (Throwable th) {
                        // Both Parcels come from a shared pool. They are recycled on the error
                        // path as well as the normal path and must not be touched afterwards.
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
                    // Stays 0 unless a list was read from the reply, so the check after the try
                    // block only depends on that case.
                    int parity = 0;
                    try {
                        data.writeInterfaceToken("com.welnovo.sdk.server.virtualservice.pm.IPackageManager");
                        // Arguments must be written in the same order the remote reads them:
                        // token, then flags.
                        data.writeInt(flags);
                        boolean delegated = false;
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
                            // A leading int of zero means a null result. Any other value means a
                            // ParceledListSlice follows in the reply.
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
                        // packageName goes before flags. Swapping them would make the remote read
                        // the string bytes as the int.
                        data.writeString(packageName);
                        data.writeInt(flags);
                        boolean delegated = false;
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
                            // Same presence marker as the other calls. With zero, the PackageInfo
                            // creator is not invoked and nothing more is read.
                            packageInfo = reply.readInt() != 0 ? PackageInfo.CREATOR.createFromParcel(reply) : null;
                        }
                    } catch (Throwable th) {
                        reply.recycle();
                        data.recycle();
                        throw th;
                    }
                    // Recycling comes after the result has been fully unparcelled, because the
                    // result is read from reply.
                    reply.recycle();
                    data.recycle();
                    return packageInfo;
                } catch (Throwable thrown) {
                    throw rethrow$(thrown);
                }
            }

            @Override
            public AssistContent<ActivityInfo> getPackageInfoActivities(String packageName, int flags) throws RemoteException {
                try {
                    int branch = Application + 41;
                    TaskDescription = branch % 128;
                    Parcel data = Parcel.obtain();
                    Parcel reply = Parcel.obtain();
                    AssistContent packageInfoActivities = null;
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
                        // Without a default implementation, a failed transact still falls through
                        // to reading the reply Parcel.
                        if (!transact && Stub.getDefaultImpl() != null) {
                            packageInfoActivities = Stub.getDefaultImpl().getPackageInfoActivities(packageName, flags);
                        } else {
                            reply.readException();
                            if (reply.readInt() != 0) {
                                int next = Application + 107;
                                TaskDescription = next % 128;
                                parity = next % 2;
                                packageInfoActivities = AssistContent.CREATOR.createFromParcel(reply);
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
            public AssistContent<ServiceInfo> getPackageInfoServices(String packageName, int flags) throws RemoteException {
                try {
                    int branch = TaskDescription + 121;
                    Application = branch % 128;
                    Parcel data = Parcel.obtain();
                    Parcel reply = Parcel.obtain();
                    AssistContent packageInfoServices = null;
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
                                int next = Application + 69;
                                TaskDescription = next % 128;
                                parity = next % 2;
                                packageInfoServices = AssistContent.CREATOR.createFromParcel(reply);
                            }
                        }
                    } catch (Throwable th) {
                        reply.recycle();
                        data.recycle();
                        throw th;
                    }
                    if (parity == 0) {
                        // throws on this branch
                        ((Proxy) null).super$hashCode();
                    }
                    reply.recycle();
                    data.recycle();
                    // Only a result taken from the default implementation steps the counters here.
                    // A result read from the reply leaves them as set above.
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
            public AssistContent<ActivityInfo> getPackageInfoReceivers(String packageName, int flags) throws RemoteException {
                try {
                    Parcel data = Parcel.obtain();
                    Parcel reply = Parcel.obtain();
                    AssistContent packageInfoReceivers = null;
                    try {
                        data.writeInterfaceToken("com.welnovo.sdk.server.virtualservice.pm.IPackageManager");
                        data.writeString(packageName);
                        data.writeInt(flags);
                        boolean delegated = false;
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
                            // The same creator used for activities and services reads this reply.
                            // The element type is fixed only by the declared return type.
                            packageInfoReceivers = reply.readInt() != 0
                                    ? AssistContent.CREATOR.createFromParcel(reply) : null;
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
            public AssistContent<ProviderInfo> getPackageInfoProviders(String packageName, int flags) throws RemoteException {
                try {
                    int branch = TaskDescription + 97;
                    Application = branch % 128;
                    Parcel data = Parcel.obtain();
                    Parcel reply = Parcel.obtain();
                    AssistContent packageInfoProviders = null;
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
                        // Set only when the default implementation supplied the result. In that
                        // case the reply Parcel is never read.
                        boolean delegated = false;
                        if (!transact) {
                            int next = Application + 45;
                            TaskDescription = next % 128;
                            if (Stub.getDefaultImpl() != null) {
                                packageInfoProviders = Stub.getDefaultImpl().getPackageInfoProviders(packageName, flags);
                                delegated = true;
                            }
                        }
                        if (!delegated) {
                            reply.readException();
                            packageInfoProviders = reply.readInt() != 0
                                    ? AssistContent.CREATOR.createFromParcel(reply) : null;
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
        }
    }
}
