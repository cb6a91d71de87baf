package com.welnovo.sdk.server.virtualservice.pm;

import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PermissionGroupInfo;
import android.content.pm.ProviderInfo;
import android.content.pm.ResolveInfo;
import android.content.pm.ServiceInfo;
import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Interface to the package manager service.
 */
public interface IPackageManager extends IInterface {

    /**
     * Server-side base for the package manager Binder interface; it holds the Proxy that callers
     * use to reach the remote service.
     */
    abstract class Stub extends Binder implements IPackageManager {

        static final int IBinder = 57;


        /**
         * Client-side proxy that packs each call into a Parcel and sends it through ActionBar by
         * transaction code.
         */
        private static class Proxy implements IPackageManager {

            /**
             * Static counters shared by every Proxy instance and thread without synchronization.
             * Every update is taken modulo 128, so both stay within 0..127.
             */
            private static int Application;
            private static int TaskDescription = 1;
            /**
             * Remote Binder that every method transacts on. Each call fails if this is null.
             */
            private IBinder ActionBar;

            /**
             * Sends transaction 30 and returns the remote ActivityInfo, or null when the reply
             * carries a 0 marker.
             */
            @Override
            public ActivityInfo getReceiverInfo(ComponentName component, int flags, int userId) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                ActivityInfo res;
                try {
                    data.writeInterfaceToken("com.welnovo.sdk.server.virtualservice.pm.IPackageManager");
                    // The 1/0 marker tells the receiver whether a ComponentName follows. The
                    // receiver must read the marker, the component, flags and userId in exactly
                    // this order.
                    if (component != null) {
                        data.writeInt(1);
                        component.writeToParcel(data, 0);
                    } else {
                        data.writeInt(0);
                    }
                    data.writeInt(flags);
                    data.writeInt(userId);
                    // A false result means the remote side did not handle this code, so the call
                    // can go to the default implementation.
                    boolean status = ActionBar.transact(30, data, reply, 0);
                    // Without a default implementation, even a failed transaction reads the reply
                    // as if the call succeeded.
                    if (status || getDefaultImpl() == null) {
                        // Rethrows any exception written by the remote side before the result is
                        // read, so an error is never parsed as a result.
                        reply.readException();
                        int nextValue;
                        // A 0 marker means the remote returned null, and no ActivityInfo follows
                        // in the reply.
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
                        res = getDefaultImpl().getReceiverInfo(component, flags, userId);
                    }
                } finally {
                    // Runs on every path, including exceptions and early returns, so both pooled
                    // Parcels always go back to the pool. The result object was already read out
                    // of the reply before this point.
                    reply.recycle();
                    data.recycle();
                }
                return res;
            }


            /**
             * Sends transaction 31 and returns the remote ServiceInfo, or null.
             */
            @Override
            public ServiceInfo getServiceInfo(ComponentName component, int flags, int userId)
                    throws RemoteException {
                // True when component is null, so the 0 marker is written and no component
                // follows.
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


            /**
             * Sends transaction 32 and returns the remote ProviderInfo, or null.
             */
            @Override
            public ProviderInfo getProviderInfo(ComponentName component, int flags, int userId)
                    throws RemoteException {
                // Worked number: on the first call TaskDescription is 1, so nextValue is 52,
                // Application becomes 52 and valueRes is 0.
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


            /**
             * Sends transaction 33 and returns the remote PermissionGroupInfo, or null.
             */
            @Override
            public PermissionGroupInfo getPermissionGroupInfo(String groupName, int flags)
                    throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                PermissionGroupInfo res = null;
                try {
                    data.writeInterfaceToken("com.welnovo.sdk.server.virtualservice.pm.IPackageManager");
                    // groupName goes in as a plain string, so the receiver reads it before flags.
                    data.writeString(groupName);
                    data.writeInt(flags);
                    boolean isBinderTransacted = ActionBar.transact(33, data, reply, 0);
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

                        // The return below still passes through the finally block, so the Parcels
                        // are recycled on the fallback path too.
                        if (!isNullDefaultImpl) {
                            res = getDefaultImpl().getPermissionGroupInfo(groupName, flags);
                            int nextHint = Application + 17;
                            TaskDescription = nextHint % 128;
                            return res;
                        }
                    }
                    reply.readException();
                    int readInt = reply.readInt();
                    // A zero marker leaves res at its initial null.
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


            /**
             * Returns the remote permission check result as the raw int from the reply.
             */
            @Override
            public int checkPermission(String permName, String pkgName, int userId)
                    throws RemoteException {
                int nextResVal = Application + 107;
                TaskDescription = nextResVal % 128;
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                int res;
                // The transaction code depends on the parity of nextResVal: an even value sends
                // code 21, an odd value sends 34. Worked number: with Application at 0, nextResVal
                // is 107, which is odd, so code 34 is sent.
                if (nextResVal % 2 == 0) {
                    try {
                        data.writeInterfaceToken("com.welnovo.sdk.server.virtualservice.pm.IPackageManager");
                        data.writeString(permName);
                        data.writeString(pkgName);
                        data.writeInt(userId);
                        boolean isBinderTransacted = ActionBar.transact(21, data, reply, 0);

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


            /**
             * Sends transaction 35 and returns the remote int result for the given uid.
             */
            @Override
            public int checkUidPermission(String permName, int uid, String pkgName)
                    throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                int nextValue;
                int res;
                try {
                    data.writeInterfaceToken("com.welnovo.sdk.server.virtualservice.pm.IPackageManager");
                    // The argument order here is permName, uid, pkgName, which differs from
                    // checkPermission. The receiver must read them in this order.
                    data.writeString(permName);
                    data.writeInt(uid);
                    data.writeString(pkgName);
                    boolean isBinderTransacted = ActionBar.transact(35, data, reply, 0);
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
                nextValue = Application + 119;
                TaskDescription = nextValue % 128;
                if (nextValue % 2 == 0) {
                    // always throws a NullPointerException
                    int length = ((Object[]) null).length;
                }
                return res;
            }


            /**
             * Sends transaction 36 and returns the best remote match for the intent, or null.
             */
            @Override
            public ResolveInfo resolveIntent(Intent intent, String resolvedType, int flags,
                                             int userId) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                ResolveInfo queryRes = null;

                try {
                    data.writeInterfaceToken("com.welnovo.sdk.server.virtualservice.pm.IPackageManager");
                    // True when intent is null. In that case only the 0 marker is written, and no
                    // Intent follows.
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
                    // resolvedType is written even when it is null, so the field layout is the
                    // same on every call.
                    data.writeString(resolvedType);
                    data.writeInt(flags);
                    data.writeInt(userId);

                    isBinderTransacted = ActionBar.transact(36, data, reply, 0);
                    // The fallback is taken only when the transaction was not handled and a
                    // default implementation exists. Otherwise the reply is parsed.
                    if (!isBinderTransacted && getDefaultImpl() != null) {
                        return getDefaultImpl().resolveIntent(intent, resolvedType, flags, userId);

                    } else {
                        reply.readException();
                        int readVal = reply.readInt();
                        // A zero marker leaves queryRes at its initial null.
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
        }
    }
}
