/*
 * Fans events out to every registered OnReceivedEventListener and picks the delivery thread from
 * the event number. addListener, removeListener and dispatchEvent share one static list.
 * dispatchEvent wraps a single loop over that list in a Runnable and posts it to the main-looper
 * Handler or submits it to the pool from ThreadPoolFactory. The list is read when the task runs,
 * not when it is queued, so a listener added or removed in between changes that delivery.
 */
package com.welnovo.sdk.client;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.welnovo.sdk.event.OnReceivedEventListener;
import com.welnovo.sdk.internal.ThreadPoolFactory;
import com.welnovo.sdk.logger.AppLogger;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;

public final class CallbackHub {

    private static final ExecutorService executor = ThreadPoolFactory.create(4);
    private static final Handler mainHandler = new Handler(Looper.getMainLooper());
    private static final List<OnReceivedEventListener> listeners = new ArrayList<>();

    private CallbackHub() {
    }

    public static void addListener(OnReceivedEventListener listener) {
        // A null listener is ignored, so the loop never calls onReceivedEvent on null. Duplicates
        // are not checked, and a listener added twice is called twice for each event.
        if (listener == null) return;
        try {
            listeners.add(listener);
        } catch (Exception e) {
            AppLogger.e(e);
        }
    }

    public static void removeListener(OnReceivedEventListener listener) {
        try {
            listeners.remove(listener);
        } catch (Exception e) {
            AppLogger.e(e);
        }
    }

    public static void dispatchEvent(final int event, final Bundle bundle) {
        try {
            // With no listeners the method returns before any task is built, so nothing is queued.
            if (listeners.isEmpty()) {
                return;
            }
            Runnable task = () -> {
                for (int i = 0; i < listeners.size(); i++) {
                    try {
                        // A null bundle becomes a new empty Bundle for each listener. A listener
                        // that throws is logged with its index, and the loop moves on to the next
                        // one.
                        listeners.get(i).onReceivedEvent(event, bundle == null ? new Bundle() : bundle );
                    } catch (Exception e) {
                        AppLogger.e("main [#" + i + "] callback error: " + event + ", " + e.getMessage());
                    }
                }
            };
            if (isMainThreadEvent(event)) {
                mainHandler.post(task);
            } else {
                executor.submit(task);
            }
        } catch (Exception e) {
            AppLogger.e("main dispatch callback error: " + event + ", " + e.getMessage());
        }
    }

    // Events 1000-1002 are delivered on the main thread, all others on the pool
    private static boolean isMainThreadEvent(int event) {
        return 1000 == event ||
                1001 == event ||
                1002 == event;
    }
}
