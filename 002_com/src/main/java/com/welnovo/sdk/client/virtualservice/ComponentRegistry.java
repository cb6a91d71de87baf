/*
 * Runs a set of registries in the order given, calling registerComponents on each and logging
 * success or failure with the current process name. A null array and null entries are skipped.
 */
package com.welnovo.sdk.client.virtualservice;

import com.welnovo.sdk.context.HostContext;
import com.welnovo.sdk.logger.AppLogger;

public abstract class ComponentRegistry {

    protected abstract void registerComponents();

    public static void registerAll(ComponentRegistry... registries) {
        if (registries == null) return;
        for (ComponentRegistry registry : registries) {
            if (registry == null) continue;
            // Failures are caught per registry, so one registry that throws does not stop the
            // rest.
            try {
                registry.registerComponents();
                AppLogger.d("SystemComponentProxyRegistry -- [" + registry + "] -- register complete, " + HostContext.getProcessName());
            } catch (Throwable e) {
                AppLogger.e("SystemComponentProxyRegistry -- [" + registry + "] -- register failed, " + HostContext.getProcessName(), e);
            }
        }
    }
}
