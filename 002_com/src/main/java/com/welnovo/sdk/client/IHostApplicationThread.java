/*
 * Defines a two-method interface for calling into the host across processes, with the usual Binder
 * Stub/Proxy pair. asInterface turns an IBinder into this interface, giving back the local object
 * inside the same process and a Proxy otherwise. The Proxy writes the interface token and the
 * arguments into a Parcel and transacts with a fixed code. The Stub's onTransact checks the token,
 * reads the arguments in the same order, calls the implementation and writes the result back. A
 * process-wide default implementation can answer when transact returns false, and Default is an
 * implementation that does nothing.
 */
package com.welnovo.sdk.client;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.RemoteException;

public interface IHostApplicationThread extends IInterface {
    Bundle callContentProvider(String uriString, String method, String arg, Bundle extras) throws RemoteException;

    boolean isAlive() throws RemoteException;

    abstract class Stub extends Binder implements IHostApplicationThread {

        private static final String DESCRIPTOR = "com.welnovo.sdk.client.IHostApplicationThread";

        /**
         * Both sides must use the same codes; a peer with different numbers would run the wrong
         * method.
         */
        static final int TRANSACTION_isAlive = (IBinder.FIRST_CALL_TRANSACTION + 0);
        static final int TRANSACTION_callContentProvider = (IBinder.FIRST_CALL_TRANSACTION + 1);

        public Stub() {
            // Registering under DESCRIPTOR lets queryLocalInterface return this object directly to
            // in-process callers, so no parcels are written.
            this.attachInterface(this, DESCRIPTOR);
        }

        public static IHostApplicationThread asInterface(IBinder obj) {
            if ((obj == null)) {
                return null;
            }
            // queryLocalInterface finds an object only for a binder in this process; a remote
            // binder gives null and gets wrapped in a Proxy.
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (((iin != null) && (iin instanceof IHostApplicationThread))) {
                return ((IHostApplicationThread) iin);
            }
            return new IHostApplicationThread.Stub.Proxy(obj);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            switch (code) {
                case INTERFACE_TRANSACTION: {
                    // Answering the framework's descriptor query with DESCRIPTOR tells callers
                    // which interface this binder serves.
                    reply.writeString(DESCRIPTOR);
                    return true;
                }
                case TRANSACTION_isAlive: {
                    // enforceInterface throws SecurityException if the caller's token is not
                    // DESCRIPTOR, so a parcel meant for another interface is rejected before any
                    // argument is read.
                    data.enforceInterface(DESCRIPTOR);
                    boolean result = this.isAlive();
                    reply.writeNoException();
                    // Booleans travel as int 1 or 0, and the Proxy reads any non-zero value as
                    // true.
                    reply.writeInt(((result) ? (1) : (0)));
                    return true;
                }
                case TRANSACTION_callContentProvider: {
                    data.enforceInterface(DESCRIPTOR);
                    String uriString = data.readString();
                    String method = data.readString();
                    String arg = data.readString();
                    Bundle extra = null;
                    // An int flag comes before the optional Bundle. 0 means null with no Bundle
                    // data following; non-zero means a Bundle follows. The Proxy writes 1 only for
                    // a non-null extras.
                    if ((0 != data.readInt())) {
                        extra = Bundle.CREATOR.createFromParcel(data);
                    }
                    Bundle result = this.callContentProvider(uriString, method, arg, extra);
                    reply.writeNoException();
                    if ((result != null)) {
                        reply.writeInt(1);
                        // The nullable result uses the same 1/0 flag convention, and
                        // PARCELABLE_WRITE_RETURN_VALUE marks the Bundle as a return value.
                        result.writeToParcel(reply, Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
                    } else {
                        reply.writeInt(0);
                    }
                    return true;
                }
                default: {
                    return super.onTransact(code, data, reply, flags);
                }
            }
        }

        private static class Proxy implements IHostApplicationThread {

            private IBinder remote;

            Proxy(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public IBinder asBinder() {
                return remote;
            }

            /**
             * One value shared by all Proxy instances. It is set through Stub.setDefaultImpl and
             * read only when transact returns false.
             */
            public static IHostApplicationThread sDefaultImpl;

            public String getInterfaceDescriptor() {
                return DESCRIPTOR;
            }

            @Override
            public boolean isAlive() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                boolean result;
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    // transact returns false when the remote did not handle the code. If a default
                    // exists, it answers instead and the reply parcel is never read.
                    if (!this.remote.transact(Stub.TRANSACTION_isAlive, data, reply, 0) && Stub.getDefaultImpl() != null) {
                        return Stub.getDefaultImpl().isAlive();
                    }
                    reply.readException();
                    result = (0 != reply.readInt());
                } finally {
                    reply.recycle();
                    data.recycle();
                }
                return result;
            }

            @Override
            public Bundle callContentProvider(String uriString, String method, String arg, Bundle extras) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                Bundle result;
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeString(uriString);
                    data.writeString(method);
                    data.writeString(arg);
                    if ((extras != null)) {
                        data.writeInt(1);
                        // Flags 0 write extras as an ordinary argument, which the Stub reads back
                        // with Bundle.CREATOR.
                        extras.writeToParcel(data, 0);
                    } else {
                        data.writeInt(0);
                    }
                    if (!this.remote.transact(Stub.TRANSACTION_callContentProvider, data, reply, 0) && Stub.getDefaultImpl() != null) {
                        return Stub.getDefaultImpl().callContentProvider(uriString, method, arg, extras);
                    }
                    reply.readException();
                    if ((0 != reply.readInt())) {
                        result = Bundle.CREATOR.createFromParcel(reply);
                    } else {
                        result = null;
                    }
                } finally {
                    reply.recycle();
                    data.recycle();
                }
                return result;
            }
        }

        public static boolean setDefaultImpl(IHostApplicationThread impl) {
            // Once a default is set, any later call throws, even one passing null. A null impl on
            // the first call leaves the default unset and returns false.
            if (Stub.Proxy.sDefaultImpl != null) {
                throw new IllegalStateException("setDefaultImpl() called twice");
            } else if ((impl != null)) {
                IHostApplicationThread.Stub.Proxy.sDefaultImpl = impl;
                return true;
            }
            return false;
        }

        public static IHostApplicationThread getDefaultImpl() {
            return Stub.Proxy.sDefaultImpl;
        }

    }

    /**
     * Default returns false from isAlive, null from callContentProvider and null as its binder, so
     * it never performs a transaction.
     */
    class Default implements IHostApplicationThread {
        @Override
        public IBinder asBinder() {
            return null;
        }

        @Override
        public boolean isAlive() throws RemoteException {
            return false;
        }

        @Override
        public Bundle callContentProvider(String uriString, String method, String arg, Bundle extras) throws RemoteException {
            return null;
        }
    }
}
