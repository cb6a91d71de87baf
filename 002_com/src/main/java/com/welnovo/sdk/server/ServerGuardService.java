/*
 * Android Service that, when started, logs itself, the start intent and the process id from
 * HostContext, and asks the system to keep it running; onBind hands out no binder.
 */
package com.welnovo.sdk.server;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.welnovo.sdk.context.HostContext;
import com.welnovo.sdk.logger.AppLogger;

public class ServerGuardService extends Service {
    private static int sIndex = 1;
    private static int sCount;

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        AppLogger.d(this + " " + intent + ", pid = " + HostContext.getPid());
        int i = sCount + 37;
        sIndex = i % 128;
        int i2 = i % 2;
        // 1 is Service.START_STICKY: if the process is killed, the system recreates the service
        // and may call this again with a null intent.
        return 1;
    }

    @Override
    public IBinder onBind(Intent intent) {
        int i = sIndex + 47;
        sCount = i % 128;
        int i2 = i % 2;
        int i3 = sCount + 57;
        sIndex = i3 % 128;
        if (i3 % 2 != 0) {
            return null;
        }
        try {
            int length = ((Object[]) null).length;
            return null;
        } catch (Throwable th) {
            throw th;
        }
    }
}
