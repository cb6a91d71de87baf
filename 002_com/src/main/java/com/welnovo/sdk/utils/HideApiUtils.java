package com.welnovo.sdk.utils;

import android.os.Build;

import java.lang.reflect.Method;

/**
 * Lifts the runtime's hidden API restrictions for this process, so framework members that are not
 * public SDK can be reached by reflection.
 */
public class HideApiUtils {

    private static volatile boolean done;

    /**
     * Runs once per process; later calls return at once. Does nothing below API 28, where no
     * restrictions exist, and outside the Android runtime (for example on a desktop JVM). Failures
     * are ignored, leaving the restrictions in place.
     */
    public static void bypassHiddenAPI() {
        if (done) {
            return;
        }
        synchronized (HideApiUtils.class) {
            if (done) {
                return;
            }
            done = true;
            if (Build.VERSION.SDK_INT < 28 || !"Dalvik".equals(System.getProperty("java.vm.name"))) {
                return;
            }
            try {
                // The lookups go through Class's own reflective methods, so the caller the runtime
                // checks is the boot class path, which the restrictions do not apply to.
                Method forName = Class.class.getDeclaredMethod("forName", String.class);
                Method getDeclaredMethod = Class.class.getDeclaredMethod("getDeclaredMethod", String.class, Class[].class);
                Class<?> vmRuntimeClass = (Class<?>) forName.invoke(null, "dalvik.system.VMRuntime");
                Method getRuntime = (Method) getDeclaredMethod.invoke(vmRuntimeClass, "getRuntime", new Class[0]);
                Method setHiddenApiExemptions = (Method) getDeclaredMethod.invoke(vmRuntimeClass,
                        "setHiddenApiExemptions", new Class[]{String[].class});
                Object runtime = getRuntime.invoke(null);
                // "L" is the prefix of every class descriptor, so all members are exempted.
                setHiddenApiExemptions.invoke(runtime, new Object[]{new String[]{"L"}});
            } catch (Throwable ignored) {
            }
        }
    }
}
