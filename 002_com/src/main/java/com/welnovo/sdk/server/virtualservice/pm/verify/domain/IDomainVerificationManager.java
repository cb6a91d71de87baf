/*
 * Implements the Binder IPC contract for one call, which fetches the domain verification state of
 * a package for a given user. Proxy is the caller side: it writes the interface token, the package
 * name and the user id into a Parcel. Stub is the service side: it reads those values in the same
 * order, calls the implementation and writes back an exception header, a presence flag and the
 * state. asInterface returns the Stub itself for in-process callers and a Proxy otherwise. Default
 * is a no-op implementation that returns null.
 */
package com.welnovo.sdk.server.virtualservice.pm.verify.domain;

import android.content.pm.verify.domain.DomainVerificationUserState;
import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface IDomainVerificationManager extends IInterface {
    DomainVerificationUserState getDomainVerificationUserState(String packageName
            , int userId) throws RemoteException;

    abstract class Stub extends Binder implements IDomainVerificationManager
    {
        /**
         * Proxy and Stub must use the same code, or the remote side treats the call as unknown.
         */
        static final int TRANSACTION_getDomainVerificationUserState = 1;

        /**
         * Proxy writes this as the interface token, onTransact checks it, and it is also the reply
         * to INTERFACE_TRANSACTION.
         */
        private static final String DESCRIPTOR = "com.welnovo.sdk.server.virtualservice.pm.verify.domain.IDomainVerificationManager";

        public Stub()
        {
            // Registering this object lets queryLocalInterface in asInterface find it, so
            // same-process calls skip parceling.
            attachInterface(this, DESCRIPTOR);
        }

        public static IDomainVerificationManager asInterface(IBinder obj)
        {
            if (obj == null) {
                return null;
            }
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (iin != null && iin instanceof IDomainVerificationManager) {
                return (IDomainVerificationManager) iin;
            }
            return new Proxy(obj);
        }

        @Override
        public IBinder asBinder()
        {
            return this;
        }

        @Override
        public boolean onTransact(int i, Parcel data, Parcel reply, int i2) throws RemoteException {
            if (i == TRANSACTION_getDomainVerificationUserState) {
                // This rejects a call whose token is not this DESCRIPTOR before any argument is
                // read.
                data.enforceInterface(DESCRIPTOR);
                DomainVerificationUserState domainverificationuserstate =
                        getDomainVerificationUserState(data.readString(), data.readInt());
                reply.writeNoException();
                // The leading int marks whether a state follows (1) or not (0), so a null result
                // survives the trip.
                if (domainverificationuserstate != null) {
                    reply.writeInt(1);
                    domainverificationuserstate.writeToParcel(reply, 1);
                } else {
                    reply.writeInt(0);
                }
                return true;
            }
            if (i == INTERFACE_TRANSACTION) {
                reply.writeString(DESCRIPTOR);
                return true;
            }
            // Other codes fall through to Binder's default handling.
            return super.onTransact(i, data, reply, i2);
        }

        private static class Proxy implements IDomainVerificationManager
        {
            /**
             * This static is shared by every Proxy and can be set only once through
             * setDefaultImpl.
             */
            public static IDomainVerificationManager sDefaultImpl;
            private IBinder remote;

            Proxy(IBinder remote)
            {
                this.remote = remote;
            }

            @Override
            public IBinder asBinder()
            {
                return remote;
            }

            public String getInterfaceDescriptor()
            {
                return DESCRIPTOR;
            }

            @Override
            public DomainVerificationUserState getDomainVerificationUserState(String packageName,
                                                                              int userId) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                DomainVerificationUserState _result;
                try
                {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(packageName);
                    _data.writeInt(userId);
                    boolean _status = remote.transact(TRANSACTION_getDomainVerificationUserState, _data, _reply, 0);

                    // transact returning false means the remote did not handle the code, so the
                    // call goes to the registered default if there is one.
                    if (!_status && getDefaultImpl() != null)
                    {
                        return getDefaultImpl().getDomainVerificationUserState(packageName, userId);
                    }
                    // An exception that the service wrote into the reply is rethrown here before
                    // the result is read.
                    _reply.readException();

                    // The presence flag written by onTransact is read here: 0 gives null, anything
                    // else parses a state.
                    if ((_reply.readInt()) != 0) {
                        _result = DomainVerificationUserState.CREATOR.createFromParcel(_reply);
                    } else _result = null;
                } finally {
                    // Because this runs in finally, both parcels are recycled on the fallback
                    // return and on exceptions too.
                    _reply.recycle();
                    _data.recycle();
                }

                return _result;
            }
        }

        public static boolean setDefaultImpl(IDomainVerificationManager sDefaultImpl)
        {
            // The method throws once a default is set, whatever the argument; a null argument
            // returns false and changes nothing.
            if (Proxy.sDefaultImpl != null) {
                throw new IllegalStateException("setDefaultImpl() called twice");
            }
            if (sDefaultImpl != null) {
                Proxy.sDefaultImpl = sDefaultImpl;
                return true;
            }
            return false;
        }

        public static IDomainVerificationManager getDefaultImpl()
        {
            return Stub.Proxy.sDefaultImpl;
        }
    }

    /**
     * asBinder returns null and every query yields null.
     */
    class Default implements IDomainVerificationManager
    {
        @Override
        public IBinder asBinder() {
            return null;
        }

        @Override
        public DomainVerificationUserState getDomainVerificationUserState(String packageName,
                                                                          int userId)
                 throws RemoteException {
            return null;
        }
    }
}
