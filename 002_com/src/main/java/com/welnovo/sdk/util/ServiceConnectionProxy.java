/*
 * Wraps a ServiceConnection so that a connection to a binder-proxy service is reported to the
 * wrapped connection with the component and binder that the proxy service names, rather than the
 * ones the framework passed in.
 */
package com.welnovo.sdk.util;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.RemoteException;

import com.welnovo.sdk.logger.AppLogger;
import com.welnovo.sdk.server.IBinderProxyService;

public class ServiceConnectionProxy implements ServiceConnection {

    private final ServiceConnection connection;

    public ServiceConnectionProxy(ServiceConnection connection) {
        this.connection = connection;
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {
        IBinderProxyService proxyService = IBinderProxyService.Stub
                .asInterface(service);
        // A RemoteException while asking the proxy is only logged, so the wrapped connection then
        // gets no connect callback.
        if (proxyService != null) {
            try {
                connection.onServiceConnected(proxyService.getComponent(),
                        proxyService.getService());
            } catch (RemoteException e) {
                AppLogger.w(e);
            }
        } else {
            connection.onServiceConnected(name, service);
        }
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        // Disconnects are passed on with the framework's component name, not with the one reported
        // through the proxy.
        connection.onServiceDisconnected(name);
    }
}
