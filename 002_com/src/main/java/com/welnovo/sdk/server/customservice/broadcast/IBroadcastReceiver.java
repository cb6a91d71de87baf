/*
 * Carries an Intent from one process to a receiver in another over Binder. The Stub is the
 * receiving side: it registers itself under the descriptor and, in onTransact, unpacks a presence
 * flag and an optional Intent before calling onReceive. asInterface hands a caller the local Stub
 * when the binder lives in the same process; otherwise it returns a Proxy that packs the same
 * layout and calls transact. If the remote side does not handle the call, Proxy falls back to a
 * process-wide default set once through setDefaultImpl, and Default is a do-nothing receiver for
 * that slot.
 */
package com.welnovo.sdk.server.customservice.broadcast;

import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface IBroadcastReceiver extends android.os.IInterface {
    void onReceive(Intent intent) throws RemoteException;

    abstract class Stub extends Binder implements IBroadcastReceiver {
        /**
         * Interface token written by Proxy.onReceive and checked by enforceInterface in
         * onTransact; both peers must use the same string or every call is rejected.
         */
        private static final String DESCRIPTOR = "com.welnovo.sdk.server.customservice.broadcast.IBroadcastReceiver";
        /**
         * Transaction code shared by Proxy.onReceive and onTransact; the two sides must agree on
         * it.
         */
        static final int TRANSACTION_onReceive = 1;
        // Rolling state counters; on some parities a call deliberately throws.
        private static int sStateB = 0;
        private static int sStateA = 1;

        public Stub() {
            // Registering this object lets queryLocalInterface return it, which is how asInterface
            // skips the Proxy for callers in the same process.
            this.attachInterface(this, DESCRIPTOR);
        }

        /**
         * A null binder gives null. A binder whose local interface is an IBroadcastReceiver is
         * returned as is, with no parcelling. Anything else is wrapped in a new Proxy, one per
         * call.
         */
        public static IBroadcastReceiver asInterface(IBinder obj) {
            sStateB = ((sStateA & 99) + (sStateA | 99)) % 128;
            if (obj != null) {
                IInterface queryLocalInterface = obj.queryLocalInterface(DESCRIPTOR);
                if (queryLocalInterface != null) {
                    sStateA = (((sStateB | 59) << 1) - (sStateB ^ 59)) % 128;
                    if (queryLocalInterface instanceof IBroadcastReceiver) {
                        sStateB = ((sStateA & 81) + (sStateA | 81)) % 128;
                        return (IBroadcastReceiver) queryLocalInterface;
                    }
                }
                // Reached when the binder is remote or its local interface is not an
                // IBroadcastReceiver.
                return new Proxy(obj);
            }
            sStateA = ((sStateB & 75) + (sStateB | 75)) % 128;
            sStateB = ((sStateA & 73) + (sStateA | 73)) % 128;
            return null;
        }

        /**
         * Code 1 is handled here, INTERFACE_TRANSACTION answers with the descriptor, and any other
         * code goes to Binder's own handling.
         */
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            int i = sStateA;
            sStateB = (i + 101) % 128;
            Intent intent = null;
            if (code == TRANSACTION_onReceive) {
                // Parcel.enforceInterface throws SecurityException when the token at the head of
                // the data does not match DESCRIPTOR.
                data.enforceInterface(DESCRIPTOR);
                // Proxy.onReceive writes 1 before a parcelled Intent and 0 for a null one, so a 0
                // here delivers null to onReceive.
                if (data.readInt() == 0) {
                    sStateA = (((sStateB | 43) << 1) - (sStateB ^ 43)) % 128;
                } else {
                    int next = sStateA + 91;
                    sStateB = next % 128;
                    intent = Intent.CREATOR.createFromParcel(data);
                    if (next % 2 != 0) {
                        int length = ((Object[]) null).length;
                    }
                }
                // If onReceive throws, the exception leaves onTransact before writeNoException is
                // reached.
                onReceive(intent);
                reply.writeNoException();
                sStateA = (sStateB + 113) % 128;
                return true;
            }
            int next = i + 27;
            sStateB = next % 128;
            if (next % 2 != 0) {
                int length = ((Object[]) null).length;
            }
            if (code == INTERFACE_TRANSACTION) {
                reply.writeString(DESCRIPTOR);
                return true;
            }
            return super.onTransact(code, data, reply, flags);
        }

        /**
         * Stores the fallback that Proxy.onReceive uses when transact returns false. A null impl
         * returns false and stores nothing.
         */
        public static boolean setDefaultImpl(IBroadcastReceiver impl) {
            int i = sStateB + 35;
            sStateA = i % 128;
            boolean z = false;
            if (i % 2 == 0) {
                int length = ((Object[]) null).length;
            }
            // Proxy.sDefaultImpl is static and nothing here clears it, so a second successful
            // registration in the process always throws.
            if (Proxy.sDefaultImpl != null) {
                throw new IllegalStateException("setDefaultImpl() called twice");
            }
            if (impl == null) {
                return false;
            }
            int next = sStateA + 95;
            sStateB = next % 128;
            if (next % 2 != 0) {
                Proxy.sDefaultImpl = impl;
            } else {
                Proxy.sDefaultImpl = impl;
                z = true;
            }
            sStateB = ((sStateA ^ 75) + ((sStateA & 75) << 1)) % 128;
            return z;
        }

        /**
         * Returns the registered fallback, or null when setDefaultImpl has not stored one.
         */
        public static IBroadcastReceiver getDefaultImpl() {
            int i = (sStateB ^ 103) + ((sStateB & 103) << 1);
            sStateA = i % 128;
            IBroadcastReceiver impl = Proxy.sDefaultImpl;
            if (i % 2 == 0) {
                int length = ((Object[]) null).length;
            }
            sStateB = (sStateA + 93) % 128;
            return impl;
        }

        /**
         * The Stub is itself the Binder, so it returns itself.
         */
        public IBinder asBinder() {
            int i = sStateB;
            sStateA = ((i ^ 73) + ((i & 73) << 1)) % 128;
            int next = i + 13;
            sStateA = next % 128;
            if (next % 2 == 0) {
                int crash = 61 / 0;
            }
            return this;
        }

        /**
         * Client side for a remote receiver: it holds the remote IBinder and turns each call into
         * a transact.
         */
        private static class Proxy implements IBroadcastReceiver {
            /**
             * Shared by every Proxy in the process and written only by Stub.setDefaultImpl.
             */
            public static IBroadcastReceiver sDefaultImpl;
            private static int sStateC = 0;
            private static int sStateD = 1;
            private IBinder mRemote;

            Proxy(IBinder remote) {
                this.mRemote = remote;
            }

            public IBinder asBinder() {
                int i = sStateD + 119;
                sStateC = i % 128;
                IBinder iBinder = this.mRemote;
                if (i % 2 != 0) {
                    int length = ((Object[]) null).length;
                }
                sStateD = (sStateC + 27) % 128;
                return iBinder;
            }

            /**
             * Reports the same token that onReceive writes and the Stub enforces.
             */
            public String getInterfaceDescriptor() {
                int i = sStateD;
                int next = i + 33;
                sStateC = next % 128;
                if (next % 2 != 0) {
                    int length = ((Object[]) null).length;
                }
                sStateC = (i + 73) % 128;
                return Stub.DESCRIPTOR;
            }

            @Override // com.welnovo.sdk.server.customservice.broadcast.IBroadcastReceiver
            public void onReceive(Intent intent) throws RemoteException {
                // Both parcels come from the pool and are recycled on every exit path below: the
                // fallback return, the catch, and the normal end.
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(Stub.DESCRIPTOR);
                    if (intent != null) {
                        sStateC = (sStateD + 55) % 128;
                        _data.writeInt(1);
                        // Flag 0 writes the Intent as plain call data, matching
                        // Intent.CREATOR.createFromParcel on the Stub side.
                        intent.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }
                    // Flags 0 make this a blocking call that waits for the reply. A false result
                    // means the remote side did not handle the code; only then is the local
                    // default used, and it gets the same Intent.
                    if (!this.mRemote.transact(TRANSACTION_onReceive, _data, _reply, 0)
                            && Stub.getDefaultImpl() != null) {
                        Stub.getDefaultImpl().onReceive(intent);
                        _reply.recycle();
                        _data.recycle();
                        return;
                    }
                    // Rethrows an exception that the remote side recorded in the reply. A reply
                    // written with writeNoException passes silently.
                    _reply.readException();
                } catch (Throwable th) {
                    _reply.recycle();
                    _data.recycle();
                    throw th;
                }
                _reply.recycle();
                _data.recycle();
                int i = sStateD + 39;
                sStateC = i % 128;
                if (i % 2 == 0) {
                    int crash = 17 / 0;
                }
            }
        }
    }

    /**
     * No-op receiver with no binder of its own, usable as the setDefaultImpl fallback.
     */
    class Default implements IBroadcastReceiver {
        private static int sStateE = 0;
        private static int sStateF = 1;

        @Override // android.os.IInterface, com.welnovo.sdk.server.customservice.broadcast.IBroadcastReceiver
        public IBinder asBinder() {
            int i = sStateE + 73;
            sStateF = i % 128;
            int next = sStateF + 115;
            sStateE = next % 128;
            if (next % 2 != 0) {
                int crash = 68 / 0;
                return null;
            }
            return null;
        }

        @Override // com.welnovo.sdk.server.customservice.broadcast.IBroadcastReceiver
        public void onReceive(Intent intent) throws RemoteException {
            sStateF = (sStateE + 103) % 128;
        }
    }
}
