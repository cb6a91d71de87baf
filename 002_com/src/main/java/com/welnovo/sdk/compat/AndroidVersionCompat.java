package com.welnovo.sdk.compat;

import android.os.Build;
import android.text.TextUtils;

import java.lang.reflect.Method;

public class AndroidVersionCompat {

    public static boolean isOreo() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.O;
    }

    public static boolean isOreo26() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.O;
    }

    public static boolean isPie() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.P;
    }

    public static boolean isQ() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q;
    }

    public static boolean isR() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.R;
    }

    public static boolean isS() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.S;
    }

    public static boolean isT() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU;
    }

    public static boolean isSamsung() {
        return "samsung".equalsIgnoreCase(Build.MANUFACTURER)
                || "samsung".equalsIgnoreCase(Build.BRAND);
    }

    /**
     * EMUI sets ro.build.version.emui; Huawei and Honor devices without it are counted by
     * manufacturer.
     */
    public static boolean isEMUI() {
        if (!TextUtils.isEmpty(getSystemProperty("ro.build.version.emui"))) {
            return true;
        }
        return "huawei".equalsIgnoreCase(Build.MANUFACTURER)
                || "honor".equalsIgnoreCase(Build.MANUFACTURER);
    }

    /**
     * Key of the platform release that wrote a parcelled framework object: SDK_INT and, on preview
     * builds, PREVIEW_SDK_INT. A parcel is only read back under the same key.
     */
    public static String getSdkIntKey() {
        return Build.VERSION.SDK_INT + "_" + Build.VERSION.PREVIEW_SDK_INT;
    }

    private static String getSystemProperty(String key) {
        try {
            Class<?> clazz = Class.forName("android.os.SystemProperties");
            Method get = clazz.getMethod("get", String.class);
            return (String) get.invoke(null, key);
        } catch (Throwable e) {
            return null;
        }
    }
}
