/*
 * Hooks for window-service binder calls, each receiving the target, the Method and the argument
 * array, and calling through with method.invoke. Two hooks replace a leading String argument with
 * the host package name, and one of these also wraps a returned IInterface in a proxy via
 * ServiceProxyHook. The token hooks share the proxies map. The wrap hooks replace the first
 * argument with a WindowTokenProxy cached under the original object. The removal hooks take that
 * entry out and pass the proxy on. A removal finds a proxy only if a wrap hook saw the same object
 * first. Wrapping happens only while the configuration adjuster delegate reports active for the
 * virtual client package.
 */
package com.welnovo.sdk.client.hook.service.window;

import android.content.res.Configuration;
import android.os.IInterface;

import com.welnovo.sdk.VirtualAppConfig;
import com.welnovo.sdk.application.ConfigurationAdjusterDelegate;
import com.welnovo.sdk.client.VirtualClient;
import com.welnovo.sdk.context.HostContext;
import com.welnovo.sdk.logger.AppLogger;
import com.welnovo.sdk.proxy.InterfaceProxyHook;
import com.welnovo.sdk.proxy.MethodHook;

import java.lang.reflect.Method;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

class WindowHooks {
    /**
     * Keyed by the original token object, so repeated calls with one token reuse a single
     * WindowTokenProxy. ConcurrentHashMap rejects null keys, so a null first argument makes get,
     * put or remove throw NullPointerException. Entries stay until a removal hook sees the same
     * key.
     */
    static final Map<Object, WindowTokenProxy> proxies = new ConcurrentHashMap();
    // Counters for opaque branch predicates; no hook result depends on them.
    private static int flowCounter;
    private static int flowState = 1;

    /**
     * Rewrites a String first argument to the host package name and then defers to
     * ServiceProxyHook. There the call is made and any IInterface result is wrapped. Calling with
     * an empty argument array throws before anything is invoked.
     */
    static class PackageNameServiceHook extends ServiceProxyHook {
        private static int flowState = 1;
        private static int flowCounter = 0;

        @Override
        public Object call(Object obj, Method method, Object... objArr) throws Throwable {
            int i;
            // i becomes 6 only when the first argument is a String; otherwise it is 46 and the
            // arguments pass through untouched.
            if (!(objArr[0] instanceof String)) {
                i = 46;
            } else {
                i = 6;
            }
            if (i != 46) {
                int i2 = flowState + 17;
                flowCounter = i2 % 128;
                int i3 = i2 % 2;
                // The caller's own package string is overwritten in the shared argument array, so
                // super.call sees the host package name.
                objArr[0] = HostContext.getPackageName();
                int i4 = flowState + 103;
                flowCounter = i4 % 128;
                int i5 = i4 % 2;
            }
            return super.call(obj, method, objArr);
        }
    }

    /**
     * Takes the proxy out of the shared map for the token in the first argument. This removal hook
     * ends the token's life in the map. If no proxy was cached, the arguments pass through
     * unchanged.
     */
    static class TokenSwapHook extends MethodHook {
        private static int flowState = 1;
        private static int flowCounter = 0;

        @Override
        public Object call(Object obj, Method method, Object... objArr) throws Throwable {
            boolean z;
            boolean z2;
            // remove both fetches and deletes, so a second call with the same token finds nothing
            // and substitutes nothing.
            WindowTokenProxy windowTokenProxy = WindowHooks.proxies.remove(objArr[0]);
            if (windowTokenProxy != null) {
                z = true;
            } else {
                z = false;
            }
            if (!z) {
                z2 = false;
            } else {
                z2 = true;
            }
            if (z2) {
                int i = flowCounter + 17;
                flowState = i % 128;
                if (i % 2 == 0) {
                    objArr[1] = windowTokenProxy;
                } else {
                    objArr[0] = windowTokenProxy;
                }
            }
            // The result is returned as is, with no wrapping or adjustment.
            Object invoke = method.invoke(obj, objArr);
            int i2 = flowCounter + 43;
            flowState = i2 % 128;
            int i3 = i2 % 2;
            return invoke;
        }
    }

    /**
     * Wraps the first argument in a cached WindowTokenProxy before the call, but only while the
     * delegate is active. Otherwise the call goes through with the original arguments.
     */
    static class TokenWrapHook extends MethodHook {
        private static int flowCounter = 0;
        private static int flowState = 1;

        @Override
        public Object call(Object obj, Method method, Object... objArr) throws Throwable {
            int i = flowCounter + 51;
            flowState = i % 128;
            int i1 = i % 2;
            try {
                // Active is decided per call from the virtual client package name, so toggling the
                // delegate takes effect on the next call.
                if (!VirtualAppConfig.get().getConfigurationAdjusterDelegate().isActivate(VirtualClient.getInst().getVirtualClientPkgName())) {
                    return method.invoke(obj, objArr);
                }
                Object obj2 = objArr[0];
                WindowTokenProxy windowTokenProxy = WindowHooks.proxies.get(obj2);
                // On first sight of a token a proxy is created and cached; later calls with the
                // same token get that same proxy. Example: two calls with token T both pass one
                // proxy P.
                if (windowTokenProxy == null) {
                    windowTokenProxy = new WindowTokenProxy(obj2);
                    WindowHooks.proxies.put(obj2, windowTokenProxy);
                    int i2 = flowCounter + 3;
                    flowState = i2 % 128;
                    int i3 = i2 % 2;
                }
                objArr[0] = windowTokenProxy;
            } catch (Throwable th) {
                AppLogger.w(th);
            }
            return method.invoke(obj, objArr);
        }
    }

    /**
     * Same token wrapping as TokenWrapHook. In addition, a Configuration returned by the real call
     * is handed to the delegate's configurationAdjuster before being returned.
     */
    static class ConfigWrapHook extends MethodHook {
        private static int flowCounter = 0;
        private static int flowState = 1;

        @Override
        public Object call(Object obj, Method method, Object... objArr) throws Throwable {
            boolean z;
            WindowTokenProxy windowTokenProxy;
            ConfigurationAdjusterDelegate piRegister;
            int i0 = flowCounter + 25;
            flowState = i0 % 128;
            int i1 = i0 % 2;
            try {
                piRegister = VirtualAppConfig.get().getConfigurationAdjusterDelegate();
                // z is true when the delegate is inactive; that path calls through without
                // wrapping or adjusting.
                if (!piRegister.isActivate(VirtualClient.getInst().getVirtualClientPkgName())) {
                    z = true;
                } else {
                    z = false;
                }
            } catch (Throwable th) {
                AppLogger.w(th);
                return method.invoke(obj, objArr);
            }
            if (!z) {
                try {
                    Object obj2 = objArr[0];
                    WindowTokenProxy windowTokenProxy2 = WindowHooks.proxies.get(obj2);
                    if (windowTokenProxy2 == null) {
                        windowTokenProxy = new WindowTokenProxy(obj2);
                        WindowHooks.proxies.put(obj2, windowTokenProxy);
                        int i = flowCounter + 7;
                        flowState = i % 128;
                        int i2 = i % 2;
                    } else {
                        windowTokenProxy = windowTokenProxy2;
                    }
                    objArr[0] = windowTokenProxy;
                    Object invoke = method.invoke(obj, objArr);
                    if (invoke instanceof Configuration) {
                        // Only a Configuration result is passed to the adjuster. Other results,
                        // including null, are returned without it.
                        piRegister.configurationAdjuster((Configuration) invoke);
                    }
                    return invoke;
                } catch (Throwable th) {
                    AppLogger.w(th);
                    return method.invoke(obj, objArr);
                }
            } else {
                // Inactive path: the real call's result is returned as is.
                int i3 = flowCounter + 11;
                flowState = i3 % 128;
                try {
                    if (!(i3 % 2 == 0)) {
                        return method.invoke(obj, objArr);
                    }
                    Object invoke2 = method.invoke(obj, objArr);
                    int i5 = 55 / 0;
                    return invoke2;
                } catch (Throwable th2) {
                    AppLogger.w(th2);
                    return method.invoke(obj, objArr);
                }
            }
        }
    }

    /**
     * Makes the real call first and then inspects the result. An IInterface is replaced by a
     * proxy; anything else, including null, is returned unchanged.
     */
    static class ServiceProxyHook extends MethodHook {
        private static int flowCounter = 0;
        private static int flowState = 1;

        @Override
        public Object call(Object obj, Method method, Object... objArr) throws Throwable {
            boolean z;
            int i = flowState + 57;
            flowCounter = i % 128;
            int i2 = i % 2;
            Object invoke = method.invoke(obj, objArr);
            // instanceof is false for null, so a null result takes the unchanged path.
            if (!(invoke instanceof IInterface)) {
                z = true;
            } else {
                z = false;
            }
            if (!z) {
                int i3 = flowState + 85;
                flowCounter = i3 % 128;
                int i4 = i3 % 2;
                return wrapService((IInterface) invoke);
            }
            int i5 = flowCounter + 121;
            flowState = i5 % 128;
            if (i5 % 2 != 0) {
                return invoke;
            }
            try {
                int length = ((Object[]) null).length;
                return invoke;
            } catch (Throwable th) {
                throw th;
            }
        }

        /**
         * Builds an InterfaceProxyHook around the binder interface and calls prepare before
         * reading getProxy. The caller therefore receives the proxy in place of the real
         * interface.
         */
        private Object wrapService(IInterface iInterface) {
            com.welnovo.sdk.servicehook.ServiceHook application = new InterfaceProxyHook(iInterface);
            application.prepare();
            Object proxy = application.getProxy();
            int i = flowCounter + 13;
            flowState = i % 128;
            int i2 = i % 2;
            return proxy;
        }
    }

    /**
     * Rewrites a String first argument to the host package name and calls through. Unlike
     * PackageNameServiceHook, it leaves the result unwrapped.
     */
    static class PackageNameHook extends MethodHook {
        private static int flowState = 1;
        private static int flowCounter = 0;

        @Override
        public Object call(Object obj, Method method, Object... objArr) throws Throwable {
            int i;
            if (!(objArr[0] instanceof String)) {
                i = 43;
            } else {
                i = 83;
            }
            // i is 83 only for a String first argument; any other type, including null, keeps i at
            // 43 and skips the rewrite.
            if (i == 83) {
                int i3 = flowCounter + 103;
                flowState = i3 % 128;
                int i4 = i3 % 2;
                objArr[0] = HostContext.getPackageName();
            }
            Object invoke = method.invoke(obj, objArr);
            int i5 = flowCounter + 101;
            flowState = i5 % 128;
            int i6 = i5 % 2;
            return invoke;
        }
    }

    /**
     * Same as TokenSwapHook: removes the cached proxy for the first argument and substitutes it
     * before the call. A token never wrapped passes through unchanged.
     */
    static class TokenRemoveHook extends MethodHook {
        private static int flowState = 1;
        private static int flowCounter = 0;

        @Override
        public Object call(Object obj, Method method, Object... objArr) throws Throwable {
            boolean z;
            boolean z2;
            WindowTokenProxy remove = WindowHooks.proxies.remove(objArr[0]);
            if (remove != null) {
                z = true;
            } else {
                z = false;
            }
            if (!z) {
                z2 = false;
            } else {
                z2 = true;
            }
            if (z2) {
                int i = flowState + 25;
                flowCounter = i % 128;
                if (i % 2 != 0) {
                    objArr[1] = remove;
                } else {
                    objArr[0] = remove;
                }
            }
            Object invoke = method.invoke(obj, objArr);
            int i2 = flowState + 109;
            flowCounter = i2 % 128;
            int i3 = i2 % 2;
            return invoke;
        }
    }

    /**
     * Wraps the first argument in the cached proxy while the delegate is active, as TokenWrapHook
     * does. Unlike ConfigWrapHook, it leaves any returned Configuration unadjusted.
     */
    static class ConfigTokenHook extends MethodHook {
        private static int flowState = 1;
        private static int flowCounter = 0;

        @Override
        public Object call(Object obj, Method method, Object... objArr) throws Throwable {
            int i = flowCounter + 3;
            flowState = i % 128;
            int i1 = i % 2 == 0 ? 51 : 45;
            Object invoke;
            try {
                if (i1 != 45) {
                    boolean activate = VirtualAppConfig.get().getConfigurationAdjusterDelegate().isActivate(VirtualClient.getInst().getVirtualClientPkgName());
                    int length = ((Object[]) null).length;
                    if (!activate) {
                        return method.invoke(obj, objArr);
                    }
                } else if (!VirtualAppConfig.get().getConfigurationAdjusterDelegate().isActivate(VirtualClient.getInst().getVirtualClientPkgName())) {
                    return method.invoke(obj, objArr);
                }
                // Reached only when the delegate is active; reuses an existing proxy or caches a
                // new one.
                Object obj2 = objArr[0];
                WindowTokenProxy windowTokenProxy = WindowHooks.proxies.get(obj2);
                if (windowTokenProxy == null) {
                    windowTokenProxy = new WindowTokenProxy(obj2);
                    WindowHooks.proxies.put(obj2, windowTokenProxy);
                }
                objArr[0] = windowTokenProxy;
                invoke = method.invoke(obj, objArr);
            } catch (Throwable th) {
                AppLogger.w(th);
                return method.invoke(obj, objArr);
            }
            int i4 = flowState + 79;
            flowCounter = i4 % 128;
            int i5 = i4 % 2;
            return invoke;
        }
    }

    static {
        // Runs once at class load. From flowState 1 it sets flowCounter to 98.
        int i = flowState + 97;
        flowCounter = i % 128;
        int i2 = i % 2;
    }
}
