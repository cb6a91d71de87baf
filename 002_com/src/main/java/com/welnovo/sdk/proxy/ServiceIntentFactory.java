/*
 * Builds the intents that redirect a guest app's service start or bind to a placeholder stub
 * service. Each builder asks StubNames for a stub class from a slot index and from whether the
 * service has a foreground type. It then has a ServiceRecords record write the original component,
 * intent and virtual user id into the new intent, so the stub side can recover them. The bind
 * builders share one process-wide counter that keeps every bind intent distinct.
 */
package com.welnovo.sdk.proxy;

import android.app.IServiceConnection;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ServiceInfo;
import android.os.Build;
import android.os.IBinder;

import com.welnovo.sdk.host.StubPackageResolver;

import java.util.Locale;
import java.util.concurrent.atomic.AtomicInteger;

public class ServiceIntentFactory {
    /**
     * Incremented once per buildBindIntent call and never reset, so it only makes the MIME type
     * unique within this process.
     */
    private static final AtomicInteger sRequestCounter = new AtomicInteger(0);

    // The foreground service type is only available from API 29 on.
    public static int serviceType(ServiceInfo serviceInfo) {
        if (serviceInfo != null && Build.VERSION.SDK_INT >= 29) {
            return serviceInfo.getForegroundServiceType();
        }
        return 0;
    }

    /**
     * Needs a non-null info, since info.flags and info.packageName are read directly; a nonzero
     * foreground type selects the ForegroundService stub.
     */
    public static Intent buildIntent(int index, ServiceInfo info, Intent intent, int vUserId) {
        Intent stubIntent = new Intent();
        int type = serviceType(info);
        String className = StubNames.serviceClassName(index, info.flags, type);
        stubIntent.setClassName(StubPackageResolver.get().getStubPackageName(info.packageName), className);
        new ServiceRecords.StartRecord(new ComponentName(info.packageName, info.name), info, intent, vUserId).saveToIntent(stubIntent);
        return stubIntent;
    }

    /**
     * Unlike the other builders, this sets no component: the stub class name travels only as the
     * action, next to the binder record.
     */
    public static Intent bindIntent(int index, ServiceInfo info, ComponentName component, int vUserId, int serviceId, IBinder proxy) {
        Intent proxyIntent = new Intent();
        int type = serviceType(info);
        String action = StubNames.serviceClassName(index, info.flags, type);
        proxyIntent.setAction(action);
        new ServiceRecords.BinderRecord(vUserId, component, serviceId, proxy).saveToIntent(proxyIntent);
        proxyIntent.setAction(action);
        return proxyIntent;
    }

    public static Intent bindServiceIntent(int index, ServiceInfo info, Intent intent, int vUserId, int flags, IServiceConnection conn) {
        return buildBindIntent(index, info, intent, vUserId, flags, conn, null);
    }

    public static Intent buildBindIntent(int index, ServiceInfo info, Intent intent, int vUserId, int flags, IServiceConnection conn, String instanceName) {
        Intent bindIntent = new Intent();
        int type = serviceType(info);
        String className = StubNames.serviceClassName(index, info.flags, type);
        bindIntent.setClassName(StubPackageResolver.get().getStubPackageName(info.packageName), className);
        // Example: pid 1234, counter 7, package com.example.app and service com.example.app.Sync
        // give bind_service_1234_7_com.example.app|com.example.app.Sync; because
        // Intent.filterEquals compares the type, two binds of one service stay separate bindings.
        bindIntent.setType(String.format(Locale.US, "bind_service_%d_%d_%s|%s", Integer.valueOf(android.os.Process.myPid()), Integer.valueOf(sRequestCounter.getAndIncrement()), info.packageName, info.name));
        ServiceRecords.BindRecord processedIntent = new ServiceRecords.BindRecord(new ComponentName(info.packageName, info.name), info, intent, vUserId, flags, conn);
        // Null when reached through bindServiceIntent.
        bindIntent.putExtra("__instance_name__", instanceName);
        processedIntent.saveToIntent(bindIntent);
        return bindIntent;
    }
}
