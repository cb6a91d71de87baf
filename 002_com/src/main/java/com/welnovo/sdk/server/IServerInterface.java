/*
 * Defines a Binder IPC contract of six calls in the shape of an AIDL-generated interface: a
 * liveness check, a process id, event-callback registration, looking up a service binder by name,
 * registering a service by name and component, and a readiness check. Stub is the receiving side:
 * onTransact checks the interface token on each request parcel, calls the matching abstract method
 * and writes the result into the reply. Proxy is the calling side: each method writes the token
 * and its arguments in the order Stub reads them, calls transact on the remote binder and reads
 * the reply back. asInterface picks the local object or a Proxy, and a process-wide default
 * implementation can answer calls the remote side did not handle.
 */
package com.welnovo.sdk.server;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.welnovo.sdk.event.IBinderEventCallback;

/**
 * Every method declares RemoteException because callers normally reach it through a Proxy, where a
 * failed transaction surfaces as that exception.
 */
public interface IServerInterface extends IInterface {


    /**
     * Subclass this and implement the six methods to serve the interface. The constructor
     * registers the instance under DESCRIPTOR, so asInterface called in the same process gets the
     * object back directly instead of wrapping it.
     */
    abstract class Stub extends Binder implements IServerInterface {

        /**
         * Interface token that every Proxy call writes first and that onTransact checks with
         * enforceInterface. Both sides must use the same string, or enforceInterface throws
         * SecurityException and the call fails.
         */
        private static final String DESCRIPTOR = "com.welnovo.sdk.server.IServerInterface";
        /**
         * Transaction codes. Proxy passes these as literal numbers to transact, so renumbering a
         * constant here must be mirrored in the matching Proxy method.
         */
        static final int IS_ALIVE = 1;
        static final int GET_PID = 2;
        static final int ADD_BINDER_EVENT_CALLBACK = 3;
        static final int GET_SERVICE_BINDER = 4;
        static final int REGISTER_SERVICE = 5;
        private static int sOtherCounter = 1;
        private static int sCounter;
        /**
         * Code for isPrepared, also written as the literal 6 in Proxy.isPrepared.
         */
        static final int IS_PREPARED = 6;

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        /**
         * Turns a binder received from elsewhere into this interface. queryLocalInterface finds
         * the Stub registered by the constructor when the binder lives in this process, so calls
         * go straight to the implementation with no parceling. Otherwise the binder belongs to
         * another process and is wrapped in a Proxy that sends each call through transact.
         */
        public static IServerInterface asInterface(IBinder binder) {
            if (binder == null) {
                int i = sCounter + 7;
                sOtherCounter = i % 128;
                if (i % 2 != 0) {
                    return null;
                }
                try {
                    ((Stub) null).superHashCode();
                    return null;
                } catch (Throwable th) {
                    throw th;
                }
            }
            IInterface queryLocalInterface = binder.queryLocalInterface(DESCRIPTOR);
            if (queryLocalInterface != null) {
                int i = sOtherCounter + 5;
                sCounter = i % 128;
                int i2 = i % 2;
                // The instanceof check covers an unrelated object registered under the same
                // descriptor. In that case, and when no local object exists, the code falls
                // through to a Proxy.
                if (queryLocalInterface instanceof IServerInterface) {
                    return (IServerInterface) queryLocalInterface;
                }
            }
            return new Proxy(binder);
        }

        @Override
        public IBinder asBinder() {
            int i = sCounter + 55;
            sOtherCounter = i % 128;
            int i2 = i % 2;
            int i3 = sOtherCounter + 115;
            sCounter = i3 % 128;
            if (i3 % 2 != 0) {
                try {
                    int i4 = 61 / 0;
                    return this;
                } catch (Throwable th) {
                    throw th;
                }
            }
            return this;
        }

        /**
         * Dispatches incoming calls from any Proxy. Each case enforces the interface token, reads
         * the arguments in the order the matching Proxy method wrote them, calls the
         * implementation, and writes writeNoException before any result, because Proxy calls
         * readException first and expects that status header at the front of the reply. Codes not
         * listed here go to Binder.onTransact.
         */
        @Override
        public boolean onTransact(int code, Parcel data,
                                  Parcel reply, int flags) throws RemoteException {
            // Interface descriptor query (IBinder.INTERFACE_TRANSACTION)
            if (code == 1598968902) {
                reply.writeString(DESCRIPTOR);
                int i3 = sCounter + 121;
                sOtherCounter = i3 % 128;
                if (i3 % 2 != 0) {
                    return true;
                }
                try {
                    int length = ((Object[]) null).length;
                    return true;
                } catch (Throwable th) {
                    throw th;
                }
            }
            int i4 = sOtherCounter + 71;
            sCounter = i4 % 128;
            int i5 = i4 % 2;
            switch (code) {
                case IS_ALIVE: {
                    data.enforceInterface(DESCRIPTOR);
                    boolean isAlive = isAlive();
                    reply.writeNoException();
                    // Booleans travel as ints, 1 for true and 0 for false. Proxy treats any
                    // non-zero value as true.
                    reply.writeInt(isAlive ? 1 : 0);
                    return true;
                }
                case GET_PID: {
                    data.enforceInterface(DESCRIPTOR);
                    int pid = getPid();
                    reply.writeNoException();
                    reply.writeInt(pid);
                    return true;
                }
                case ADD_BINDER_EVENT_CALLBACK:
                    data.enforceInterface(DESCRIPTOR);
                    // The callback arrives as a raw binder and is rebuilt with
                    // IBinderEventCallback.Stub.asInterface before the implementation sees it.
                    addBinderEventCallback(IBinderEventCallback.Stub.asInterface(data.readStrongBinder()));
                    reply.writeNoException();
                    return true;
                case GET_SERVICE_BINDER: {
                    data.enforceInterface(DESCRIPTOR);
                    IBinder serviceBinder = getServiceBinder(data.readString());
                    reply.writeNoException();
                    // The looked-up binder may be null; writeStrongBinder carries a null, and the
                    // Proxy's readStrongBinder then yields null.
                    reply.writeStrongBinder(serviceBinder);
                    return true;
                }
                case REGISTER_SERVICE:
                    data.enforceInterface(DESCRIPTOR);
                    // The two strings are read in order, service name first and then component
                    // name, matching the write order in Proxy.registerService.
                    registerService(data.readString(), data.readString());
                    reply.writeNoException();
                    return true;
                case IS_PREPARED: {
                    data.enforceInterface(DESCRIPTOR);
                    boolean isPrepared = isPrepared();
                    reply.writeNoException();
                    reply.writeInt(isPrepared ? 1 : 0);
                    return true;
                }
                default:
                    return super.onTransact(code, data, reply, flags);
            }
        }

        /**
         * Caller-side wrapper around a remote binder. Each call obtains a data and a reply parcel
         * and recycles both in finally, so they return to the pool even when transact or
         * readException throws. When transact returns false, the call is handed to sDefaultImpl if
         * one is set.
         */
        private static class Proxy implements IServerInterface {
            /**
             * Shared fallback stored once through Stub.setDefaultImpl. The Proxy methods consult
             * it only after transact reports that the remote did not handle the code.
             */
            public static IServerInterface sDefaultImpl;
            private static int sIndex;
            private static int sToken = 1;
            /**
             * Binder of the remote Stub; every call in this class is sent through it.
             */
            private IBinder mRemote;

            Proxy(IBinder remote) {
                this.mRemote = remote;
            }

            @Override
            public IBinder asBinder() {
                int i = sToken + 11;
                sIndex = i % 128;
                int i1 = i % 2;
                IBinder iBinder = this.mRemote;
                int i2 = sIndex + 101;
                sToken = i2 % 128;
                if (i2 % 2 != 0) {
                    return iBinder;
                }
                try {
                    int length = ((Object[]) null).length;
                    return iBinder;
                } catch (Throwable th) {
                    throw th;
                }
            }

            public String getInterfaceDescriptor() {
                int i = sIndex + 13;
                sToken = i % 128;
                if (i % 2 == 0) {
                    try {
                        ((Proxy) null).superHashCode();
                    } catch (Throwable th) {
                        throw th;
                    }
                }
                return DESCRIPTOR;
            }

            @Override
            public boolean isAlive() throws RemoteException {
                int i = sToken + 23;
                sIndex = i % 128;
                int i1 = i % 2;
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                boolean z = false;
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    // transact returns false when the remote side did not handle the code. If a
                    // default implementation is registered, the call is answered locally and the
                    // reply parcel is never read.
                    if (!this.mRemote.transact(1, data, reply, 0) && Stub.getDefaultImpl() != null) {
                        return Stub.getDefaultImpl().isAlive();
                    }
                    // readException rethrows an exception the remote side wrote into the reply,
                    // such as the SecurityException from a failed enforceInterface check, before
                    // any result is read.
                    reply.readException();
                    if (reply.readInt() != 0) {
                        int i2 = sToken + 31;
                        sIndex = i2 % 128;
                        int i3 = i2 % 2;
                        z = true;
                    }
                } finally {
                    // Recycling happens here, whichever way the try block ends, including the
                    // early return to the default implementation.
                    reply.recycle();
                    data.recycle();
                }
                int i4 = sToken + 85;
                sIndex = i4 % 128;
                int i5 = i4 % 2;
                return z;
            }

            @Override
            public int getPid() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                int pid;
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    // getPid uses the same fallback rule as isAlive. The default implementation's
                    // result is returned directly, and the remote reply is read only when transact
                    // succeeded or no fallback exists.
                    if (!this.mRemote.transact(2, data, reply, 0)) {
                        int i = sIndex + 125;
                        sToken = i % 128;
                        int i2 = i % 2;
                        if (Stub.getDefaultImpl() != null) {
                            return Stub.getDefaultImpl().getPid();
                        }
                    }
                    reply.readException();
                    pid = reply.readInt();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
                int i3 = sToken + 27;
                sIndex = i3 % 128;
                int i4 = i3 % 2;
                return pid;
            }

            @Override
            public void addBinderEventCallback(IBinderEventCallback callback) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    // A null callback is sent as a null binder rather than causing a call on null.
                    data.writeStrongBinder(callback != null ? callback.asBinder() : null);
                    if (!this.mRemote.transact(3, data, reply, 0) && Stub.getDefaultImpl() != null) {
                        int i = sToken + 67;
                        sIndex = i % 128;
                        Stub.getDefaultImpl().addBinderEventCallback(callback);
                        if (i % 2 != 0) {
                            ((Proxy) null).superHashCode();
                        }
                        return;
                    }
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
                int i2 = sIndex + 103;
                sToken = i2 % 128;
                int i3 = i2 % 2;
            }

            @Override
            public IBinder getServiceBinder(String serviceName) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                IBinder readStrongBinder;
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    // The service name is the only argument. It must be written after the token so
                    // that Stub's readString picks it up.
                    data.writeString(serviceName);
                    if (!this.mRemote.transact(4, data, reply, 0)) {
                        int i = sToken + 85;
                        sIndex = i % 128;
                        int i2 = i % 2;
                        if (Stub.getDefaultImpl() != null) {
                            IBinder serviceBinder = Stub.getDefaultImpl().getServiceBinder(serviceName);
                            int i3 = sToken + 71;
                            sIndex = i3 % 128;
                            int i4 = i3 % 2;
                            return serviceBinder;
                        }
                    }
                    reply.readException();
                    // The result is a binder owned by the serving side; use asInterface of the
                    // matching type to call it.
                    readStrongBinder = reply.readStrongBinder();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
                int i5 = sIndex + 79;
                sToken = i5 % 128;
                if (i5 % 2 == 0) {
                    try {
                        int length = ((Object[]) null).length;
                        return readStrongBinder;
                    } catch (Throwable th) {
                        throw th;
                    }
                }
                return readStrongBinder;
            }

            @Override
            public void registerService(String serviceName, String componentName) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeString(serviceName);
                    // The write order must stay service name and then component name, because Stub
                    // reads the two strings positionally with no field names.
                    data.writeString(componentName);
                    if (!this.mRemote.transact(5, data, reply, 0)) {
                        int i = sIndex + 37;
                        sToken = i % 128;
                        boolean hasDefault;
                        if (i % 2 != 0) {
                            hasDefault = Stub.getDefaultImpl() != null;
                        } else {
                            IServerInterface defaultImpl = Stub.getDefaultImpl();
                            int length = ((Object[]) null).length;
                            hasDefault = defaultImpl != null;
                        }
                        if (hasDefault) {
                            int i2 = sToken + 107;
                            sIndex = i2 % 128;
                            Stub.getDefaultImpl().registerService(serviceName, componentName);
                            if (i2 % 2 != 0) {
                                int i3 = 74 / 0;
                            }
                            return;
                        }
                    }
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
                int i4 = sIndex + 43;
                sToken = i4 % 128;
                if (i4 % 2 == 0) {
                    try {
                        int length = ((Object[]) null).length;
                    } catch (Throwable th) {
                        throw th;
                    }
                }
            }

            @Override
            public boolean isPrepared() throws RemoteException {
                boolean z = false;
                int i = sToken + 43;
                sIndex = i % 128;
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    boolean transacted;
                    if (i % 2 == 0) {
                        transacted = this.mRemote.transact(6, data, reply, 0);
                    } else {
                        transacted = this.mRemote.transact(88, data, reply, 1);
                    }
                    if (!transacted && Stub.getDefaultImpl() != null) {
                        return Stub.getDefaultImpl().isPrepared();
                    }
                    reply.readException();
                    // Any non-zero int counts as true, matching Stub's 1/0 encoding.
                    if (reply.readInt() != 0) {
                        int i2 = sIndex + 57;
                        sToken = i2 % 128;
                        int i3 = i2 % 2;
                        z = true;
                    }
                } finally {
                    reply.recycle();
                    data.recycle();
                }
                return z;
            }

            // Invoked on a null reference to raise a NullPointerException
            private int superHashCode() {
                return super.hashCode();
            }
        }

        /**
         * Registers the process-wide fallback that every Proxy consults. It can be set only once:
         * if a fallback is already stored, any further call throws IllegalStateException, even one
         * passing null. Only a non-null impl is stored, and only then does the method return true.
         */
        public static boolean setDefaultImpl(IServerInterface impl) {
            int i = sCounter + 11;
            sOtherCounter = i % 128;
            int i1 = i % 2;
            if (Proxy.sDefaultImpl != null) {
                throw new IllegalStateException("setDefaultImpl() called twice");
            }
            if (impl == null) {
                int i2 = sOtherCounter + 103;
                sCounter = i2 % 128;
                if (i2 % 2 == 0) {
                    return false;
                }
                try {
                    int length = ((Object[]) null).length;
                    return false;
                } catch (Throwable th) {
                    throw th;
                }
            }
            Proxy.sDefaultImpl = impl;
            return true;
        }

        /**
         * Reads Proxy.sDefaultImpl, which is null until setDefaultImpl stores a non-null value.
         */
        public static IServerInterface getDefaultImpl() {
            int i = sOtherCounter + 1;
            sCounter = i % 128;
            int i1 = i % 2;
            IServerInterface iServerInterface = Proxy.sDefaultImpl;
            int i2 = sCounter + 69;
            sOtherCounter = i2 % 128;
            if (i2 % 2 != 0) {
                return iServerInterface;
            }
            try {
                int i3 = 30 / 0;
                return iServerInterface;
            } catch (Throwable th) {
                throw th;
            }
        }

        // Invoked on a null reference to raise a NullPointerException
        private int superHashCode() {
            return super.hashCode();
        }
    }

    boolean isAlive() throws RemoteException;

    int getPid() throws RemoteException;

    void addBinderEventCallback(IBinderEventCallback callback) throws RemoteException;

    /**
     * The name is sent as a string, and the returned binder may be null.
     */
    IBinder getServiceBinder(String serviceName) throws RemoteException;

    /**
     * Both strings are sent positionally, service name first and then component name.
     */
    void registerService(String serviceName, String componentName) throws RemoteException;

    boolean isPrepared() throws RemoteException;

    /**
     * Implementation that makes no transactions and ignores its arguments; it can be passed to
     * setDefaultImpl as the fallback for unhandled calls.
     */
    class Default implements IServerInterface {
        private static int sIndex = 1;
        private static int sCount;

        @Override
        public IBinder asBinder() {
            int i = sIndex;
            int i1 = i + 123;
            sCount = i1 % 128;
            int i2 = i1 % 2;
            int i3 = i + 39;
            sCount = i3 % 128;
            if (i3 % 2 == 0) {
                return null;
            }
            try {
                int length = ((Object[]) null).length;
                return null;
            } catch (Throwable th) {
                throw th;
            }
        }

        @Override
        public boolean isAlive() throws RemoteException {
            int i = sCount + 29;
            sIndex = i % 128;
            int i1 = i % 2;
            int i2 = sIndex + 77;
            sCount = i2 % 128;
            if (i2 % 2 == 0) {
                return false;
            }
            try {
                int i3 = 18 / 0;
                return false;
            } catch (Throwable th) {
                throw th;
            }
        }

        @Override
        public int getPid() throws RemoteException {
            int i = sCount + 115;
            sIndex = i % 128;
            return i % 2 == 0 ? 1 : 0;
        }

        @Override
        public void addBinderEventCallback(IBinderEventCallback callback) throws RemoteException {
            int i = sCount + 93;
            sIndex = i % 128;
            int i2 = i % 2;
        }

        @Override
        public IBinder getServiceBinder(String serviceName) throws RemoteException {
            int i = sIndex + 121;
            sCount = i % 128;
            int i1 = i % 2;
            int i2 = sCount + 71;
            sIndex = i2 % 128;
            if (i2 % 2 != 0) {
                return null;
            }
            try {
                ((Default) null).superHashCode();
                return null;
            } catch (Throwable th) {
                throw th;
            }
        }

        @Override
        public void registerService(String serviceName, String componentName) throws RemoteException {
            int i = sCount + 23;
            sIndex = i % 128;
            if (i % 2 == 0) {
                try {
                    int i2 = 8 / 0;
                } catch (Throwable th) {
                    throw th;
                }
            }
        }

        @Override
        public boolean isPrepared() throws RemoteException {
            int i = sIndex + 77;
            sCount = i % 128;
            int i1 = i % 2;
            // Reports false whatever its state.
            return false;
        }

        // Invoked on a null reference to raise a NullPointerException
        private int superHashCode() {
            return super.hashCode();
        }
    }

}
