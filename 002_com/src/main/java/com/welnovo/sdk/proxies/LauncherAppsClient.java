/*
 * Gives callers one process-wide client for the service named "launcherapps", turning its binder
 * into an ILauncherApps proxy and passing activity launches to it. getInstance builds the client
 * lazily, asInterface hands binders to toLauncherApps, and startActivity calls the proxy returned
 * by getService().
 */
package com.welnovo.sdk.proxies;

import android.app.IApplicationThread;
import android.content.ComponentName;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;

import com.welnovo.sdk.logger.AppLogger;
import com.welnovo.sdk.server.virtualservice.pm.ILauncherApps;

public class LauncherAppsClient extends com.welnovo.sdk.client.virtualservice.ServiceClient {

    private static LauncherAppsClient instance;


    @Override
    public IInterface asInterface(IBinder IBinder) {
        return toLauncherApps(IBinder);
    }

    private LauncherAppsClient() {
        super("launcherapps");
    }

    public static LauncherAppsClient getInstance() {
        // The null check sits inside the class lock, so concurrent first calls build only one
        // client.
        synchronized ( LauncherAppsClient.class ) {
            if (instance == null) {
                instance = new LauncherAppsClient();
            }
        }
        return instance;
    }

    public ILauncherApps toLauncherApps(IBinder IBinder) {
        return ILauncherApps.Stub.asInterface(IBinder);
    }

    /**
     * Any exception from the remote call, including a failed cast to ILauncherApps, is logged and
     * dropped, so the caller gets no signal of failure.
     */
    public void startActivity(IApplicationThread IApplicationThread, String str, String str2, ComponentName componentName, Rect rect, Bundle bundle, int i) {
        try {
            ((ILauncherApps) getService()).startActivityAsUser(IApplicationThread, str, str2, componentName, rect, bundle, i);
        } catch (Exception e) {
            AppLogger.e(e);
        }
    }
}
