/*
 * Builds the intents that route a service's start, bind and connection calls to stub service
 * components. StubServiceNames picks the stub class from a stub index, the service's flags and its
 * foreground service type. The package is the host package that VirtualPackageManagerService gives
 * for the service's package. The matching ServiceRecords record stores the details of the real
 * call inside the intent.
 */
package com.welnovo.sdk.proxy;

import android.app.IServiceConnection;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ServiceInfo;
import android.os.Build;
import android.os.IBinder;
import android.os.Process;

import com.welnovo.sdk.server.virtualservice.pm.VirtualPackageManagerService;

import java.util.Locale;
import java.util.concurrent.atomic.AtomicInteger;

public class ProxyServiceIntents {
    /**
     * Shared by all calls in this process, so each bind intent gets a distinct number.
     */
    private static final AtomicInteger bindCounter = new AtomicInteger();

    public static Intent createStartIntent(int stubIndex, ServiceInfo serviceInfo, Intent intent, int userId) {
        Intent intent2 = new Intent();
        intent2.setClassName(VirtualPackageManagerService.getDefault().getHostPackageName(serviceInfo.packageName), StubServiceNames.getStubName(stubIndex, serviceInfo.flags, getForegroundServiceType(serviceInfo)));
        new ServiceRecords.StartRecord(new ComponentName(serviceInfo.packageName, serviceInfo.name), serviceInfo, intent, userId).saveToIntent(intent2);
        return intent2;
    }

    public static Intent createBindIntent(int stubIndex, ServiceInfo serviceInfo, Intent intent, int flags, int userId, IServiceConnection iServiceConnection) {
        Intent intent2 = new Intent();
        intent2.setClassName(VirtualPackageManagerService.getDefault().getHostPackageName(serviceInfo.packageName), StubServiceNames.getStubName(stubIndex, serviceInfo.flags, getForegroundServiceType(serviceInfo)));
        // A type that differs per bind keeps bind intents distinct, since Intent.filterEquals
        // compares the type. For example, pid 1234, counter 7, package com.a and class com.a.S
        // give bind_service_1234_7_com.a|com.a.S.
        intent2.setType(String.format(Locale.US, "bind_service_%d_%d_%s|%s", new Object[]{Integer.valueOf(Process.myPid()), Integer.valueOf(bindCounter.getAndIncrement()), serviceInfo.packageName, serviceInfo.name}));
        new ServiceRecords.BindRecord(new ComponentName(serviceInfo.packageName, serviceInfo.name), serviceInfo, intent, flags, userId, iServiceConnection).saveToIntent(intent2);
        return intent2;
    }

    public static Intent createConnectionIntent(int stubIndex, ServiceInfo serviceInfo, ComponentName componentName, int userId, int flags, IBinder iBinder) {
        Intent intent = new Intent();
        // The intent carries no component, only the stub name as its action.
        String stubName = StubServiceNames.getStubName(stubIndex, serviceInfo.flags, getForegroundServiceType(serviceInfo));
        intent.setAction(stubName);
        new ServiceRecords.ConnectionRecord(userId, componentName, flags, iBinder).writeToIntent(intent);
        // Set again after the record is written, so the stub name is the final action.
        intent.setAction(stubName);
        return intent;
    }

    public static int getForegroundServiceType(ServiceInfo serviceInfo) {
        // ServiceInfo.getForegroundServiceType exists from API 29; earlier releases and a null
        // info report 0.
        if (serviceInfo == null || Build.VERSION.SDK_INT < 29) {
            return 0;
        }
        return serviceInfo.getForegroundServiceType();
    }
}
