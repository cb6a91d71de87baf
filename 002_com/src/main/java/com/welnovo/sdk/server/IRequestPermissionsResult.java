/*
 * Defines a Binder callback that takes an int, an array of permission names and an array of grant
 * results, and returns a boolean, split into the usual Stub and Proxy pair. A caller turns an
 * IBinder into this interface with Stub.asInterface. An object in the same process is used
 * directly; otherwise a Proxy writes the arguments into a Parcel, transacts, and reads back an int
 * that counts as true when nonzero. On the receiving side Stub.onTransact checks the interface
 * token, reads the arguments in the same order and calls the subclass's onResult. A shared default
 * implementation can be registered once, and the Proxy falls back to it when the remote
 * transaction is not handled.
 */
package com.welnovo.sdk.server;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Implementations receive the arrays as unmarshalled by the Stub, so either may be null if the
 * sender passed null.
 */
public interface IRequestPermissionsResult extends IInterface {
    boolean onResult(int inv, String[] permissions, int[] grantResults) throws RemoteException;

    abstract class Stub extends Binder implements IRequestPermissionsResult {
        /**
         * Both sides must use this exact descriptor string; the methods below repeat it as a
         * literal rather than reading this constant.
         */
        private static final String DESCRIPTOR = "com.welnovo.sdk.server.IRequestPermissionsResult";
        /**
         * Besides selecting onResult in onTransact, this value 1 is also written into the reply as
         * the encoding of true.
         */
        static final int TRANSACTION_onResult = 1;
        private static int sCounter = 1;
        private static int sIndex;

        public Stub() {
            // Registering this object under the descriptor lets queryLocalInterface in asInterface
            // hand it back directly, with no Parcel marshalling.
            attachInterface(this, "com.welnovo.sdk.server.IRequestPermissionsResult");
        }

        /**
         * Returns null for a null binder, the local object itself when the binder lives in this
         * process, and a new Proxy wrapping the binder otherwise.
         */
        public static IRequestPermissionsResult asInterface(IBinder iBinder) {
            int i = sIndex + 59;
            int i1 = i % 128;
            sCounter = i1;
            if (iBinder != null) {
                IInterface queryLocalInterface = iBinder.queryLocalInterface("com.welnovo.sdk.server.IRequestPermissionsResult");
                if (queryLocalInterface != null && queryLocalInterface instanceof IRequestPermissionsResult) {
                    int i3 = sIndex + 71;
                    sCounter = i3 % 128;
                    return (IRequestPermissionsResult) queryLocalInterface;
                }
                return new Proxy(iBinder);
            }
            i1 += 95;
            int i3 = i1 % 128;
            sIndex = i3;
            if (i1 % 2 != 0) {
                int length = ((Object[]) null).length;
            }
            i3 += 17;
            sCounter = i3 % 128;
            return null;
        }

        /**
         * Throws once a default is already set; a null argument returns false and leaves the slot
         * empty, so a later call can still install one.
         */
        public static boolean setDefaultImpl(IRequestPermissionsResult requestPermissionsResult) {
            if (Proxy.sDefaultImpl != null) {
                throw new IllegalStateException("setDefaultImpl() called twice");
            }
            int i = sIndex + 99;
            sCounter = i % 128;
            if (i % 2 == 0) {
                int i1 = 54 / 0;
            }
            if (requestPermissionsResult == null) {
                return false;
            }
            Proxy.sDefaultImpl = requestPermissionsResult;
            int i1 = sIndex + 59;
            sCounter = i1 % 128;
            if (i1 % 2 == 0) {
                int i2 = 39 / 0;
            }
            return true;
        }

        /**
         * Returns the fallback stored in Proxy.sDefaultImpl, or null if none has been registered.
         */
        public static IRequestPermissionsResult getDefaultImpl() {
            int i = sIndex + 91;
            sCounter = i % 128;
            IRequestPermissionsResult iRequestPermissionsResult = Proxy.sDefaultImpl;
            int i3 = sIndex + 65;
            sCounter = i3 % 128;
            if (i3 % 2 != 0) {
                return iRequestPermissionsResult;
            }
            ((Object) null).hashCode();
            return iRequestPermissionsResult;
        }

        @Override
        public IBinder asBinder() {
            int i = sIndex + 23;
            int i1 = i % 128;
            sCounter = i1;
            if (i % 2 == 0) {
                int length = ((Object[]) null).length;
            }
            i1 += 15;
            sIndex = i1 % 128;
            if (i1 % 2 != 0) {
                int i2 = 86 / 0;
            }
            // The Stub is itself the Binder, so it returns itself as the transport object.
            return this;
        }

        @Override
        public boolean onTransact(int i, Parcel parcel, Parcel parcel2, int i2) throws RemoteException {
            // Codes other than onResult are either the interface query, answered with the
            // descriptor, or passed on to Binder's own handling.
            if (i != TRANSACTION_onResult) {
                int i5 = sIndex + 63;
                sCounter = i5 % 128;
                if (i5 % 2 == 0) {
                    int i6 = 87 / 0;
                }
                // 1598968902 is the interface descriptor transaction
                if (i != 1598968902) {
                    return super.onTransact(i, parcel, parcel2, i2);
                }
                // Lets a client confirm which interface this binder implements.
                parcel2.writeString("com.welnovo.sdk.server.IRequestPermissionsResult");
                int i7 = sIndex + 11;
                sCounter = i7 % 128;
                if (i7 % 2 != 0) {
                    return true;
                }
                ((Object) null).hashCode();
                return true;
            }
            // Rejects a parcel whose token differs, which pairs with writeInterfaceToken in the
            // Proxy.
            parcel.enforceInterface("com.welnovo.sdk.server.IRequestPermissionsResult");
            // The read order (int, string array, int array) must match the write order in
            // Proxy.onResult, or the fields are misread.
            boolean onResult = onResult(parcel.readInt(), parcel.createStringArray(), parcel.createIntArray());
            // The no-exception header must come before the result, because the Proxy calls
            // readException before readInt.
            parcel2.writeNoException();
            // Encodes true as 1 and false as 0; the Proxy reads any nonzero int back as true.
            parcel2.writeInt(onResult ? TRANSACTION_onResult : 0);
            return true;
        }

        /**
         * Client-side wrapper that sends each call across mRemote and decodes the reply.
         */
        private static class Proxy implements IRequestPermissionsResult {
            private static int sCounter = 1;
            private static int sIndex;
            /**
             * Process-wide fallback, shared by all Proxy instances and set only through
             * Stub.setDefaultImpl.
             */
            public static IRequestPermissionsResult sDefaultImpl;
            private IBinder mRemote;

            Proxy(IBinder iBinder) {
                this.mRemote = iBinder;
            }

            @Override
            public IBinder asBinder() {
                int i = sIndex;
                int i3 = i + 111;
                sCounter = i3 % 128;
                IBinder iBinder = this.mRemote;
                if (i3 % 2 == 0) {
                    int length = ((Object[]) null).length;
                }
                i += 99;
                sCounter = i % 128;
                return iBinder;
            }

            public String getInterfaceDescriptor() {
                int i2 = sCounter + 59;
                sIndex = i2 % 128;
                if (i2 % 2 != 0) {
                    int i1 = 98 / 0;
                }
                return "com.welnovo.sdk.server.IRequestPermissionsResult";
            }

            @Override
            public boolean onResult(int i, String[] strArr, int[] iArr) throws RemoteException {
                int i4 = sCounter + 7;
                sIndex = i4 % 128;
                boolean z4 = false;
                // Both parcels come from the shared pool and are recycled in the finally block on
                // every path, including the early fallback return and thrown exceptions.
                Parcel obtain = Parcel.obtain();
                Parcel parcel = Parcel.obtain();
                try {
                    obtain.writeInterfaceToken("com.welnovo.sdk.server.IRequestPermissionsResult");
                    obtain.writeInt(i);
                    obtain.writeStringArray(strArr);
                    obtain.writeIntArray(iArr);
                    boolean transact;
                    if (i4 % 2 == 0) {
                        transact = this.mRemote.transact(1, obtain, parcel, 0);
                    } else {
                        transact = this.mRemote.transact(0, obtain, parcel, 1);
                    }
                    // Fall back to the local default implementation when the remote call is not handled
                    if (!transact && IRequestPermissionsResult.Stub.getDefaultImpl() != null) {
                        int i5 = sIndex + 45;
                        sCounter = i5 % 128;
                        boolean onResult = IRequestPermissionsResult.Stub.getDefaultImpl().onResult(i, strArr, iArr);
                        if (i5 % 2 == 0) {
                            int length = ((Object[]) null).length;
                        }
                        return onResult;
                    }
                    // Rethrows any exception the receiving side recorded, before the result int is
                    // read.
                    parcel.readException();
                    // For example, a reply int of 1 yields true and 0 yields false.
                    if (parcel.readInt() != 0) {
                        z4 = true;
                    } else {
                        int i6 = sCounter + 97;
                        sIndex = i6 % 128;
                    }
                    return z4;
                } finally {
                    parcel.recycle();
                    obtain.recycle();
                }
            }
        }
    }

    /**
     * Stand-alone implementation with no binder behind it: asBinder yields null and onResult
     * ignores its arguments and reports false.
     */
    class Default implements IRequestPermissionsResult {
        private static int sCounter = 1;
        private static int sIndex;

        @Override
        public IBinder asBinder() {
            int i = sCounter;
            int i1 = i + 31;
            sIndex = i1 % 128;
            int i3 = i + 17;
            sIndex = i3 % 128;
            return null;
        }

        @Override
        public boolean onResult(int i, String[] strArr, int[] iArr) throws RemoteException {
            int i1 = sIndex;
            int i2 = i1 + 25;
            sCounter = i2 % 128;
            int i4 = i1 + 59;
            sCounter = i4 % 128;
            return false;
        }
    }
}
