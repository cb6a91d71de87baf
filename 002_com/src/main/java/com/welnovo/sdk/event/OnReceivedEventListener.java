/*
 * Receives SDK events in process, with the binder callback's arguments and no RemoteException.
 */
package com.welnovo.sdk.event;

import android.os.Bundle;

public interface OnReceivedEventListener {

    void onReceivedEvent(int type, Bundle extras);
}
