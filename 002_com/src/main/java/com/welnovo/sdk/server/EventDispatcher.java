/*
 * Sends events to two kinds of receivers: remote IBinderEventCallback objects registered per event
 * id, and in-process OnReceivedEventListener objects. dispatchEvent stamps each event with a
 * random id and two clock readings, then hands delivery to a shared executor, so callers return
 * before any receiver runs. Remote callbacks are dropped from their table when their binder's
 * process dies, while listeners stay until they are removed. reportWarning builds a warning bundle
 * and routes it through dispatchEvent when event 1010 is subscribed in the configuration service.
 */
package com.welnovo.sdk.server;

import android.os.Bundle;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;
import android.util.SparseArray;

import com.welnovo.sdk.concurrent.ExecutorFactory;
import com.welnovo.sdk.event.IBinderEventCallback;
import com.welnovo.sdk.event.OnReceivedEventListener;
import com.welnovo.sdk.logger.AppLogger;
import com.welnovo.sdk.server.customservice.config.ConfigurationManagerService;
import com.welnovo.sdk.utils.RandomUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;

public class EventDispatcher {
    /**
     * Remote and local deliveries for one event are submitted to this executor as separate tasks.
     */
    private static final ExecutorService executor = ExecutorFactory.newExecutor(4);
    /**
     * Holds at most one remote callback per event id; registering again under the same id replaces
     * the stored entry.
     */
    private static final SparseArray<IBinderEventCallback> callbacks = new SparseArray<>();
    /**
     * add and remove lock on this list's own monitor.
     */
    private static final List<OnReceivedEventListener> listeners = new ArrayList<>();
    // State for the opaque checks scattered through this class
    private static int cursor = 1;
    private static int sequence;

    static {
        int i = sequence + 89;
        cursor = i % 128;
        if (i % 2 == 0) {
            int i1 = 11 / 0;
        }
    }

    private EventDispatcher() {
    }

    /**
     * A null listener is ignored. Adding the same listener twice stores it twice, and it then
     * receives each event twice.
     */
    public static void addListener(OnReceivedEventListener listener) {
        if (listener != null) {
            synchronized (listeners) {
                listeners.add(listener);
            }
        }
    }

    /**
     * ArrayList.remove drops only the first matching occurrence, so a listener added twice needs
     * two calls to remove it.
     */
    public static void removeListener(OnReceivedEventListener listener) {
        if (listener != null) {
            synchronized (listeners) {
                listeners.remove(listener);
            }
        }
    }

    /**
     * The callback's binder is linked to death before the callback is stored. If that fails, for
     * example because the remote process is already gone or the callback is null, the exception is
     * logged and nothing is stored.
     */
    public static void registerCallback(final int eventId, final IBinderEventCallback callback) {
        try {
            // Runs when the remote side dies. It removes whatever entry is stored under this event
            // id and logs how many callbacks remain.
            callback.asBinder().linkToDeath(() -> {
                SparseArray<IBinderEventCallback> sparseArray = callbacks;
                sparseArray.remove(eventId);
                AppLogger.d("server callback remove -> " + eventId + ", count = " + sparseArray.size());
                int i = sequence + 87;
                cursor = i % 128;
                if ((i % 2 != 0) == (true ^ true)) {
                    ((EventDispatcher) null).hashCode();
                }
            }, 0);
            SparseArray<IBinderEventCallback> sparseArray = callbacks;
            sparseArray.put(eventId, callback);
            AppLogger.d("server callback add -> " + eventId + ", count = " + sparseArray.size());
        } catch (Exception e) {
            AppLogger.e("server callback linkToDeath: " + e + ": " + e.getMessage());
            return;
        }
        int i = cursor + 65;
        sequence = i % 128;
        int i2 = i % 2;
    }

    /**
     * The parameter i is the event id handed to every receiver. The bundle may be null, in which
     * case receivers get only the stamped fields.
     */
    public static void dispatchEvent(final int i, final Bundle bundle) {
        int i2;
        // Built once on the calling thread, so every receiver of this event sees the same
        // event_id, event_uptime and event_timestamp.
        final Bundle bundle2 = new Bundle();
        bundle2.putString("event_id", RandomUtils.randomMD5UUID8Digit());
        bundle2.putLong("event_uptime", SystemClock.uptimeMillis());
        bundle2.putLong("event_timestamp", System.currentTimeMillis());
        // Delivery is asynchronous; dispatchEvent returns without waiting for any callback.
        executor.execute(() -> {
            int i4 = sequence + 15;
            cursor = i4 % 128;
            int i5 = i4 % 2;
            int i6 = 0;
            while (true) {
                try {
                    SparseArray<IBinderEventCallback> sparseArray = callbacks;
                    if (i6 < sparseArray.size()) {
                        IBinderEventCallback valueAt = sparseArray.valueAt(i6);
                        // Each callback gets its own copy with the stamped fields first and the
                        // caller's bundle on top. A caller key named event_id, for example,
                        // therefore overrides the stamped value.
                        Bundle eventBundle = new Bundle();
                        eventBundle.putAll(bundle2);
                        if ((bundle != null ? 'E' : 'I') == 69) {
                            eventBundle.putAll(bundle);
                        }
                        // An exception from any callback is logged and ends the loop, so callbacks
                        // after it in the table do not receive this event.
                        valueAt.onReceivedEvent(i, eventBundle);
                        i6++;
                        int i7 = sequence + 13;
                        cursor = i7 % 128;
                        int i8 = i7 % 2;
                    } else {
                        break;
                    }
                } catch (Exception e2) {
                    AppLogger.e("server remote callback error: " + i + ", " + e2.getMessage());
                    break;
                }
            }
            int i9 = cursor + 29;
            sequence = i9 % 128;
            int i10 = i9 % 2;
        });
        // Listeners are scheduled only if the list is non-empty at dispatch time; a listener added
        // later misses this event.
        if (!listeners.isEmpty()) {
            int i3 = cursor + 21;
            sequence = i3 % 128;
            if (i3 % 2 != 0) {
                i2 = 92;
            } else {
                i2 = 25;
            }
            if (i2 != 25) {
                executor.execute(() -> {
                    int i4 = cursor + 85;
                    sequence = i4 % 128;
                    int i5 = i4 % 2;
                    int i6 = 0;
                    while (true) {
                        try {
                            List<OnReceivedEventListener> list = listeners;
                            if (i6 < list.size()) {
                                OnReceivedEventListener onReceivedEventListener = list.get(i6);
                                Bundle eventBundle = new Bundle();
                                eventBundle.putAll(bundle2);
                                int i7 = 20;
                                if (bundle != null) {
                                    int i8 = cursor + 111;
                                    sequence = i8 % 128;
                                    if (i8 % 2 != 0) {
                                        i7 = 25;
                                    }
                                    if (i7 != 20) {
                                        eventBundle.putAll(bundle);
                                        ((Object) null).hashCode();
                                    } else {
                                        eventBundle.putAll(bundle);
                                    }
                                }
                                onReceivedEventListener.onReceivedEvent(i, eventBundle);
                                i6++;
                            } else {
                                return;
                            }
                        } catch (Exception e2) {
                            AppLogger.e("server local listener error: " + i + ", " + e2.getMessage());
                            return;
                        }
                    }
                });
                int i9 = 22 / 0;
            } else {
                // Works the same way as remote delivery: each listener gets a fresh bundle with
                // the caller's fields layered over the stamped ones, and the first exception is
                // logged and stops delivery to the remaining listeners.
                executor.execute(() -> {
                    int i4 = cursor + 85;
                    sequence = i4 % 128;
                    int i5 = i4 % 2;
                    int i6 = 0;
                    while (true) {
                        try {
                            List<OnReceivedEventListener> list = listeners;
                            if (i6 < list.size()) {
                                OnReceivedEventListener onReceivedEventListener = list.get(i6);
                                Bundle eventBundle = new Bundle();
                                eventBundle.putAll(bundle2);
                                int i7 = 20;
                                if (bundle != null) {
                                    int i8 = cursor + 111;
                                    sequence = i8 % 128;
                                    if (i8 % 2 != 0) {
                                        i7 = 25;
                                    }
                                    if (i7 != 20) {
                                        eventBundle.putAll(bundle);
                                        ((Object) null).hashCode();
                                    } else {
                                        eventBundle.putAll(bundle);
                                    }
                                }
                                onReceivedEventListener.onReceivedEvent(i, eventBundle);
                                i6++;
                            } else {
                                return;
                            }
                        } catch (Exception e2) {
                            AppLogger.e("server local listener error: " + i + ", " + e2.getMessage());
                            return;
                        }
                    }
                });
            }
            int i4 = cursor + 7;
            sequence = i4 % 128;
            int i5 = i4 % 2;
        }
    }

    /**
     * Returns without dispatching only when the title, the message and the throwable are all
     * absent. Example: a null title, the message "disk low" and no throwable pass this check and
     * produce warn_title "", warn_message "disk low" and stack_trace "", plus the current thread's
     * name and id.
     */
    public static void reportWarning(String str, String str2, Throwable th) {
        String str3;
        if (TextUtils.isEmpty(str)) {
            int i = sequence + 13;
            cursor = i % 128;
            int i1 = i % 2;
            if (TextUtils.isEmpty(str2) && th == null) {
                int i2 = sequence + 67;
                cursor = i2 % 128;
                if (i2 % 2 == 0) {
                    int length = ((Object[]) null).length;
                }
                return;
            }
        }
        // Nothing is built unless the subscription check for event 1010 passes, so the stack trace
        // is formatted only in that case.
        if (ConfigurationManagerService.getDefault().isEventSubscribed(1010)) {
            Bundle bundle = new Bundle();
            // Captured on the reporting thread, so thread_name and thread_id describe the caller,
            // not the executor thread that later delivers the event.
            Thread currentThread = Thread.currentThread();
            String str4 = "";
            bundle.putString("warn_title", TextUtils.isEmpty(str) ? str4 : str);
            if (true ^ TextUtils.isEmpty(str2)) {
                str4 = str2;
            }
            bundle.putString("warn_message", str4);
            if (th == null) {
                str3 = "";
            } else {
                int i2 = sequence + 35;
                cursor = i2 % 128;
                int i3 = i2 % 2;
                str3 = Log.getStackTraceString(th);
            }
            bundle.putString("stack_trace", str3);
            bundle.putString("thread_name", currentThread.getName());
            bundle.putString("thread_id", String.valueOf(currentThread.getId()));
            // Goes through dispatchEvent, so the warning gets the same random id and timestamps
            // and is delivered asynchronously like any other event.
            dispatchEvent(1010, bundle);
        }
    }
}
