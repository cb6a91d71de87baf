/*
 * Relays broadcasts through one host-level action named after the server package. forward rewrites
 * an intent's action to that relay action and stores the real action in an extra. A single
 * receiver, registered lazily on the first register call and run on its own HandlerThread,
 * restores the action. It then calls onReceive on each registered BroadcastReceiver whose action
 * list contains that action. Registrations are kept in a map keyed by receiver and guarded by that
 * map's own lock.
 */
package com.welnovo.sdk.systemservice.broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.HandlerThread;
import android.text.TextUtils;

import com.welnovo.sdk.VirtualAppConfig;
import com.welnovo.sdk.context.systemservice.HostActivityManager;
import com.welnovo.sdk.logger.AppLogger;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BroadcastDispatcher {
    private static BroadcastDispatcher instance;

    /**
     * Ensures the dispatch receiver and its HandlerThread are created at most once per instance.
     */
    private boolean registered = false;

    private final Map<BroadcastReceiver, ReceiverEntry> receiverEntries=new HashMap<>();

    private BroadcastDispatcher(){
    }


    public static BroadcastDispatcher getInstance(){
        synchronized (BroadcastDispatcher.class){
            if(instance==null){
                instance=new BroadcastDispatcher();
            }
        }

        return instance;
    }

    public void forward(Intent intent) {
        // The intent is changed in place: action X becomes the relay action, and X is kept under
        // the "__virtual_action__" extra.
        intent.putExtra("__virtual_action__",intent.getAction());
        intent.setAction("__virtual_dispatch_receiver_"+VirtualAppConfig.get().getServerPackageName()+"__");
        HostActivityManager.get().sendBroadcastNotException(intent);
    }

    public void register(BroadcastReceiver receiver, String... actions){
        // The dispatch receiver is set up before the entry is stored.
        registerDispatchReceiver();

        // Registering the same receiver again replaces its action list.
        ReceiverEntry entry=new ReceiverEntry(receiver, Arrays.asList(actions));
        synchronized (receiverEntries){
            receiverEntries.put(receiver,entry);
        }
    }

    public void unregister(BroadcastReceiver receiver){
        synchronized (receiverEntries){
            // Removing the last entry leaves the dispatch receiver and its thread running.
            receiverEntries.remove(receiver);
        }
    }

    private void registerDispatchReceiver(){
        synchronized (this){
            if(registered){
                return;
            }
            // The flag is set under the lock before registering, so concurrent callers cannot both
            // register.
            registered=true;
        }

        BroadcastReceiver receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(final Context context, final Intent intent) {
                String originAction = intent.getStringExtra("__virtual_action__");
                // Intents without the extra did not come from forward and are ignored.
                if (TextUtils.isEmpty(originAction)) {
                    return;
                }
                // The extra is removed and the action restored, so receivers see the intent as
                // originally sent.
                intent.removeExtra("__virtual_action__");
                intent.setAction(originAction);
                dispatchToReceivers(context, intent);
            }
        };

        IntentFilter filter = new IntentFilter();
        filter.addAction("__virtual_dispatch_receiver_"+ VirtualAppConfig.get().getServerPackageName()+"__");
        HostActivityManager.get().registerReceiverNotException(receiver, filter, createHandler());
    }

    private void dispatchToReceivers(Context context, Intent intent){
        try {
            Collection<ReceiverEntry> entriesCopy = null;
            synchronized (receiverEntries){
                // A snapshot is taken under the lock, so receivers can register or unregister
                // during dispatch without a concurrent modification.
                entriesCopy = new ArrayList<>(receiverEntries.values());
            }

            List<BroadcastReceiver> receivers = new ArrayList<>();
            if (intent != null) {
                String action = intent.getAction();
                for (ReceiverEntry entry : entriesCopy) {
                    // Matching is by exact action string only; categories and data are not
                    // considered.
                    if (entry.getActions().contains(action)) {
                        receivers.add(entry.getReceiver());
                    }
                }
            }
            for (int i = 0; i < receivers.size(); i++) {
                BroadcastReceiver receiver = receivers.get(i);
                try {
                    // A receiver that throws is logged and does not stop delivery to the rest.
                    receiver.onReceive(context, intent);
                } catch (Throwable e) {
                    AppLogger.e("send broadcast error " + intent +", " + e);
                }
            }
        }catch (Throwable e){
            AppLogger.e(e);
        }
    }

    private Handler createHandler(){
        // Each dispatcher starts one dedicated thread, and no code here quits it.
        HandlerThread handlerThread=new HandlerThread("_virtual_dispatch_receiver_");
        handlerThread.start();
        return new Handler(handlerThread.getLooper());
    }
}
