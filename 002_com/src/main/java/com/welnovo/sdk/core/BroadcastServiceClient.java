/*
 * Client for a broadcast service named "user_service_broadcast", reached through
 * BaseServiceClient, whose binder is turned into an IBroadcastManager. Receiver registration and
 * removal go through one shared BroadcastHelper. Each access to the helper first points it at the
 * service object getService returns at that moment. Sends call the service directly, and their
 * failures are logged instead of thrown.
 */
package com.welnovo.sdk.core;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.IBinder;
import android.os.IInterface;

import com.welnovo.sdk.client.virtualservice.BaseServiceClient;
import com.welnovo.sdk.logger.AppLogger;
import com.welnovo.sdk.server.customservice.broadcast.IBroadcastManager;
import com.welnovo.sdk.server.customservice.broadcast.IBroadcastReceiver;
import com.welnovo.sdk.systemservice.broadcast.BroadcastHelper;

public class BroadcastServiceClient extends BaseServiceClient {

    /**
     * One helper is reused by every registration and unregistration method of this instance.
     */
    private final BroadcastHelper broadcastHelper = new BroadcastHelper();

    /**
     * Created lazily under the class lock in getInstance. The public constructor can still make
     * other instances.
     */
    private static BroadcastServiceClient instance;

    public static BroadcastServiceClient getInstance() {
        synchronized (BroadcastServiceClient.class) {
            if (instance == null) {
                instance = new BroadcastServiceClient();
            }
        }
        return instance;
    }

    public BroadcastServiceClient() {
        // Service name given to BaseServiceClient.
        super("user_service_broadcast");
    }

    @Override
    public IInterface asInterface(IBinder binder) {
        return asBroadcastManager(binder);
    }

    public IBroadcastManager asBroadcastManager(IBinder binder) {
        return IBroadcastManager.Stub.asInterface(binder);
    }

    public BroadcastHelper getBroadcastHelper() {
        // Set on every call rather than once, so the helper always uses the current service
        // object. The cast expects getService to return an IBroadcastManager.
        broadcastHelper.setBroadcastManager((IBroadcastManager) getService());
        return broadcastHelper;
    }

    public void registerReceiver(BroadcastReceiver receiver, IntentFilter filter) {
        getBroadcastHelper().registerReceiver(receiver, filter);
    }

    public void registerReceiver(BroadcastReceiver receiver, String... permissions) {
        getBroadcastHelper().registerReceiver(receiver, permissions);
    }

    public void registerReceiver(IBroadcastReceiver.Stub receiver, String... permissions) {
        getBroadcastHelper().registerReceiver(receiver, permissions);
    }

    public void unregisterReceiver(BroadcastReceiver receiver) {
        getBroadcastHelper().unregisterReceiver(receiver);
    }

    public void unregisterReceiver(IBroadcastReceiver.Stub receiver) {
        getBroadcastHelper().unregisterReceiver(receiver);
    }

    public void sendBroadcast(Intent intent) {
        try {
            ((IBroadcastManager) getService()).sendBroadcast(intent, false);
        } catch (Exception e) {
            AppLogger.e(e);
        }
    }

    /**
     * enforce is passed straight to the service. The one-argument form always sends false.
     */
    public void sendBroadcast(Intent intent, boolean enforce) {
        try {
            ((IBroadcastManager) getService()).sendBroadcast(intent, enforce);
        } catch (Exception e) {
            AppLogger.e(e);
        }
    }
}
