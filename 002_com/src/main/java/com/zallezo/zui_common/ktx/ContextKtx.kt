package com.zallezo.zui_common.ktx

import android.content.Context
import androidx.annotation.DimenRes

/**
 * Converts dp to pixels with the system density, so it needs no Context.
 */
val Int.dp: Int
    get() = getDp(this)

fun Context.getDimen(@DimenRes id: Int): Int = getDimen(this, id)
