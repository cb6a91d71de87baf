/*
 * Registers BroadcastReceivers with a remote IBroadcastManager by wrapping each one in an
 * IBroadcastReceiver.Stub. The stub reposts every delivered intent to the host main thread. The
 * stub is remembered per receiver, so unregisterReceiver can hand the same stub back to the
 * manager. Remote errors are logged, not thrown.
 */
package com.welnovo.sdk.systemservice.broadcast;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;

import com.welnovo.sdk.context.HostContext;
import com.welnovo.sdk.logger.AppLogger;
import com.welnovo.sdk.server.customservice.broadcast.IBroadcastManager;
import com.welnovo.sdk.server.customservice.broadcast.IBroadcastReceiver;

import java.security.InvalidParameterException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class ReceiverRegistry {
    /**
     * Until setManager is called, register and unregister fail with a NullPointerException that is
     * caught and logged.
     */
    private IBroadcastManager manager;

    private final Map<BroadcastReceiver,IBroadcastReceiver.Stub> stubs= new ConcurrentHashMap<>();

    public void setManager(IBroadcastManager manager) {
        this.manager = manager;
    }

    public void registerReceiver(BroadcastReceiver receiver, IntentFilter filter){
        if(receiver==null || filter==null){
            AppLogger.w(new InvalidParameterException("receiver or filter is null"));
            return;
        }

        // Only the filter's actions are passed on; categories, data and priority are dropped.
        List<String> actions=new ArrayList<>();
        Iterator<String> iterator=filter.actionsIterator();
        while (iterator.hasNext()){
            actions.add(iterator.next());
        }

        registerActions(receiver,actions.toArray(new String[0]));
    }


    public void registerActions(BroadcastReceiver receiver, String... actions){
        if(receiver==null){
            return;
        }
        IBroadcastReceiver.Stub stub=new IBroadcastReceiver.Stub(){
            @Override
            public void onReceive(Intent intent) {
                // Delivery is posted to the main handler, so the receiver runs on the main thread
                // with the host context, and its exceptions are logged.
                HostContext.getMainHandler().post(()->{
                    try {
                        receiver.onReceive(HostContext.getContext(),intent);
                    }catch (Throwable e){
                        AppLogger.e(e);
                    }
                });
            }
        };
        // The stub is stored before the remote call, so unregisterReceiver can find it even if the
        // remote registration failed.
        stubs.put(receiver,stub);
        registerStub(stub,actions);
    }


    public void registerStub(IBroadcastReceiver.Stub stub,String... actions){
        try {
            manager.registerReceiver(actions,stub);
        } catch (Exception e) {
            AppLogger.e(e);
        }
    }

    public void unregisterReceiver(BroadcastReceiver receiver){
        if(receiver==null){
            return;
        }

        IBroadcastReceiver.Stub stub=stubs.remove(receiver);
        unregisterStub(stub);
    }

    public void unregisterStub(IBroadcastReceiver.Stub stub){
        try {
            manager.unregisterReceiver(stub);
        } catch (Exception e) {
            AppLogger.e(e);
        }
    }
}
