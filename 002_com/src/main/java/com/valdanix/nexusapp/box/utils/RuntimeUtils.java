/*
 * Reports whether the current process runs 64-bit. From API 23 it uses Process.is64Bit. On older
 * releases it calls the hidden VMRuntime method by reflection.
 */
package com.valdanix.nexusapp.box.utils;

import android.os.Build;

import java.lang.reflect.Method;

public class RuntimeUtils {

    public static boolean is64bit() {
        try {
            if (Build.VERSION.SDK_INT >= 23) {
                return android.os.Process.is64Bit();
            }
            Class<?> VMRuntime = Class.forName("dalvik.system.VMRuntime");
            Method getRuntime = VMRuntime.getDeclaredMethod("getRuntime");
            getRuntime.setAccessible(true);
            Object runtime = getRuntime.invoke(null);
            Method is64 = VMRuntime.getDeclaredMethod("is64Bit");
            is64.setAccessible(true);
            return (boolean) is64.invoke(runtime);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Reached only after a reflection failure, which is then reported as 64-bit.
        return true;
    }

}
