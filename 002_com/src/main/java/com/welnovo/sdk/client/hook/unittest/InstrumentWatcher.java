/*
 * Receives instrumentation status reports through the IInstrumentationWatcher binder. It logs the
 * component, the result code and every bundle entry, then passes the code and bundle to the
 * callback when one was given. Finish reports are accepted and ignored.
 */
package com.welnovo.sdk.client.hook.unittest;

import android.app.IInstrumentationWatcher;
import android.content.ComponentName;
import android.os.Bundle;
import android.os.RemoteException;

import com.welnovo.sdk.logger.AppLogger;

import java.util.Set;

public class InstrumentWatcher extends IInstrumentationWatcher.Stub {

    InstrumentationCallback callback;

    public InstrumentWatcher(InstrumentationCallback callback) {
        this.callback = callback;
    }

    @Override
    public void instrumentationStatus(ComponentName name, int resultCode, Bundle result) throws RemoteException {
        AppLogger.w("instrumentationStatus ComponentName:" + name);
        AppLogger.w("instrumentationStatus resultCode:" + resultCode);
        AppLogger.w("instrumentationStatus Bundle:{");
        // With a null bundle only the braces are logged, and the callback still runs and receives
        // null.
        if (result != null) {
            Set<String> keys = result.keySet();
            for (String key : keys) {
                AppLogger.w(key + ":" + result.get(key));
            }
        }
        AppLogger.w("}");
        if (callback != null) {
            callback.onInstrumentationStatus(resultCode, result);
        }
    }

    @Override
    public void instrumentationFinished(ComponentName name, int resultCode, Bundle result) throws RemoteException {

    }
}
