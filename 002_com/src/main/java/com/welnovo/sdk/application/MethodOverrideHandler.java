package com.welnovo.sdk.application;

import java.lang.reflect.Method;

/**
 * Overrides one method of a service interface. By default the call goes to the original object.
 */
public class MethodOverrideHandler {

    public Object doInvoke(Object who, Method method, Object[] args) throws Throwable {
        return method.invoke(who, args);
    }
}
