/*
 * Stands in for the platform location manager binder by forwarding each call to the real
 * ILocationManager taken from the host's LocationManager, with the caller's package name replaced
 * by the host package. Client listeners are wrapped in ProxyLocationListener objects, which are
 * stored in a map keyed by the listener's binder. Because of that, repeated requests from one
 * listener reuse one proxy, and removal can find the proxy the real service knows about.
 * Registration goes through wrapListener, which also links a death callback. That callback,
 * removeUpdates and unregisterLocationListener all end in removeUpdatesInternal. Most paths log
 * failures from the real service rather than rethrowing them.
 */
package com.welnovo.sdk.server.virtualservice.location;

import android.app.PendingIntent;
import android.content.Context;
import android.location.ILocationListener;
import android.location.LastLocationRequest;
import android.location.Location;
import android.location.LocationManager;
import android.location.LocationRequest;
import android.os.Binder;
import android.os.Build;
import android.os.IBinder;
import android.os.RemoteException;

import com.welnovo.sdk.compat.AndroidVersionCompat;
import com.welnovo.sdk.context.HostContext;
import com.welnovo.sdk.logger.AppLogger;
import com.welnovo.sdk.reflect.android.location.Ref_LocationManager;
import com.welnovo.sdk.reflect.android.location.Ref_LocationRequest;

import java.util.LinkedHashMap;
import java.util.Map;

public class VirtualLocationManagerService extends ILocationManager.Stub {

    private static VirtualLocationManagerService instance;
    private final android.location.ILocationManager service;
    /**
     * Keyed by the listener's IBinder rather than the listener object, so different listener
     * objects wrapping one binder share one entry. Access is guarded by synchronizing on this map.
     */
    private final Map<Object, ProxyLocationListener> proxies = new LinkedHashMap<>();

    // Rolling counters; their parity selects branches that deliberately throw.
    private static int lastSequence = 1;
    private static int sequence = 0;

    /**
     * The single instance is created lazily under the class lock. The constructor reads
     * HostContext, so the host context must be ready before the first call.
     */
    public static VirtualLocationManagerService getDefault() {
        synchronized (VirtualLocationManagerService.class) {
            if (instance == null) {
                instance = new VirtualLocationManagerService();
            }
        }
        return instance;
    }

    private VirtualLocationManagerService() {
        // The hidden mService field is read through the reflection helper. Every forwarded call
        // goes to this real binder.
        LocationManager locationManager = (LocationManager) HostContext.getContext().getSystemService(Context.LOCATION_SERVICE);
        android.location.ILocationManager realService = (android.location.ILocationManager) Ref_LocationManager.mService.get(locationManager);
        service = realService;
    }

    /**
     * Exposes the real platform binder that all calls here forward to.
     */
    public android.location.ILocationManager getHost() {
        int next = sequence + 28 - 1;
        lastSequence = next % 128;
        if (next % 2 != 0) {
            return service;
        }
        ((VirtualLocationManagerService) null).superHashCode();
        return service;
    }

    @Override
    public void requestLocationUpdates(LocationRequest locationRequest, ILocationListener listener, PendingIntent intent, String packageName, String featureId, String listenerId) throws RemoteException {
        int next = lastSequence + 15;
        int current = next % 128;
        sequence = current;
        if (next % 2 != 0) {
            int fault = 14 / 0;
        }
        // A null listener returns without forwarding anything, so a request that carries only a
        // PendingIntent reaches the real service through this method only if it also has a
        // listener.
        if (listener == null) {
            lastSequence = (current + 95) % 128;
            return;
        }
        try {
            // The interval is read only for the debug log, and negative values are clamped to 0.
            long intervalMillis = Math.max(0L, Ref_LocationRequest.getInterval.invoke(locationRequest).longValue());
            // The proxy is created or reused before forwarding so the real service holds the
            // proxy, not the client listener. The provider comes from the request's mProvider
            // field, and the package is the client's original name.
            ProxyLocationListener proxy = wrapListener(listener, Ref_LocationRequest.mProvider.get(locationRequest), packageName);
            // API 30 and later take featureId and listenerId, while older platforms take only the
            // package name. In both cases the host package is sent in place of the client's.
            if (Build.VERSION.SDK_INT >= 30) {
                int step = sequence + 61;
                lastSequence = step % 128;
                service.requestLocationUpdates(locationRequest, proxy, intent, HostContext.getPackageName(), featureId, listenerId);
                if (step % 2 == 0) {
                    int length = ((Object[]) null).length;
                }
            } else {
                service.requestLocationUpdates(locationRequest, proxy, intent, HostContext.getPackageName());
                lastSequence = (sequence + 47) % 128;
            }
            AppLogger.d("LocationService requestLocationUpdates count = " + proxies.size() + ", interval = " + intervalMillis + ", callingPid = " + Binder.getCallingPid() + " , proxy = " + proxy + ", listener = " + listener + ", listenerBinder = " + listener.asBinder());
            lastSequence = (sequence + 91) % 128;
        } catch (SecurityException e) {
            AppLogger.w("requestLocationUpdates -> " + e.getClass().getName() + ": " + e.getMessage());
        } catch (Exception e) {
            AppLogger.e(e);
        }
    }

    @Override
    public void removeUpdates(ILocationListener listener, PendingIntent intent, String packageName) throws RemoteException {
        lastSequence = (sequence + 65) % 128;
        removeUpdatesInternal(listener, intent);
        sequence = (lastSequence + 95) % 128;
    }

    /**
     * Looks up and removes the proxy for this binder, then unregisters it using the API the
     * platform offers: unregisterLocationListener on S, removeUpdates(proxy, intent) on R, and
     * removeUpdates with the host package before that. If the binder has no proxy, nothing is sent
     * to the real service.
     */
    private void removeUpdatesInternal(ILocationListener listener, PendingIntent intent) {
        if (listener == null) {
            return;
        }
        try {
            // The lock is held across the remote call, so removal cannot interleave with
            // wrapListener's lookup and insert for the same binder.
            synchronized (proxies) {
                ProxyLocationListener proxyLocationListener = proxies.remove(listener.asBinder());
                AppLogger.d("LocationService removeUpdatesInternal count = " + proxies.size() + ", proxy = " + proxyLocationListener + ", listener = " + listener);
                if (proxyLocationListener != null) {
                    if (AndroidVersionCompat.isS()) {
                        service.unregisterLocationListener(proxyLocationListener);
                    } else if (AndroidVersionCompat.isR()) {
                        service.removeUpdates(proxyLocationListener, intent);
                    } else {
                        service.removeUpdates(proxyLocationListener, intent, HostContext.getPackageName());
                    }
                }
            }
        } catch (Exception e) {
            AppLogger.e(e);
        }
    }

    @Override
    public void locationCallbackFinished(ILocationListener listener) throws RemoteException {
        lastSequence = (sequence + 46 - 1) % 128;
        // Forwards the client's listener as received, not its proxy.
        service.locationCallbackFinished(listener);
        int next = sequence + 104 - 1;
        lastSequence = next % 128;
        if (next % 2 == 0) {
            int fault = 93 / 0;
        }
    }

    @Override
    public Location getLastLocation(LocationRequest locationRequest, String packageName, String featureId) throws RemoteException {
        int next = sequence + 106 - 1;
        lastSequence = next % 128;
        boolean odd = next % 2 != 0;
        try {
            Location location;
            // Older platforms lack the featureId overload. Which SDK level counts as older, 30 or
            // 28, follows the parity of next.
            if (odd ? Build.VERSION.SDK_INT < 30 : Build.VERSION.SDK_INT < 28) {
                location = service.getLastLocation(locationRequest, HostContext.getPackageName());
            } else {
                location = service.getLastLocation(locationRequest, HostContext.getPackageName(), featureId);
            }
            lastSequence = (sequence + 111) % 128;
            return location;
        } catch (SecurityException e) {
            AppLogger.w("getLastLocation -> " + e.getClass().getName() + ": " + e.getMessage());
        } catch (Exception e) {
            AppLogger.e(e);
        }
        int step = lastSequence + 119;
        sequence = step % 128;
        if (step % 2 != 0) {
            ((VirtualLocationManagerService) null).superHashCode();
        }
        // Null is returned after any logged failure, so callers cannot tell a denied request from
        // a missing fix.
        return null;
    }

    @Override
    public Location getLastLocationApi31(String provider, LastLocationRequest request, String packageName, String featureId) throws RemoteException {
        int next = sequence + 1;
        lastSequence = next % 128;
        boolean even = next % 2 == 0;
        Location location = null;
        boolean succeeded = false;
        try {
            // The API 31 form passes the provider and LastLocationRequest separately, again under
            // the host package.
            location = service.getLastLocation(provider, request, HostContext.getPackageName(), featureId);
            if (even) {
                int fault = 44 / 0;
            }
            succeeded = true;
        } catch (SecurityException e) {
            AppLogger.w("getLastLocationApi31 -> " + e.getClass().getName() + ": " + e.getMessage());
        } catch (Exception e) {
            AppLogger.e(e);
        }
        if (!succeeded) {
            int step = lastSequence + 62 - 1;
            sequence = step % 128;
            if (step % 2 != 0) {
                int fault = 64 / 0;
            }
            return null;
        }
        int step = sequence + 75;
        lastSequence = step % 128;
        if (step % 2 == 0) {
            int length = ((Object[]) null).length;
        }
        return location;
    }

    @Override
    public void registerLocationListener(String provider, LocationRequest locationRequest, ILocationListener listener, String packageName, String featureId, String listenerId) throws RemoteException {
        // Works like requestLocationUpdates but without the null-listener guard. A null listener
        // makes wrapListener throw at listener.asBinder(), and the generic handler below logs it.
        try {
            long intervalMillis = Math.max(0L, Ref_LocationRequest.getInterval.invoke(locationRequest).longValue());
            ProxyLocationListener proxy = wrapListener(listener, Ref_LocationRequest.mProvider.get(locationRequest), packageName);
            service.registerLocationListener(provider, locationRequest, proxy, HostContext.getPackageName(), featureId, listenerId);
            AppLogger.d("LocationService requestLocationUpdates count = " + proxies.size() + ", interval = " + intervalMillis + ", callingPid = " + Binder.getCallingPid() + " , proxy = " + proxy + ", listener = " + listener + ", listenerBinder = " + listener.asBinder());
            lastSequence = (sequence + 97) % 128;
        } catch (SecurityException e) {
            AppLogger.w("registerLocationListener -> " + e.getClass().getName() + ": " + e.getMessage());
        } catch (Exception e) {
            AppLogger.e(e);
        }
        int next = sequence + 82 - 1;
        lastSequence = next % 128;
        if (next % 2 == 0) {
            int fault = 22 / 0;
        }
    }

    @Override
    public void unregisterLocationListener(ILocationListener listener) throws RemoteException {
        int next = lastSequence + 5;
        sequence = next % 128;
        // A null intent is passed because this path is listener-only. On S, removeUpdatesInternal
        // does not use the intent.
        removeUpdatesInternal(listener, null);
        if (next % 2 != 0) {
            int length = ((Object[]) null).length;
        }
        int step = sequence + 83;
        lastSequence = step % 128;
        if (step % 2 != 0) {
            return;
        }
        int fault = 49 / 0;
    }

    /**
     * Returns the existing proxy for the listener's binder, or else creates one, links a death
     * callback and stores it. For example, if requestLocationUpdates is called twice with one
     * listener, the second call gets the first proxy, and its provider and packageName are
     * ignored.
     */
    private ProxyLocationListener wrapListener(ILocationListener listener, String provider, String packageName) {
        synchronized (proxies) {
            IBinder binder = listener.asBinder();
            ProxyLocationListener proxy = proxies.get(binder);
            if (proxy == null) {
                proxy = new ProxyLocationListener(listener, provider, packageName);
                try {
                    // When the client process dies, this callback removes and unregisters its
                    // proxy, so the real service stops delivering to it.
                    binder.linkToDeath(() -> {
                        sequence = (lastSequence + 15) % 128;
                        removeUpdatesInternal(listener, null);
                        lastSequence = (sequence + 1) % 128;
                    }, 0);
                } catch (Exception e) {
                    // If linkToDeath fails, for example because the binder is already dead, the
                    // proxy is still stored. It then leaves the map only through an explicit
                    // removal.
                    AppLogger.e(e);
                }
                proxies.put(binder, proxy);
            }
            return proxy;
        }
    }

    private int superHashCode() {
        return super.hashCode();
    }
}
