/*
 * Serves the host side of IHostApplicationThread. callContentProvider parses the URI string and
 * forwards it to the host context's ContentResolver.call, and isAlive answers true whenever the
 * call reaches it.
 */
package com.welnovo.sdk.client;

import android.net.Uri;
import android.os.Bundle;
import android.os.RemoteException;

import com.welnovo.sdk.context.HostContext;

public class HostApplicationThread extends IHostApplicationThread.Stub {

    @Override
    public Bundle callContentProvider(String uriString, String method, String arg, Bundle extras) throws RemoteException {
        return HostContext.getContext().getContentResolver().call(Uri.parse(uriString), method, arg, extras);
    }

    @Override
    public boolean isAlive() throws RemoteException {
        return true;
    }
}
