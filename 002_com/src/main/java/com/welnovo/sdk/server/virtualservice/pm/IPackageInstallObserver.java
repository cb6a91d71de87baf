/*
 * Defines a Binder IPC contract that reports one package install result, as a package name and an
 * integer return code. Stub is the receiving side: onTransact unmarshals transaction code 1 and
 * dispatches to packageInstalled. Stub.asInterface hands back the same-process object, or wraps a
 * remote binder in a Proxy that marshals the call. Proxy falls back to a process-wide default
 * implementation, registered once through setDefaultImpl, when the remote end reports the
 * transaction as unhandled. Each class also keeps static sIndex and sLastIndex counters that most
 * of its methods advance.
 */
package com.welnovo.sdk.server.virtualservice.pm;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface IPackageInstallObserver extends IInterface {
  /**
   * The Proxy writes packageName as a string and then returnCode as an int, and onTransact reads
   * them back in that same order; changing one side alone corrupts the call.
   */
  void packageInstalled(String packageName, int returnCode) throws RemoteException;

  public static abstract class Stub extends Binder implements IPackageInstallObserver {

    /**
     * Shared by all static and instance methods of Stub; each update adds a constant and reduces
     * modulo 128, so from these non-negative starting values they stay within 0 to 127.
     */
    private static int sIndex = 1;
    private static int sLastIndex = 0;

    private static final String DESCRIPTOR = "com.welnovo.sdk.server.virtualservice.pm.IPackageInstallObserver";

    /**
     * Proxy sends this code through transact, and onTransact matches the same value to reach
     * packageInstalled.
     */
    static final int TRANSACTION_packageInstalled = 1;

    public Stub() {
      // Registering this object under the descriptor lets queryLocalInterface return it, so
      // asInterface can skip the Proxy when caller and stub share a process.
      this.attachInterface(this, "com.welnovo.sdk.server.virtualservice.pm.IPackageInstallObserver");
    }

    public static IPackageInstallObserver asInterface(IBinder obj) {
      int index = sIndex;
      // 2*(a|b) - (a^b) equals a + b, so this is index + 105; with the initial sIndex of 1 it
      // gives 106, and sLastIndex becomes 106.
      int sum = ((index | 105) << 1) - (105 ^ index);
      sLastIndex = sum % 128;
      int parity = sum % 2;
      int present = obj != null ? 1 : 0;
      if (present == 0) {
        int nullSum = ((index | 25) << 1) - (index ^ 25);
        int nullIndex = nullSum % 128;
        sLastIndex = nullIndex;
        int nullParity = nullSum % 2;
        int next = nullIndex + 32;
        next--;
        sIndex = next % 128;
        int odd = next % 2 == 0 ? 0 : 1;
        if (odd == 0) {
          int trap = 80 / 0;
          return null;
        } else {
          return null;
        }
      } else {
        // Returns the registered local object for a binder from this process and null for a remote
        // one, which is then wrapped in a Proxy.
        IInterface local = obj.queryLocalInterface("com.welnovo.sdk.server.virtualservice.pm.IPackageInstallObserver");
        int found = local != null ? 1 : 0;
        if (found != 0) {
          int last = sLastIndex;
          int lowBits = last & 95;
          int next = last | 95;
          next += lowBits;
          int current = next % 128;
          sIndex = current;
          int nextParity = next % 2;
          // A local object that does not implement this interface is treated like a remote binder
          // and wrapped.
          int foreign = !(local instanceof IPackageInstallObserver) ? 1 : 0;
          if (foreign == 0) {
            int after = ((current | 117) << 1) - (current ^ 117);
            sLastIndex = after % 128;
            int marker;
            if (after % 2 != 0) {
              marker = 97;
            } else {
              marker = 35;
            }
            IPackageInstallObserver observer = (IPackageInstallObserver) local;
            if (marker != 97) {
              return observer;
            } else {
              ((Stub) null).hashCode();
              return observer;
            }
          } else {
            return new Proxy(obj);
          }
        } else {
          return new Proxy(obj);
        }
      }
    }

    @Override
    public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
      int index = sIndex + 62;
      index--;
      int lastIndex = index % 128;
      sLastIndex = lastIndex;
      int parity = index % 2;
      // Code 1 is the only method call; any other code goes to the descriptor query below or to
      // Binder's default handling.
      int other = code != 1 ? 1 : 0;
      if (other != 0) {
        int next = lastIndex + 74;
        next--;
        sIndex = next % 128;
        int even = next % 2 == 0 ? 1 : 0;
        if (even != 0) {
          int length = ((Object[]) null).length;
        }
        // Only this code is answered by writing the interface descriptor into the reply; every
        // other unknown code is passed to Binder's own onTransact.
        if (code != 1598968902) {
          boolean result = super.onTransact(code, data, reply, flags);
          int after = sIndex + 29;
          sLastIndex = after % 128;
          int afterParity = after % 2;
          return result;
        }
        reply.writeString("com.welnovo.sdk.server.virtualservice.pm.IPackageInstallObserver");
        int current = sIndex;
        int lowBits = current & 71;
        int sum = current | 71;
        sum += lowBits;
        sLastIndex = sum % 128;
        int odd = sum % 2 != 0 ? 1 : 0;
        if (odd != 0) {
          int trap = 10 / 0;
          return true;
        } else {
          return true;
        }
      }
      // Checks the token the Proxy wrote with writeInterfaceToken; the two strings must match or
      // the call is rejected before any argument is read.
      data.enforceInterface("com.welnovo.sdk.server.virtualservice.pm.IPackageInstallObserver");
      String packageName = data.readString();
      int returnCode = data.readInt();
      this.packageInstalled(packageName, returnCode);
      // Lets the Proxy's readException return normally; if packageInstalled throws, this line is
      // skipped and the exception leaves onTransact.
      reply.writeNoException();
      return true;
    }

    /**
     * Once a default is stored, any later call, even with null, throws IllegalStateException; a
     * null argument while none is stored returns false and stores nothing.
     */
    public static boolean setDefaultImpl(IPackageInstallObserver impl) {
      int index = sLastIndex + 47;
      sIndex = index % 128;
      int branch = index % 2 == 0 ? 17 : 16;
      if (branch == 17) {
        ((Stub) null).hashCode();
      }
      // The default lives in a static field of Proxy, so a single registration applies to every
      // Proxy in the process.
      if (Stub.Proxy.sDefaultImpl != null) {
        throw new IllegalStateException("setDefaultImpl() called twice");
      }
      if (impl != null) {
        int current = sIndex;
        int lowBits = current & 119;
        int sum = current | 119;
        sum += lowBits;
        sLastIndex = sum % 128;
        int sumParity = sum % 2;
        Stub.Proxy.sDefaultImpl = impl;
        int after = sLastIndex + 105;
        sIndex = after % 128;
        int odd = after % 2 != 0 ? 1 : 0;
        if (odd != 1) {
          ((Stub) null).hashCode();
          return true;
        } else {
          return true;
        }
      }
      int after = sLastIndex + 122;
      after--;
      sIndex = after % 128;
      int afterParity = after % 2;
      return false;
    }

    public static IPackageInstallObserver getDefaultImpl() {
      int index = sIndex;
      int sum = ((index | 9) << 1) - (9 ^ index);
      sLastIndex = sum % 128;
      int parity = sum % 2;
      IPackageInstallObserver impl = Proxy.sDefaultImpl;
      int last = sLastIndex;
      // Same addition identity as above: sLastIndex + 89, reduced modulo 128 into sIndex.
      int after = ((last | 89) << 1) - (89 ^ last);
      sIndex = after % 128;
      int marker = after % 2 == 0 ? 56 : 59;
      if (marker != 59) {
        ((Stub) null).hashCode();
        return impl;
      } else {
        return impl;
      }
    }

    @Override // android.os.IInterface
    public IBinder asBinder() {
      int index = sIndex;
      int lowBits = index & 103;
      int sum = index | 103;
      sum += lowBits;
      sLastIndex = sum % 128;
      int parity = sum % 2;
      int next = index + 1;
      sLastIndex = next % 128;
      int odd = next % 2 != 0 ? 1 : 0;
      if (odd == 0) {
        return this;
      } else {
        int trap = 61 / 0;
        return this;
      }
    }

    /**
     * Forwards each call to mRemote as a binder transaction; it keeps its own sIndex and
     * sLastIndex, separate from Stub's.
     */
    private static class Proxy implements IPackageInstallObserver {
      private static int sIndex = 1;
      private static int sLastIndex = 0;

      /**
       * Written by Stub.setDefaultImpl and read by Stub.getDefaultImpl; null until a default is
       * registered.
       */
      public static IPackageInstallObserver sDefaultImpl;
      private IBinder mRemote;

      Proxy(IBinder obj) {
        this.mRemote = obj;
      }

      @Override // android.os.IInterface
      public IBinder asBinder() {
        int index = sIndex + 25;
        sLastIndex = index % 128;
        IBinder binder = this.mRemote;
        if (index % 2 != 0) {
          ((Proxy) null).hashCode();
        }
        return binder;
      }

      public String getInterfaceDescriptor() {
        int index = sIndex;
        int next = index + 25;
        sLastIndex = next % 128;
        if (next % 2 != 0) {
          int trap = 97 / 0;
        }
        int after = index + 67;
        sLastIndex = after % 128;
        int odd = after % 2 != 0 ? 1 : 0;
        if (odd == 0) {
          return "com.welnovo.sdk.server.virtualservice.pm.IPackageInstallObserver";
        } else {
          ((Proxy) null).hashCode();
          return "com.welnovo.sdk.server.virtualservice.pm.IPackageInstallObserver";
        }
      }

      @Override // com.welnovo.sdk.server.virtualservice.pm.IPackageInstallObserver
      public void packageInstalled(String packageName, int returnCode) throws RemoteException {
        int index = sIndex + 115;
        sLastIndex = index % 128;
        int parity = index % 2;
        // Both parcels come from Parcel's pool and are recycled on every exit: after the fallback,
        // after the normal reply, or in the catch block before rethrowing.
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
          data.writeInterfaceToken("com.welnovo.sdk.server.virtualservice.pm.IPackageInstallObserver");
          data.writeString(packageName);
          data.writeInt(returnCode);
          // Flags 0 make a synchronous call that waits for the reply; transact returns false when
          // the remote side did not handle the code.
          boolean handled = this.mRemote.transact(1, data, reply, 0);
          if (!handled) {
            int next = sLastIndex + 43;
            sIndex = next % 128;
            int nextParity = next % 2;
            IPackageInstallObserver defaultImpl = Stub.getDefaultImpl();
            // Without a default implementation the reply is still read as usual.
            if (defaultImpl != null) {
              // The default handles the call in this process, so the reply parcel is never read on
              // this path.
              Stub.getDefaultImpl().packageInstalled(packageName, returnCode);
              reply.recycle();
              data.recycle();
              int after = sIndex + 55;
              sLastIndex = after % 128;
              int afterParity = after % 2;
              return;
            }
          }
          // Rethrows an exception the remote side wrote into the reply; after writeNoException it
          // returns without effect.
          reply.readException();
        } catch (Throwable e) {
          reply.recycle();
          data.recycle();
          throw e;
        }
        reply.recycle();
        data.recycle();
        int after = sLastIndex + 111;
        sIndex = after % 128;
        int marker = after % 2 == 0 ? 61 : 66;
        if (marker != 66) {
          ((Proxy) null).hashCode();
        }
      }
    }
  }

  /**
   * No-op implementation whose asBinder returns null, suitable for registering through
   * setDefaultImpl as the fallback.
   */
  class Default implements IPackageInstallObserver {

    private static int sIndex = 1;
    private static int sLastIndex = 0;

    @Override // android.os.IInterface
    public IBinder asBinder() {
      int index = sIndex + 7;
      sLastIndex = index % 128;
      int parity = index % 2;
      int next = sLastIndex + 51;
      sIndex = next % 128;
      int even = next % 2 == 0 ? 1 : 0;
      if (even == 0) {
        // A null binder means this object is not backed by any Binder and cannot be sent across
        // processes.
        return null;
      } else {
        ((Default) null).hashCode();
        return null;
      }
    }

    @Override // com.welnovo.sdk.server.virtualservice.pm.IPackageInstallObserver
    public void packageInstalled(String packageName, int returnCode) throws RemoteException {
      // packageInstalled ignores both arguments; only the class's counters change.
      int index = sLastIndex + 125;
      sIndex = index % 128;
      int even = index % 2 == 0 ? 1 : 0;
      if (even != 0) {
        int length = ((Object[]) null).length;
      }
    }
  }
}
