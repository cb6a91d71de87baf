/*
 * Keeps client-side registries of service-connection binders and hands out one proxy per
 * connection binder. Two static collections, each guarded by its own lock, record connections to
 * ignore and connections to keep bound; callers add an entry and later remove it, learning from
 * the returned boolean whether it was there. getOrCreateProxy returns the proxy already stored for
 * a binder in the parent's shared sProxyMap, creating and storing one only when none is stored.
 * The proxy's context is the application held by the VirtualClient instance.
 */
package com.welnovo.sdk.client.hook.utils;

import android.app.IServiceConnection;
import android.content.Context;
import android.os.IBinder;

import com.welnovo.sdk.client.VirtualClient;
import com.welnovo.sdk.servicehook.utils.ServiceConnectionProxy;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class ServiceConnectionProxyInClient extends ServiceConnectionProxy {
    /**
     * A list, so adding the same connection twice stores its binder twice and each removal takes
     * out only one occurrence.
     */
    private static final List<IBinder> ignoredBinders = new ArrayList<>();
    /**
     * A set, so repeated keepBound calls leave one entry and a single consumeKeepBound clears it.
     */
    private static final Set<IBinder> keptBinders = new HashSet<>();

    protected ServiceConnectionProxyInClient(IServiceConnection conn) {
        super(conn);
    }

    public static void addIgnoreConnection(IServiceConnection conn) {
        synchronized (ignoredBinders) {
            ignoredBinders.add(conn.asBinder());
        }
    }

    public static boolean removeIgnoreConnection(IServiceConnection conn) {
        synchronized (ignoredBinders) {
            return ignoredBinders.remove(conn.asBinder());
        }
    }

    public static void keepBound(IServiceConnection conn) {
        if (conn == null) {
            return;
        }
        synchronized (keptBinders) {
            keptBinders.add(conn.asBinder());
        }
    }

    public static boolean consumeKeepBound(IServiceConnection conn) {
        if (conn == null) {
            return false;
        }
        synchronized (keptBinders) {
            return keptBinders.remove(conn.asBinder());
        }
    }

    public static ServiceConnectionProxy getOrCreateProxy(IServiceConnection conn) {
        // A connection that is already a proxy is returned unchanged, so proxies are never wrapped
        // in another proxy.
        if (conn instanceof ServiceConnectionProxy) {
            return (ServiceConnectionProxy) conn;
        }
        IBinder binder = conn.asBinder();
        // Holding the map's lock across the lookup and the put stops two threads in this method
        // from creating two proxies for one binder.
        synchronized (ServiceConnectionProxy.sProxyMap) {
            ServiceConnectionProxy newConn = ServiceConnectionProxy.sProxyMap.get(binder);
            if (newConn == null) {
                newConn = new ServiceConnectionProxyInClient(conn);
                ServiceConnectionProxy.sProxyMap.put(binder, newConn);
            }
            return newConn;
        }
    }

    @Override
    protected Context getContext() {
        return VirtualClient.getInst().getApplication();
    }
}
