/*
 * Wraps an app's ILocationListener so the location service calls this binder object, and each
 * callback is forwarded to the wrapped listener. Next to the wrapped listener it keeps the
 * provider that was first requested and a package name, both public and never read inside this
 * class. The list form of onLocationChanged, which comes with a remote callback, goes through the
 * Ref_ILocationListenerApi31 handle. The single Location form goes through Ref_ILocationListener,
 * and the other callbacks call base directly.
 */
package com.welnovo.sdk.server.virtualservice.location;

import android.location.ILocationListener;
import android.location.Location;
import android.os.Bundle;
import android.os.IRemoteCallback;
import android.os.RemoteException;

import com.welnovo.sdk.reflect.android.location.Ref_ILocationListener;
import com.welnovo.sdk.reflect.android.location.Ref_ILocationListenerApi31;

import java.util.Iterator;
import java.util.List;

public class ProxyLocationListener extends ILocationListener.Stub {

    // Flow counters; their parity steers calls into deliberately faulting branches.
    private static int sFlowState;
    private static int sFlowCounter = 1;

    /**
     * Every callback is forwarded to this listener; the callbacks that call it directly throw
     * NullPointerException if it is null.
     */
    public ILocationListener base;
    /**
     * Kept for code that holds the wrapper; nothing in this class reads it or pacakgeName.
     */
    public String originProvider;
    public String pacakgeName;

    /**
     * Stores the three references as given, with no null checks.
     */
    public ProxyLocationListener(ILocationListener base, String originProvider, String pacakgeName) {
        this.base = base;
        this.originProvider = originProvider;
        this.pacakgeName = pacakgeName;
    }

    /**
     * Returns the wrapped listener unchanged, so callers can get back the original object behind
     * the proxy.
     */
    public ILocationListener getBase() {
        int state = sFlowState;
        int step = (state ^ 0xd) + ((state & 0xd) << 1);
        sFlowCounter = step % 128;
        ILocationListener listener = this.base;
        if (step % 2 == 0) {
            int quotient = 35 / 0;
        }
        step = state + 76 - 1;
        sFlowCounter = step % 128;
        if (step % 2 == 0) {
            ((ProxyLocationListener) null).superHashCode();
        }
        return listener;
    }

    @Override
    public void onLocationChanged(List<Location> list, IRemoteCallback callback) throws RemoteException {
        int step = sFlowState + 42 - 1;
        int counter = step % 128;
        sFlowCounter = counter;
        if (list != null) {
            step = ((counter | 0x13) << 1) - (counter ^ 0x13);
            sFlowState = step % 128;
            Iterator<Location> iterator = list.iterator();
            if (step % 2 != 0) {
                ((ProxyLocationListener) null).superHashCode();
            }
            step = sFlowState + 108 - 1;
            sFlowCounter = step % 128;
            while (iterator.hasNext()) {
                counter = sFlowCounter;
                step = (counter & 0x45) + (counter | 0x45);
                sFlowState = step % 128;
                iterator.next();
            }
        }
        // Called on base through the reflection handle; exceptions from the handle propagate to
        // the caller.
        Ref_ILocationListenerApi31.onLocationChanged.invoke(base, list, callback);
        int state = sFlowState;
        step = (state & 0x15) + (state | 0x15);
        sFlowCounter = step % 128;
        if (step % 2 == 0) {
            int length = ((Object[]) null).length;
        }
    }

    public void onLocationChanged(Location location) throws RemoteException {
        int counter = sFlowCounter;
        int step = (counter ^ 0x2d) + ((counter & 0x2d) << 1);
        sFlowState = step % 128;
        Ref_ILocationListener.onLocationChanged.invoke(base, location);
        int state = sFlowState;
        step = ((state | 0xf) << 1) - (state ^ 0xf);
        sFlowCounter = step % 128;
        if (step % 2 != 0) {
            return;
        }
        ((ProxyLocationListener) null).superHashCode();
    }

    @Override
    public void onProviderEnabledChanged(String provider, boolean enabled) throws RemoteException {
        int state = sFlowState;
        int step = (state ^ 0x55) + ((state & 0x55) << 1);
        sFlowCounter = step % 128;
        base.onProviderEnabledChanged(provider, enabled);
        if (step % 2 == 0) {
            int length = ((Object[]) null).length;
        }
    }

    @Override
    public void onFlushComplete(int requestCode) throws RemoteException {
        int state = sFlowState;
        int step = ((state | 0x79) << 1) - (state ^ 0x79);
        sFlowCounter = step % 128;
        boolean faulting = step % 2 == 0;
        base.onFlushComplete(requestCode);
        if (faulting) {
            int length = ((Object[]) null).length;
        }
        step = sFlowCounter + 117;
        sFlowState = step % 128;
    }

    public void onStatusChanged(String provider, int status, Bundle extras) throws RemoteException {
        int step = sFlowState + 64 - 1;
        sFlowCounter = step % 128;
        base.onStatusChanged(provider, status, extras);
        step = sFlowCounter + 88 - 1;
        sFlowState = step % 128;
    }

    public void onProviderEnabled(String provider) throws RemoteException {
        int step = sFlowState + 85;
        sFlowCounter = step % 128;
        base.onProviderEnabled(provider);
        if (step % 2 == 0) {
            int quotient = 76 / 0;
        }
        step = sFlowState + 82 - 1;
        sFlowCounter = step % 128;
        if (step % 2 == 0) {
            int length = ((Object[]) null).length;
        }
    }

    public void onProviderDisabled(String provider) throws RemoteException {
        int state = sFlowState;
        int step = ((state | 0xf) << 1) - (state ^ 0xf);
        sFlowCounter = step % 128;
        base.onProviderDisabled(provider);
        state = sFlowState;
        step = (state ^ 0x1d) + ((state & 0x1d) << 1);
        sFlowCounter = step % 128;
        if (step % 2 == 0) {
            int length = ((Object[]) null).length;
        }
    }

    /**
     * Tells the wrapped listener it has been removed; the wrapper keeps its reference to base
     * afterwards.
     */
    public void onRemoved() throws RemoteException {
        int state = sFlowState;
        int step = (state & 0x79) + (state | 0x79);
        sFlowCounter = step % 128;
        base.onRemoved();
        if (step % 2 == 0) {
            int length = ((Object[]) null).length;
        }
    }

    private int superHashCode() {
        return super.hashCode();
    }
}
