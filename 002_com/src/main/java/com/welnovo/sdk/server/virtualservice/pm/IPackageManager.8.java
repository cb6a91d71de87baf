package com.welnovo.sdk.server.virtualservice.pm;

import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ProviderInfo;
import android.content.pm.ResolveInfo;
import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Binder interface for package queries. Each proxy method sends a fixed transaction code, and the
 * receiving side must read the arguments in the same order they are written here.
 */
public interface IPackageManager extends IInterface {

  /** Local-side IPC implementation stub class. */
  abstract class Stub extends Binder implements IPackageManager {

    /**
     * Proxy implementation stub class.
     */
    private static class Proxy implements IPackageManager {
      private static int Application;

      private static int TaskDescription = 1;

      private IBinder ActionBar;

      @Override
      public ResolveInfo resolveService(Intent intent, String resolvedType, int flags,
          int userId) throws RemoteException {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        ResolveInfo _result;
        try {
          // The interface token goes first so the receiving side can check that the call is meant
          // for this descriptor. The string must match the descriptor the receiver expects
          // exactly.
          _data.writeInterfaceToken("com.welnovo.sdk.server.virtualservice.pm.IPackageManager");
          // A nullable Parcelable is sent as an int marker, 1 followed by the object or 0 alone
          // for null. The reader checks the marker before creating anything.
          if (intent != null) {
            _data.writeInt(1);
            intent.writeToParcel(_data, 0);
          } else {
            _data.writeInt(0);
          }
          _data.writeString(resolvedType);
          _data.writeInt(flags);
          _data.writeInt(userId);
          // Code 37 selects resolveService. A false return means the receiver did not handle the
          // code, which is the only case where the default implementation is tried.
          boolean _status = ActionBar.transact(37, _data, _reply, 0);
          if (!_status) {
            Application = (TaskDescription + 89) % 128;
            if (IPackageManager.Stub.getDefaultImpl() != null) {
              _result = IPackageManager.Stub.getDefaultImpl().resolveService(intent, resolvedType, flags, userId
              );
              return _result;
            }
          }
          // Any exception the receiver wrote into the reply is rethrown here. This must come
          // before reading the result, because the result follows the exception header.
          _reply.readException();
          // A zero marker means the receiver returned null, so no ResolveInfo is read.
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
          // Both parcels are recycled in finally, so they go back to the pool on every path,
          // including the early return through the default implementation and a thrown
          // RemoteException. They must not be touched after this.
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
          // The reply is read when the transaction was handled, or when there is no default
          // implementation to fall back to. In that second case, whatever the reply holds is
          // returned.
          if (ActionBar.transact(38, _data, _reply, 0)
              || IPackageManager.Stub.getDefaultImpl() == null) {
            _reply.readException();
            _result = _reply.readInt();
            return _result;
          }
          // Reached only when the transaction was not handled and a default implementation exists.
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
          // These three ints must follow the component marker and object in exactly this order.
          _data.writeInt(newState);
          _data.writeInt(flags);
          _data.writeInt(userId);
          boolean _status =
              ActionBar.transact(40, _data, _reply, 0);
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
          // Code 41 selects getComponentEnabledSetting. The default implementation is used only if
          // this transaction was not handled.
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
        TaskDescription = (Application + 77) % 128;
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        String[] _result;
        try {
          _data.writeInterfaceToken("com.welnovo.sdk.server.virtualservice.pm.IPackageManager");
          _data.writeInt(uid);
          boolean _status =
              ActionBar.transact(42, _data, _reply, 0);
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
          // Reads a length-prefixed string array. A negative length written for a null array
          // yields null here, so callers must handle a null result.
          _result = _reply.createStringArray();
        } finally {
          _reply.recycle();
          _data.recycle();
        }
        return _result;
      }

      @Override
      public String getNameForUid(int uid) throws RemoteException {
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
          // The name may come back as null, for example when the receiver wrote a null string.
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
          // The authority name is written as a plain string, and null is allowed by writeString.
          _data.writeString(name);
          _data.writeInt(flags);
          _data.writeInt(userId);
          boolean _status =
              ActionBar.transact(44, _data, _reply, 0);
          if ((!_status)) {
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
          // Same null marker convention as the request side: 0 means no provider was found and
          // null is returned.
          if ((0 != _reply.readInt())) {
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
    }
  }
}
