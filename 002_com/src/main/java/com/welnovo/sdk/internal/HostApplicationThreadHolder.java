/*
 * Keeps one process-wide IHostApplicationThread proxy that a host hands in as a binder and returns
 * it to callers through getHostThread. registerThread decides from the userId, or for a negative
 * userId from whether processName names the main process, whether to accept the binder, then wraps
 * it with Stub.asInterface and links a death recipient that clears the stored reference when the
 * remote side dies. A later accepted registration replaces the stored proxy, and getHostThread
 * returns null before any registration or after the host dies.
 */
package com.welnovo.sdk.internal;

import android.os.IBinder;

import com.welnovo.sdk.client.IHostApplicationThread;
import com.welnovo.sdk.context.ProcessType;
import com.welnovo.sdk.logger.AppLogger;

public class HostApplicationThreadHolder {

    private static int controlState = 1;
    private static int controlStep;
    /**
     * Written by registerThread and by the death callback, which runs on a binder thread, and read
     * by getHostThread.
     */
    private static IHostApplicationThread hostThread;

    public static void registerThread(String processName, int userId, IBinder binder) {
        int state = controlState;
        int next = state + 69;
        controlStep = next % 128;
        int parity = next % 2;
        try {
            boolean shouldRegister;
            if (userId >= 0) {
                state += 119;
                int step = state % 128;
                controlStep = step;
                boolean rejected = state % 2 != 0 ? (userId ^ 1) != 0 : (userId & 1) != 1;
                if (rejected) {
                    shouldRegister = false;
                } else {
                    step += 21;
                    controlState = step % 128;
                    int stepParity = step % 2;
                    shouldRegister = true;
                }
            } else {
                // With a negative userId, only a processName equal to the string form of
                // ProcessType.MAIN is accepted.
                shouldRegister = ProcessType.MAIN.toString().equals(processName);
            }
            if (shouldRegister) {
                // Stub.asInterface returns null for a null binder, the local Stub when the binder
                // lives in this process, and a proxy otherwise; the field is overwritten even when
                // the result is null.
                hostThread = IHostApplicationThread.Stub.asInterface(binder);
                if (hostThread != null) {
                    // Flags 0 registers a plain recipient; if the binder is already dead,
                    // linkToDeath throws RemoteException, which the catch below logs while
                    // hostThread keeps the proxy.
                    binder.linkToDeath(() -> {
                        int value = controlStep + 13;
                        int current = value % 128;
                        controlState = current;
                        // Clearing the reference makes getHostThread return null once the host
                        // process is gone.
                        hostThread = null;
                        if (value % 2 == 0) {
                            Object[] objArr = null;
                            int length = objArr.length;
                        }
                        current += 35;
                        controlStep = current % 128;
                        if (current % 2 != 0) {
                            int crash = 77 / 0;
                        }
                    }, 0);
                }
            }
        } catch (Throwable throwable) {
            // Any failure, including a RemoteException from linkToDeath, is logged and not
            // rethrown.
            AppLogger.e(throwable);
        }
        int after = controlStep + 91;
        controlState = after % 128;
        int afterParity = after % 2;
    }

    public static IHostApplicationThread getHostThread() {
        int next = controlState + 71;
        controlStep = next % 128;
        int parity = next % 2;
        // The field is read once, so the caller gets a single snapshot that may be null.
        IHostApplicationThread thread = hostThread;
        int after = controlStep + 87;
        controlState = after % 128;
        int afterParity = after % 2;
        return thread;
    }
}
