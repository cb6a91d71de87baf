/*
 * Returns one process-wide Instrumentation, cached in a static field. It first asks the host's
 * ActivityThread by reflection, and if that fails or yields null it builds a plain one, so callers
 * never get null.
 */
package com.welnovo.sdk.context;

import android.app.Instrumentation;

import com.welnovo.sdk.logger.AppLogger;

import java.lang.reflect.Method;

public class InstrumentationHolder {

    private static Instrumentation instrumentation;

    public static Instrumentation getInstrumentation() {
        if (instrumentation == null) {
            try {
                Class<?> at = Class.forName("android.app.ActivityThread");
                Method mGetInstr = at.getMethod("getInstrumentation");
                instrumentation = (Instrumentation) mGetInstr.invoke(HostContext.getMainThread());
            } catch (Exception e) {
                AppLogger.e(e);
            }
        }
        if (instrumentation == null) {
            instrumentation = new Instrumentation();
        }
        return instrumentation;
    }

}
