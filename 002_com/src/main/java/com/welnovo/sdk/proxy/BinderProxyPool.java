/*
 * Hands out one PlaceholderService.BinderProxy per underlying binder and reuses released proxy
 * objects. obtain looks up or creates a proxy, recycle moves a proxy from the live map to the free
 * list, and clear empties both. Every access to the two shared static collections happens under
 * the BinderProxyPool class lock, and create is only reached from inside obtain's lock.
 */
package com.welnovo.sdk.proxy;

import android.content.ComponentName;
import android.os.IBinder;

import com.welnovo.sdk.gms.proxy.BaseProxyBinder;
import com.welnovo.sdk.logger.AppLogger;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public class BinderProxyPool {

    /**
     * Live proxies keyed by the unwrapped base binder, so a BaseProxyBinder and the binder it
     * wraps share one entry.
     */
    private static final Map<IBinder, PlaceholderService.BinderProxy> binderProxies = new HashMap<>();
    /**
     * Released proxies waiting to be handed out again by create.
     */
    private static final List<PlaceholderService.BinderProxy> recycled = new LinkedList<>();

    public static PlaceholderService.BinderProxy obtain(ComponentName componentName,
                                                        IBinder original) {

        synchronized (BinderProxyPool.class) {
            // A BaseProxyBinder with a non-null base is keyed by that base; any other binder,
            // including a wrapper whose base is null, is its own key.
            IBinder baseBinder = (original instanceof BaseProxyBinder) &&
                    ((BaseProxyBinder) original).getBase() != null
                    ? ((BaseProxyBinder) original).getBase() : original;
            PlaceholderService.BinderProxy proxy = binderProxies.get(baseBinder);
            if (proxy != null) {
                // On a hit the proxy is pointed at the binder just passed in, while the map key
                // stays the base binder.
                proxy.setBinder(original);
                return proxy;
            }
            proxy = create(componentName, original);
            binderProxies.put(baseBinder, proxy);
            return proxy;
        }
    }

    private static PlaceholderService.BinderProxy create(ComponentName componentName,
                                                         IBinder original) {

        if (recycled.size() > 0) {

            PlaceholderService.BinderProxy recycledProxy = recycled.remove(0);

            if (recycledProxy != null) {

                recycledProxy.setComponent(componentName);
                recycledProxy.setBinder(original);
                return recycledProxy;
            }

        }

        return new PlaceholderService.BinderProxy(componentName, original);

    }

    public static void recycle(IBinder binder) {

        if (binder == null) {
            return;
        }
        synchronized (BinderProxyPool.class) {

            PlaceholderService.BinderProxy candidate = binderProxies.remove(binder);

            if (candidate != null) {
                recycled.add(candidate);
            }

            String logMessage = "[Service] binder = " + binder + ", recycleProxy = " + candidate;

            AppLogger.d(logMessage);

        }
    }

    public static void clear() {

        synchronized (BinderProxyPool.class) {

            binderProxies.clear();
            recycled.clear();

        }

    }
}
