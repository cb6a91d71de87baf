/*
 * When the virtual client's package is enabled in PackageSettings, the handler looks for the
 * string "change_badge" among the arguments and edits the first Bundle that follows it. The call
 * is then always passed to the superclass handler with the same, possibly edited, argument array.
 * A failure whose cause is a SecurityException or an IllegalArgumentException is logged and
 * becomes a null result. Any other failure is logged and rethrown.
 */
package com.welnovo.sdk.u406u4c0u4cf;

import android.os.Bundle;
import android.text.TextUtils;

import com.welnovo.sdk.client.VirtualClient;
import com.welnovo.sdk.context.HostContext;
import com.welnovo.sdk.context.systemservice.HostPackageManager;
import com.welnovo.sdk.logger.AppLogger;

import java.lang.reflect.Method;

/**
 * Rewrites the package and class of a "change_badge" call to those of the host app.
 */
class HostAssetManagerHandler extends ProxyObjectHook.MethodHandler {

    final BadgeHook owner;
    private static int counter = 1;
    private static int seed = 0;

    HostAssetManagerHandler(BadgeHook hook) {
        // MethodHandler is an inner class of ProxyObjectHook, so the superclass constructor must
        // be bound to the enclosing hook instance.
        hook.super();
        owner = hook;
    }

    @Override
    public Object invoke(Object proxy, Method method, Object... args) throws Throwable {
        if (PackageSettings.get().isEnabled(VirtualClient.getInst().getVirtualClientPkgName())) {
            int n = seed + 125;
            counter = n % 128;
            boolean skipFirst = n % 2 == 0;
            boolean badgeCall = false;
            // The starting index depends on seed. With seed 0, n is 125, which is odd, so the scan
            // starts at args[0]; an even n would skip the first argument.
            for (int i = skipFirst ? 1 : 0; i < args.length; i++) {
                int n2 = seed + 43;
                counter = n2 % 128;
                boolean even = n2 % 2 == 0;
                if (even) {
                    ((HostAssetManagerHandler) null).superHashCode();
                }
                // The marker only sets badgeCall and moves on. A Bundle is edited only if it
                // appears after "change_badge"; one before it is ignored.
                if (args[i] instanceof String && "change_badge".equals(args[i])) {
                    int n3 = seed + 19;
                    counter = n3 % 128;
                    boolean odd = n3 % 2 != 0;
                    badgeCall = true;
                    continue;
                }
                if (badgeCall && args[i] instanceof Bundle) {
                    Bundle bundle = (Bundle) args[i];
                    String string = bundle.getString("package");
                    int n4 = 1;
                    // n4 becomes 0 only when the bundle already holds a non-empty "package". An
                    // existing package name is replaced, but an absent one is never added.
                    if (!TextUtils.isEmpty(string)) {
                        n4 = 0;
                    }
                    if (n4 == 0) {
                        int n5 = seed + 53;
                        counter = n5 % 128;
                        boolean evenPackage = n5 % 2 == 0;
                        if (evenPackage) {
                            bundle.putString("package", HostContext.getPackageName());
                            int i2 = 41 / 0;
                        } else {
                            bundle.putString("package", HostContext.getPackageName());
                        }
                    }
                    // Like "package", "class" is replaced only when it is already present and
                    // non-empty. The new value is the class name of the component in the host
                    // package's launch intent.
                    if (!TextUtils.isEmpty(bundle.getString("class"))) {
                        try {
                            // Any exception while resolving the launch component, for example a
                            // null intent or component, is swallowed, and the existing class value
                            // stays.
                            String clazz = HostPackageManager.get().getLaunchIntentForPackage(HostContext.getPackageName()).getComponent().getClassName();
                            if (!TextUtils.isEmpty(clazz)) {
                                bundle.putString("class", clazz);
                            }
                        } catch (Exception e) {
                            // ignored
                        }
                    }
                    // Only the first Bundle after the marker is edited; the scan stops here.
                    break;
                }
            }

        }
        try {
            return super.invoke(proxy, method, args);
        } catch (Throwable e) {
            AppLogger.e(e);
            // Only the cause of the Throwable is examined, not the Throwable itself.
            if (e.getCause() instanceof SecurityException) {
                int n6 = counter + 83;
                seed = n6 % 128;
                boolean evenSeed = n6 % 2 == 0;
                return null;
            } else if (e.getCause() instanceof IllegalArgumentException) {
                return null;
            }
            throw e;
        }
    }

    private int superHashCode() {
        return super.hashCode();
    }
}
