/*
 * Collects per-method override handlers from proxy classes named in configuration and looks them
 * up by service name or provider authority plus method name. In app processes only, install loads
 * a proxy for each known system service and each configured provider authority, creating it
 * through its public no-argument constructor. It copies the proxy's handlers into one map keyed
 * "name#method". On Android R and later it also swaps selected PropertyInvalidatedCache fields of
 * the live service objects for VirtualPropertyCache wrappers. findOverride only reads that map, so
 * it finds nothing for a key until install has filled it.
 */
package com.welnovo.sdk.client.virtualservice;

import android.text.TextUtils;

import com.welnovo.sdk.application.IContentProviderProxy;
import com.welnovo.sdk.application.MethodOverrideHandler;
import com.welnovo.sdk.application.PropertyInvalidatedCacheProxy;
import com.welnovo.sdk.application.SystemServiceClientProxy;
import com.welnovo.sdk.compat.AndroidVersionCompat;
import com.welnovo.sdk.context.HostContext;
import com.welnovo.sdk.context.ServiceContext;
import com.welnovo.sdk.logger.AppLogger;
import com.welnovo.sdk.reflect.RefHelper;

import java.lang.reflect.Constructor;
import java.util.HashMap;
import java.util.Map;

public class ProxyRegistry {
    /**
     * Keyed by methodKey, written only during install and read by findOverride. A later put with
     * the same key replaces the earlier handler.
     */
    private final Map<String, MethodOverrideHandler> methodProxies = new HashMap<>();

    private final Map<String, String> serviceClassNames;
    /**
     * Maps provider authority to proxy class name. It may be null or empty, in which case no
     * provider is installed.
     */
    private final Map<String, String> providerClassNames;

    public ProxyRegistry(Map<String, String> serviceClassNames, Map<String, String> providerClassNames) {
        this.serviceClassNames = serviceClassNames;
        this.providerClassNames = providerClassNames;
    }

    /**
     * For example, service "package" and method "getPackageInfo" give the key
     * "package#getPackageInfo".
     */
    public String methodKey(String serviceName, String methodName) {
        return serviceName + "#" + methodName;
    }

    /**
     * Returns null for a null argument, when no handler matches, or when the lookup throws. A name
     * without ';' takes a single direct map lookup.
     */
    public MethodOverrideHandler findOverride(String serviceName, String methodName) {
        if (serviceName == null || methodName == null) {
            return null;
        }
        try {
            if (!serviceName.contains(";")) {
                String serviceMethodKey = methodKey(serviceName, methodName);
                return methodProxies.get(serviceMethodKey);
            }
            // several names separated by ';': the first one with an override wins
            String[] serviceNameArray = serviceName.split(";");
            if (serviceNameArray != null && serviceNameArray.length > 0) {
                for (String name : serviceNameArray) {
                    MethodOverrideHandler handler = methodProxies.get(methodKey(name, methodName));
                    if (handler != null) return handler;
                }
            }
        } catch (Exception e) {
            AppLogger.e(e);
        }
        return null;
    }

    public void install() {
        // Services are installed before providers, so if a provider authority equals a service
        // name, the provider's handler replaces the service's handler for the same method.
        installSystemServices();
        installProviders();
    }

    private void installProviders() {
        // Skipped outside the app process and when no provider map was configured. Each authority
        // is installed on its own, so one failure does not stop the others.
        if (HostContext.isAppProcess() && providerClassNames != null && providerClassNames.size() > 0) {
            for (Map.Entry<String, String> entry : providerClassNames.entrySet()) {
                String authority = entry.getKey();
                String className = entry.getValue();
                installProvider(authority, className);
            }
        }
    }

    private void installSystemServices() {
        if (HostContext.isAppProcess()) {
            // Every name from ServiceContext is tried. Names without a configured proxy class are
            // skipped inside installSystemService.
            for (String name : ServiceContext.getSystemServiceNames()) {
                installSystemService(name);
            }
        }
    }

    private void installProvider(String authority, String className) {
        try {
            // An empty or null class name is skipped silently. Any load, cast or constructor
            // failure is logged, and only this authority goes without a proxy.
            if (!TextUtils.isEmpty(className)) {
                Class<?> proxyClass = Class.forName(className);
                Constructor<?> con = proxyClass.getConstructor();
                con.setAccessible(true);
                IContentProviderProxy contentProviderProxy = (IContentProviderProxy) con.newInstance();
                Map<String, MethodOverrideHandler> methodProxies = contentProviderProxy.getMethodProxies();
                if (methodProxies != null && !methodProxies.isEmpty()) {
                    for (Map.Entry<String, MethodOverrideHandler> methodEntry : methodProxies.entrySet()) {
                        String key = methodKey(authority, methodEntry.getKey());
                        // Handler keys from the proxy are prefixed with the authority, so the same
                        // method name under different authorities stays distinct.
                        this.methodProxies.put(key, methodEntry.getValue());
                    }
                }
                AppLogger.d("prepare provider proxy [" + className + "] authority -> " + authority + " override methods -> " + this.methodProxies.keySet());
            }
        } catch (Throwable e) {
            AppLogger.e("prepare provider proxy [" + className + "] error", e);
        }
    }

    private void installSystemService(String serviceName) {
        try {
            String className = serviceClassNames.get(serviceName);
            if (!TextUtils.isEmpty(className)) {
                Class<?> proxyClass = Class.forName(className);

                Constructor<?> con = proxyClass.getConstructor();
                con.setAccessible(true);
                // The class must have a public no-argument constructor and implement
                // SystemServiceClientProxy. Otherwise the outer catch logs the error and this
                // service gets no overrides.
                SystemServiceClientProxy systemServiceClientProxy = (SystemServiceClientProxy) con.newInstance();
                Map<String, MethodOverrideHandler> iServiceMethodProxies = systemServiceClientProxy.getIServiceMethodProxies();
                if (iServiceMethodProxies != null && !iServiceMethodProxies.isEmpty()) {
                    for (Map.Entry<String, MethodOverrideHandler> methodEntry : iServiceMethodProxies.entrySet()) {
                        String key = methodKey(serviceName, methodEntry.getKey());
                        methodProxies.put(key, methodEntry.getValue());
                    }
                }
                AppLogger.d("prepare system service proxy [" + serviceName + "] override methods -> " + methodProxies.keySet());

                // Cache replacement has its own try, so a failure there keeps the method overrides
                // already registered above.
                try {
                    if (AndroidVersionCompat.isR()) {
                        Object target = null;
                        // For "package" the target is the context's PackageManager. For any other
                        // name it is whatever getSystemService returns, and a null result skips
                        // cache replacement.
                        if ("package".equals(serviceName)) {
                            target = HostContext.getContext().getPackageManager();
                        } else {
                            target = HostContext.getContext().getSystemService(serviceName);
                        }
                        if (target != null) {
                            Map<String, PropertyInvalidatedCacheProxy> propertyInvalidatedCacheProxies = systemServiceClientProxy.getPropertyInvalidatedCacheProxy();
                            if (propertyInvalidatedCacheProxies != null && !propertyInvalidatedCacheProxies.isEmpty()) {
                                // Each key names a field on the target that holds a cache. Entries
                                // with an empty key or a null proxy are skipped.
                                for (Map.Entry<String, PropertyInvalidatedCacheProxy> cacheProxy : propertyInvalidatedCacheProxies.entrySet()) {
                                    String key = cacheProxy.getKey();
                                    PropertyInvalidatedCacheProxy cacheProxyValue = cacheProxy.getValue();
                                    if (!TextUtils.isEmpty(key) && cacheProxyValue != null) {
                                        Object cacheProxyObj = replaceCache(target, key, cacheProxyValue);
                                        AppLogger.d("prepare system service proxy [" + serviceName + "." + key + "] = " + cacheProxyObj + ", " + serviceName);
                                    }
                                }
                            }
                        }
                    }

                } catch (Throwable e) {
                    AppLogger.e("prepare system service proxy [" + serviceName + "] PropertyInvalidatedCache proxy error", e);
                }

            }
        } catch (Throwable e) {
            AppLogger.e("prepare system service proxy [" + serviceName + "] error", e);
        }
    }

    /**
     * Replaces the PropertyInvalidatedCache stored in the given field of {@code target}
     * with a {@link VirtualPropertyCache} that forwards to the original one.
     */
    public static Object replaceCache(Object target, String propertyInvalidatedCacheName, PropertyInvalidatedCacheProxy PropertyInvalidatedCacheProxy) {
        // The existing cache's capacity and property name are read so the replacement is built
        // with the same settings and written back into the same field. A missing field or a failed
        // cast throws to the caller, which in installSystemService is logged.
        Object propertyInvalidatedCache = RefHelper.getObjectField(target, propertyInvalidatedCacheName);
        int maxEntries = (int) RefHelper.getObjectField(propertyInvalidatedCache, "mMaxEntries");
        String propertyName = (String) RefHelper.getObjectField(propertyInvalidatedCache, "mPropertyName");
        VirtualPropertyCache cache = null;
        // From Android S onward the constructor also takes the cache name, which is read from
        // mCacheName only on this path.
        if (AndroidVersionCompat.isS()) {
            String cacheName = (String) RefHelper.getObjectField(propertyInvalidatedCache, "mCacheName");
            cache = new VirtualPropertyCache(propertyInvalidatedCache, PropertyInvalidatedCacheProxy, maxEntries, propertyName, cacheName);
        } else {
            cache = new VirtualPropertyCache(propertyInvalidatedCache, PropertyInvalidatedCacheProxy, maxEntries, propertyName);
        }
        RefHelper.setObjectField(target, propertyInvalidatedCacheName, cache);
        return cache;
    }

}
