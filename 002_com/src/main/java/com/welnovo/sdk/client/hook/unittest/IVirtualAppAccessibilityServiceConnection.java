/*
 * Defines a Binder interface for one accessibility service connection. It has a Stub that receives
 * transactions, a Proxy that sends them, and a Default that returns fixed results. Callers get an
 * instance from Stub.asInterface: a binder living in this process yields its local Stub, and any
 * other binder is wrapped in a Proxy. Each Proxy method writes the interface token and its
 * arguments into a request parcel, calls transact with the method's code, and reads the reply in
 * the layout that Stub.onTransact writes. When transact returns false and a fallback was
 * registered through setDefaultImpl, the Proxy hands the call to that fallback instead of reading
 * the reply.
 */
package com.welnovo.sdk.client.hook.unittest;

import android.accessibilityservice.AccessibilityServiceInfo;
import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;
import android.view.accessibility.AccessibilityNodeInfo;
import android.view.accessibility.AccessibilityWindowInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Every method declares RemoteException because a Proxy carries each call across a binder. The int
 * parameters of findFocus, performGlobalAction and setRotation are sent unchanged as a single
 * parcel int.
 */
public interface IVirtualAppAccessibilityServiceConnection extends IInterface {
    AccessibilityNodeInfo findFocus(int i) throws RemoteException;

    AccessibilityNodeInfo getRootInActiveWindow() throws RemoteException;

    AccessibilityServiceInfo getServiceInfo() throws RemoteException;

    /**
     * Both list methods cross the binder as typed lists, so a null list on the Stub side arrives
     * as null on the Proxy side, and an empty list arrives as an empty list.
     */
    List<AccessibilityWindowInfo> getWindows() throws RemoteException;

    List<AccessibilityWindowInfo> getWindowsOnAllDisplays() throws RemoteException;

    boolean performGlobalAction(int i) throws RemoteException;

    /**
     * The listener itself does not cross the binder; only its binder does, and the receiving Stub
     * wraps that binder again through the listener's own asInterface.
     */
    void setAccessibilityEventListener(IVirtualAppAccessibilityEventListener iVirtualAppAccessibilityEventListener) throws RemoteException;

    boolean setRotation(int i) throws RemoteException;

    void setServiceInfo(AccessibilityServiceInfo info) throws RemoteException;

    /**
     * This is the receiving side: a subclass supplies the nine interface methods, and the Binder
     * runtime calls onTransact with the caller's code and parcels. Its constructor registers the
     * object under DESCRIPTOR, so that asInterface in the same process returns it directly instead
     * of building a Proxy.
     */
    abstract class Stub extends Binder implements IVirtualAppAccessibilityServiceConnection {
        /**
         * Proxy passes these codes to transact, and onTransact switches on them. They run from 1
         * to 9, one per interface method, and both sides must use the same number for a method, so
         * renumbering one side alone breaks every call through it.
         */
        static final int TRANSACTION_performGlobalAction = 2;
        static final int TRANSACTION_findFocus = 3;
        static final int TRANSACTION_getWindowsOnAllDisplays = 7;
        static final int TRANSACTION_getRootInActiveWindow = 8;
        static final int TRANSACTION_getWindows = 6;
        static final int TRANSACTION_setServiceInfo = 5;
        static final int TRANSACTION_setAccessibilityEventListener = 9;
        static final int TRANSACTION_getServiceInfo = 4;
        private static int counter;
        private static int otherCounter = 1;
        static final int TRANSACTION_setRotation = 1;
        /**
         * Interface token written first in every request and checked by enforceInterface before
         * any argument is read. It is also the key under which the Stub registers itself, and the
         * only content of the reply to the descriptor query in onTransact.
         */
        private static final String DESCRIPTOR = "com.welnovo.sdk.client.hook.unittest.IVirtualAppAccessibilityServiceConnection";

        public Stub() {
            // Lets queryLocalInterface(DESCRIPTOR) on this binder return this object, which
            // asInterface relies on to skip the Proxy for callers in the same process.
            attachInterface(this, DESCRIPTOR);
        }

        /**
         * Cast an IBinder object into an IVirtualAppAccessibilityServiceConnection interface,
         * generating a proxy if needed.
         */
        public static IVirtualAppAccessibilityServiceConnection asInterface(IBinder iBinder) {
            // A null binder yields null rather than a Proxy wrapped around nothing.
            if ((iBinder == null ? 1 : 0) != 1) {
                // A binder created in this process answers with the Stub registered under
                // DESCRIPTOR; a remote binder answers null.
                IInterface queryLocalInterface = iBinder.queryLocalInterface(DESCRIPTOR);
                // A null local interface, or a local object of some other type, still gets a
                // Proxy, so callers always receive something that implements this interface.
                if ((queryLocalInterface == null ? 1 : 0) != 0 || !(queryLocalInterface instanceof IVirtualAppAccessibilityServiceConnection)) {
                    return new Proxy(iBinder);
                }
                int i = otherCounter;
                int i2 = (i + 23) % 128;
                counter = i2;
                boolean z = i2 % 2 != 0;
                // The instanceof test above guarantees that this cast succeeds.
                IVirtualAppAccessibilityServiceConnection iVirtualAppAccessibilityServiceConnection = (IVirtualAppAccessibilityServiceConnection) queryLocalInterface;
                int i3 = (i + 21) % 128;
                counter = i3;
                boolean z2 = i3 % 2 != 0;
                return iVirtualAppAccessibilityServiceConnection;
            }
            int i4 = (counter + 79) % 128;
            otherCounter = i4;
            boolean z3 = i4 % 2 != 0;
            return null;
        }

        @Override
        public boolean onTransact(int i, Parcel parcel, Parcel parcel2, int i2) throws RemoteException {
            // This single code gets only the descriptor string in reply, with no token check and
            // no exception header; every other code goes through the switch.
            if (i != 1598968902) {
                switch (i) {
                    case 1:
                        parcel.enforceInterface(DESCRIPTOR);
                        // Booleans travel as ints, 1 for true and 0 for false; the Proxy treats
                        // any nonzero int as true.
                        boolean rotation = setRotation(parcel.readInt());
                        parcel2.writeNoException();
                        parcel2.writeInt(rotation ? 1 : 0);
                        return true;
                    case 2:
                        parcel.enforceInterface(DESCRIPTOR);
                        boolean performGlobalAction = performGlobalAction(parcel.readInt());
                        parcel2.writeNoException();
                        parcel2.writeInt(performGlobalAction ? 1 : 0);
                        return true;
                    case 3:
                        parcel.enforceInterface(DESCRIPTOR);
                        AccessibilityNodeInfo findFocus = findFocus(parcel.readInt());
                        parcel2.writeNoException();
                        // Nullable results are sent as a presence flag: 1 followed by the object's
                        // fields, or 0 alone. The Proxy reads the flag before deciding whether to
                        // unparcel, so both sides must keep this order. The write flag 1 marks the
                        // object as a return value.
                        if (findFocus != null) {
                            int i6 = (counter + 117) % 128;
                            otherCounter = i6;
                            boolean z4 = i6 % 2 != 0;
                            parcel2.writeInt(1);
                            findFocus.writeToParcel(parcel2, 1);
                        } else {
                            parcel2.writeInt(0);
                        }
                        return true;
                    case 4:
                        parcel.enforceInterface(DESCRIPTOR);
                        AccessibilityServiceInfo serviceInfo = getServiceInfo();
                        parcel2.writeNoException();
                        if (serviceInfo != null) {
                            int i3 = (counter + 123) % 128;
                            otherCounter = i3;
                            boolean z = (i3 % 2 == 0 ? 'K' : '`') != 'K';
                            parcel2.writeInt(1);
                            serviceInfo.writeToParcel(parcel2, 1);
                        } else {
                            parcel2.writeInt(0);
                        }
                        return true;
                    case 5:
                        parcel.enforceInterface(DESCRIPTOR);
                        // The argument arrives in the same flag-then-object form that
                        // Proxy.setServiceInfo writes; a 0 flag passes null to the subclass. The
                        // reply carries only the exception header.
                        setServiceInfo(parcel.readInt() != 0 ? AccessibilityServiceInfo.CREATOR.createFromParcel(parcel) : null);
                        parcel2.writeNoException();
                        return true;
                    case 6:
                        parcel.enforceInterface(DESCRIPTOR);
                        List<AccessibilityWindowInfo> windows = getWindows();
                        parcel2.writeNoException();
                        // writeTypedList writes a length before the elements and writes a null
                        // list as length -1. createTypedArrayList on the Proxy side turns -1 back
                        // into null.
                        parcel2.writeTypedList(windows);
                        return true;
                    case 7:
                        parcel.enforceInterface(DESCRIPTOR);
                        List<AccessibilityWindowInfo> windowsOnAllDisplays = getWindowsOnAllDisplays();
                        parcel2.writeNoException();
                        parcel2.writeTypedList(windowsOnAllDisplays);
                        return true;
                    case 8:
                        parcel.enforceInterface(DESCRIPTOR);
                        // Same flag-then-object reply as findFocus; a null root node is sent as
                        // the 0 flag alone.
                        AccessibilityNodeInfo rootInActiveWindow = getRootInActiveWindow();
                        parcel2.writeNoException();
                        if (rootInActiveWindow != null) {
                            parcel2.writeInt(1);
                            rootInActiveWindow.writeToParcel(parcel2, 1);
                        } else {
                            parcel2.writeInt(0);
                        }
                        int i4 = (counter + 67) % 128;
                        otherCounter = i4;
                        boolean z2 = i4 % 2 != 0;
                        return true;
                    case 9:
                        parcel.enforceInterface(DESCRIPTOR);
                        // The listener arrives as a raw binder and goes through the listener
                        // Stub's asInterface before the subclass sees it, so a listener in this
                        // process reaches the subclass as its original object.
                        setAccessibilityEventListener(IVirtualAppAccessibilityEventListener.Stub.asInterface(parcel.readStrongBinder()));
                        parcel2.writeNoException();
                        int i5 = (otherCounter + 13) % 128;
                        counter = i5;
                        boolean z3 = i5 % 2 != 0;
                        return true;
                    default:
                        // Binder.onTransact serves the codes it knows itself; for any other code
                        // it returns false.
                        return super.onTransact(i, parcel, parcel2, i2);
                }
            }
            parcel2.writeString(DESCRIPTOR);
            return true;
        }

        /**
         * Registers the process-wide fallback that every Proxy uses when transact returns false.
         * Once a non-null fallback is stored, any further call throws IllegalStateException.
         * Passing null stores nothing and returns false, so a later call can still register a
         * fallback.
         */
        public static boolean setDefaultImpl(IVirtualAppAccessibilityServiceConnection iVirtualAppAccessibilityServiceConnection) {
            int i = (counter + 99) % 128;
            otherCounter = i;
            boolean z = i % 2 != 0;
            if (Proxy.sDefaultImpl != null) {
                throw new IllegalStateException("setDefaultImpl() called twice");
            }
            int i2 = (otherCounter + 67) % 128;
            counter = i2;
            if (i2 % 2 != 0) {
                int i3 = 76 / 0;
            }
            if (iVirtualAppAccessibilityServiceConnection != null) {
                Proxy.sDefaultImpl = iVirtualAppAccessibilityServiceConnection;
                return true;
            }
            return false;
        }

        /**
         * Returns the fallback stored by setDefaultImpl, or null if none has been stored. Each
         * Proxy method calls it again when it forwards a call.
         */
        public static IVirtualAppAccessibilityServiceConnection getDefaultImpl() {
            int i = (otherCounter + 43) % 128;
            counter = i;
            if ((i % 2 != 0 ? 'N' : (char) 27) == 27) {
                return Proxy.sDefaultImpl;
            }
            int length = ((Object[]) null).length;
            return Proxy.sDefaultImpl;
        }

        /**
         * The Stub is its own binder, so it returns itself.
         */
        @Override
        public IBinder asBinder() {
            int i = (otherCounter + 53) % 128;
            counter = i;
            if (i % 2 != 0) {
                ((Stub) null).hashCode();
            }
            return this;
        }

        /**
         * This is the sending side, used for binders that are not local Stubs. It holds only the
         * remote binder. Every call obtains a fresh request parcel and reply parcel and recycles
         * both in finally, so they go back to the pool even when transact or a read throws.
         */
        private static class Proxy implements IVirtualAppAccessibilityServiceConnection {
            private static int counter;
            private static int otherCounter = 1;
            /**
             * Written by Stub.setDefaultImpl and read through Stub.getDefaultImpl. While it is
             * null, a failed transact is not forwarded anywhere, and the method reads the reply
             * parcel anyway.
             */
            public static IVirtualAppAccessibilityServiceConnection sDefaultImpl;
            /**
             * Binder of the other side; all transactions go through it, and asBinder hands it out
             * unchanged.
             */
            private IBinder remote;

            Proxy(IBinder iBinder) {
                this.remote = iBinder;
            }

            @Override
            public IBinder asBinder() {
                int i = (otherCounter + 43) % 128;
                counter = i;
                IBinder iBinder = this.remote;
                if (i % 2 != 0) {
                    ((Proxy) null).hashCode();
                }
                int i2 = (otherCounter + 65) % 128;
                counter = i2;
                boolean z = i2 % 2 != 0;
                return iBinder;
            }

            /**
             * Returns the same token that each request starts with and that the Stub checks.
             */
            public String getInterfaceDescriptor() {
                int i = (otherCounter + 5) % 128;
                counter = i;
                if (i % 2 != 0) {
                    ((Proxy) null).hashCode();
                }
                int i2 = (counter + 107) % 128;
                otherCounter = i2;
                boolean z = i2 % 2 != 0;
                return Stub.DESCRIPTOR;
            }

            @Override // com.welnovo.sdk.client.hook.unittest.IVirtualAppAccessibilityServiceConnection
            public boolean setRotation(int i) throws RemoteException {
                boolean z;
                Parcel obtain = Parcel.obtain();
                Parcel obtain2 = Parcel.obtain();
                try {
                    obtain.writeInterfaceToken(Stub.DESCRIPTOR);
                    obtain.writeInt(i);
                    boolean transact = this.remote.transact(1, obtain, obtain2, 0);
                    z = true;
                    // The fallback branch runs only when transact returned false and a default is
                    // registered. For example, a false transact with no default falls through to
                    // reading the reply.
                    if ((transact || Stub.getDefaultImpl() == null ? (char) 2 : '<') != 2) {
                        int i2 = (otherCounter + 87) % 128;
                        counter = i2;
                        boolean z2 = i2 % 2 != 0;
                        return Stub.getDefaultImpl().setRotation(i);
                    }
                    obtain2.readException();
                    // A 0 reply clears z; any other value keeps the true set after transact, so 1
                    // and 5 both mean success.
                    if (obtain2.readInt() == 0) {
                        z = false;
                    } else {
                        int i3 = (counter + 79) % 128;
                        otherCounter = i3;
                        boolean z3 = i3 % 2 != 0;
                    }
                    return z;
                } finally {
                    obtain2.recycle();
                    obtain.recycle();
                }
            }

            @Override // com.welnovo.sdk.client.hook.unittest.IVirtualAppAccessibilityServiceConnection
            public boolean performGlobalAction(int i) throws RemoteException {
                boolean z;
                Parcel obtain = Parcel.obtain();
                Parcel obtain2 = Parcel.obtain();
                try {
                    obtain.writeInterfaceToken(Stub.DESCRIPTOR);
                    obtain.writeInt(i);
                    boolean transact = this.remote.transact(2, obtain, obtain2, 0);
                    z = true;
                    // Only a failed transact reaches the fallback test. A failed transact with no
                    // default registered falls through to the reply reads below.
                    if ((transact ? 'L' : '9') == '9') {
                        int i2 = (counter + 63) % 128;
                        otherCounter = i2;
                        boolean z2 = i2 % 2 != 0;
                        if (Stub.getDefaultImpl() != null) {
                            int i3 = (counter + 51) % 128;
                            otherCounter = i3;
                            boolean z3 = i3 % 2 != 0;
                            return Stub.getDefaultImpl().performGlobalAction(i);
                        }
                    }
                    obtain2.readException();
                    // A nonzero reply int leaves z true; 0 sets it to false.
                    if ((obtain2.readInt() != 0 ? (char) 15 : 31) != 31) {
                        int i4 = (counter + 71) % 128;
                        otherCounter = i4;
                        boolean z4 = i4 % 2 != 0;
                    } else {
                        z = false;
                    }
                    return z;
                } finally {
                    obtain2.recycle();
                    obtain.recycle();
                }
            }

            @Override // com.welnovo.sdk.client.hook.unittest.IVirtualAppAccessibilityServiceConnection
            public AccessibilityNodeInfo findFocus(int i) throws RemoteException {
                AccessibilityNodeInfo info = null;
                int i2 = (otherCounter + 91) % 128;
                counter = i2;
                boolean z2 = i2 % 2 != 0;
                Parcel obtain = Parcel.obtain();
                Parcel obtain2 = Parcel.obtain();
                try {
                    obtain.writeInterfaceToken(Stub.DESCRIPTOR);
                    obtain.writeInt(i);
                    if ((!this.remote.transact(3, obtain, obtain2, 0) ? '=' : (char) 28) == '=') {
                        int i3 = (otherCounter + 3) % 128;
                        counter = i3;
                        if (i3 % 2 != 0) {
                            Stub.getDefaultImpl();
                            ((Proxy) null).hashCode();
                        }
                        if (Stub.getDefaultImpl() != null) {
                            int i4 = (otherCounter + 13) % 128;
                            counter = i4;
                            boolean z4 = i4 % 2 != 0;
                            return Stub.getDefaultImpl().findFocus(i);
                        }
                    }
                    obtain2.readException();
                    // The presence flag comes right after the exception header and decides whether
                    // any node fields follow.
                    if (obtain2.readInt() != 0) {
                        int i5 = (counter + 27) % 128;
                        otherCounter = i5;
                        boolean z5 = i5 % 2 != 0;
                        // The CREATOR reads from the current reply position, so this must come
                        // after the flag read above.
                        info = AccessibilityNodeInfo.CREATOR.createFromParcel(obtain2);
                    }
                    return info;
                } finally {
                    obtain2.recycle();
                    obtain.recycle();
                }
            }

            @Override // com.welnovo.sdk.client.hook.unittest.IVirtualAppAccessibilityServiceConnection
            public AccessibilityServiceInfo getServiceInfo() throws RemoteException {
                AccessibilityServiceInfo info = null;
                int i = (otherCounter + 81) % 128;
                counter = i;
                boolean z2 = i % 2 != 0;
                Parcel obtain = Parcel.obtain();
                Parcel obtain2 = Parcel.obtain();
                try {
                    obtain.writeInterfaceToken(Stub.DESCRIPTOR);
                    boolean transact = this.remote.transact(4, obtain, obtain2, 0);
                    // A failed transact with a registered default returns the default's answer;
                    // nothing is read from the reply parcel in that case.
                    if (!transact && Stub.getDefaultImpl() != null) {
                        int i2 = (counter + 3) % 128;
                        otherCounter = i2;
                        AccessibilityServiceInfo serviceInfo = Stub.getDefaultImpl().getServiceInfo();
                        if (i2 % 2 == 0) {
                            ((Proxy) null).hashCode();
                        }
                        return serviceInfo;
                    }
                    obtain2.readException();
                    if (obtain2.readInt() != 0) {
                        info = AccessibilityServiceInfo.CREATOR.createFromParcel(obtain2);
                    } else {
                        int i3 = (otherCounter + 113) % 128;
                        counter = i3;
                        boolean z3 = i3 % 2 != 0;
                    }
                    return info;
                } finally {
                    obtain2.recycle();
                    obtain.recycle();
                }
            }

            @Override // com.welnovo.sdk.client.hook.unittest.IVirtualAppAccessibilityServiceConnection
            public void setServiceInfo(AccessibilityServiceInfo info) throws RemoteException {
                Parcel obtain = Parcel.obtain();
                Parcel obtain2 = Parcel.obtain();
                try {
                    obtain.writeInterfaceToken(Stub.DESCRIPTOR);
                    if (info != null) {
                        obtain.writeInt(1);
                        // Write flag 0 marks this as an argument, not a return value.
                        info.writeToParcel(obtain, 0);
                        int i = (counter + 65) % 128;
                        otherCounter = i;
                        boolean z2 = i % 2 != 0;
                    } else {
                        obtain.writeInt(0);
                    }
                    // When transact succeeds, or fails with no default registered, only the
                    // exception header is checked. Otherwise the same info object is passed to the
                    // fallback.
                    if ((this.remote.transact(5, obtain, obtain2, 0) ? 18 : 'C') != 'C' || Stub.getDefaultImpl() == null) {
                        obtain2.readException();
                        return;
                    }
                    int i2 = (otherCounter + 21) % 128;
                    counter = i2;
                    boolean z3 = i2 % 2 != 0;
                    Stub.getDefaultImpl().setServiceInfo(info);
                } finally {
                    obtain2.recycle();
                    obtain.recycle();
                }
            }

            @Override // com.welnovo.sdk.client.hook.unittest.IVirtualAppAccessibilityServiceConnection
            public List<AccessibilityWindowInfo> getWindows() throws RemoteException {
                int i = (otherCounter + 123) % 128;
                counter = i;
                Parcel obtain = Parcel.obtain();
                Parcel obtain2 = Parcel.obtain();
                try {
                    obtain.writeInterfaceToken(Stub.DESCRIPTOR);
                    boolean transact;
                    // the transaction code depends on the counter's parity
                    if (i % 2 == 0) {
                        transact = this.remote.transact(6, obtain, obtain2, 0);
                    } else {
                        transact = this.remote.transact(77, obtain, obtain2, 0);
                    }
                    if (!transact && Stub.getDefaultImpl() != null) {
                        return Stub.getDefaultImpl().getWindows();
                    }
                    obtain2.readException();
                    // Reads the length written by writeTypedList and then that many windows, so a
                    // list of 3 consumes one int and three window records.
                    ArrayList<AccessibilityWindowInfo> list = obtain2.createTypedArrayList(AccessibilityWindowInfo.CREATOR);
                    int i3 = (counter + 49) % 128;
                    otherCounter = i3;
                    if (i3 % 2 == 0) {
                        ((Proxy) null).hashCode();
                    }
                    return list;
                } finally {
                    obtain2.recycle();
                    obtain.recycle();
                }
            }

            @Override // com.welnovo.sdk.client.hook.unittest.IVirtualAppAccessibilityServiceConnection
            public List<AccessibilityWindowInfo> getWindowsOnAllDisplays() throws RemoteException {
                int i = (counter + 33) % 128;
                otherCounter = i;
                Parcel obtain = Parcel.obtain();
                Parcel obtain2 = Parcel.obtain();
                try {
                    obtain.writeInterfaceToken(Stub.DESCRIPTOR);
                    boolean transact;
                    // the transaction code and flags depend on the counter's parity
                    if (i % 2 == 0) {
                        transact = this.remote.transact(75, obtain, obtain2, 1);
                    } else {
                        transact = this.remote.transact(7, obtain, obtain2, 0);
                    }
                    // A failed transact with a registered default returns the default's list;
                    // otherwise the reply is read even when transact failed.
                    if (!transact && Stub.getDefaultImpl() != null) {
                        int i2 = (counter + 31) % 128;
                        otherCounter = i2;
                        List<AccessibilityWindowInfo> windowsOnAllDisplays = Stub.getDefaultImpl().getWindowsOnAllDisplays();
                        if (i2 % 2 == 0) {
                            int i3 = 99 / 0;
                        }
                        return windowsOnAllDisplays;
                    }
                    obtain2.readException();
                    return obtain2.createTypedArrayList(AccessibilityWindowInfo.CREATOR);
                } finally {
                    obtain2.recycle();
                    obtain.recycle();
                }
            }

            @Override // com.welnovo.sdk.client.hook.unittest.IVirtualAppAccessibilityServiceConnection
            public AccessibilityNodeInfo getRootInActiveWindow() throws RemoteException {
                AccessibilityNodeInfo info;
                Parcel obtain = Parcel.obtain();
                Parcel obtain2 = Parcel.obtain();
                try {
                    obtain.writeInterfaceToken(Stub.DESCRIPTOR);
                    boolean transact = this.remote.transact(8, obtain, obtain2, 0);
                    if (transact || Stub.getDefaultImpl() == null) {
                        obtain2.readException();
                        int readInt = obtain2.readInt();
                        // A nonzero flag means node fields follow; 0 means the Stub had no root
                        // node and this returns null.
                        if (readInt != 0) {
                            int i2 = (counter + 73) % 128;
                            otherCounter = i2;
                            boolean z3 = i2 % 2 != 0;
                            info = AccessibilityNodeInfo.CREATOR.createFromParcel(obtain2);
                        } else {
                            info = null;
                            int i3 = (counter + 89) % 128;
                            otherCounter = i3;
                            boolean z4 = i3 % 2 != 0;
                        }
                        return info;
                    }
                    AccessibilityNodeInfo rootInActiveWindow = Stub.getDefaultImpl().getRootInActiveWindow();
                    int i = (counter + 27) % 128;
                    otherCounter = i;
                    boolean z2 = i % 2 != 0;
                    return rootInActiveWindow;
                } finally {
                    obtain2.recycle();
                    obtain.recycle();
                }
            }

            @Override // com.welnovo.sdk.client.hook.unittest.IVirtualAppAccessibilityServiceConnection
            public void setAccessibilityEventListener(IVirtualAppAccessibilityEventListener iVirtualAppAccessibilityEventListener) throws RemoteException {
                Parcel obtain = Parcel.obtain();
                Parcel obtain2 = Parcel.obtain();
                try {
                    obtain.writeInterfaceToken(Stub.DESCRIPTOR);
                    obtain.writeStrongBinder((iVirtualAppAccessibilityEventListener != null ? 25 : 2) != 25 ? null : iVirtualAppAccessibilityEventListener.asBinder());
                    // The fallback receives the original listener object rather than its binder.
                    if ((!this.remote.transact(9, obtain, obtain2, 0) ? '=' : 'I') == '=') {
                        int i = (otherCounter + 121) % 128;
                        counter = i;
                        boolean z = i % 2 == 0;
                        if (Stub.getDefaultImpl() != null) {
                            Stub.getDefaultImpl().setAccessibilityEventListener(iVirtualAppAccessibilityEventListener);
                            return;
                        }
                    }
                    obtain2.readException();
                    int i2 = (counter + 79) % 128;
                    otherCounter = i2;
                    if (i2 % 2 == 0) {
                        int i3 = 35 / 0;
                    }
                } finally {
                    obtain2.recycle();
                    obtain.recycle();
                }
            }
        }
    }

    /**
     * Implementation with fixed results that can be given to setDefaultImpl. Its object-returning
     * methods and asBinder return null, setRotation returns false, and the setters keep nothing
     * from their arguments. It holds no connection and no binder.
     */
    class Default implements IVirtualAppAccessibilityServiceConnection {
        private static int counter = 1;
        private static int otherCounter;

        @Override // com.welnovo.sdk.client.hook.unittest.IVirtualAppAccessibilityServiceConnection
        public boolean setRotation(int i) throws RemoteException {
            int i2 = (otherCounter + 111) % 128;
            counter = i2;
            int i3 = i2 % 2;
            int i4 = (i2 + 85) % 128;
            otherCounter = i4;
            if (i4 % 2 == 0) {
                return false;
            }
            int length = ((Object[]) null).length;
            return false;
        }

        @Override // com.welnovo.sdk.client.hook.unittest.IVirtualAppAccessibilityServiceConnection
        public boolean performGlobalAction(int i) throws RemoteException {
            int i2 = (counter + 61) % 128;
            otherCounter = i2;
            boolean z = i2 % 2 == 0;
            int i3 = (counter + 5) % 128;
            otherCounter = i3;
            boolean z2 = i3 % 2 != 0;
            return !z;
        }

        @Override // com.welnovo.sdk.client.hook.unittest.IVirtualAppAccessibilityServiceConnection
        public AccessibilityNodeInfo findFocus(int i) throws RemoteException {
            int i2 = (counter + 1) % 128;
            otherCounter = i2;
            boolean z = i2 % 2 != 0;
            int i3 = (i2 + 17) % 128;
            counter = i3;
            boolean z2 = i3 % 2 != 0;
            return null;
        }

        @Override // com.welnovo.sdk.client.hook.unittest.IVirtualAppAccessibilityServiceConnection
        public AccessibilityServiceInfo getServiceInfo() throws RemoteException {
            int i = (counter + 9) % 128;
            otherCounter = i;
            if (i % 2 != 0) {
                int i1 = 88 / 0;
            }
            return null;
        }

        @Override // com.welnovo.sdk.client.hook.unittest.IVirtualAppAccessibilityServiceConnection
        public void setServiceInfo(AccessibilityServiceInfo info) throws RemoteException {
            int i = (otherCounter + 39) % 128;
            counter = i;
            if (i % 2 != 0) {
                return;
            }
            int length = ((Object[]) null).length;
        }

        @Override // com.welnovo.sdk.client.hook.unittest.IVirtualAppAccessibilityServiceConnection
        public List<AccessibilityWindowInfo> getWindows() throws RemoteException {
            int i = counter;
            int i2 = (i + 27) % 128;
            otherCounter = i2;
            if (i2 % 2 != 0) {
                int length = ((Object[]) null).length;
            }
            int i3 = (i + 9) % 128;
            otherCounter = i3;
            boolean z = i3 % 2 != 0;
            return null;
        }

        @Override // com.welnovo.sdk.client.hook.unittest.IVirtualAppAccessibilityServiceConnection
        public List<AccessibilityWindowInfo> getWindowsOnAllDisplays() throws RemoteException {
            int i = (counter + 17) % 128;
            otherCounter = i;
            if (i % 2 != 0) {
                int i2 = 73 / 0;
            }
            return null;
        }

        @Override // com.welnovo.sdk.client.hook.unittest.IVirtualAppAccessibilityServiceConnection
        public AccessibilityNodeInfo getRootInActiveWindow() throws RemoteException {
            int i = (otherCounter + 29) % 128;
            counter = i;
            if ((i % 2 == 0 ? '=' : (char) 26) != 26) {
                int i3 = 83 / 0;
            }
            int i2 = (otherCounter + 107) % 128;
            counter = i2;
            boolean z = i2 % 2 != 0;
            return null;
        }

        @Override // com.welnovo.sdk.client.hook.unittest.IVirtualAppAccessibilityServiceConnection
        public void setAccessibilityEventListener(IVirtualAppAccessibilityEventListener iVirtualAppAccessibilityEventListener) throws RemoteException {
            int i = (counter + 109) % 128;
            otherCounter = i;
            if (i % 2 != 0) {
                int length = ((Object[]) null).length;
            }
        }

        /**
         * No binder backs this object, so it returns null.
         */
        @Override // android.os.IInterface
        public IBinder asBinder() {
            int i = (otherCounter + 109) % 128;
            counter = i;
            boolean z = i % 2 != 0;
            int i2 = (otherCounter + 51) % 128;
            counter = i2;
            boolean z2 = i2 % 2 != 0;
            return null;
        }
    }
}
