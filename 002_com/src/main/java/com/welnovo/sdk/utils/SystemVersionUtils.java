/*
 * Answers Android version checks: four methods delegate to AndroidVersionCompat, and the two
 * newest compare Build.VERSION.SDK_INT with a VERSION_CODES constant.
 */
package com.welnovo.sdk.utils;

import android.os.Build;

import com.welnovo.sdk.compat.AndroidVersionCompat;

/**
 * isAboveN: running on Android N or later.
 */
public class SystemVersionUtils {

    public static boolean isOreo26() {
        return AndroidVersionCompat.isOreo26();
    }

    public static boolean isAbove11() {
        return AndroidVersionCompat.isR();
    }

    public static boolean isAbove12() {
        return AndroidVersionCompat.isS();
    }

    public static boolean isAbove13() {
        return AndroidVersionCompat.isT();
    }

    /**
     * True on API level 34 (Android 14) and every later level.
     */
    public static boolean isAbove14() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE;
    }

    /**
     * True from API level 35 (Android 15) onward. The constant is a compile-time int, so older
     * devices run this check without a lookup.
     */
    public static boolean isAbove15() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM;
    }
}
