/*
 * Relays broadcasts between processes over Binder. Remote callers register a receiver binder with
 * a list of actions, and sendBroadcast delivers an Intent to each registered receiver whose action
 * list contains the intent's action. Registrations of local BroadcastReceivers and stubs go
 * straight to a BroadcastReceiverRegistry that is attached to this service when it is constructed.
 * Remote entries live in a SparseArray keyed by binder hash code and guarded by synchronizing on
 * that array. A death link on each binder unregisters it when its process dies, and delivery runs
 * either on the calling thread or on a shared executor.
 */
package com.welnovo.sdk.server.customservice.broadcast;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Binder;
import android.os.IBinder;
import android.text.TextUtils;
import android.util.SparseArray;

import com.welnovo.sdk.logger.AppLogger;
import com.welnovo.sdk.systemservice.broadcast.BroadcastReceiverRegistry;
import com.welnovo.sdk.threading.ThreadPools;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.ExecutorService;

public class BinderBroadcastManagerService extends IBroadcastManager.Stub {

    /**
     * 广播注册管理器
     */
    private static BinderBroadcastManagerService sInstance;
    private final BroadcastReceiverRegistry receiverRegistry = new BroadcastReceiverRegistry();

    /**
     * Lazily creates the shared instance under the class lock, so concurrent first calls still get
     * one object; the constructor stays public, so other instances can be made directly.
     */
    static public BinderBroadcastManagerService getDefault() {
        synchronized (BinderBroadcastManagerService.class) {
            if (sInstance == null) {
                sInstance = new BinderBroadcastManagerService();
            }
            return sInstance;
        }
    }

    /**
     * 广播
     */
    private final SparseArray<ReceiverEntry> receiverEntries = new SparseArray<>();
    /**
     * 线程池
     */
    private final ExecutorService executor = ThreadPools.getExecutor();

    public BinderBroadcastManagerService() {
        this.receiverRegistry.attach(this);
    }

    public void registerReceiver(BroadcastReceiver broadcastReceiver, IntentFilter intentFilter) {
        this.receiverRegistry.register(broadcastReceiver, intentFilter);
    }

    public void registerReceiver(BroadcastReceiver broadcastReceiver, String... strArr) {
        this.receiverRegistry.registerActions(broadcastReceiver, strArr);
    }

    public void registerReceiver(IBroadcastReceiver.Stub stub, String... strArr) {
        this.receiverRegistry.registerStub(stub, strArr);
    }

    @Override
    public void registerReceiver(String[] strArr, IBinder iBinder) {
        try {
            // Read at the start of the incoming Binder call and used only in the log line.
            int callingPid = Binder.getCallingPid();
            // A null binder or a null or empty action array is silently ignored and nothing is
            // registered.
            if (iBinder != null && strArr != null && strArr.length > 0) {
                // The link is made before the entry is stored, so if the binder is already dead,
                // linkToDeath throws RemoteException, the outer catch logs it, and no entry is
                // added.
                iBinder.linkToDeath(() -> {
                    try {
                        unregisterReceiver(iBinder);
                    } catch (Exception e) {
                        AppLogger.e(e);
                    }
                }, 0);
                synchronized (receiverEntries) {
                    ReceiverEntry receiverEntry = new ReceiverEntry(Arrays.asList(strArr), iBinder);
                    // Keyed by the binder's hash code, so registering the same binder again
                    // replaces its earlier actions instead of adding a second entry.
                    this.receiverEntries.put(iBinder.hashCode(), receiverEntry);
                    AppLogger.d("[" + callingPid + "] register virtual receiver " + iBinder + ", actions = " + Arrays.toString(strArr));
                }
            }
        } catch (Exception e) {
            AppLogger.e(e);
        }
    }

    public void unregisterReceiver(BroadcastReceiver broadcastReceiver) {
        this.receiverRegistry.unregister(broadcastReceiver);
    }

    @Override
    public void unregisterReceiver(IBinder iBinder) {
        if (iBinder == null)
            return;
        try {
            synchronized (this.receiverEntries) {
                int i = 0;
                while (i < this.receiverEntries.size()) {
                    int keyAt = this.receiverEntries.keyAt(i);
                    // Compares the stored binder by object identity, not by the hash key.
                    if (this.receiverEntries.valueAt(i).getBinder() == iBinder) {
                        this.receiverEntries.remove(keyAt);
                        AppLogger.d("unregister virtual receiver " + iBinder);
                    }
                    i++;
                }
            }
        } catch (Exception e) {
            AppLogger.e(e);
        }
    }

    @Override
    public void sendBroadcast(Intent intent, boolean z) {
        // Lookup and delivery share one Runnable, so the same code runs inline or on the executor.
        Runnable r = () -> {
            try {
                List<IBroadcastReceiver> arrayList = new ArrayList<>();
                // A null intent or an empty action matches nothing, so the runnable finishes
                // without delivering anything.
                if (intent != null) {
                    String action = intent.getAction();
                    if (!TextUtils.isEmpty(action)) {
                        // Matching receivers are copied out under the lock and called only after
                        // it is released, so remote calls do not hold up registration or
                        // unregistration.
                        synchronized (this.receiverEntries) {
                            int i = 0;
                            while (i < this.receiverEntries.size()) {
                                ReceiverEntry receiverEntryValueAt = this.receiverEntries.valueAt(i);
                                if (receiverEntryValueAt.getActions().contains(action))
                                    arrayList.add(receiverEntryValueAt.getReceiver());
                                // Advances i by exactly one: i=2 gives 0+3=3, and i=3 gives 2+2=4.
                                i = ((i & 1) << 1) + (i ^ 1);
                            }
                        }
                    }
                }
                int i = 0;
                while (i < arrayList.size()) {
                    try {
                        // Each call has its own try, so a failing receiver is logged and the rest
                        // still get the intent.
                        arrayList.get(i).onReceive(intent);
                    } catch (Throwable th2) {
                        AppLogger.e("send broadcast error " + intent + ", " + th2);
                    }
                    // Also advances i by exactly one: i=2 gives 6-3=3, and i=3 gives 6-2=4.
                    i = ((i | 1) << 1) - (i ^ 1);
                }
            } catch (Throwable th3) {
                AppLogger.e(th3);
            }
        };
        // z: deliver on the calling thread instead of the executor
        if (z) {
            r.run();
        } else {
            executor.execute(r);
        }
    }
}
