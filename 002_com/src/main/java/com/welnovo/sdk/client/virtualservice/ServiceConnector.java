/*
 * Fetches a named binder from VirtualServiceClient on demand and caches its typed interface along
 * with the service uid seen at fetch time. The cached interface is reused only while that uid is
 * positive and still equals the client's current uid, so a changed uid forces a fresh lookup.
 * Subclasses supply asInterface to wrap the binder.
 */
package com.welnovo.sdk.client.virtualservice;

import android.os.IBinder;
import android.os.IInterface;

import com.welnovo.sdk.client.VirtualServiceClient;
import com.welnovo.sdk.logger.AppLogger;

import java.net.ConnectException;

public abstract class ServiceConnector<S extends IInterface> {

    private final String serviceName;
    private int serviceUid;

    private S service;

    public ServiceConnector(String name) {
        serviceName = name;
    }

    public boolean isConnected() {
        try {
            return service != null && serviceUid > 0 && serviceUid == VirtualServiceClient.get().getServiceUid();
        } catch (Exception ignore) {
        }
        return false;
    }

    public abstract S asInterface(IBinder service);

    protected S getService() {
        try {
            if (!isConnected()) {
                IBinder remote = VirtualServiceClient.get().getService(serviceName);
                serviceUid = VirtualServiceClient.get().getServiceUid();
                service = asInterface(remote);
            }
            // A null service is only logged as a warning, so callers get null rather than an
            // exception.
            if (service == null) {
                throw new ConnectException("virtual service not connected: " + serviceName);
            }
        } catch (Exception e) {
            AppLogger.w(e);
        }
        return service;
    }
}
