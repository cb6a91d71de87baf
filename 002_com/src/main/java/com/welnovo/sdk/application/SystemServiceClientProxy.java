package com.welnovo.sdk.application;

import java.util.Map;

/**
 * Extend this abstract class, with a public no-argument constructor, to override methods of a system
 * service's binder interface and the PropertyInvalidatedCaches in front of it.
 */
public abstract class SystemServiceClientProxy implements TaskDescription {

    /**
     * Method names, each bound to its MethodOverrideHandler.
     */
    public abstract Map<String, MethodOverrideHandler> getIServiceMethodProxies();

    /**
     * Cache field names, each bound to its PropertyInvalidatedCacheProxy; null for none.
     */
    public Map<String, PropertyInvalidatedCacheProxy> getPropertyInvalidatedCacheProxy() {
        return null;
    }
}
