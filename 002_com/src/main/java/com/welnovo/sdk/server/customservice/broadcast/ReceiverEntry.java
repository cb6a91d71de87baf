/*
 * Holds one remote registration: its action list, the raw binder used for identity matching on
 * unregister, and a receiver proxy built once from that binder.
 */
package com.welnovo.sdk.server.customservice.broadcast;

import android.os.IBinder;

import java.util.List;

class ReceiverEntry {
    private List<String> actions;
    private IBinder binder;
    private IBroadcastReceiver receiver;

    public ReceiverEntry(List<String> list, IBinder iBinder) {
        // Keeps the list as given, which in this service is Arrays.asList over the caller's array.
        this.actions = list;
        this.binder = iBinder;
        // The proxy is derived only here, so calling setBinder alone leaves receiver bound to the
        // old binder.
        this.receiver = IBroadcastReceiver.Stub.asInterface(iBinder);
    }

    public List<String> getActions() {
        return this.actions;
    }

    public void setActions(List<String> list) {
        this.actions = list;
    }

    public IBinder getBinder() {
        return this.binder;
    }

    public void setBinder(IBinder iBinder) {
        this.binder = iBinder;
    }

    public IBroadcastReceiver getReceiver() {
        return this.receiver;
    }

    public void setReceiver(IBroadcastReceiver iBroadcastReceiver) {
        this.receiver = iBroadcastReceiver;
    }
}
