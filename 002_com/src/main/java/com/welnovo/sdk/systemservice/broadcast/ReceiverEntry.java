/*
 * Pairs a BroadcastReceiver with the exact action strings that BroadcastDispatcher matches
 * incoming intents against; the list is stored as passed, not copied.
 */
package com.welnovo.sdk.systemservice.broadcast;

import android.content.BroadcastReceiver;

import java.util.List;

public class ReceiverEntry {
    BroadcastReceiver receiver;
    private List<String> actions;

    public ReceiverEntry(BroadcastReceiver receiver, List<String> actions) {
        this.receiver = receiver;
        this.actions = actions;
    }

    public List<String> getActions() {
        return actions;
    }

    public BroadcastReceiver getReceiver() {
        return receiver;
    }
}
