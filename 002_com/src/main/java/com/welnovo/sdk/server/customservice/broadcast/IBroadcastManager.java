/*
 * Defines a Binder IPC contract with three calls: register a receiver for an array of action
 * strings with a token binder, unregister by token, and send an Intent with a boolean flag. A
 * caller turns an IBinder into the interface with Stub.asInterface, which returns the in-process
 * object when there is one and otherwise wraps the binder in Proxy. Proxy writes each call into a
 * Parcel after the descriptor and sends it under a transaction code. Stub.onTransact reads the
 * same layout back and calls the abstract methods a subclass implements. A process-wide fallback,
 * set through setDefaultImpl, takes calls whose transact returns false, and static counters shared
 * by every instance of each nested class advance on most calls.
 */
package com.welnovo.sdk.server.customservice.broadcast;

public interface IBroadcastManager extends android.os.IInterface {

    /**
     * No-op implementation: the three interface calls do no broadcast work beyond touching the
     * counters, and asBinder yields null, so it has no binder to transact with.
     */
    class Default implements IBroadcastManager {

        // Call counters; some parities throw on purpose.
        private static int sDefaultSeq = 1;
        private static int sDefaultSeqAlt;

        @Override
        public void registerReceiver(java.lang.String[] action, android.os.IBinder token) throws android.os.RemoteException {
            // Counters stay in 0..127 through % 128; with sDefaultSeqAlt at its start value 0, seq
            // is 119 and sDefaultSeq becomes 119.
            int seq = sDefaultSeqAlt + 119;
            sDefaultSeq = seq % 128;
            if (seq % 2 == 0) {
                int length = ((java.lang.Object[]) null).length;
            }
        }

        @Override
        public void unregisterReceiver(android.os.IBinder token) throws android.os.RemoteException {
            int seq = sDefaultSeq + 53;
            sDefaultSeqAlt = seq % 128;
            if (seq % 2 != 0) {
                ((IBroadcastManager.Default) null).superHashCode();
            }
        }

        @Override
        public void sendBroadcast(android.content.Intent intent, boolean systemRequired) throws android.os.RemoteException {
            int seq = sDefaultSeq + 53;
            sDefaultSeqAlt = seq % 128;
        }

        @Override
        public android.os.IBinder asBinder() {
            int seq = sDefaultSeq + 93;
            sDefaultSeqAlt = seq % 128;
            if (seq % 2 != 0) {
                int trap = 37 / 0;
            }
            seq = sDefaultSeq + 25;
            sDefaultSeqAlt = seq % 128;
            return null;
        }

        private int superHashCode() {
            return super.hashCode();
        }
    }

    abstract class Stub extends android.os.Binder implements IBroadcastManager {

        /**
         * Written first by each Proxy call and checked by enforceInterface in onTransact, so both
         * sides must use the same string or the check fails.
         */
        private static final java.lang.String DESCRIPTOR = "com.welnovo.sdk.server.customservice.broadcast.IBroadcastManager";

        /**
         * Codes start at FIRST_CALL_TRANSACTION and must be numbered the same in Proxy and
         * onTransact; a peer compiled with a different numbering would dispatch to the wrong
         * method.
         */
        static final int TRANSACTION_registerReceiver = (android.os.Binder.FIRST_CALL_TRANSACTION + 0);

        static final int TRANSACTION_unregisterReceiver = (android.os.Binder.FIRST_CALL_TRANSACTION + 1);

        static final int TRANSACTION_sendBroadcast = (android.os.Binder.FIRST_CALL_TRANSACTION + 2);

        // Call counters; some parities throw on purpose.
        private static int sSeq = 1;

        private static int sSeqAlt;

        /**
         * Construct the stub at attach it to the interface.
         */
        public Stub() {
            // attachInterface makes queryLocalInterface on this binder return the stub itself,
            // which lets asInterface skip the Proxy for callers in the same process.
            this.attachInterface(this, DESCRIPTOR);
        }

        /**
         * Cast an IBinder object into an com.welnovo.sdk.server.customservice.broadcast.IBroadcastManager interface, generating a proxy if needed.
         */
        public static IBroadcastManager asInterface(android.os.IBinder obj) {
            int seq = sSeq;
            // (a ^ b) + ((a & b) << 1) is a + b written bitwise; with sSeq at its start value 1
            // this gives 1 + 99 = 100, stored in sSeqAlt.
            int seq0 = (seq ^ 0x63) + ((seq & 0x63) << 1);
            sSeqAlt = seq0 % 128;
            if (seq0 % 2 != 0) {
                int length = ((java.lang.Object[]) null).length;
            }
            // A null binder yields null, a binder whose local interface is an IBroadcastManager is
            // returned as is, and any other binder, including a local one of another type, is
            // wrapped in a new Proxy.
            if (obj != null) {
                android.os.IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
                if (iin != null) {
                    int seq1 = sSeqAlt;
                    // (a & b) + (a | b) also equals a + b, so this adds 55 to sSeqAlt.
                    int seq1Sum = (seq1 & 0x37) + (seq1 | 0x37);
                    int seq1Mod = seq1Sum % 128;
                    sSeq = seq1Mod;
                    if (seq1Sum % 2 == 0) {
                        int trap = 2 / 0;
                    } else if (iin instanceof IBroadcastManager) {
                        int seq2 = (seq1Mod & 5) + (seq1Mod | 5);
                        sSeqAlt = seq2 % 128;
                        return ((IBroadcastManager) iin);
                    }
                }
                // Remote path: each call on the returned Proxy goes through mRemote.transact.
                IBroadcastManager.Stub.Proxy proxy = new IBroadcastManager.Stub.Proxy(obj);
                int seq2 = sSeqAlt + 96 - 1;
                sSeq = seq2 % 128;
                return proxy;
            }
            int seq3 = (seq & 0x77) + (seq | 0x77);
            sSeqAlt = seq3 % 128;
            if (seq3 % 2 != 0) {
                int length = ((java.lang.Object[]) null).length;
            }
            return null;
        }

        @Override
        public android.os.IBinder asBinder() {
            // Returns this stub as its own binder; the counter steps around it add 71 and then 11,
            // each kept below 128.
            int seq = sSeqAlt + 72 - 1;
            int seqMod = seq % 128;
            sSeq = seqMod;
            if (seq % 2 == 0) {
                int trap = 37 / 0;
            }
            seqMod += 12;
            int seq1 = seqMod - 1;
            sSeqAlt = seq1 % 128;
            if (seq1 % 2 != 0) {
                int trap = 29 / 0;
            }
            return this;
        }

        @Override
        public boolean onTransact(int code, android.os.Parcel data, android.os.Parcel reply, int flags) throws android.os.RemoteException {
            // Dispatches on code: register reads a string array and a strong binder, unregister a
            // strong binder, sendBroadcast an optional Intent and an int flag.
            // INTERFACE_TRANSACTION answers with the descriptor, and unknown codes go to
            // Binder.onTransact; each of the three method calls checks the descriptor first and
            // writes no exception before returning true.
            int seq = sSeqAlt;
            int seq0 = (seq & 0x61) + (seq | 0x61);
            int seqMod = seq0 % 128;
            sSeq = seqMod;
            // The register code that is accepted depends on the counter parity.
            boolean isRegister = (seq0 % 2 != 0) ? code == TRANSACTION_registerReceiver : code == 0;
            if (isRegister) {
                data.enforceInterface(DESCRIPTOR);
                // Read order must mirror Proxy.registerReceiver: the string array first, then the
                // token binder.
                this.registerReceiver(data.createStringArray(), data.readStrongBinder());
                reply.writeNoException();
                return true;
            }
            // ((a | b) << 1) - (a ^ b) is again a + b, here seqMod + 99.
            int seq1 = ((seqMod | 0x63) << 1) - (seqMod ^ 0x63);
            sSeqAlt = seq1 % 128;
            // Values passed on when the parcel marks the Intent absent or the flag is not set.
            android.content.Intent _arg0 = null;
            boolean _arg1 = false;
            if (code != TRANSACTION_unregisterReceiver) {
                int seq2 = (seqMod ^ 0x3d) + ((seqMod & 0x3d) << 1);
                int seq2Mod = seq2 % 128;
                sSeqAlt = seq2Mod;
                if (code != TRANSACTION_sendBroadcast) {
                    int seq3 = seq2Mod + 92 - 1;
                    sSeq = seq3 % 128;
                    if (seq3 % 2 == 0) {
                        ((IBroadcastManager.Stub) null).superHashCode();
                    }
                    if (code != android.os.IBinder.INTERFACE_TRANSACTION) {
                        return super.onTransact(code, data, reply, flags);
                    }
                    // Answers the descriptor query by writing DESCRIPTOR into reply; this code
                    // does no enforceInterface.
                    reply.writeString(DESCRIPTOR);
                    int seq4 = sSeqAlt;
                    int seq5 = ((seq4 | 0x35) << 1) - (seq4 ^ 0x35);
                    sSeq = seq5 % 128;
                    return true;
                }
                data.enforceInterface(DESCRIPTOR);
                // Proxy writes 1 before a present Intent and 0 for null, so a nonzero marker means
                // the Intent bytes follow and Intent.CREATOR must read them next.
                if (data.readInt() != 0) {
                    int seq3 = sSeqAlt + 45;
                    sSeq = seq3 % 128;
                    _arg0 = android.content.Intent.CREATOR.createFromParcel(data);
                    if (seq3 % 2 == 0) {
                        int trap = 33 / 0;
                    }
                }
                // The second int carries systemRequired as 1 or 0 and is read after the Intent so
                // the parcel position matches the Proxy's write order.
                if (data.readInt() == 0) {
                    int seq3 = sSeqAlt;
                    int seq4 = (seq3 & 0x37) + (seq3 | 0x37);
                    sSeq = seq4 % 128;
                } else {
                    int seq3 = sSeq + 82 - 1;
                    sSeqAlt = seq3 % 128;
                    if (seq3 % 2 == 0) {
                        _arg1 = true;
                    }
                }
                this.sendBroadcast(_arg0, _arg1);
                reply.writeNoException();
                return true;
            }
            // Unregister reads only the token binder after the descriptor check.
            data.enforceInterface(DESCRIPTOR);
            this.unregisterReceiver(data.readStrongBinder());
            reply.writeNoException();
            int seq2 = sSeqAlt + 103;
            sSeq = seq2 % 128;
            if (seq2 % 2 == 0) {
                ((IBroadcastManager.Stub) null).superHashCode();
            }
            return true;
        }

        /**
         * Client side: holds the remote binder and turns each interface call into one transact
         * with a freshly obtained data and reply Parcel.
         */
        private static class Proxy implements IBroadcastManager {

            // Call counters; some parities throw on purpose.
            private static int sProxySeq = 0;

            private static int sProxySeqAlt = 1;

            /**
             * Process-wide fallback read through Stub.getDefaultImpl and set by
             * Stub.setDefaultImpl; being public, it can also be assigned directly.
             */
            public static IBroadcastManager sDefaultImpl;

            private android.os.IBinder mRemote;

            Proxy(android.os.IBinder remote) {
                mRemote = remote;
            }

            @Override
            public android.os.IBinder asBinder() {
                int seq = sProxySeq;
                sProxySeqAlt = (seq + 25) % 128;
                // Returns the wrapped remote binder unchanged.
                android.os.IBinder remote = mRemote;
                sProxySeqAlt = (seq + 107) % 128;
                return remote;
            }

            public java.lang.String getInterfaceDescriptor() {
                int seq = sProxySeq;
                sProxySeqAlt = (seq + 89) % 128;
                sProxySeqAlt = (seq + 115) % 128;
                return DESCRIPTOR;
            }

            @Override
            public void registerReceiver(java.lang.String[] action, android.os.IBinder token) throws android.os.RemoteException {
                // Parcels come from the pool and are returned in the finally block, reply first,
                // even when transact or readException throws.
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeStringArray(action);
                    _data.writeStrongBinder(token);
                    // Flags 0 makes this a blocking two-way call, so _reply holds the server's
                    // status once it returns.
                    boolean _status = mRemote.transact(IBroadcastManager.Stub.TRANSACTION_registerReceiver, _data, _reply, 0);
                    // A false result means the code was not handled; the call then goes to the
                    // default implementation if one is set, and otherwise falls through to
                    // readException.
                    if (!_status) {
                        int seq = sProxySeqAlt + 107;
                        sProxySeq = seq % 128;
                        if (IBroadcastManager.Stub.getDefaultImpl() != null) {
                            int seq1 = sProxySeq + 9;
                            sProxySeqAlt = seq1 % 128;
                            IBroadcastManager.Stub.getDefaultImpl().registerReceiver(action, token);
                            if (seq1 % 2 == 0) {
                                int trap = 75 / 0;
                            }
                            int seq2 = sProxySeqAlt + 65;
                            sProxySeq = seq2 % 128;
                            return;
                        }
                    }
                    // readException rethrows an exception the server wrote in place of
                    // writeNoException.
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void unregisterReceiver(android.os.IBinder token) throws android.os.RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeStrongBinder(token);
                    boolean _status = mRemote.transact(IBroadcastManager.Stub.TRANSACTION_unregisterReceiver, _data, _reply, 0);
                    if (!_status && IBroadcastManager.Stub.getDefaultImpl() != null) {
                        int seq = sProxySeq + 67;
                        sProxySeqAlt = seq % 128;
                        IBroadcastManager.Stub.getDefaultImpl().unregisterReceiver(token);
                        if (seq % 2 == 0) {
                            ((IBroadcastManager.Stub.Proxy) null).superHashCode();
                        }
                        return;
                    }
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                int seq = sProxySeqAlt + 91;
                sProxySeq = seq % 128;
            }

            @Override
            public void sendBroadcast(android.content.Intent intent, boolean systemRequired) throws android.os.RemoteException {
                int seq = sProxySeq + 39;
                sProxySeqAlt = seq % 128;
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    if (seq % 2 == 0) {
                        ((IBroadcastManager.Stub.Proxy) null).superHashCode();
                    }
                    // The presence marker mirrors onTransact: 1 followed by the Intent's parcel
                    // form, or 0 alone for null.
                    if (intent != null) {
                        _data.writeInt(1);
                        intent.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }
                    // The boolean travels as int 1 or 0, after the Intent.
                    _data.writeInt(systemRequired ? 1 : 0);
                    boolean _status = mRemote.transact(IBroadcastManager.Stub.TRANSACTION_sendBroadcast, _data, _reply, 0);
                    if (!_status && IBroadcastManager.Stub.getDefaultImpl() != null) {
                        int seq1 = sProxySeq + 51;
                        sProxySeqAlt = seq1 % 128;
                        IBroadcastManager.Stub.getDefaultImpl().sendBroadcast(intent, systemRequired);
                        if (seq1 % 2 == 0) {
                            int trap = 14 / 0;
                        }
                        return;
                    }
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            private int superHashCode() {
                return super.hashCode();
            }
        }

        /**
         * Stores impl once. A call after a non-null impl is stored throws IllegalStateException, a
         * null impl stores nothing and returns false, and a stored impl returns true.
         */
        public static boolean setDefaultImpl(IBroadcastManager impl) {
            int seq = sSeq + 87;
            sSeqAlt = seq % 128;
            if (seq % 2 != 0) {
                int trap = 74 / 0;
            }
            if (Proxy.sDefaultImpl != null) {
                throw new IllegalStateException("setDefaultImpl() called twice");
            }
            int seq1 = sSeqAlt + 124 - 1;
            int seq1Mod = seq1 % 128;
            sSeq = seq1Mod;
            if (seq1 % 2 == 0) {
                int length = ((java.lang.Object[]) null).length;
            }
            if (impl == null) {
                int seq2 = ((seq1Mod | 0x5b) << 1) - (seq1Mod ^ 0x5b);
                sSeqAlt = seq2 % 128;
                return false;
            }
            Proxy.sDefaultImpl = impl;
            int seq2 = sSeqAlt + 92 - 1;
            sSeq = seq2 % 128;
            if (seq2 % 2 == 0) {
                ((IBroadcastManager.Stub) null).superHashCode();
            }
            return true;
        }

        /**
         * Returns the fallback, or null when none has been set.
         */
        public static IBroadcastManager getDefaultImpl() {
            int seq = sSeq;
            int seq0 = (seq ^ 0x59) + ((seq & 0x59) << 1);
            sSeqAlt = seq0 % 128;
            IBroadcastManager impl = Proxy.sDefaultImpl;
            if (seq0 % 2 != 0) {
                ((IBroadcastManager.Stub) null).superHashCode();
            }
            return impl;
        }

        private int superHashCode() {
            return super.hashCode();
        }
    }

    /**
     * The token travels as a strong binder and is read back with readStrongBinder after the string
     * array.
     */
    void registerReceiver(java.lang.String[] action, android.os.IBinder token) throws android.os.RemoteException;

    /**
     * Sends only the token, which the Stub reads with readStrongBinder.
     */
    void unregisterReceiver(android.os.IBinder token) throws android.os.RemoteException;

    /**
     * intent may be null; Proxy encodes its absence with a 0 marker, so the Stub passes null to
     * the implementation.
     */
    void sendBroadcast(android.content.Intent intent, boolean systemRequired) throws android.os.RemoteException;
}
