/*
 * Forwards every call made on a dynamic proxy to the wrapped Window.Callback, passing the same
 * arguments, so the proxy behaves like the original callback.
 */
package com.valdanix.nexusapp.box.proxy;

import android.view.Window;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;

public class WindowCallBackProxy implements InvocationHandler {
    private Window.Callback origin;

    public WindowCallBackProxy(Window.Callback origin) {
        this.origin = origin;
    }

    @Override
    public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
        return method.invoke(origin,args);
    }
}
