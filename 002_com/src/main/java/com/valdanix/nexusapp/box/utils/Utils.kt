/*
 * Groups small helpers: night-mode detection, MMKV-backed flags for the get_po_token switch and
 * the guide screen, byte-size formatting, and dp/sp to pixel conversion.
 */
package com.valdanix.nexusapp.box.utils

import android.content.Context
import android.content.res.Configuration
import android.util.TypedValue
import com.tencent.mmkv.MMKV
import java.util.Locale

fun Context.isNight(): Boolean {
    val flag = this.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK
    return flag == Configuration.UI_MODE_NIGHT_YES
}

fun readPoTokenSwitch(): Boolean{
    // A multi-process MMKV instance lets other processes see the same value, and the switch
    // defaults to true when it was never saved.
    val poTokenSwitch = MMKV.mmkvWithID("id_multi_process",  MMKV.MULTI_PROCESS_MODE).decodeBool("get_po_token",true)
    LogUtils.d("readPoTokenSwitch:$poTokenSwitch")
    return poTokenSwitch
}

fun savePoTokenSwitch(state: Boolean){
    MMKV.mmkvWithID("id_multi_process",  MMKV.MULTI_PROCESS_MODE).encode("get_po_token",state)
}

/**
 * Defaults to false until saveShowGuideState writes the key.
 */
fun getShowGuideState() = MMKV.defaultMMKV().getBoolean("show_guide",false)

fun saveShowGuideState(isShowGuide: Boolean = true) {
    MMKV.defaultMMKV().putBoolean("show_guide", isShowGuide)
}

fun bytesToReadableSize(bytes: Long): String {
    return when {
        // Thresholds are powers of 1024, so 1536 bytes gives 1.50 KB, and Locale.US keeps the
        // decimal separator a dot.
        bytes < 1024 -> String.format(Locale.US, "%d B", bytes)
        bytes < 1024 * 1024 -> String.format(Locale.US, "%.2f KB", bytes / 1024.0)
        bytes < 1024 * 1024 * 1024 -> String.format(Locale.US, "%.2f MB", bytes / (1024.0 * 1024.0))
        else -> String.format(Locale.US, "%.2f GB", bytes / (1024.0 * 1024.0 * 1024.0))
    }
}

fun Context.dp2px(value: Float): Int {
    // Adding 0.5 before truncating rounds positive values to the nearest pixel, so 10dp at density
    // 2.75 gives 27.5 + 0.5, which becomes 28.
    return (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, resources.displayMetrics) + 0.5f).toInt()
}

fun Context.sp2px(value: Float): Int {
    return (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, value, resources.displayMetrics) + 0.5f).toInt()
}
