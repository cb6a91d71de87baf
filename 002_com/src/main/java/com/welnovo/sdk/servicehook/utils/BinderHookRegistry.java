/*
 * Maps a binder's interface descriptor to a handler that may return a replacement binder.
 * getHookedBinder returns that replacement, or null when the context or binder is null, no handler
 * matches, the handler returns null or any step throws; the component argument is not used.
 */
package com.welnovo.sdk.servicehook.utils;

import android.content.ComponentName;
import android.content.Context;
import android.os.IBinder;

import com.welnovo.sdk.logger.AppLogger;

import java.util.HashMap;
import java.util.Map;

public class BinderHookRegistry {

    /**
     * Keyed by the string from IBinder.getInterfaceDescriptor.
     */
    private static Map<String, BinderHandler> handlers = new HashMap<>();

    public static IBinder getHookedBinder(Context context, ComponentName component, IBinder binder) {
        if (context == null || binder == null) {
            return null;
        }
        try {
            String interfaceDescriptor = binder.getInterfaceDescriptor();
            BinderHandler handler = handlers.get(interfaceDescriptor);
            if (handler != null) {
                IBinder result = handler.hook(context, context.getClassLoader(), binder);
                if (result != null) {
                    return result;
                }
            }
        } catch (Throwable e) {
            AppLogger.w(e.getMessage());
        }
        return null;
    }

    private interface BinderHandler {
        IBinder hook(Context context, ClassLoader classLoader, IBinder binder);
    }

}
