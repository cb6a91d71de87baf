/*
 * Defines a one-call binder interface, onReceivedEvent(type, extras), in the shape AIDL generates.
 * Stub is the receiving side: its onTransact unpacks the parcel and calls the implementation.
 * Proxy is the sending side: it packs the same fields and blocks on transact. asInterface chooses
 * between a local object and a Proxy. Both sides must write and read the parcel in the same order:
 * interface token, type, a 0/1 presence flag, then the Bundle.
 */
package com.welnovo.sdk.event;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Carries SDK events across processes: the guests send theirs to the server, the server to its listeners.
 */
public interface IBinderEventCallback extends IInterface {
    void onReceivedEvent(int type, Bundle extras) throws RemoteException;

    abstract class Stub extends Binder implements IBinderEventCallback {

        private static final String DESCRIPTOR = "com.welnovo.sdk.event.IBinderEventCallback";

        static final int TRANSACTION_onReceivedEvent = (IBinder.FIRST_CALL_TRANSACTION + 0);

        public Stub() {
            // Registering this object under the descriptor lets asInterface find it through
            // queryLocalInterface, so calls within one process skip parceling.
            this.attachInterface(this, DESCRIPTOR);
        }

        public static IBinderEventCallback asInterface(IBinder obj) {
            if ((obj == null)) {
                return null;
            }
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (((iin != null) && (iin instanceof IBinderEventCallback))) {
                return ((IBinderEventCallback) iin);
            }
            // No local object is registered under this descriptor, so calls are parceled and sent
            // through transact.
            return new IBinderEventCallback.Stub.Proxy(obj);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            switch (code) {
                case INTERFACE_TRANSACTION: {
                    reply.writeString(DESCRIPTOR);
                    return true;
                }
                case TRANSACTION_onReceivedEvent: {
                    // Throws SecurityException when the caller's interface token is not this
                    // descriptor.
                    data.enforceInterface(DESCRIPTOR);
                    int type = data.readInt();
                    Bundle extras = null;
                    // A 0 flag stands for a null Bundle, matching what the Proxy writes.
                    if ((0 != data.readInt())) {
                        extras = Bundle.CREATOR.createFromParcel(data);
                    }
                    this.onReceivedEvent(type, extras);
                    reply.writeNoException();
                    return true;
                }
                default: {
                    return super.onTransact(code, data, reply, flags);
                }
            }
        }

        private static class Proxy implements IBinderEventCallback {

            private IBinder remote;

            Proxy(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public IBinder asBinder() {
                return remote;
            }

            @Override
            public void onReceivedEvent(int type, Bundle extras) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeInt(type);
                    if ((extras != null)) {
                        data.writeInt(1);
                        extras.writeToParcel(data, 0);
                    } else {
                        data.writeInt(0);
                    }
                    // Flags 0 make the call synchronous: transact returns only after the remote
                    // onReceivedEvent has finished, and readException then rethrows an exception
                    // the remote side reported.
                    this.remote.transact(Stub.TRANSACTION_onReceivedEvent, data, reply, 0);
                    reply.readException();
                } finally {
                    // Recycling in finally returns both parcels to the pool even when transact
                    // throws.
                    reply.recycle();
                    data.recycle();
                }
            }
        }
    }

    /**
     * Has no binder and ignores every event, so it can stand where a callback is required but no
     * events are wanted.
     */
    class Default implements IBinderEventCallback {
        @Override
        public IBinder asBinder() {
            return null;
        }

        @Override
        public void onReceivedEvent(int type, Bundle extras) throws RemoteException {
        }
    }
}
