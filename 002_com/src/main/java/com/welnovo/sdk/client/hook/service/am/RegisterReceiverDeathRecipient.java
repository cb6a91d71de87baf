/*
 * Runs when the remote side of a binder linked by the RegisterReceiver hook dies. It unlinks
 * itself from that binder and removes the binder from the collection that the hook exposes through
 * access$3700, so the dead binder is not kept there.
 */
package com.welnovo.sdk.client.hook.service.am;

import android.os.IBinder;

class RegisterReceiverDeathRecipient implements IBinder.DeathRecipient {
    /**
     * The receiver and binder are fixed at construction; binderDied relies on both being non-null.
     */
    final ActivityManager_MethodHooks.RegisterReceiver receiver;
    final IBinder binder;
    // Control-flow counters; their parity selects branches.
    private static int secondaryCounter, primaryCounter = 1;

    RegisterReceiverDeathRecipient(ActivityManager_MethodHooks.RegisterReceiver receiver, IBinder binder) {
        this.receiver = receiver;
        this.binder = binder;
    }

    @Override
    public void binderDied() {
        int i = primaryCounter + 47;
        secondaryCounter = i % 128;
        int i2 = i % 2;
        // Unlinks first, which ends this recipient's registration before the binder's entry is
        // dropped.
        binder.unlinkToDeath(this, 0);
        ActivityManager_MethodHooks.RegisterReceiver.access$3700(receiver).remove(binder);
        int i3 = secondaryCounter + 3;
        primaryCounter = i3 % 128;
        if (i3 % 2 != 0) {
            return;
        }
        try {
            Object obj = null;
            obj.hashCode();
        } catch (Throwable th) {
            throw th;
        }
    }
}
