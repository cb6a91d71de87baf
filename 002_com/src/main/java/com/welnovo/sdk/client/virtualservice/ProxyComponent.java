/*
 * Builds a ProxyRegistry from the configured system-service and content-provider proxy class-name
 * maps and passes it to ProxyRegistryHolder.init.
 */
package com.welnovo.sdk.client.virtualservice;

import com.welnovo.sdk.VirtualAppConfig;

public class ProxyComponent extends ComponentRegistry {

    @Override
    public void registerComponents() {
        ProxyRegistryHolder.init(new ProxyRegistry(VirtualAppConfig.get().getSystemServiceClientProxyClassNames(),
                VirtualAppConfig.get().getContentProviderProxyClassNames()));
    }

}
