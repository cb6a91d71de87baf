package com.welnovo.sdk.server.virtualservice.pm;

import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.IPackageDataObserver;
import android.content.pm.PackageInfo;
import android.content.pm.ParceledListSlice;
import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.welnovo.sdk.model.EnvironmentInfo;
import com.welnovo.sdk.model.PackageDetailInfo;
import com.welnovo.sdk.model.ResultParcel;
import java.util.List;

/**
 * Binder interface to the package manager service, with a client proxy inside Stub and a Default
 * implementation that fills in fixed answers.
 */
public interface IPackageManager extends IInterface {

    abstract class Stub extends Binder implements IPackageManager {

        /**
         * Base transaction code. Each proxy method sends this plus its own offset, so
         * getPackageEnvironmentInfo sends 58 and clearCacheData sends 62. The receiving side must
         * use the same numbers, so changing the base or an offset breaks every call.
         */
        static final int IBinder = 57;

        /**
         * Client side: it writes arguments into a Parcel and sends them through ActionBar to the
         * remote object.
         */
        private static class Proxy implements IPackageManager {

            private static int TaskDescription = 1;

            private static int Application;
            private IBinder ActionBar;

            @Override
            public EnvironmentInfo getPackageEnvironmentInfo(String packageName) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                EnvironmentInfo _result;
                try {
                    // The receiving side checks this token before reading any argument. If the
                    // string differs, the call is rejected.
                    _data.writeInterfaceToken("com.welnovo.sdk.server.virtualservice.pm.IPackageManager");
                    _data.writeString(packageName);
                    // Flags 0 make this a synchronous two-way call. It blocks until the reply is
                    // filled.
                    boolean _status = ActionBar.transact(Stub.IBinder + 1, _data, _reply, 0);
                    // Falls back to the default implementation when the remote side did not handle the call.
                    if (!_status && IPackageManager.Stub.getDefaultImpl() != null) {
                        return IPackageManager.Stub.getDefaultImpl().getPackageEnvironmentInfo(packageName);
                    }
                    // A remote exception is rethrown here. The result is only read when the call
                    // succeeded.
                    _reply.readException();
                    // The reply holds an int flag before the object. 0 means null and nothing
                    // follows; any other value means an EnvironmentInfo follows. The flag must be
                    // read first.
                    _result = 0 != _reply.readInt() ? EnvironmentInfo.CREATOR.createFromParcel(_reply) : null;
                } finally {
                    // Both parcels go back to the pool on every path, including the early
                    // default-impl return and thrown exceptions. Neither may be used after this.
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
                    // Arguments are written in the order the receiving side reads them. Reordering
                    // these writes shifts every later value.
                    _data.writeInt(userId);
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
                    boolean _status = ActionBar.transact(Stub.IBinder + 4, _data, _reply, 0);
                    if (!_status && IPackageManager.Stub.getDefaultImpl() != null) {
                        return IPackageManager.Stub.getDefaultImpl().requestPostLaunchDex2Oat(packageName);
                    }
                    _reply.readException();
                    // The boolean comes back as an int; any non-zero value is true.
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
                    // A null observer is sent as a null binder, so the receiving side gets no
                    // callback object.
                    _data.writeStrongBinder(null == observer ? iBinder : observer.asBinder());
                    _data.writeInt(userId);
                    boolean _status = ActionBar.transact(Stub.IBinder + 5, _data, _reply, 0);
                    // Only a failed transact with a default implementation present skips the
                    // reply. This void call then returns without reading an exception.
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
                throw (T) thrown;
            }

            private int super$hashCode() {
                return super.hashCode();
            }
        }

        private int super$hashCode() {
            return super.hashCode();
        }
    }

    /**
     * Fixed fallback answers. Lookups return null, checks return 0 or false, and void calls do
     * nothing. Callers that reach it through the proxy fallback must handle these values.
     */
    class Default implements IPackageManager {

        private static int TaskDescription = 1;
        private static int Activity;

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
        public AssistContent<PackageDetailInfo> getInstalledPackageDetails(int flags) throws RemoteException {
            return null;
        }

        @Override
        public IBinder asBinder() {
            return null;
        }
    }
}
