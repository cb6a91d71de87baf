/*
 * Defines a Binder IPC contract for reading and writing one global ConfigurationContext and a
 * PackageConfiguration per package name, where each write also carries a boolean named mobile. On
 * the receiving side, Stub.onTransact checks the interface token and reads the arguments in the
 * same order Proxy writes them. It then calls the abstract method on the concrete subclass and
 * writes the status and any result into the reply. asInterface hands callers either the in-process
 * Stub itself or a Proxy around a remote IBinder. When transact returns false, Proxy falls back to
 * a process-wide implementation registered through setDefaultImpl; Default is an implementation
 * whose getters return null.
 */
package com.welnovo.sdk.server.customservice.config;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.welnovo.sdk.model.ConfigurationContext;
import com.welnovo.sdk.model.PackageConfiguration;

public interface IConfigurationManager extends IInterface {
    void setConfiguration(ConfigurationContext context, boolean mobile) throws RemoteException;

    ConfigurationContext getConfiguration() throws RemoteException;

    void setPackageConfiguration(String packageName, PackageConfiguration context, boolean mobile) throws RemoteException;

    PackageConfiguration getPackageConfiguration(String packageName) throws RemoteException;

    abstract class Stub extends Binder implements IConfigurationManager {
        /**
         * The same string serves as the interface token that Proxy writes first into every request
         * and that Stub checks with enforceInterface. It is also returned when onTransact receives
         * the descriptor query code.
         */
        private static final String DESCRIPTOR = "com.welnovo.sdk.server.customservice.config.IConfigurationManager";
        /**
         * Proxy passes literal codes 1 to 4 to transact rather than these constants, so changing a
         * value here means changing the matching literal in Proxy too, or requests will land in
         * the wrong case.
         */
        static final int TRANSACTION_setConfiguration = 1;
        static final int TRANSACTION_getConfiguration = 2;
        static final int TRANSACTION_setPackageConfiguration = 3;
        static final int TRANSACTION_getPackageConfiguration = 4;

        // Rolling counters; on some parities the code deliberately faults.
        private static int sState;
        private static int sNextState = 1;

        public Stub() {
            // Registering this object under DESCRIPTOR lets queryLocalInterface in asInterface
            // return it directly when caller and service share a process, so no parcel is built at
            // all.
            this.attachInterface(this, DESCRIPTOR);
        }

        /**
         * Gives back null for a null binder and the local object for a same-process Stub. For any
         * other binder it wraps the binder in a new Proxy, so repeated calls with one remote
         * binder yield distinct Proxy instances.
         */
        public static IConfigurationManager asInterface(IBinder obj) {
            int state = sState;
            int next = (state ^ 27) + ((state & 27) << 1);
            sNextState = next % 128;
            if (next % 2 == 0) {
                int length = ((Object[]) null).length;
            }
            if (obj == null) {
                int nullNext = state + 111;
                sNextState = nullNext % 128;
                if (nullNext % 2 == 0) {
                    int length = ((Object[]) null).length;
                }
                return null;
            }
            IInterface iIn = obj.queryLocalInterface(DESCRIPTOR);
            // queryLocalInterface yields non-null only for a binder in this process attached under
            // DESCRIPTOR. A local object that is not an IConfigurationManager falls through and is
            // wrapped in a Proxy like a remote one.
            if (iIn != null) {
                int localNext = ((sNextState | 25) << 1) - (sNextState ^ 25);
                sState = localNext % 128;
                if (localNext % 2 != 0) {
                    int length = ((Object[]) null).length;
                }
                if (iIn instanceof IConfigurationManager) {
                    return (IConfigurationManager) iIn;
                }
            }
            Proxy proxy = new Proxy(obj);
            int proxyNext = ((sState | 45) << 1) - (sState ^ 45);
            sNextState = proxyNext % 128;
            return proxy;
        }

        @Override
        public IBinder asBinder() {
            int next = sState + 66 - 1;
            int state = sNextState = next % 128;
            int next2 = state + 66 - 1;
            sState = next2 % 128;
            if (next2 % 2 != 0) {
                int length = ((Object[]) null).length;
            }
            return this;
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            // The ternary yields '&' only when code equals 1598968902, and '&' differs from 4, so
            // only that code takes this branch. For example, code 1 yields (char) 4, the test is
            // false, and dispatch continues to the switch. This branch answers with the descriptor
            // without calling enforceInterface.
            if ((code != 1598968902 ? (char) 4 : '&') != 4) {
                reply.writeString(DESCRIPTOR);
                return true;
            }
            switch (code) {
                case TRANSACTION_setConfiguration: {
                    // enforceInterface runs before any argument is read, so a parcel whose leading
                    // token is not DESCRIPTOR is rejected before the implementation is reached.
                    data.enforceInterface(DESCRIPTOR);
                    ConfigurationContext configurationContext = null;
                    // A leading int acts as a presence marker: nonzero means a
                    // ConfigurationContext follows, and 0 means the argument was null and nothing
                    // else was written for it.
                    if (data.readInt() != 0) {
                        int next = sNextState + 119;
                        sState = next % 128;
                        configurationContext = ConfigurationContext.CREATOR.createFromParcel(data);
                    } else {
                        int next = (sState ^ 25) + ((sState & 25) << 1);
                        sNextState = next % 128;
                    }
                    boolean mobileData = false;
                    // Any nonzero int counts as true; Proxy writes 1 or 0, and this int must be
                    // read after the optional object to stay in step with Proxy's write order.
                    if (data.readInt() != 0) {
                        int next = (sState & 27) + (sState | 27);
                        int state = sNextState = next % 128;
                        int next2 = state + 107;
                        sState = next2 % 128;
                        mobileData = true;
                    } else {
                        int next = sState + 43;
                        sNextState = next % 128;
                    }
                    setConfiguration(configurationContext, mobileData);
                    // The status goes into the reply before any payload because Proxy calls
                    // readException before it reads any result. For this void call, the status is
                    // the whole reply.
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_getConfiguration: {
                    data.enforceInterface(DESCRIPTOR);
                    ConfigurationContext configurationContext1 = getConfiguration();
                    reply.writeNoException();
                    // A null result is sent as a single 0. Otherwise a 1 is written and then the
                    // object with flags value 1, which Proxy.getConfiguration reads back as marker
                    // and object.
                    if (configurationContext1 == null) {
                        reply.writeInt(0);
                    } else {
                        int next = (sNextState & 1) + (sNextState | 1);
                        sState = next % 128;
                        reply.writeInt(1);
                        configurationContext1.writeToParcel(reply, 1);
                    }
                    int next = sState + 53;
                    sNextState = next % 128;
                    return true;
                }
                case TRANSACTION_setPackageConfiguration: {
                    data.enforceInterface(DESCRIPTOR);
                    // The package name comes first, ahead of the marker, the optional
                    // PackageConfiguration and the mobile int, matching the order in
                    // Proxy.setPackageConfiguration.
                    String packageName = data.readString();
                    PackageConfiguration packageConfig = null;
                    if (data.readInt() != 0) {
                        int next = sState + 105;
                        sNextState = next % 128;
                        if (next % 2 == 0) {
                            packageConfig = PackageConfiguration.CREATOR.createFromParcel(data);
                            int fault = 88 / 0;
                        } else {
                            packageConfig = PackageConfiguration.CREATOR.createFromParcel(data);
                        }
                    }
                    boolean mobileData = false;
                    if (data.readInt() != 0) {
                        int next = ((sNextState | 37) << 1) - (sNextState ^ 37);
                        sState = next % 128;
                        mobileData = true;
                    }
                    setPackageConfiguration(packageName, packageConfig, mobileData);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_getPackageConfiguration: {
                    data.enforceInterface(DESCRIPTOR);
                    // The package name read from the request is passed straight through, so a null
                    // string from the caller reaches the implementation as null.
                    PackageConfiguration configuration = getPackageConfiguration(data.readString());
                    reply.writeNoException();
                    // A non-null configuration is sent as 1 followed by the object, and a null one
                    // as a lone 0, matching what Proxy.getPackageConfiguration reads.
                    if (configuration != null) {
                        int next = sState + 9;
                        sNextState = next % 128;
                        reply.writeInt(1);
                        if (next % 2 == 0) {
                            configuration.writeToParcel(reply, 0);
                        } else {
                            configuration.writeToParcel(reply, 1);
                        }
                        int next2 = (sState & 75) + (sState | 75);
                        sNextState = next2 % 128;
                    } else {
                        reply.writeInt(0);
                    }
                    return true;
                }
                default:
                    // Codes outside 1 to 4 go to Binder.onTransact, whose result tells the
                    // caller's transact whether the code was handled.
                    return super.onTransact(code, data, reply, flags);
            }
        }

        /**
         * Registration is one-shot: once a non-null implementation is stored, any later call
         * throws IllegalStateException. A null argument returns false and stores nothing, so it
         * can be followed by a real registration.
         */
        public static boolean setDefaultImpl(IConfigurationManager configurationManager) {
            int next = sNextState + 9;
            sState = next % 128;
            if (Proxy.sDefaultImpl != null) {
                throw new IllegalStateException("setDefaultImpl() called twice");
            }
            int next2 = sNextState + 95;
            sState = next2 % 128;
            if (next2 % 2 != 0) {
                int fault = 63 / 0;
            }
            if (configurationManager == null) {
                return false;
            }
            Proxy.sDefaultImpl = configurationManager;
            int next3 = (sState ^ 1) + ((sState & 1) << 1);
            sNextState = next3 % 128;
            return true;
        }

        /**
         * Proxy is the client side of the contract. Its methods obtain request and reply parcels,
         * write the token and arguments, call transact on mRemote, and read the status and any
         * result back.
         */
        private static class Proxy implements IConfigurationManager {
            /**
             * This field is static, so one registered fallback is shared by every Proxy in the
             * process; it is written only by Stub.setDefaultImpl and read through
             * Stub.getDefaultImpl.
             */
            public static IConfigurationManager sDefaultImpl;
            private static int sState;
            private static int sNextState = 1;
            /**
             * The remote binder passed in by asInterface; every request goes through it, and
             * asBinder hands it back.
             */
            private IBinder mRemote;

            Proxy(IBinder remote) {
                mRemote = remote;
            }

            @Override
            public IBinder asBinder() {
                int next = sState + 25;
                int state = sNextState = next % 128;
                IBinder iBinder = mRemote;
                int next2 = state + 45;
                sState = next2 % 128;
                return iBinder;
            }

            public String getInterfaceDescriptor() {
                int next = sNextState + 81;
                int state = sState = next % 128;
                int next2 = state + 11;
                sNextState = next2 % 128;
                return DESCRIPTOR;
            }

            @Override
            public void setConfiguration(ConfigurationContext context, boolean mobile) throws RemoteException {
                int next = sState + 119;
                sNextState = next % 128;
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    if (next % 2 == 0) {
                        int length = ((Object[]) null).length;
                    }
                    // The order written here (token, presence marker with optional object, then
                    // mobile as 1 or 0) is the exact order that Stub case 1 reads.
                    if (context != null) {
                        _data.writeInt(1);
                        context.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                        int nullNext = sState + 111;
                        sNextState = nullNext % 128;
                    }
                    _data.writeInt(mobile ? 1 : 0);
                    // transact returning false means the receiving side reported the code as
                    // unhandled. In that case a registered default implementation serves the call,
                    // and the reply is never read.
                    boolean _status = this.mRemote.transact(1, _data, _reply, 0);
                    if (!_status) {
                        int failNext = sNextState + 51;
                        sState = failNext % 128;
                        if (failNext % 2 != 0) {
                            IConfigurationManager defaultImpl = Stub.getDefaultImpl();
                            int length = ((Object[]) null).length;
                            if (defaultImpl != null) {
                                Stub.getDefaultImpl().setConfiguration(context, mobile);
                                return;
                            }
                        } else if (Stub.getDefaultImpl() != null) {
                            Stub.getDefaultImpl().setConfiguration(context, mobile);
                            return;
                        }
                    }
                    // readException rethrows an exception that the remote side recorded in the
                    // reply; with no exception recorded, this void call simply returns.
                    _reply.readException();
                } finally {
                    // Recycling in finally returns both parcels to the pool on every path,
                    // including the early fallback return and an exception from readException.
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public ConfigurationContext getConfiguration() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // The request holds only the interface token, since the method takes no
                    // arguments.
                    boolean _status = this.mRemote.transact(2, _data, _reply, 0);
                    if (!_status) {
                        int next = sState + 105;
                        sNextState = next % 128;
                        boolean useDefault;
                        if (next % 2 != 0) {
                            useDefault = Stub.getDefaultImpl() != null;
                        } else {
                            IConfigurationManager defaultImpl = Stub.getDefaultImpl();
                            int length = ((Object[]) null).length;
                            useDefault = defaultImpl != null;
                        }
                        // The fallback result is returned directly, without touching the reply
                        // parcel.
                        if (useDefault) {
                            ConfigurationContext configurationContext1 = Stub.getDefaultImpl().getConfiguration();
                            int next2 = sState + 61;
                            sNextState = next2 % 128;
                            if (next2 % 2 == 0) {
                                int length = ((Object[]) null).length;
                            }
                            return configurationContext1;
                        }
                    }
                    _reply.readException();
                    // After the status, a nonzero marker means a ConfigurationContext follows; a 0
                    // marker gives null, mirroring how Stub case 2 wrote it.
                    return _reply.readInt() != 0 ? ConfigurationContext.CREATOR.createFromParcel(_reply) : null;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void setPackageConfiguration(String packageName, PackageConfiguration packageConfig, boolean mobile) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    // Written as token, package name, presence marker with optional object, then
                    // mobile; Stub case 3 reads in exactly this order.
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(packageName);
                    if (packageConfig == null) {
                        _data.writeInt(0);
                    } else {
                        _data.writeInt(1);
                        packageConfig.writeToParcel(_data, 0);
                    }
                    _data.writeInt(mobile ? 1 : 0);
                    boolean _status = this.mRemote.transact(3, _data, _reply, 0);
                    // The fallback applies only when transact returned false and an implementation
                    // is registered; otherwise readException runs and any remote failure surfaces
                    // as an exception.
                    if (!_status && Stub.getDefaultImpl() != null) {
                        int next = sState + 105;
                        sNextState = next % 128;
                        Stub.getDefaultImpl().setPackageConfiguration(packageName, packageConfig, mobile);
                        return;
                    }
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                int next = sNextState + 63;
                sState = next % 128;
            }

            @Override
            public PackageConfiguration getPackageConfiguration(String packageName) throws RemoteException {
                int next = sNextState + 89;
                sState = next % 128;
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    // Token then package name is the layout that Stub case 4 expects before it
                    // calls getPackageConfiguration.
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(packageName);
                    boolean _status;
                    if (next % 2 == 0) {
                        _status = this.mRemote.transact(4, _data, _reply, 0);
                    } else {
                        _status = this.mRemote.transact(5, _data, _reply, 1);
                    }
                    if (!_status && Stub.getDefaultImpl() != null) {
                        int failNext = sNextState + 25;
                        sState = failNext % 128;
                        return Stub.getDefaultImpl().getPackageConfiguration(packageName);
                    }
                    _reply.readException();
                    // A 0 marker yields null; a nonzero marker means the PackageConfiguration is
                    // unparcelled from the rest of the reply.
                    return _reply.readInt() != 0 ? PackageConfiguration.CREATOR.createFromParcel(_reply) : null;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }
        }

        /**
         * Returns whatever setDefaultImpl stored, which is null until a non-null implementation
         * has been registered.
         */
        public static IConfigurationManager getDefaultImpl() {
            int next = sState + 39;
            sNextState = next % 128;
            IConfigurationManager defaultImpl = Proxy.sDefaultImpl;
            int next2 = sState + 120 - 1;
            sNextState = next2 % 128;
            return defaultImpl;
        }
    }

    /**
     * A fallback implementation: setConfiguration ignores its arguments, both getters return null,
     * and asBinder returns null, so it is not tied to any binder.
     */
    class Default implements IConfigurationManager {

        private static int sState;
        private static int sNextState = 1;

        @Override
        public void setConfiguration(ConfigurationContext context, boolean mobile) throws RemoteException {
            int next = sNextState + 87;
            sState = next % 128;
        }

        @Override
        public ConfigurationContext getConfiguration() throws RemoteException {
            int next = sState + 107;
            sNextState = next % 128;
            if (next % 2 == 0) {
                int length = ((Object[]) null).length;
            }
            int next2 = sState + 9;
            sNextState = next2 % 128;
            if (next2 % 2 == 0) {
                int length = ((Object[]) null).length;
            }
            return null;
        }

        @Override
        public void setPackageConfiguration(String packageName, PackageConfiguration packageConfig, boolean mobile) throws RemoteException {
            int next = sState + 37;
            sNextState = next % 128;
            if (next % 2 != 0) {
                return;
            }
            int length = ((Object[]) null).length;
        }

        @Override
        public PackageConfiguration getPackageConfiguration(String packageName) throws RemoteException {
            int next = sState + 75;
            int state = next % 128;
            sNextState = state;
            if (next % 2 == 0) {
                int length = ((Object[]) null).length;
            }
            state += 117;
            sState = state % 128;
            return null;
        }

        @Override
        public IBinder asBinder() {
            int state = sNextState;
            int next = state + 95;
            sState = next % 128;
            int next2 = state + 73;
            sState = next2 % 128;
            if (next2 % 2 != 0) {
                int fault = 97 / 0;
            }
            return null;
        }
    }
}
