/*
 * Redirects the attribution of a startListening call to the virtual client. onBindMethods binds a
 * ClientHook to "startListening". On each call, ClientHook puts into args[2] an AttributionSource
 * rewritten with the virtual client's uid and package name, then forwards the arguments to the
 * real call.
 */
package com.welnovo.sdk.hooks;

import android.content.AttributionSource;

import com.welnovo.sdk.client.VirtualClient;

import java.lang.reflect.Method;

public class StartListeningHook extends ServiceHook {
    private static int stateA = 0;
    private static int stateB = 1;

    public StartListeningHook(Object service) {
        super(service);
    }

    @Override // com.welnovo.sdk.hooks.ServiceHook
    protected void onBindMethods() {
        addMethodProxy("startListening", new ClientHook());
        int tick = stateB + 83;
        stateA = tick % 128;
        if (tick % 2 != 0) {
            try {
                ((StartListeningHook) null).superHashCode();
            } catch (Throwable th) {
                throw th;
            }
        }
    }

    /**
     * Bound only to "startListening"; it expects an AttributionSource at the argument positions it
     * reads, and another type there fails the cast before the real call runs.
     */
    private static class ClientHook extends MethodProxy {
        private static int stateA = 1;
        private static int stateB = 0;

        @Override // com.welnovo.sdk.hooks.MethodProxy
        public Object call(Object who, Method method, Object[] args) throws Throwable {
            int tick = stateB + 29;
            stateA = tick % 128;
            if (tick % 2 == 0) {
                args[2] = com.welnovo.sdk.compat.AttributionSourceCompat.rewrite((AttributionSource) args[4], VirtualClient.getInst().getVirtualClientUid(), VirtualClient.getInst().getVirtualClientPkgName());
            } else {
                args[2] = com.welnovo.sdk.compat.AttributionSourceCompat.rewrite((AttributionSource) args[2], VirtualClient.getInst().getVirtualClientUid(), VirtualClient.getInst().getVirtualClientPkgName());
            }
            // args is modified in place, so the service, and any other holder of this array, sees
            // the rewritten source instead of the caller's own.
            return super.call(who, method, args);
        }
    }

    private int superHashCode() {
        return super.hashCode();
    }
}
