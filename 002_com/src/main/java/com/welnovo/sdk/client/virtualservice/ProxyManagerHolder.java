/*
 * Keeps two process-wide ProxyManager slots, one for app-compat handlers and one for virtual app
 * config handlers, and forwards lookups and preparation to whichever slots are set. The setters
 * must run before prepareProxies or the find methods for a slot to have any effect. An unset slot
 * makes its find method return null and is skipped during preparation.
 */
package com.welnovo.sdk.client.virtualservice;

import com.welnovo.sdk.application.MethodOverrideHandler;
import com.welnovo.sdk.logger.AppLogger;

public class ProxyManagerHolder {
    private static ProxyManager sAppCompatProxy;
    private static ProxyManager sVirtualAppConfigProxy;

    public static void setAppCompatProxy(ProxyManager appCompatProxy) {
        sAppCompatProxy = appCompatProxy;
    }

    public static void setVirtualAppConfigProxy(ProxyManager virtualAppConfigProxy) {
        sVirtualAppConfigProxy = virtualAppConfigProxy;
    }

    public static MethodOverrideHandler findAppCompatMethod(String fileSuffix,String filePathPrefix){
        if (sAppCompatProxy == null)
            return null;
        return sAppCompatProxy.findMethod(fileSuffix,filePathPrefix);
    }

    public static MethodOverrideHandler findVirtualAppConfigMethod(String fileSuffix,String filePathPrefix){
        if (sVirtualAppConfigProxy == null)
            return null;
        return sVirtualAppConfigProxy.findMethod(fileSuffix,filePathPrefix);
    }

    /**
     * Prepares the app-compat proxy before the virtual app config proxy, and each only if it has
     * been set.
     */
    public static void prepareProxies() {
        if (sAppCompatProxy != null) {
            AppLogger.d("----------- start prepare AppCompatProxyManager  -----------");
            sAppCompatProxy.prepare();
        }
        if (sVirtualAppConfigProxy != null){
            AppLogger.d("----------- start prepare sVirtualAppConfigProxyManager  -----------");
            sVirtualAppConfigProxy.prepare();
        }
    }
}
