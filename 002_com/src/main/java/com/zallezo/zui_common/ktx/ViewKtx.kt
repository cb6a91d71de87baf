package com.zallezo.zui_common.ktx

import android.content.Context
import android.content.res.ColorStateList
import android.content.res.Resources
import android.graphics.Rect
import android.util.TypedValue
import android.view.View
import androidx.annotation.AttrRes
import androidx.annotation.ColorRes
import androidx.annotation.DimenRes
import androidx.core.content.ContextCompat

fun getDp(value: Int): Int = (value * Resources.getSystem().displayMetrics.density + 0.5f).toInt()

fun getDpf(value: Int): Float = value * Resources.getSystem().displayMetrics.density

fun getDimen(context: Context, @DimenRes id: Int): Int = context.resources.getDimensionPixelSize(id)

/**
 * The child's hit rectangle in its parent's coordinates, comparable with the parent's touch x/y.
 */
fun getViewRect(view: View): Rect = Rect().also { view.getHitRect(it) }

/**
 * Resolves a theme attribute that names a colour or a colour state list.
 */
fun Context.themeColorStateList(@AttrRes attr: Int): ColorStateList {
    val value = TypedValue()
    theme.resolveAttribute(attr, value, true)
    return if (value.resourceId != 0) {
        ContextCompat.getColorStateList(this, value.resourceId) ?: ColorStateList.valueOf(value.data)
    } else {
        ColorStateList.valueOf(value.data)
    }
}

/**
 * A colour resource (a plain colour or a selector) resolved against this context's theme.
 */
fun Context.themeColorSelectId(@ColorRes id: Int): ColorStateList =
    ContextCompat.getColorStateList(this, id) ?: ColorStateList.valueOf(ContextCompat.getColor(this, id))

fun themeColorStateListSelectId(context: Context, @ColorRes id: Int): ColorStateList =
    context.themeColorSelectId(id)

fun toColorStateList(color: Int): ColorStateList = ColorStateList.valueOf(color)
