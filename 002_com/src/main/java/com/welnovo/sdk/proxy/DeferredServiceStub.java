/*
 * Service stub that, on each start command, parses pending intent data on a background executor
 * and asks the virtual activity manager to start the carried service intent, then stops itself.
 */
package com.welnovo.sdk.proxy;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.welnovo.sdk.pending.ExecutorProvider;
import com.welnovo.sdk.pending.PendingIntentData;
import com.welnovo.sdk.server.virtualservice.am.VirtualActivityManagerService;

import java.util.concurrent.ExecutorService;

public class DeferredServiceStub extends Service {

    private final ExecutorService executor = ExecutorProvider.newExecutor();

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {

        executor.execute(() -> loadAndStart(intent));

        // Not sticky, so the system does not recreate the stub with a null intent after its
        // process is killed.
        return START_NOT_STICKY;

    }

    private void loadAndStart(Intent intent) {

        PendingIntentData dexClassLoader = null;

        try {

            dexClassLoader = PendingIntentData.parse(intent, false);

        } catch (Throwable e) {

            e.printStackTrace();

        }

        // When parsing fails or callingUid is -1, nothing is started and stopSelf is not called.
        if (dexClassLoader != null && dexClassLoader.callingUid != -1) {

            VirtualActivityManagerService.getDefault().startService(this, dexClassLoader.intent);

            stopSelf();

        }

    }

    @Override
    public IBinder onBind(Intent intent) {

        return null;

    }
}
