package com.welnovo.sdk.u406u4c0u4cf;

import android.net.NetworkCapabilities;
import android.net.NetworkRequest;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Messenger;

import com.welnovo.sdk.client.virtualservice.ServiceClient;
import com.welnovo.sdk.logger.AppLogger;
import com.welnovo.sdk.server.virtualservice.net.IConnectivityManager;

public final class ConnectivityClient
        extends ServiceClient {

    private ConnectivityClient() {
        super("connectivity");
    }


    private static ConnectivityClient instance;

    public static ConnectivityClient getInstance() {
        synchronized (ConnectivityClient.class) {
            if (instance == null) {
                instance = new ConnectivityClient();
            }
        }
        return instance;
    }

    @Override
    public IInterface asInterface(IBinder binder) {
        return asConnectivityManager(binder);
    }

    public IConnectivityManager asConnectivityManager(IBinder binder) {
        return IConnectivityManager.Stub.asInterface(binder);
    }


    public NetworkRequest requestNetwork(NetworkCapabilities networkCapabilities, Messenger messenger, IBinder binder, int timeoutMs, String callingPackage) {
        try {
            return ((IConnectivityManager) getService()).requestNetwork(networkCapabilities,messenger,binder,timeoutMs,callingPackage);
        }catch (Throwable throwable){
            AppLogger.e(throwable);
        }
        return null;
    }


    public NetworkRequest listenForNetwork(NetworkCapabilities networkCapabilities, Messenger messenger, IBinder binder, String callingPackage){
        try {
            return ((IConnectivityManager) getService()).listenForNetwork(networkCapabilities,messenger,binder,callingPackage);
        }catch (Throwable throwable){
            AppLogger.e(throwable);
        }
        return null;
    }

    public boolean releaseNetworkRequest(NetworkRequest networkRequest){
        try {
            return ((IConnectivityManager) getService()).releaseNetworkRequest(networkRequest);
        }catch (Throwable throwable){
            AppLogger.e(throwable);
            return false;
        }
    }

}
