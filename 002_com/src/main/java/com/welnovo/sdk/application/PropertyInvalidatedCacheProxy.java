package com.welnovo.sdk.application;

import java.lang.reflect.Method;

/**
 * Computes a value of a replaced PropertyInvalidatedCache. By default the original cache computes it.
 */
public class PropertyInvalidatedCacheProxy {

    public Object doInvoke(Object who, Method method, Object[] args) throws Throwable {
        return method.invoke(who, args);
    }
}
