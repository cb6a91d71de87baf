/*
 * Delivers events raised in this process to two kinds of receivers: a remote IBinderEventCallback
 * fetched through the client content provider, and listeners registered in-process. dispatchEvent
 * first lets the configured EventInterceptor consume an event, then stamps it with an id, times
 * and base process and app info. It posts remote delivery and local delivery to separate
 * HandlerThreads, so delivery runs off the caller's thread. The error-warning and crash helpers
 * build the payload Bundle and check SdkConfig's per-type switch before dispatching; dispatchEvent
 * itself applies no such switch.
 */
package com.welnovo.sdk.event;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.IBinder;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;

import com.welnovo.sdk.application.EventInterceptor;
import com.welnovo.sdk.client.ClientProviders;
import com.welnovo.sdk.client.VirtualClient;
import com.welnovo.sdk.client.VirtualContext;
import com.welnovo.sdk.config.SdkConfig;
import com.welnovo.sdk.context.HostContext;
import com.welnovo.sdk.logger.AppLogger;
import com.welnovo.sdk.utils.RandomUtils;

import java.util.ArrayList;
import java.util.List;

public class EventDispatcher {
    /**
     * Its own monitor guards add and remove; the local handler thread reads the list when
     * delivering.
     */
    private final static List<OnReceivedEventListener> localListeners = new ArrayList<>();
    private final static Handler remoteHandler;
    private final static Handler localHandler;

    static {
        // Both threads start when the class is first used and are never quit, so posted deliveries
        // run in posting order for each receiver kind for the life of the process.
        HandlerThread eventRemoteHandlerThread = new HandlerThread("virtual-app-event-remote-thread");
        eventRemoteHandlerThread.start();
        remoteHandler = new Handler(eventRemoteHandlerThread.getLooper());

        HandlerThread eventLocalHandlerThread = new HandlerThread("virtual-app-event-local-thread");
        eventLocalHandlerThread.start();
        localHandler = new Handler(eventLocalHandlerThread.getLooper());
    }

    private EventDispatcher() {
    }

    public static void addLocalEventListener(OnReceivedEventListener listener) {
        if (listener != null) {
            synchronized (localListeners) {
                localListeners.add(listener);
            }
        }
    }

    public static void removeLocalEventListener(OnReceivedEventListener listener) {
        if (listener != null) {
            synchronized (localListeners) {
                localListeners.remove(listener);
            }
        }
    }

    /**
     * Cached remote callback that stays null until the provider returns a binder, so each remote
     * delivery retries the lookup until one does; only the remote handler thread touches it.
     */
    private static IBinderEventCallback eventCallback;

    private static IBinderEventCallback getEventCallback() {
        if (eventCallback == null) {
            Context context = HostContext.getContext();
            Uri contentUri = ClientProviders.getProviderUri(context);
            // A synchronous provider call made on the remote handler thread; a null reply Bundle
            // throws here, and the posted task catches it, logs, and drops that event.
            Bundle ret = context.getContentResolver().call(contentUri, "get_event_callback", null, null);
            IBinder eventCallbackBinder = ret.getBinder("event_callback");
            if (eventCallbackBinder != null) {
                eventCallback = IBinderEventCallback.Stub.asInterface(eventCallbackBinder);
            }
        }
        return eventCallback;
    }

    public static void dispatchEvent(int eventId, Bundle bundle) {
        if (bundle == null) {
            bundle = new Bundle();
        }
        try {
            EventInterceptor eventInterceptor = SdkConfig.get().getEventInterceptor();
            // A true return consumes the event, so neither the remote callback nor the local
            // listeners see it; an interceptor that throws is logged and the event is still
            // dispatched.
            if (eventInterceptor != null && eventInterceptor.onInterceptEvent(eventId, bundle)) return;
        } catch (Throwable e) {
            AppLogger.w("intercept dispatch event error: " + e.getMessage());
        }

        Bundle data = new Bundle();
        // Base data is captured on the calling thread, so the timestamps, pid and context reflect
        // the moment of dispatch, not of delivery.
        data.putString(BinderEvent.KEY_EVENT_ID, RandomUtils.randomMD5UUID8Digit());
        data.putLong(BinderEvent.KEY_EVENT_UPTIME, SystemClock.uptimeMillis());
        data.putLong(BinderEvent.KEY_EVENT_TIMESTAMP, System.currentTimeMillis());
        data.putInt(BinderEvent.KEY_BASE_INFO_PID, HostContext.getPid());
        // Package, process, referrer, version and uid keys are present only after the virtual
        // client has initialized; earlier events carry just the id, the times and the pid.
        if (VirtualClient.getInst().hasInit()) {
            VirtualContext virtualContext = VirtualClient.getInst().getVirtualContext();
            data.putString(BinderEvent.KEY_BASE_INFO_PACKAGE_NAME, virtualContext.getPackageName());
            data.putString(BinderEvent.KEY_BASE_INFO_RAW_PACKAGE_NAME, HostContext.getPackageName());
            data.putString(BinderEvent.KEY_BASE_INFO_PROCESS_NAME, virtualContext.getProcessName());
            data.putString(BinderEvent.KEY_BASE_INFO_RAW_PROCESS_NAME, HostContext.getProcessName());
            data.putString(BinderEvent.KEY_BASE_INFO_REFERRER, virtualContext.getReferrer());
            data.putLong(BinderEvent.KEY_BASE_INFO_VERSION_CODE, virtualContext.getVersionCode());
            data.putString(BinderEvent.KEY_BASE_INFO_VERSION_NAME, virtualContext.getVersionName());
            data.putInt(BinderEvent.KEY_BASE_INFO_UID, virtualContext.getUid());
            data.putInt(BinderEvent.KEY_BASE_INFO_RAW_UID, HostContext.getUid());
        }
        // An effectively final copy of the parameter is needed because bundle is reassigned above;
        // the handler threads read the caller's Bundle later, so changes the caller makes after
        // this call can still show up.
        Bundle extraData = bundle;
        remoteHandler.post(() -> {
            try {
                IBinderEventCallback eventCallback = getEventCallback();
                if (eventCallback != null) {
                    Bundle eventData = new Bundle();
                    // Caller keys are merged after base keys, so a caller value overrides a base
                    // value with the same key; each receiver kind gets its own Bundle copy.
                    eventData.putAll(data);
                    eventData.putAll(extraData);
                    eventCallback.onReceivedEvent(eventId, eventData);
                }
            } catch (Exception e) {
                AppLogger.e("app remote callback error: " + eventId + ", " + e.getMessage());
            }
        });
        // No local task is posted when nobody is registered at dispatch time, so a listener added
        // afterwards misses this event.
        if (!localListeners.isEmpty()) {
            localHandler.post(() -> {
                try {
                    Bundle eventData = new Bundle();
                    eventData.putAll(data);
                    eventData.putAll(extraData);
                    // Iterates by index over the live list; an exception from one listener ends
                    // the loop for this event and is logged.
                    for (int i = 0; i < localListeners.size(); i++) {
                        localListeners.get(i).onReceivedEvent(eventId, eventData);
                    }
                } catch (Exception e) {
                    AppLogger.e("app local callback error: " + eventId + ", " + e.getMessage());
                }
            });
        }
    }

    public static void dispatchErrorWarnEvent(String title, String message, Throwable t) {
        // Nothing is sent when title, message and throwable are all absent; otherwise null or
        // empty text becomes "", so receivers always find every string key.
        if (TextUtils.isEmpty(title) && TextUtils.isEmpty(message) && t == null) return;
        boolean enable = SdkConfig.get().isEventEnabled(BinderEvent.TYPE_ERROR_WARN);
        if (!enable) return;
        Bundle bundle = new Bundle();
        Thread thread = Thread.currentThread();
        bundle.putString(BinderEvent.KEY_WARN_TITLE, TextUtils.isEmpty(title) ? "" : title);
        bundle.putString(BinderEvent.KEY_WARN_MESSAGE, TextUtils.isEmpty(message) ? "" : message);
        bundle.putString(BinderEvent.KEY_STACK_TRACE, t != null ? Log.getStackTraceString(t) : "");
        bundle.putString(BinderEvent.KEY_THREAD_NAME, thread.getName());
        bundle.putString(BinderEvent.KEY_THREAD_ID, String.valueOf(thread.getId()));
        dispatchEvent(BinderEvent.TYPE_ERROR_WARN, bundle);
    }

    /**
     * ex and thread must be non-null; the exception message may be null and is stored as such.
     */
    public static void dispatchCrashEvent(String type, Thread thread, Throwable ex) {
        boolean enable = SdkConfig.get().isEventEnabled(BinderEvent.TYPE_APP_CRASH);
        if (!enable) return;
        Bundle bundle = new Bundle();
        bundle.putString(BinderEvent.KEY_CRASH_TYPE, type);
        bundle.putString(BinderEvent.KEY_CRASH_NAME, ex.getClass().getName());
        bundle.putString(BinderEvent.KEY_CRASH_MESSAGE, ex.getMessage());
        bundle.putString(BinderEvent.KEY_STACK_TRACE, Log.getStackTraceString(ex));
        bundle.putString(BinderEvent.KEY_THREAD_NAME, thread.getName());
        bundle.putString(BinderEvent.KEY_THREAD_ID, String.valueOf(thread.getId()));
        dispatchEvent(BinderEvent.TYPE_APP_CRASH, bundle);
    }
}
