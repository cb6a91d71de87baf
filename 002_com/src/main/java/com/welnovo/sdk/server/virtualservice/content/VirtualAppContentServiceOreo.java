/*
 * Stands in for the platform content and sync service without doing any sync or observer work:
 * queries return new empty lists, empty arrays, null status, 0 or 1, or fixed booleans, and
 * setters, listeners and sync requests ignore their arguments. One lazily created instance is
 * shared through getDefault. Each method instead advances the two static counters by adding a
 * constant to one and storing the sum modulo 128 in the other, and a few results depend on the
 * parity of the new value. The counters are read and written without locking, so concurrent binder
 * calls can interleave their updates.
 */
package com.welnovo.sdk.server.virtualservice.content;

import android.accounts.Account;
import android.content.ComponentName;
import android.content.ISyncStatusObserver;
import android.content.PeriodicSync;
import android.content.SyncAdapterType;
import android.content.SyncRequest;
import android.content.SyncStatusInfo;
import android.database.IContentObserver;
import android.net.Uri;
import android.os.Bundle;
import android.os.RemoteException;

import java.util.ArrayList;
import java.util.List;

/**
 * Binder-side implementation of IContentService; no override reads its Account, authority, Uri,
 * observer, request or user-id arguments.
 */
public class VirtualAppContentServiceOreo extends IContentService.Stub {
    /**
     * Created on first use inside getDefault under the class lock and never reset afterwards.
     */
    private static VirtualAppContentServiceOreo sInstance;
    // Counters updated on every call; their parity selects the branch each method takes.
    private static int sCounterA = 1;
    /**
     * Starts at 0 while sCounterA starts at 1; both stay within 0..127 because each update adds a
     * non-negative constant below 128 to a value in that range before taking % 128, so the sum
     * never overflows or goes negative.
     */
    private static int sCounterB;

    /**
     * The class monitor keeps two first callers from building two instances; later calls return
     * the same object.
     */
    public static VirtualAppContentServiceOreo getDefault() {
        synchronized (VirtualAppContentServiceOreo.class) {
            if (sInstance == null) {
                sInstance = new VirtualAppContentServiceOreo();
            }
        }
        return sInstance;
    }

    /**
     * Returns a new empty list whatever the counters hold.
     */
    @Override
    public List<PeriodicSync> getPeriodicSyncs(Account account, String str, ComponentName componentName) throws RemoteException {
        boolean z = true;
        List<PeriodicSync> arrayList = new ArrayList();
        int i = sCounterB;
        // (x ^ k) + ((x & k) << 1) equals x + k, so this sets sCounterA to (sCounterB + 63) % 128;
        // with sCounterB at 0 that is 63.
        sCounterA = ((i ^ 63) + ((i & 63) << 1)) % 128;
        if (sCounterA % 2 == 1) {
            z = false;
        }
        return arrayList;
    }

    @Override
    public List getCurrentSyncs() throws RemoteException {
        int i = 94;
        List arrayList = new ArrayList();
        int i2 = sCounterA;
        // (x | k) << 1 minus (x ^ k) also equals x + k, so sCounterB becomes (sCounterA + 31) %
        // 128; with sCounterA at 1 that is 32.
        sCounterB = (((i2 | 31) << 1) - (i2 ^ 31)) % 128;
        if (!(sCounterB % 2 != 0)) {
            i = 31;
        }
        if (i == 94) {
            try {
                int length = ((Object[]) null).length;
            } catch (Throwable th) {
                throw th;
            }
        }
        return arrayList;
    }

    /**
     * Returns an empty list for every user id; sCounterA becomes (sCounterB + 105) % 128.
     */
    @Override
    public List getCurrentSyncsAsUser(int i) throws RemoteException {
        boolean z = false;
        List arrayList = new ArrayList();
        sCounterA = (sCounterB + 105) % 128;
        if (sCounterA % 2 == 0) {
            z = true;
        }
        if (z) {
            try {
                ((VirtualAppContentServiceOreo) null).hashCode();
            } catch (Throwable th) {
                throw th;
            }
        }
        return arrayList;
    }

    /**
     * Returns a zero-length array; sCounterA is written twice from the same saved sCounterB, so
     * only the second value, (sCounterB + 121) % 128, remains.
     */
    @Override
    public SyncAdapterType[] getSyncAdapterTypes() throws RemoteException {
        boolean z = true;
        int i = sCounterB;
        sCounterA = (((i | 27) << 1) - (i ^ 27)) % 128;
        if (sCounterA % 2 != 0) {
            z = false;
        }
        SyncAdapterType[] syncAdapterTypeArr = new SyncAdapterType[0];
        sCounterA = (i + 121) % 128;
        if (sCounterA % 2 == 1) {
            z = false;
        }
        if (z) {
            try {
                ((VirtualAppContentServiceOreo) null).hashCode();
            } catch (Throwable th) {
                throw th;
            }
        }
        return syncAdapterTypeArr;
    }

    @Override
    public SyncAdapterType[] getSyncAdapterTypesAsUser(int i) throws RemoteException {
        boolean z;
        sCounterA = (sCounterB + 99) % 128;
        if (sCounterA % 2 == 0) {
            z = true;
        } else {
            z = false;
        }
        // When (sCounterB + 99) % 128 is even this returns a one-element array whose entry is
        // null, so callers must tolerate a null adapter type: sCounterB 1 gives 100 and length 1,
        // while sCounterB 0 gives 99 and an empty array.
        return z ? new SyncAdapterType[1] : new SyncAdapterType[0];
    }

    /**
     * Records no periodic sync; only sCounterB changes, to (sCounterA + 93) % 128.
     */
    @Override
    public void addPeriodicSync(Account account, String str, Bundle bundle, long j) throws RemoteException {
        int i = 8;
        sCounterB = (sCounterA + 93) % 128;
        if (!(sCounterB % 2 != 0)) {
            i = 62;
        }
        if (i != 62) {
            try {
                int i2 = 84 / 0;
            } catch (Throwable th) {
                throw th;
            }
        }
    }

    /**
     * The observer is not stored, so it receives no callbacks from this service.
     */
    @Override
    public void addStatusChangeListener(int i, ISyncStatusObserver iSyncStatusObserver) throws RemoteException {
        boolean z = true;
        int i2 = sCounterB;
        sCounterA = (((i2 | 109) << 1) - (i2 ^ 109)) % 128;
        if (sCounterA % 2 == 0) {
            z = false;
        }
        if (!z) {
            try {
                int length = ((Object[]) null).length;
            } catch (Throwable th) {
                throw th;
            }
        }
    }

    @Override
    public void cancelSync(Account account, String str, ComponentName componentName) throws RemoteException {
        int i = 46;
        int i2 = sCounterB;
        sCounterA = ((i2 ^ 35) + ((i2 & 35) << 1)) % 128;
        if (sCounterA % 2 == 0) {
            i = 94;
        }
        if (i != 94) {
            return;
        }
        try {
            int i3 = 50 / 0;
        } catch (Throwable th) {
            throw th;
        }
    }

    /**
     * Cancels nothing; sCounterB becomes (sCounterA + 53) % 128.
     */
    @Override
    public void cancelSyncAsUser(Account account, String str, ComponentName componentName, int i) throws RemoteException {
        sCounterB = (sCounterA + 53) % 128;
    }

    /**
     * (x & k) + (x | k) equals x + k as well, so sCounterA becomes sCounterB + 39 and sCounterB
     * then gains 73 more, 112 in all; from sCounterB 0 this leaves sCounterA 39 and sCounterB 112,
     * and the result is 0.
     */
    @Override
    public int getIsSyncable(Account account, String str) throws RemoteException {
        int i2 = sCounterB;
        sCounterA = ((i2 & 39) + (i2 | 39)) % 128;
        int i3 = sCounterA;
        sCounterB = ((i3 & 73) + (i3 | 73)) % 128;
        return 0;
    }

    @Override
    public int getIsSyncableAsUser(Account account, String str, int i) throws RemoteException {
        boolean z = true;
        int i2 = 43;
        int i3 = sCounterB;
        sCounterA = (((i3 | 33) << 1) - (i3 ^ 33)) % 128;
        if (!(sCounterA % 2 == 0)) {
            i2 = 21;
        }
        if (i2 != 21) {
            z = false;
        }
        // Returns 0 when (sCounterB + 33) % 128 is odd and 1 when it is even: from sCounterB 0 the
        // sum is 33, i2 becomes 21, z stays true and the result is 0.
        return z ? 0 : 1;
    }

    /**
     * Always false; sCounterA becomes sCounterB + 55 and sCounterB then adds 111 to that, so
     * sCounterB advances by 166, which is 38 modulo 128.
     */
    @Override
    public boolean getMasterSyncAutomatically() throws RemoteException {
        int i = sCounterB;
        sCounterA = ((i & 55) + (i | 55)) % 128;
        sCounterB = ((sCounterA ^ 111) + ((sCounterA & 111) << 1)) % 128;
        return false;
    }

    /**
     * Always false; sCounterB becomes sCounterA + 49 and sCounterA then adds 61 (62 + -1) to that,
     * both wrapped at 128.
     */
    @Override
    public boolean getMasterSyncAutomaticallyAsUser(int i) throws RemoteException {
        sCounterB = (((sCounterA | 49) << 1) - (sCounterA ^ 49)) % 128;
        sCounterA = ((sCounterB + 62) + -1) % 128;
        return false;
    }

    @Override
    public boolean getSyncAutomatically(Account account, String str) throws RemoteException {
        int i = 66;
        int i2 = sCounterB;
        sCounterA = ((i2 & 3) + (i2 | 3)) % 128;
        if (!(sCounterA % 2 == 0)) {
            i = 51;
        }
        // True only when sCounterA, now (sCounterB + 3) % 128, is even: sCounterB 0 gives 3, i
        // becomes 51 and the answer is false, while sCounterB 1 gives 4 and true.
        return i != 51;
    }

    @Override
    public boolean getSyncAutomaticallyAsUser(Account account, String str, int i) throws RemoteException {
        int i2 = 53;
        int i3 = sCounterA;
        sCounterB = ((i3 ^ 47) + ((i3 & 47) << 1)) % 128;
        // Overwrites the previous assignment using the same saved sCounterA, so sCounterB ends as
        // (sCounterA + 89) % 128.
        sCounterB = ((i3 & 89) + (i3 | 89)) % 128;
        if (sCounterB % 2 != 0) {
            i2 = 43;
        }
        if (i2 != 43) {
            return false;
        }
        try {
            ((VirtualAppContentServiceOreo) null).hashCode();
            return false;
        } catch (Throwable th) {
            throw th;
        }
    }

    @Override
    public SyncStatusInfo getSyncStatus(Account account, String str, ComponentName componentName) throws RemoteException {
        int i = 78;
        int i2 = sCounterB;
        sCounterA = ((i2 & 113) + (i2 | 113)) % 128;
        // Replaces the value just stored, leaving sCounterA as (sCounterB + 43) % 128; no
        // SyncStatusInfo is built, so a normal return yields null.
        sCounterA = ((i2 ^ 43) + ((i2 & 43) << 1)) % 128;
        if (!(sCounterA % 2 == 0)) {
            i = 37;
        }
        if (i == 78) {
            try {
                int length = ((Object[]) null).length;
            } catch (Throwable th) {
                throw th;
            }
        }
        return null;
    }

    @Override
    public SyncStatusInfo getSyncStatusAsUser(Account account, String str, ComponentName componentName, int i) throws RemoteException {
        boolean z = true;
        sCounterA = (sCounterB + 9) % 128;
        if (sCounterA % 2 != 0) {
            z = false;
        }
        if (z) {
            try {
                ((VirtualAppContentServiceOreo) null).hashCode();
            } catch (Throwable th) {
                throw th;
            }
        }
        // Adding 102 and then -1 moves sCounterB to (sCounterA + 101) % 128; both exits return
        // null.
        sCounterB = ((sCounterA + 102) + -1) % 128;
        if (sCounterB % 2 == 0) {
            return null;
        }
        try {
            int i2 = 82 / 0;
            return null;
        } catch (Throwable th2) {
            throw th2;
        }
    }

    @Override
    public boolean isSyncActive(Account account, String str, ComponentName componentName) throws RemoteException {
        int i = 70;
        int i2 = sCounterB;
        sCounterA = ((i2 ^ 87) + ((i2 & 87) << 1)) % 128;
        // Replaces the previous value, leaving sCounterA as (sCounterB + 31) % 128; the method
        // reports no active sync.
        sCounterA = (i2 + 31) % 128;
        if (sCounterA % 2 != 0) {
            i = 16;
        }
        if (i == 70) {
            try {
                int length = ((Object[]) null).length;
            } catch (Throwable th) {
                throw th;
            }
        }
        return false;
    }

    @Override
    public boolean isSyncPending(Account account, String str, ComponentName componentName) throws RemoteException {
        boolean z = true;
        sCounterB = (sCounterA + 75) % 128;
        int i = sCounterB;
        // sCounterA ends as its old value plus 75 plus 79, which is 154, or 26 modulo 128; from
        // sCounterA 1 that gives sCounterB 76 and sCounterA 27.
        sCounterA = ((i ^ 79) + ((i & 79) << 1)) % 128;
        if (sCounterA % 2 != 0) {
            z = false;
        }
        if (z) {
            try {
                int length = ((Object[]) null).length;
            } catch (Throwable th) {
                throw th;
            }
        }
        return false;
    }

    @Override
    public boolean isSyncPendingAsUser(Account account, String str, ComponentName componentName, int i) throws RemoteException {
        sCounterB = (((sCounterA | 71) << 1) - (sCounterA ^ 71)) % 128;
        // Overwrites the line above, so sCounterB ends as (sCounterA + 29) % 128; the result is
        // always false.
        sCounterB = ((sCounterA + 30) + -1) % 128;
        return false;
    }

    /**
     * No observer is notified of the change; sCounterA becomes (sCounterB + 17) % 128.
     */
    @Override
    public void notifyChange(Uri uri, IContentObserver iContentObserver, boolean z, boolean z2, int i, int i2) throws RemoteException {
        sCounterA = (sCounterB + 17) % 128;
        if (sCounterA % 2 == 0) {
            ((VirtualAppContentServiceOreo) null).hashCode();
        }
    }

    /**
     * The observer is dropped, so registering through this service never leads to onChange
     * callbacks.
     */
    @Override
    public void registerContentObserver(Uri uri, boolean z, IContentObserver iContentObserver, int i, int i2) throws RemoteException {
        sCounterA = (sCounterB + 87) % 128;
    }

    /**
     * Keeps no periodic syncs to remove; sCounterA becomes (sCounterB + 11) % 128.
     */
    @Override
    public void removePeriodicSync(Account account, String str, Bundle bundle) throws RemoteException {
        boolean z = false;
        int i = sCounterB;
        sCounterA = ((i ^ 11) + ((i & 11) << 1)) % 128;
        if (!(sCounterA % 2 == 0)) {
            z = true;
        }
        if (z) {
            return;
        }
        try {
            ((VirtualAppContentServiceOreo) null).hashCode();
        } catch (Throwable th) {
            throw th;
        }
    }

    /**
     * Nothing is registered, so there is nothing to remove; sCounterA becomes (sCounterB + 85) %
     * 128.
     */
    @Override
    public void removeStatusChangeListener(ISyncStatusObserver iSyncStatusObserver) throws RemoteException {
        sCounterA = (sCounterB + 85) % 128;
    }

    /**
     * Schedules nothing; sCounterA becomes (sCounterB + 73) % 128.
     */
    @Override
    public void requestSync(Account account, String str, Bundle bundle) {
        boolean z = true;
        sCounterA = (sCounterB + 73) % 128;
        if (sCounterA % 2 != 0) {
            z = false;
        }
        if (z) {
            try {
                int i1 = 84 / 0;
            } catch (Throwable th) {
                throw th;
            }
        }
    }

    /**
     * The syncable value i is not kept; later getIsSyncable calls still return 0.
     */
    @Override
    public void setIsSyncable(Account account, String str, int i) throws RemoteException {
        int i2 = 31;
        int i3 = sCounterB;
        sCounterA = ((i3 ^ 43) + ((i3 & 43) << 1)) % 128;
        if (!(sCounterA % 2 == 0)) {
            i2 = 7;
        }
        if (i2 != 7) {
            try {
                int length = ((Object[]) null).length;
            } catch (Throwable th) {
                throw th;
            }
        }
    }

    /**
     * The flag is discarded, so getMasterSyncAutomatically keeps returning false; sCounterB
     * becomes (sCounterA + 35) % 128.
     */
    @Override
    public void setMasterSyncAutomatically(boolean z) throws RemoteException {
        sCounterB = (((sCounterA | 35) << 1) - (sCounterA ^ 35)) % 128;
    }

    /**
     * The flag and user id are discarded; sCounterA becomes (sCounterB + 67) % 128.
     */
    @Override
    public void setMasterSyncAutomaticallyAsUser(boolean z, int i) throws RemoteException {
        int i2 = 25;
        int i3 = sCounterB;
        sCounterA = ((i3 & 67) + (i3 | 67)) % 128;
        if (sCounterA % 2 == 0) {
            i2 = 53;
        }
        if (i2 != 53) {
            return;
        }
        try {
            int length = ((Object[]) null).length;
        } catch (Throwable th) {
            throw th;
        }
    }

    /**
     * The flag is not stored, so getSyncAutomatically still answers from counter parity rather
     * than from z.
     */
    @Override
    public void setSyncAutomatically(Account account, String str, boolean z) throws RemoteException {
        int i2 = sCounterB;
        sCounterA = ((i2 & 93) + (i2 | 93)) % 128;
    }

    /**
     * The flag and user id are discarded; sCounterA becomes (sCounterB + 17) % 128.
     */
    @Override
    public void setSyncAutomaticallyAsUser(Account account, String str, boolean z, int i) throws RemoteException {
        boolean z2;
        int i2 = sCounterB;
        sCounterA = ((i2 ^ 17) + ((i2 & 17) << 1)) % 128;
        if (sCounterA % 2 == 0) {
            z2 = true;
        } else {
            z2 = false;
        }
        if (!z2) {
            return;
        }
        try {
            int length = ((Object[]) null).length;
        } catch (Throwable th) {
            throw th;
        }
    }

    /**
     * The request is discarded; sCounterB becomes (sCounterA + 61) % 128.
     */
    @Override
    public void sync(SyncRequest syncRequest) throws RemoteException {
        sCounterB = ((sCounterA + 62) + -1) % 128;
    }

    /**
     * The request is discarded; sCounterA becomes (sCounterB + 51) % 128.
     */
    @Override
    public void syncAsUser(SyncRequest syncRequest, int i) throws RemoteException {
        int i2 = sCounterB;
        sCounterA = (i2 + 51) % 128;
        if (sCounterA % 2 == 0) {
            ((VirtualAppContentServiceOreo) null).hashCode();
        }
    }

    /**
     * Nothing was registered, so there is nothing to unregister; sCounterA becomes (sCounterB +
     * 69) % 128.
     */
    @Override
    public void unregisterContentObserver(IContentObserver iContentObserver) throws RemoteException {
        int i = 42;
        int i2 = sCounterB;
        sCounterA = (((i2 | 69) << 1) - (i2 ^ 69)) % 128;
        if (!(sCounterA % 2 != 0)) {
            i = 80;
        }
        if (i != 80) {
            return;
        }
        try {
            int i3 = 77 / 0;
        } catch (Throwable th) {
            throw th;
        }
    }
}
