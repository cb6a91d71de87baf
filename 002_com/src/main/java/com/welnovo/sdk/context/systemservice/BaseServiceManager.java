/*
 * Looks up a system service binder by name when constructed and keeps the typed interface that the
 * subclass's newStubInterface builds from it, which getService then returns.
 */
package com.welnovo.sdk.context.systemservice;

import android.os.IBinder;
import android.os.IInterface;

import com.welnovo.sdk.reflect.RefHelper;
import com.welnovo.sdk.reflect.android.os.Ref_ServiceManager;

public abstract class BaseServiceManager<S extends IInterface> {
    private final S service;

    protected BaseServiceManager(String serviceName) {
        // newStubInterface runs here, before any subclass constructor body, so implementations
        // must not read subclass fields.
        this.service = newStubInterface((IBinder) getServiceBinder(serviceName));
    }

    protected Object getServiceBinder(String serviceName) {
        return RefHelper.callMethod(Ref_ServiceManager.getIServiceManager.invoke(), "checkService", serviceName);
    }

    public abstract S newStubInterface(IBinder serviceBinder);

    public S getService() {
        return service;
    }
}
