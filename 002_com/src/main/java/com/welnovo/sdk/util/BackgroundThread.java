/*
 * Keeps one lazily created background-priority HandlerThread for the process and a Handler bound
 * to its looper. Both getters take the class lock before creating the pair, so concurrent first
 * calls cannot start two threads.
 */
package com.welnovo.sdk.util;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Process;

public final class BackgroundThread extends HandlerThread {

    private static BackgroundThread instance;
    private static Handler handler;

    private BackgroundThread() {
        super("virtualapp.android.background", Process.THREAD_PRIORITY_BACKGROUND);
    }

    /**
     * Has no lock of its own and relies on being called only from inside the synchronized getters.
     * getLooper blocks until the newly started thread has prepared its looper, so the handler is
     * never built on a missing looper.
     */
    private static void ensureStarted() {
        if (instance == null) {
            instance = new BackgroundThread();
            instance.start();
            handler = new Handler(instance.getLooper());
        }
    }

    public static BackgroundThread getInstance() {
        synchronized (BackgroundThread.class) {
            ensureStarted();
            return instance;
        }
    }

    public static Handler getHandler() {
        synchronized (BackgroundThread.class) {
            ensureStarted();
            return handler;
        }
    }
}
