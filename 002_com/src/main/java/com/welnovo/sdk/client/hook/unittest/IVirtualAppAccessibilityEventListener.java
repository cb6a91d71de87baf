/*
 * Defines a one-method Binder interface that carries an AccessibilityEvent between processes, in
 * the usual AIDL layout. A local implementation extends Stub, whose onTransact unpacks the parcel
 * and calls the method. A caller in another process gets a Proxy from asInterface; the Proxy
 * writes the descriptor token, a presence flag and the event, then transacts. If the transaction
 * reports it was not handled, the Proxy passes the call to a process-wide default that
 * setDefaultImpl can set once. Default is an implementation that does nothing.
 */
package com.welnovo.sdk.client.hook.unittest;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;
import android.view.accessibility.AccessibilityEvent;

public interface IVirtualAppAccessibilityEventListener extends IInterface {

    void onAccessibilityEventListener(AccessibilityEvent event) throws RemoteException;

    public static abstract class Stub extends Binder implements IVirtualAppAccessibilityEventListener {
        /**
         * Proxy writes this as the interface token and enforceInterface checks it, so both sides
         * must use exactly the same string.
         */
        private static final String DESCRIPTOR = "com.welnovo.sdk.client.hook.unittest.IVirtualAppAccessibilityEventListener";
        static final int TRANSACTION_onAccessibilityEventListener = 1;

        public Stub() {
            this.attachInterface(this, DESCRIPTOR);
        }

        public static IVirtualAppAccessibilityEventListener asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            } else {
                IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
                // queryLocalInterface returns the Stub itself when the binder lives in this
                // process, so calls skip parceling; any other binder is wrapped in a Proxy.
                return (iin != null && iin instanceof IVirtualAppAccessibilityEventListener) ? (IVirtualAppAccessibilityEventListener) iin : new IVirtualAppAccessibilityEventListener.Stub.Proxy(obj);
            }
        }

        public IBinder asBinder() {
            return this;
        }

        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            switch (code) {
                // Answers descriptor queries with the interface name and no method call.
                case INTERFACE_TRANSACTION:
                    reply.writeString(DESCRIPTOR);
                    return true;
                case TRANSACTION_onAccessibilityEventListener:
                    data.enforceInterface(DESCRIPTOR);
                    AccessibilityEvent _arg0;
                    // Flag 1 means a parcelled event follows and 0 means null, matching what Proxy
                    // writes.
                    if (0 != data.readInt()) {
                        _arg0 = AccessibilityEvent.CREATOR.createFromParcel(data);
                    } else {
                        _arg0 = null;
                    }

                    this.onAccessibilityEventListener(_arg0);
                    // Lets the Proxy's readException return normally.
                    reply.writeNoException();
                    return true;
                default:
                    return super.onTransact(code, data, reply, flags);
            }
        }

        /**
         * Once a default is stored, any further call throws, even with null; passing null while
         * unset returns false and stores nothing.
         */
        public static boolean setDefaultImpl(IVirtualAppAccessibilityEventListener impl) {
            if (Proxy.sDefaultImpl != null) {
                throw new IllegalStateException("setDefaultImpl() called twice");
            } else if (impl != null) {
                Proxy.sDefaultImpl = impl;
                return true;
            } else {
                return false;
            }
        }

        public static IVirtualAppAccessibilityEventListener getDefaultImpl() {
            return Proxy.sDefaultImpl;
        }

        private static class Proxy implements IVirtualAppAccessibilityEventListener {
            public static IVirtualAppAccessibilityEventListener sDefaultImpl;
            private IBinder remote;

            Proxy(IBinder remote) {
                this.remote = remote;
            }

            public IBinder asBinder() {
                return this.remote;
            }

            public String getInterfaceDescriptor() {
                return DESCRIPTOR;
            }

            public void onAccessibilityEventListener(AccessibilityEvent event) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    if (event != null) {
                        _data.writeInt(1);
                        event.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }

                    boolean _status = this.remote.transact(TRANSACTION_onAccessibilityEventListener, _data, _reply, 0);
                    // transact returns false when the remote side did not handle the code; the
                    // default then runs locally and the reply parcel is not read.
                    if (!_status && IVirtualAppAccessibilityEventListener.Stub.getDefaultImpl() != null) {
                        IVirtualAppAccessibilityEventListener.Stub.getDefaultImpl().onAccessibilityEventListener(event);
                        return;
                    }

                    _reply.readException();
                } finally {
                    // Both parcels are recycled in finally, including when transact or
                    // readException throws.
                    _reply.recycle();
                    _data.recycle();
                }

            }
        }
    }

    /**
     * Has no binder, so asBinder returns null.
     */
    class Default implements IVirtualAppAccessibilityEventListener {
        public void onAccessibilityEventListener(AccessibilityEvent e) throws RemoteException {
        }

        public IBinder asBinder() {
            return null;
        }

    }
}
