/*
 * Wraps the handler callback of view roots held by WindowManagerGlobal so that configurations in
 * resize messages are adjusted before normal handling. patchWindowSessions first requires the
 * ConfigurationAdjusterDelegate to be active for the virtual client's package. It then reads the
 * root list through reflection and calls installHandlerCallback on the last root or on all of
 * them. The installed wrapper routes MSG_RESIZED and MSG_RESIZED_REPORT through
 * adjustConfiguration and then hands the message to the callback it replaced.
 */
package com.welnovo.sdk.internal;

import android.os.Handler;
import android.os.Message;
import android.util.MergedConfiguration;

import com.android.internal.os.SomeArgs;
import com.welnovo.sdk.VirtualAppConfig;
import com.welnovo.sdk.application.ConfigurationAdjusterDelegate;
import com.welnovo.sdk.client.VirtualClient;
import com.welnovo.sdk.logger.AppLogger;
import com.welnovo.sdk.reflect.RefHelper;
import com.welnovo.sdk.reflect.android.os.Ref_Handler;
import com.welnovo.sdk.reflect.android.view.Ref_WindowManagerGlobal;

import java.util.ArrayList;

/**
 * Wraps the callback of each window root's handler so that the configurations carried by
 * resize messages are passed through the {@link ConfigurationAdjusterDelegate}.
 */
public class WindowSessionPatch {
    private static int index = 0;
    private static int counter = 1;

    // Message codes whose SomeArgs may carry a MergedConfiguration.
    private static final int MSG_RESIZED = 4;
    private static final int MSG_RESIZED_REPORT = 5;

    /**
     * When lastOnly is true, only the most recently added root is wrapped: with three roots, only
     * the one at index 2. When false, every root is wrapped; repeating this is harmless because
     * handlers that are already wrapped are skipped.
     */
    public static void patchWindowSessions(boolean lastOnly) {
        ArrayList<Object> sessions;
        // Any failure while reading the delegate or the reflected fields is logged and ends
        // patching, so it never reaches the caller.
        try {
            ConfigurationAdjusterDelegate configurationAdjusterDelegate = VirtualAppConfig.get().getConfigurationAdjusterDelegate();
            if (!configurationAdjusterDelegate.isActivate(VirtualClient.getInst().getVirtualClientPkgName())){
                return;
            }
            if (Ref_WindowManagerGlobal.mRoots == null)
                return;
            // The root list is read from the default WindowManagerGlobal instance.
            sessions = Ref_WindowManagerGlobal.mRoots.get(Ref_WindowManagerGlobal.sDefaultWindowManager.get());
        } catch (Throwable throwable) {
            AppLogger.e(throwable);
            return;
        }
        if (sessions != null) {
            int x = counter + 123;
            index = x % 128;
            try {
                // An empty list falls through without installing anything.
                if (!sessions.isEmpty()) {
                    if (lastOnly) {
                        installHandlerCallback(sessions.get(sessions.size() - 1));
                    } else {
                        for (Object session : sessions) {
                            installHandlerCallback(session);
                        }
                    }
                    return;
                }
            } catch (Throwable throwable) {
                AppLogger.e(throwable);
                return;
            }
        }
        int x = index + 19;
        counter = x % 128;
        if (x % 2 == 0) {
            int y = 23 / 0;
        }
    }

    private static void installHandlerCallback(Object session) {
        int x = counter + 81;
        int z = x % 128;
        index = z;
        int y = x % 2;
        // mHandler is read reflectively from the root object, and a null handler leaves that root
        // unpatched.
        Handler handler = (Handler) RefHelper.getObjectField(session, "mHandler");
        if (y != 0) {
            int w = 70 / 0;
        }

        if (handler == null) {
            return;
        }
        if (Ref_Handler.mCallback == null) {
            return;
        }
        Handler.Callback callback = Ref_Handler.mCallback.get(handler);
        // The instanceof check stops a wrapper from being wrapped again, which would otherwise
        // nest the adjustment and run it more than once per message.
        if (!(callback instanceof HandlerCallbackWrapper)) {
            // The wrapper keeps the previous callback, which may be null, so that the callback
            // still runs after adjustment.
            HandlerCallbackWrapper newHandlerCallbackWrapper = new HandlerCallbackWrapper(callback);
            Ref_Handler.mCallback.set(handler, newHandlerCallbackWrapper);
            AppLogger.d("WindowSessionPatch: installHandlerCallback success, handler=" + handler + ", newCallback="
                    + newHandlerCallbackWrapper + ", originalCallback=" + callback);
        } else {
            int v = counter + 31;
            index = v % 128;
            if (v % 2 != 0) {
                int length = ((Object[]) null).length;
            }
        }

    }

    private static class HandlerCallbackWrapper implements Handler.Callback {
        private static int counter = 1;
        private static int index;
        private final Handler.Callback original;
        /**
         * Set while a message is being processed and cleared in finally. A nested call on the same
         * wrapper therefore returns false instead of recursing.
         */
        private boolean handling = false;

        HandlerCallbackWrapper(Handler.Callback original) {
            this.original = original;
        }

        @Override
        public boolean handleMessage(Message msg) {
            if (handling) {
                AppLogger.w("view handler callback is calling ");
                return false;
            }
            handling = true;
            boolean handled;
            try {
                // Only these two codes are expected to carry SomeArgs holding configurations.
                // Adjustment errors are logged, and the message still reaches the original
                // callback.
                if (msg.what == MSG_RESIZED|| msg.what == MSG_RESIZED_REPORT) {
                    try {
                        adjustConfiguration(msg);
                        int x = index + 57;
                        counter = x % 128;
                    } catch (Throwable e) {
                        AppLogger.e(e);
                    }
                }

                // Returning false makes Handler fall back to its own handleMessage, just as if no
                // callback had been set.
                if (original == null) {
                    return false;
                }
                handled = original.handleMessage(msg);
            } finally {
                handling = false;
            }
            int x = index + 39;
            counter = x % 128;
            if (x % 2 == 0) {
                int y = 89 / 0;
            }
            return handled;
        }

        /**
         * Activation is checked again for each message, so a delegate that reports inactive stops
         * adjustments without the wrapper being removed.
         */
        private void adjustConfiguration(Message msg) {
            int x = index + 23;
            counter = x % 128;
            int y = x % 2;
            ConfigurationAdjusterDelegate configurationAdjusterDelegate;
            try {
                if (y == 0) {
                    configurationAdjusterDelegate = VirtualAppConfig.get().getConfigurationAdjusterDelegate();
                    boolean activate = configurationAdjusterDelegate.isActivate(VirtualClient.getInst().getVirtualClientPkgName());
                    int z = 5 / 0;
                    if (!activate) {
                        return;
                    }
                } else {
                    configurationAdjusterDelegate = VirtualAppConfig.get().getConfigurationAdjusterDelegate();
                    if (!configurationAdjusterDelegate.isActivate(VirtualClient.getInst().getVirtualClientPkgName())){
                        return;
                    }
                }
                // The MergedConfiguration is looked for in arg2 first and then in arg4. If msg.obj
                // is not a SomeArgs, the cast throws, and the error is caught and logged.
                Object mergedConfObj = ((SomeArgs) msg.obj).arg2;
                MergedConfiguration mergedConf = null;
                if (mergedConfObj instanceof MergedConfiguration) {
                    mergedConf = (MergedConfiguration) mergedConfObj;
                    AppLogger.d("WindowSessionPatch: adjusted MergedConfiguration in MSG_RESIZED (arg2)");
                } else {
                    mergedConfObj = ((SomeArgs) msg.obj).arg4;
                    if (mergedConfObj instanceof MergedConfiguration) {
                        int v = counter + 25;
                        index = v % 128;
                        if (v % 2 != 0) {
                            mergedConf = (MergedConfiguration) mergedConfObj;
                            AppLogger.d("WindowSessionPatch: adjusted MergedConfiguration in MSG_RESIZED (arg4)");
                        } else {
                            mergedConf = (MergedConfiguration) mergedConfObj;
                            AppLogger.d("WindowSessionPatch: adjusted MergedConfiguration in MSG_RESIZED (arg4)");
                        }
                    }
                }

                // The global, override and merged parts are each passed to the delegate in turn.
                // The return values are ignored, so any effect comes from the delegate acting on
                // the objects the message carries.
                if (mergedConf != null) {

                    configurationAdjusterDelegate.configurationAdjuster(mergedConf.getGlobalConfiguration());
                    configurationAdjusterDelegate.configurationAdjuster(mergedConf.getOverrideConfiguration());
                    configurationAdjusterDelegate.configurationAdjuster(mergedConf.getMergedConfiguration());
                    return;
                }
            } catch (Throwable e) {
                AppLogger.e(e);
                return;
            }
            int w = index + 75;
            counter = w % 128;
        }
    }

}
