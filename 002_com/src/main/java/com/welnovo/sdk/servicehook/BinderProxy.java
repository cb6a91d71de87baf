/*
 * Binder that forwards transactions, dumps, death links and liveness checks to a wrapped IBinder,
 * while queryLocalInterface always returns one fixed IInterface. BinderInvocationHandler pairs it
 * with its dynamic proxy, so in-process interface lookups get the proxy and raw transactions still
 * reach the original binder.
 */
package com.welnovo.sdk.servicehook;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import java.io.FileDescriptor;

public class BinderProxy extends Binder {
    private IBinder binder;
    private IInterface iInterface;

    public BinderProxy(IBinder binder, IInterface iInterface) {
        this.binder = binder;
        this.iInterface = iInterface;
    }

    /**
     * A RemoteException from the delegate is printed and swallowed, so the caller sees no failure.
     */
    @Override
    public void dump(FileDescriptor fileDescriptor, String[] strArr) {
        try {
            this.binder.dump(fileDescriptor, strArr);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void dumpAsync(FileDescriptor fileDescriptor, String[] strArr) {
        try {
            this.binder.dumpAsync(fileDescriptor, strArr);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    public IBinder getDelegate() {
        return this.binder;
    }

    /**
     * Returns null when the remote descriptor query fails.
     */
    @Override
    public String getInterfaceDescriptor() {
        try {
            return this.binder.getInterfaceDescriptor();
        } catch (RemoteException e) {
            e.printStackTrace();
            return null;
        }
    }

    @Override
    public boolean isBinderAlive() {
        return this.binder.isBinderAlive();
    }

    @Override
    public void linkToDeath(DeathRecipient deathRecipient, int i) {
        try {
            this.binder.linkToDeath(deathRecipient, i);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean pingBinder() {
        return this.binder.pingBinder();
    }

    /**
     * The descriptor is ignored; any lookup returns the stored interface.
     */
    @Override
    public IInterface queryLocalInterface(String descriptor) {
        return this.iInterface;
    }

    /**
     * A transaction arriving here goes to the delegate's transact with the same code, data, reply
     * and flags, and its return value becomes the result.
     */
    @Override
    protected boolean onTransact(int i, Parcel parcel, Parcel parcel1, int i2) throws RemoteException {
        return this.binder.transact(i, parcel, parcel1, i2);
    }

    @Override
    public boolean unlinkToDeath(DeathRecipient deathRecipient, int i) {
        return this.binder.unlinkToDeath(deathRecipient, i);
    }
}
