/*
 * Defines a Binder IPC contract for reading, setting and updating a DeviceEnvInfo across
 * processes, with a Stub that decodes incoming transactions and a Proxy that encodes outgoing
 * ones. A caller gets an IDeviceManager from Stub.asInterface, which returns the same-process
 * object directly or wraps a remote binder in a Proxy. Each Proxy call writes the interface token
 * and arguments into a Parcel, sends it under one of three transaction codes and reads the reply,
 * while Stub.onTransact reads the same layout back and calls the concrete implementation. When the
 * remote side reports a code as unhandled, the Proxy can fall back to a process-wide default
 * installed through Stub.setDefaultImpl. All classes also advance static counters modulo 128 on
 * every call; these are shared across threads and instances.
 */
package com.welnovo.sdk.server.customservice.device;

import android.os.Parcel;
import android.os.RemoteException;

import com.welnovo.sdk.model.DeviceEnvInfo;

/**
 * Callers of the three operations must handle RemoteException, which the Proxy raises when the
 * transaction fails or the remote side writes an exception into the reply.
 */
public interface IDeviceManager extends android.os.IInterface
{
  /** Default implementation for IDeviceManager. */
  public static class Default implements com.welnovo.sdk.server.customservice.device.IDeviceManager
  {
    // Scratch counters for the parity checks below; some branches throw.
    private static int sCounter = 1;
    private static int sNextCounter;
    @Override public void setDeviceInfo(com.welnovo.sdk.model.DeviceEnvInfo deviceInfo, boolean force) throws android.os.RemoteException
    {
      int next = sNextCounter + 93;
      sCounter = next % 128;
      if ((next % 2 == 0 ? 64 : 75) != 64) {
        return;
      }
      int length = ((Object[]) null).length;
    }
    @Override public void updateDeviceInfo(com.welnovo.sdk.model.DeviceEnvInfo deviceEnvInfo) throws android.os.RemoteException
    {
      int next = sCounter + 41;
      sNextCounter = next % 128;
      if ((next % 2 != 0 ? 1 : 0) != 0) {
        try {
          int length = ((Object[]) null).length;
          return;
        } catch (Throwable e) {
          throw e;
        }
      }
    }
    /**
     * Returns null whichever way the parity checks go, so a Proxy falling back to this default
     * reports no device info.
     */
    @Override public com.welnovo.sdk.model.DeviceEnvInfo getDeviceInfo() throws android.os.RemoteException
    {
      int next = sCounter + 43;
      int wrapped = sNextCounter = next % 128;
      int check = next % 2;
      int next2 = wrapped + 89;
      sCounter = next2 % 128;
      int check2 = next2 % 2;
      return null;
    }
    /**
     * Returns null rather than a binder, so this default object cannot itself be sent across
     * processes.
     */
    @Override
    public android.os.IBinder asBinder() {
      int counter = sCounter;
      int next = counter + 73;
      sNextCounter = next % 128;
      if ((next % 2 != 0 ? 83 : 76) == 83) {
        try {
          int div = 54 / 0;
        } catch (Throwable e) {
          throw e;
        }
      }
      counter += 13;
      sNextCounter = counter % 128;
      int check = counter % 2;
      return null;
    }
  }
  /** Local-side IPC implementation stub class. */
  public static abstract class Stub extends android.os.Binder implements com.welnovo.sdk.server.customservice.device.IDeviceManager
  {
    /**
     * Token written first by every Proxy request and checked by enforceInterface in onTransact;
     * both sides must use the same string or the call is rejected before any argument is read.
     */
    private static final java.lang.String DESCRIPTOR = "com.welnovo.sdk.server.customservice.device.IDeviceManager";
    /** Construct the stub at attach it to the interface. */
    public Stub()
    {
      // Registering this object under DESCRIPTOR lets queryLocalInterface in asInterface hand back
      // this instance to callers in the same process, so their calls skip parceling entirely.
      this.attachInterface(this, DESCRIPTOR);
    }
    /**
     * Cast an IBinder object into an com.welnovo.sdk.server.customservice.device.IDeviceManager interface,
     * generating a proxy if needed.
     */
    public static com.welnovo.sdk.server.customservice.device.IDeviceManager asInterface(android.os.IBinder obj)
    {
      int counter = sNextCounter;
      // The sum of (a & b) and (a | b) always equals a + b, so this is counter + 47; for counter 5
      // it gives 5 + 47 = 52, and 52 % 128 = 52.
      int next = (counter & 0x2f) + (counter | 0x2f);
      sCounter = next % 128;
      int check = next % 2;
      if (check == 0) {
        ((IDeviceManager.Stub) null).hashCode();
        // A null binder yields null instead of a Proxy, so callers must check the result before
        // use.
        if (obj == null) {
          int next2 = sCounter + 72 - 1;
          sNextCounter = next2 % 128;
          int check2 = next2 % 2;
          return null;
        }
      } else if (obj == null) {
        int next2 = sCounter + 72 - 1;
        sNextCounter = next2 % 128;
        int check2 = next2 % 2;
        return null;
      }
      // queryLocalInterface returns the object attached in the Stub constructor only when the
      // binder lives in this process; for a remote binder it yields null and the code falls
      // through to the Proxy.
      android.os.IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
      if (iin != null) {
        int next3 = sNextCounter + 77;
        int wrapped = next3 % 128;
        sCounter = wrapped;
        boolean isLocal;
        if (next3 % 2 == 0) {
          isLocal = iin instanceof IDeviceManager;
          int div = 36 / 0;
        } else {
          isLocal = iin instanceof IDeviceManager;
        }
        if (isLocal) {
          wrapped += 119;
          sNextCounter = wrapped % 128;
          if (wrapped % 2 != 0) {
            IDeviceManager manager = (IDeviceManager) iin;
            int length = ((Object[]) null).length;
            return manager;
          }
          return (IDeviceManager) iin;
        }
      }
      // Remote case: the Proxy keeps the binder and turns each interface call into a transact with
      // parcels.
      com.welnovo.sdk.server.customservice.device.IDeviceManager.Stub.Proxy proxy = new com.welnovo.sdk.server.customservice.device.IDeviceManager.Stub.Proxy(obj);
      int next4 = sNextCounter + 1;
      sCounter = next4 % 128;
      if (next4 % 2 != 0) {
        return proxy;
      }
      int div = 15 / 0;
      return proxy;
    }
    @Override
    public android.os.IBinder asBinder()
    {
      int counter = sCounter;
      // The sum of (a ^ b) and ((a & b) << 1) equals a + b, so next is counter + 43; the
      // expression for next2 likewise reduces to counter + 121.
      int next = (counter ^ 0x2b) + ((counter & 0x2b) << 1);
      sNextCounter = next % 128;
      if ((next % 2 != 0 ? 75 : 79) == 75) {
        int length = ((Object[]) null).length;
      }
      int next2 = ((counter | 0x79) << 1) - (counter ^ 0x79);
      sNextCounter = next2 % 128;
      if ((next2 % 2 != 0 ? 77 : 26) != 77) {
        return this;
      }
      ((IDeviceManager.Stub) null).hashCode();
      return this;
    }
    @Override
    public boolean onTransact(int code, android.os.Parcel data, android.os.Parcel reply, int flags) throws android.os.RemoteException
    {
        // Defaults used when the request carries no DeviceEnvInfo or a zero force flag.
        boolean force = false;
        DeviceEnvInfo _arg0 = null;
        if (code == TRANSACTION_setDeviceInfo) {
            // Checks the interface token before any argument is read, so a request built for
            // another interface is rejected rather than misread.
            data.enforceInterface(DESCRIPTOR);
            // A presence flag precedes the parcelable; zero means the caller passed null, and
            // _arg0 stays null.
            if (data.readInt() != 0) {
                _arg0 = DeviceEnvInfo.CREATOR.createFromParcel(data);
            } else {
                int next = sCounter + 30 - 1;
                sNextCounter = next % 128;
                int check = next % 2;
            }
            // Second int is the force flag, written as 1 or 0 by the Proxy from its realUpdate
            // argument.
            if (data.readInt() != 0) {
                int counter = sCounter;
                int next = ((counter | 0x39) << 1) - (counter ^ 0x39);
                sNextCounter = next % 128;
                int check = next % 2;
                force = true;
            }
            setDeviceInfo(_arg0, force);
            // Writes the no-exception header that Proxy calls readException on before reading any
            // result.
            reply.writeNoException();
            return true;
        }
        int counter = sCounter;
        int next = counter + 39;
        sNextCounter = next % 128;
        // The code checked here depends on the counter parity.
        if (next % 2 != 0 ? code != TRANSACTION_getDeviceInfo : code != TRANSACTION_updateDeviceInfo) {
            if (code != TRANSACTION_getDeviceInfo) {
                int next2 = (counter ^ 0x75) + ((counter & 0x75) << 1);
                sNextCounter = next2 % 128;
                int check2 = next2 % 2;
                // INTERFACE_TRANSACTION is the framework's descriptor query, answered by writing
                // DESCRIPTOR without an exception header.
                if (code != INTERFACE_TRANSACTION) {
                    int next3 = (counter & 0x37) + (counter | 0x37);
                    sNextCounter = next3 % 128;
                    boolean handled;
                    if (next3 % 2 != 0) {
                        // Unrecognised codes go to Binder.onTransact, which returns false for
                        // them; a false transact status is what makes the Proxy try the default
                        // implementation.
                        handled = super.onTransact(code, data, reply, flags);
                        int length = ((Object[]) null).length;
                    } else {
                        handled = super.onTransact(code, data, reply, flags);
                    }
                    return handled;
                }
                reply.writeString(DESCRIPTOR);
                int counter2 = sNextCounter;
                int next4 = (counter2 ^ 0x41) + ((counter2 & 0x41) << 1);
                sCounter = next4 % 128;
                int check4 = next4 % 2;
                return true;
            }
            data.enforceInterface(DESCRIPTOR);
            com.welnovo.sdk.model.DeviceEnvInfo deviceInfo = getDeviceInfo();
            reply.writeNoException();
            // Reply layout for get: exception header, then 1 and the parcelable, or just 0 for
            // null. The flag 1 passed to writeToParcel marks the object as a return value.
            if (deviceInfo != null) {
                int counter3 = sNextCounter;
                int next5 = (counter3 & 0x27) + (counter3 | 0x27);
                sCounter = next5 % 128;
                reply.writeInt(1);
                deviceInfo.writeToParcel(reply, 1);
            } else {
                reply.writeInt(0);
            }
            return true;
        }
        // Update uses the same presence-flag layout as set, but carries no force flag after it.
        data.enforceInterface(DESCRIPTOR);
        if (data.readInt() != 0) {
            int next6 = sNextCounter + 27;
            sCounter = next6 % 128;
            int check6 = next6 % 2;
            _arg0 = com.welnovo.sdk.model.DeviceEnvInfo.CREATOR.createFromParcel(data);
        }
        updateDeviceInfo(_arg0);
        reply.writeNoException();
        return true;
    }
    /**
     * Client side of the interface: holds the remote binder and sends each call synchronously
     * (flags 0), so every method blocks until the remote side replies.
     */
    private static class Proxy implements com.welnovo.sdk.server.customservice.device.IDeviceManager
    {
      /**
       * Separate from the Stub's counters of the same names; these only feed this class's parity
       * checks.
       */
      private static int sCounter = 1;
      private static int sNextCounter;
      /**
       * The default implementation of this interface, to be installed through
       * {@link Stub#setDefaultImpl}
       */
      public static com.welnovo.sdk.server.customservice.device.IDeviceManager sDefaultImpl;
      /**
       * Binder received through asInterface; every transact in this class goes through it.
       */
      private android.os.IBinder mRemote;
      Proxy(android.os.IBinder remote)
      {
        mRemote = remote;
      }
      @Override
      public android.os.IBinder asBinder()
      {
        int next = sCounter + 47;
        int wrapped = sNextCounter = next % 128;
        int check = next % 2;
        android.os.IBinder iBinder = mRemote;
        int next2 = wrapped + 97;
        sCounter = next2 % 128;
        if ((next2 % 2 == 0 ? 60 : 18) != 60) {
          return iBinder;
        }
        int div = 23 / 0;
        return iBinder;
      }
      /**
       * Returns the same DESCRIPTOR the Stub checks, so both ends agree on the token.
       */
      public java.lang.String getInterfaceDescriptor()
      {
        int next = sNextCounter + 119;
        int wrapped = sCounter = next % 128;
        int check = next % 2;
        int next2 = wrapped + 121;
        sNextCounter = next2 % 128;
        if ((next2 % 2 != 0 ? 33 : 46) != 46) {
          ((Proxy) null).hashCode();
          return DESCRIPTOR;
        }
        return DESCRIPTOR;
      }

      public com.welnovo.sdk.model.DeviceEnvInfo getDeviceInfo() throws RemoteException {
        // Both parcels come from the framework pool and are recycled on the return and exception
        // paths below, so none are leaked when a call throws.
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        com.welnovo.sdk.model.DeviceEnvInfo _result;
        boolean failBeforeRecycle = false;
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          // A false status means the remote side did not handle this code; only then is the
          // installed default implementation consulted.
          boolean _status = mRemote.transact(Stub.TRANSACTION_getDeviceInfo, _data, _reply, 0);
          if (!_status) {
            int next = sNextCounter + 25;
            sCounter = next % 128;
            int check = next % 2;
            if (Stub.getDefaultImpl() != null) {
              int next2 = sNextCounter + 93;
              sCounter = next2 % 128;
              int check2 = next2 % 2;
              _result = Stub.getDefaultImpl().getDeviceInfo();
              _reply.recycle();
              _data.recycle();
              return _result;
            }
          }
          // Rethrows any exception the remote side wrote; it must run before readInt because the
          // exception header comes first in the reply.
          _reply.readException();
          // Mirrors the Stub's get reply: nonzero means a DeviceEnvInfo follows, zero means the
          // result is null.
          if (_reply.readInt() != 0) {
            int next3 = sNextCounter + 71;
            sCounter = next3 % 128;
            int check3 = next3 % 2;
            _result = com.welnovo.sdk.model.DeviceEnvInfo.CREATOR.createFromParcel(_reply);
            failBeforeRecycle = check3 == 0;
          } else {
            _result = null;
          }
        } catch (Throwable th) {
          _reply.recycle();
          _data.recycle();
          throw th;
        }
        if (failBeforeRecycle) {
          int div = 61 / 0;
        }
        _reply.recycle();
        _data.recycle();
        int next4 = sNextCounter + 29;
        sCounter = next4 % 128;
        int check4 = next4 % 2;
        return _result;
      }

      @Override
      public void setDeviceInfo(com.welnovo.sdk.model.DeviceEnvInfo deviceInfo, boolean realUpdate) throws android.os.RemoteException {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        boolean failAfterRecycle = false;
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          // A null argument is sent as a lone 0, which onTransact reads back as a null
          // DeviceEnvInfo.
          if (deviceInfo == null) {
            _data.writeInt(0);
          } else {
            int next = sCounter + 23;
            sNextCounter = next % 128;
            if (next % 2 == 0) {
              _data.writeInt(1);
              deviceInfo.writeToParcel(_data, 0);
            } else {
              _data.writeInt(0);
              deviceInfo.writeToParcel(_data, 1);
            }
            int next2 = sCounter + 125;
            sNextCounter = next2 % 128;
            int check2 = next2 % 2;
          }
          // Boolean sent as 1 or 0, decoded by onTransact as force whenever the int is nonzero.
          _data.writeInt(realUpdate ? 1 : 0);
          boolean _status = mRemote.transact(Stub.TRANSACTION_setDeviceInfo, _data, _reply, 0);
          boolean useDefault = false;
          if (!_status) {
            int next3 = sCounter + 49;
            sNextCounter = next3 % 128;
            if (next3 % 2 != 0) {
              IDeviceManager defaultImpl = Stub.getDefaultImpl();
              int div = 38 / 0;
              useDefault = defaultImpl != null;
            } else {
              useDefault = Stub.getDefaultImpl() != null;
            }
          }
          // The default is used only when transact returned false and a default is installed;
          // otherwise the reply is checked for a remote exception.
          if (useDefault) {
            int next4 = sCounter + 1;
            sNextCounter = next4 % 128;
            int check4 = next4 % 2;
            Stub.getDefaultImpl().setDeviceInfo(deviceInfo, realUpdate);
            failAfterRecycle = check4 != 0;
          } else {
            _reply.readException();
          }
        } catch (Throwable th) {
          _reply.recycle();
          _data.recycle();
          throw th;
        }
        _reply.recycle();
        _data.recycle();
        if (failAfterRecycle) {
          int div = 45 / 0;
        }
      }

      /**
       * Sends a DeviceEnvInfo under TRANSACTION_updateDeviceInfo with the presence-flag layout but
       * no force flag, and expects only an exception header in reply.
       */
      @Override public void updateDeviceInfo(com.welnovo.sdk.model.DeviceEnvInfo deviceEnvInfo) throws android.os.RemoteException
      {
        int next = sCounter + 119;
        sNextCounter = next % 128;
        int check = next % 2;
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          if (check != 0) {
            int divBy0 = 92 / 0;
          }
          if (deviceEnvInfo != null) {
            _data.writeInt(1);
            deviceEnvInfo.writeToParcel(_data, 0);
          } else {
            _data.writeInt(0);
            int next2 = sNextCounter + 23;
            sCounter = next2 % 128;
            int check2 = next2 % 2;
          }
          boolean _status = mRemote.transact(com.welnovo.sdk.server.customservice.device.IDeviceManager.Stub.TRANSACTION_updateDeviceInfo, _data, _reply, 0);
          if (!_status) {
            int next3 = sCounter + 61;
            sNextCounter = next3 % 128;
            boolean useDefault;
            if (next3 % 2 != 0) {
              IDeviceManager defaultImpl = com.welnovo.sdk.server.customservice.device.IDeviceManager.Stub.getDefaultImpl();
              int div = 25 / 0;
              useDefault = defaultImpl != null;
            } else {
              useDefault = com.welnovo.sdk.server.customservice.device.IDeviceManager.Stub.getDefaultImpl() != null;
            }
            // Falls back to the default only when the remote side left the code unhandled, and
            // recycles both parcels before returning.
            if (useDefault) {
              com.welnovo.sdk.server.customservice.device.IDeviceManager.Stub.getDefaultImpl().updateDeviceInfo(deviceEnvInfo);
              _reply.recycle();
              _data.recycle();
              return;
            }
          }
          _reply.readException();
        } catch (Throwable th) {
          _reply.recycle();
          _data.recycle();
          throw th;
        }
        _reply.recycle();
        _data.recycle();
      }

    }
    /**
     * Codes 1 to 3 start at IBinder.FIRST_CALL_TRANSACTION; Proxy and Stub must use the same
     * numbers or calls reach the wrong handler.
     */
    static final int TRANSACTION_getDeviceInfo = 3;
    static final int TRANSACTION_setDeviceInfo = 1;
    static final int TRANSACTION_updateDeviceInfo = 2;
    // Scratch counters for the parity checks in this class; some branches throw.
    private static int sCounter = 1;
    private static int sNextCounter;
    /**
     * Install a default implementation of the interface, which is used when a transaction
     * is not handled by the remote side.
     *
     * @return {@code false} if {@code impl} is null.
     * @throws IllegalStateException if a default impl was already set.
     */
    public static boolean setDefaultImpl(com.welnovo.sdk.server.customservice.device.IDeviceManager impl)
    {
      int counter = sCounter;
      // Reduces to counter + 115; with counter 1 this is 116, which is even, so branch is 96 and
      // the first block checks for an existing default.
      int next = (counter & 0x73) + (counter | 0x73);
      sNextCounter = next % 128;
      int branch = next % 2 != 0 ? 95 : 96;
      if (branch != 95) {
        if (Proxy.sDefaultImpl != null) {
          throw new IllegalStateException("setDefaultImpl() called twice");
        }
      } else {
        IDeviceManager current = Proxy.sDefaultImpl;
        ((com.welnovo.sdk.server.customservice.device.IDeviceManager.Stub) null).hashCode();
        if (current != null) {
          throw new IllegalStateException("setDefaultImpl() called twice");
        }
      }
      // A null impl is rejected with false and nothing is stored, so the Proxy fallback stays
      // unavailable.
      if (impl == null) {
        return false;
      }

      int counter2 = sCounter;
      // Reduces to counter + 11; with counter 1 this is 12, which is even, so control skips the
      // block and reaches the store that returns true.
      int next2 = (counter2 & 0xb) + (counter2 | 0xb);
      sNextCounter = next2 % 128;
      if ((next2 % 2 != 0 ? 37 : 57) != 57) {
        Proxy.sDefaultImpl = impl;
        return false;
      }
      Proxy.sDefaultImpl = impl;
      return true;

    }
    /** Returns the current default implementation. */
    public static com.welnovo.sdk.server.customservice.device.IDeviceManager getDefaultImpl()
    {
      int next = sCounter + 27;
      sNextCounter = next % 128;
      int check = next % 2;
      com.welnovo.sdk.server.customservice.device.IDeviceManager sDefaultImpl = Proxy.sDefaultImpl;
      int counter = sCounter;
      // Reduces to counter + 95; the value returned is the Proxy.sDefaultImpl read above.
      int next2 = (counter ^ 0x5f) + ((counter & 0x5f) << 1);
      sNextCounter = next2 % 128;
      if (next2 % 2 != 0) {
        ((com.welnovo.sdk.server.customservice.device.IDeviceManager.Stub) null).hashCode();
        return sDefaultImpl;
      }
      return sDefaultImpl;
    }
  }
  /**
   * force reaches the remote side as a 1 or 0 int after the optional DeviceEnvInfo.
   */
  public void setDeviceInfo(com.welnovo.sdk.model.DeviceEnvInfo deviceInfo, boolean force) throws android.os.RemoteException;
  public void updateDeviceInfo(com.welnovo.sdk.model.DeviceEnvInfo deviceEnvInfo) throws android.os.RemoteException;
  /**
   * May return null when the remote reply carries a zero presence flag.
   */
  public com.welnovo.sdk.model.DeviceEnvInfo getDeviceInfo() throws android.os.RemoteException;
}
