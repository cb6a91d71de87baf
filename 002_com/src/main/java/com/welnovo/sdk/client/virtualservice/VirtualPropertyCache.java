/*
 * Subclasses the platform PropertyInvalidatedCache and sends each overridden cache operation to
 * the method of the same name on a wrapped original cache object. That method is found by
 * reflection on the original's runtime class. When a PropertyInvalidatedCacheProxy is present, the
 * call goes through its doInvoke with the original, the method and the arguments. Otherwise the
 * method is invoked on the original directly.
 */
package com.welnovo.sdk.client.virtualservice;

import android.app.PropertyInvalidatedCache;

import com.welnovo.sdk.application.PropertyInvalidatedCacheProxy;
import com.welnovo.sdk.logger.AppLogger;
import com.welnovo.sdk.reflect.RefHelper;

import java.lang.reflect.Method;

public class VirtualPropertyCache extends PropertyInvalidatedCache<Object, Object> {

    private final Object target;
    private final Class<?> targetClass;
    private final PropertyInvalidatedCacheProxy proxy;

    /**
     * replaceCache uses this constructor before Android S and the next one from S on. Each
     * constructor records the original and its class for later method lookup.
     */
    public VirtualPropertyCache(Object target, PropertyInvalidatedCacheProxy proxy, int maxEntries, String propertyName) {
        super(maxEntries, propertyName);
        this.target = target;
        this.targetClass = target.getClass();
        this.proxy = proxy;
    }

    public VirtualPropertyCache(Object target, PropertyInvalidatedCacheProxy proxy, int maxEntries, String propertyName, String cacheName) {
        super(maxEntries, propertyName, cacheName);
        this.target = target;
        this.targetClass = target.getClass();
        this.proxy = proxy;
    }

    public VirtualPropertyCache(Object target, PropertyInvalidatedCacheProxy proxy, int maxEntries, String propertyName, String cacheName, String testPropertyName, PropertyInvalidatedCache.QueryHandler<Object, Object> computer) {
        super(maxEntries, propertyName, cacheName, testPropertyName, computer);
        this.target = target;
        this.targetClass = target.getClass();
        this.proxy = proxy;
    }

    /**
     * Looks up the best-matching method by name and argument values on every call. Any failure,
     * including an exception thrown by the original method, is logged and yields null.
     */
    public <R> R invokeTarget(String methodName, Object... args) {
        R result = null;
        try {
            Method method = RefHelper.findMethodBestMatch(targetClass, methodName, args);
            if (proxy == null) {
                result = (R) method.invoke(target, args);
            } else {
                result = (R) proxy.doInvoke(target, method, args);
            }
        } catch (Throwable e) {
            AppLogger.e(e);
        }
        return result;
    }

    @Override
    protected Object recompute(Object query) {
        Object result = invokeTarget("recompute", query);
        return result;
    }

    @Override
    public void testPropertyName() {
        invokeTarget("testPropertyName");
    }

    @Override
    protected boolean bypass(Object query) {
        // If invokeTarget returns null after a failure, this unboxing throws NullPointerException.
        // The methods that return Object pass the null through instead.
        boolean result = (boolean) invokeTarget("bypass", query);
        return result;
    }

    @Override
    public boolean resultEquals(Object cachedResult, Object fetchedResult) {
        // The same unboxing rule applies here and to the other boolean-returning forwards below.
        boolean result = (boolean) invokeTarget("resultEquals", cachedResult, fetchedResult);
        return result;
    }


    protected boolean debugCompareQueryResults(Object cachedResult, Object fetchedResult) {
        boolean result = (boolean) invokeTarget("debugCompareQueryResults", cachedResult, fetchedResult);
        return result;
    }

    @Override
    protected Object refresh(Object cachedQuery, Object query) {
        Object result = invokeTarget("refresh", cachedQuery, query);
        return result;
    }

    @Override
    public void disableForCurrentProcess() {
        invokeTarget("disableForCurrentProcess");
    }

    @Override
    public Object query(Object query) {
        Object result = invokeTarget("query", query);
        return result;
    }

    protected Object maybeCheckConsistency(Object query, Object proposedResult) {
        Object result = invokeTarget("maybeCheckConsistency", query, proposedResult);
        return result;
    }

    @Override
    public String queryToString(Object query) {
        String result = (String) invokeTarget("queryToString", query);
        return result;
    }

    public boolean getDisabledState() {
        boolean result = (boolean) invokeTarget("getDisabledState");
        return result;
    }
}
