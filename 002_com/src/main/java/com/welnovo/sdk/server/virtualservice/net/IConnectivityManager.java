/*
 * Defines a Binder IPC contract with three calls: request a network, listen for a network, and
 * release a network request. On the serving side, Stub reads each incoming transaction code and
 * its arguments from the Parcel, calls the matching abstract method, and writes the result into
 * the reply. On the calling side, Proxy writes the arguments in exactly the order onTransact reads
 * them, then decodes the reply, so both sides must change together. Each nullable Parcelable
 * travels as an int flag (1 present, 0 null), followed by its contents when present. If transact
 * returns false, Proxy hands the call to a process-wide fallback set once through setDefaultImpl.
 */
package com.welnovo.sdk.server.virtualservice.net;

import android.net.NetworkCapabilities;
import android.net.NetworkRequest;
import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Messenger;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Callers should obtain an instance through Stub.asInterface, which returns either the local Stub
 * or a Proxy over the remote binder.
 */
public interface IConnectivityManager extends IInterface {
    NetworkRequest listenForNetwork(NetworkCapabilities capabilities,
                                    Messenger messenger,
                                    IBinder binder,
                                    String opPackageName) throws RemoteException;

    boolean releaseNetworkRequest(NetworkRequest request) throws RemoteException;

    /**
     * The int argument is carried between processes unchanged and is not interpreted anywhere in
     * this interface.
     */
    NetworkRequest requestNetwork(NetworkCapabilities capabilities,
                                  Messenger messenger,
                                  IBinder binder,
                                  int i,
                                  String opPackageName) throws RemoteException;

    abstract class Stub extends Binder implements IConnectivityManager {

        /**
         * Proxy writes this token first in every request and onTransact checks it with
         * enforceInterface, so the two sides must use the same string. It is also the key for
         * attachInterface and queryLocalInterface.
         */
        private static final String DESCRIPTOR = "com.welnovo.sdk.server.virtualservice.net.IConnectivityManager";

        /**
         * Both sides must use the same code numbers; renumbering only one side would route a call
         * to the wrong method.
         */
        static final int TRANSACTION_requestNetwork = 1;
        static final int TRANSACTION_listenForNetwork = 2;
        static final int TRANSACTION_releaseNetworkRequest = 3;

        /**
         * The fallback is stored in a static field on Proxy, so every proxy in the process shares
         * it. The "already set" check runs before the null check, so any second call throws, even
         * with null. A null argument on the first call returns false and stores nothing.
         */
        public static boolean setDefaultImpl(IConnectivityManager sDefaultImpl) {
            if (Proxy.sDefaultImpl != null) {
                throw new IllegalStateException("setDefaultImpl() called twice");
            }
            if (sDefaultImpl == null) {
                return false;
            }
            Proxy.sDefaultImpl = sDefaultImpl;
            return true;
        }

        /**
         * Registering this object under DESCRIPTOR lets queryLocalInterface find it in the same
         * process, so asInterface returns it directly and calls skip parceling.
         */
        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        /**
         * A null binder gives null. A binder whose local interface is this type is cast and
         * returned. Any other binder, such as one from another process, is wrapped in a new Proxy
         * on every call.
         */
        public static IConnectivityManager asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            final IInterface iInterface = obj.queryLocalInterface(DESCRIPTOR);
            if (iInterface == null || !(iInterface instanceof IConnectivityManager)) {
                return new Proxy(obj);
            }
            return (IConnectivityManager) iInterface;
        }

        public static IConnectivityManager getDefaultImpl() {
            return Proxy.sDefaultImpl;
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        public boolean onTransact(int code,
                                  Parcel data,
                                  Parcel reply,
                                  int flags)
                throws RemoteException {
            switch (code) {
                case TRANSACTION_requestNetwork:
                    // The token check must come before any argument is read, because the token
                    // sits at the start of the parcel.
                    data.enforceInterface(DESCRIPTOR);
                    final NetworkCapabilities capabilities;
                    // Each int read here is the presence flag Proxy wrote: 0 means null and no
                    // object bytes follow.
                    if (data.readInt() != 0) {
                        capabilities = NetworkCapabilities.CREATOR.createFromParcel(data);
                    } else {
                        capabilities = null;
                    }
                    Messenger messenger = data.readInt() != 0
                            ? Messenger.CREATOR.createFromParcel(data)
                            : null;
                    IBinder binder = data.readStrongBinder();
                    int i = data.readInt();
                    String opPackageName = data.readString();
                    NetworkRequest networkRequest = requestNetwork(capabilities, messenger, binder, i, opPackageName);
                    // The no-exception marker must come before the result, because Proxy calls
                    // readException before reading the flag and the object.
                    reply.writeNoException();
                    if (networkRequest != null) {
                        reply.writeInt(1);
                        // Flag 1 marks the object as a return value. Proxy reads it back only
                        // after seeing the preceding 1.
                        networkRequest.writeToParcel(reply, 1);
                    } else {
                        reply.writeInt(0);
                    }
                    return true;
                // This case reads the same fields as requestNetwork minus the int, so its sequence
                // is capabilities flag, messenger flag, binder, then package string.
                case TRANSACTION_listenForNetwork:
                    data.enforceInterface(DESCRIPTOR);
                    final NetworkCapabilities capabilities1;
                    if (data.readInt() != 0) {
                        capabilities1 = NetworkCapabilities.CREATOR.createFromParcel(data);
                    } else {
                        capabilities1 = null;
                    }
                    Messenger messenger1 = data.readInt() != 0
                            ? Messenger.CREATOR.createFromParcel(data)
                            : null;
                    IBinder binder1 = data.readStrongBinder();
                    String opPackageName1 = data.readString();
                    NetworkRequest networkRequest1 = listenForNetwork(capabilities1, messenger1, binder1, opPackageName1);
                    reply.writeNoException();
                    if (networkRequest1 != null) {
                        reply.writeInt(1);
                        networkRequest1.writeToParcel(reply, 1);
                    } else {
                        reply.writeInt(0);
                    }
                    return true;
                case TRANSACTION_releaseNetworkRequest:
                    data.enforceInterface(DESCRIPTOR);
                    // A null request is passed through to the implementation as null rather than
                    // being rejected here.
                    NetworkRequest request = data.readInt() != 0
                            ? NetworkRequest.CREATOR.createFromParcel(data)
                            : null;
                    boolean result = this.releaseNetworkRequest(request);
                    reply.writeNoException();
                    // The boolean is encoded as 1 or 0, and Proxy turns any nonzero value back
                    // into true.
                    reply.writeInt(result ? 1 : 0);
                    return true;
                // Answers a descriptor query with the bare string and performs no token check,
                // because the query carries no interface token.
                case INTERFACE_TRANSACTION:
                    reply.writeString(DESCRIPTOR);
                    return true;
                default:
                    // Unrecognised codes go to Binder's own handling.
                    return super.onTransact(code, data, reply, flags);
            }
        }

        /**
         * Client-side marshaller: holds the remote binder and turns each interface call into one
         * synchronous transact with flag 0.
         */
        private static class Proxy implements IConnectivityManager {

            /**
             * Shared by all Proxy instances and written only through Stub.setDefaultImpl.
             */
            public static IConnectivityManager sDefaultImpl;
            private IBinder mRemote;

            Proxy(IBinder remote) {
                mRemote = remote;
            }

            @Override
            public IBinder asBinder() {
                return mRemote;
            }

            public String getInterfaceDescriptor() {
                return DESCRIPTOR;
            }

            @Override
            public NetworkRequest requestNetwork(NetworkCapabilities capabilities,
                                                 Messenger messenger,
                                                 IBinder binder,
                                                 int i,
                                                 String opPackageName) throws RemoteException {
                // One parcel carries the request and the other receives the reply. Both are
                // recycled in finally, so they are returned on normal exit, on early return and on
                // exceptions.
                final Parcel parcel = Parcel.obtain();
                final Parcel parcel1 = Parcel.obtain();
                NetworkRequest result = null;

                try {
                    // The write order below must match the read order in onTransact exactly. For
                    // example, a present capabilities object followed by a null messenger writes
                    // 1, the capabilities bytes, then 0.
                    parcel.writeInterfaceToken(DESCRIPTOR);
                    if (capabilities != null) {
                        parcel.writeInt(1);
                        capabilities.writeToParcel(parcel, 0);
                    } else {
                        parcel.writeInt(0);
                    }
                    if (messenger != null) {
                        parcel.writeInt(1);
                        messenger.writeToParcel(parcel, 0);
                    } else {
                        parcel.writeInt(0);
                    }
                    parcel.writeStrongBinder(binder);
                    parcel.writeInt(i);
                    parcel.writeString(opPackageName);
                    // When transact reports false and a fallback is registered, the call is
                    // retried on the fallback with the original arguments, and the unread reply
                    // parcel is discarded.
                    if (!mRemote.transact(TRANSACTION_requestNetwork, parcel, parcel1, 0)
                            && getDefaultImpl() != null) {
                        return getDefaultImpl()
                                .requestNetwork(capabilities, messenger, binder, i, opPackageName);
                    }
                    // Rethrows on this side any exception the serving side recorded. Only after
                    // that does it read the presence flag and then the NetworkRequest.
                    parcel1.readException();
                    if (parcel1.readInt() != 0) {
                        result = NetworkRequest.CREATOR.createFromParcel(parcel1);
                    }
                    return result;
                } finally {
                    parcel1.recycle();
                    parcel.recycle();
                }
            }

            @Override
            public NetworkRequest listenForNetwork(NetworkCapabilities capabilities,
                                                   Messenger messenger,
                                                   IBinder binder,
                                                   String opPackageName) throws RemoteException {
                // Same marshalling pattern as requestNetwork, but with no int argument. The write
                // sequence is token, capabilities flag and data, messenger flag and data, binder,
                // then package string.
                final Parcel newParcel = Parcel.obtain();
                final Parcel reParcel = Parcel.obtain();
                NetworkRequest result = null;

                try {
                    newParcel.writeInterfaceToken(DESCRIPTOR);
                    if (capabilities != null) {
                        newParcel.writeInt(1);
                        capabilities.writeToParcel(newParcel, 0);
                    } else {
                        newParcel.writeInt(0);
                    }
                    if (messenger != null) {
                        newParcel.writeInt(1);
                        messenger.writeToParcel(newParcel, 0);
                    } else {
                        newParcel.writeInt(0);
                    }
                    newParcel.writeStrongBinder(binder);
                    newParcel.writeString(opPackageName);
                    // Fallback delegation works as in requestNetwork: a false result from transact
                    // plus a registered default sends the call there.
                    if (!mRemote.transact(TRANSACTION_listenForNetwork, newParcel, reParcel, 0)
                            && getDefaultImpl() != null) {
                        return getDefaultImpl().listenForNetwork(capabilities, messenger, binder, opPackageName);
                    }
                    reParcel.readException();
                    if (reParcel.readInt() != 0) {
                        result = NetworkRequest.CREATOR.createFromParcel(reParcel);
                    }
                    // Stays null when the serving side returned no request, signalled by a 0 flag.
                    return result;
                } finally {
                    reParcel.recycle();
                    newParcel.recycle();
                }
            }

            @Override
            public boolean releaseNetworkRequest(NetworkRequest request) throws RemoteException {
                // Only the request itself is sent, framed by the same 1/0 presence flag as the
                // other nullable arguments.
                final Parcel newParcel = Parcel.obtain();
                final Parcel reParcel = Parcel.obtain();
                boolean result = false;

                try {
                    newParcel.writeInterfaceToken(DESCRIPTOR);
                    if (request != null) {
                        newParcel.writeInt(1);
                        request.writeToParcel(newParcel, 0);
                    } else {
                        newParcel.writeInt(0);
                    }
                    if (!mRemote.transact(TRANSACTION_releaseNetworkRequest, newParcel, reParcel, 0)
                            && getDefaultImpl() != null) {
                        return getDefaultImpl().releaseNetworkRequest(request);
                    }
                    reParcel.readException();
                    // Any nonzero reply int counts as success.
                    result = reParcel.readInt() != 0;
                    return result;
                } finally {
                    // The reply is recycled before the request, the same order used by the other
                    // two methods.
                    reParcel.recycle();
                    newParcel.recycle();
                }
            }
        }
    }

    /**
     * No-op implementation: both network calls return null, release returns false, and asBinder
     * returns null. It implements the interface, so it can be passed to Stub.setDefaultImpl as the
     * fallback.
     */
    class Default implements IConnectivityManager {
        @Override
        public NetworkRequest requestNetwork(NetworkCapabilities capabilities,
                                             Messenger messenger,
                                             IBinder binder,
                                             int i,
                                             String opPackageName) throws RemoteException {
            return null;
        }

        @Override
        public NetworkRequest listenForNetwork(NetworkCapabilities capabilities,
                                               Messenger messenger,
                                               IBinder binder,
                                               String s) throws RemoteException {
            return null;
        }

        @Override
        public boolean releaseNetworkRequest(NetworkRequest request) throws RemoteException {
            return false;
        }

        @Override
        public IBinder asBinder() {
            return null;
        }
    }
}
