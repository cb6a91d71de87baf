/*
 * Resolves theme colour resources to ARGB ints through a view's context, and builds a four-state
 * ColorStateList for the enabled and checked combinations. The View extensions and the plain
 * functions that take a view both go through themeColor. getToggleButtonUnCheckDisabled is the one
 * colour derived from another rather than looked up.
 */
package com.zallezo.component.color

import android.content.res.ColorStateList
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.graphics.ColorUtils
import com.zallezo.theme.R as ThemeR

/**
 * Reads through the view's own context, so that context's resources and configuration decide the
 * colour.
 */
private fun View.themeColor(id: Int): Int = ContextCompat.getColor(context, id)

/** The colour at 40% opacity, the disabled form of the "40" helpers. */
private fun alpha40(color: Int): Int = ColorUtils.setAlphaComponent(color, (0.4f * 255).toInt())

fun View.getPrimary(): Int = themeColor(ThemeR.color.md_theme_primary)

fun View.getPrimary20(): Int = themeColor(ThemeR.color.primary_20)

fun View.getPrimary60(): Int = themeColor(ThemeR.color.primary_60)

fun View.getSurface(): Int = themeColor(ThemeR.color.md_theme_surface)

fun getPrimaryInverse(view: View): Int = view.themeColor(ThemeR.color.md_theme_primaryInverse)

fun getPrimaryInverse40(view: View): Int = view.themeColor(ThemeR.color.md_theme_primaryInverseDisabled)

fun getSecondary(view: View): Int = view.themeColor(ThemeR.color.md_theme_secondary)

fun getSecondary40(view: View): Int = view.themeColor(ThemeR.color.secondary_40)

fun getSecondaryContainer(view: View): Int = view.themeColor(ThemeR.color.md_theme_secondaryContainer)

/**
 * Keeps the container colour's RGB and replaces its alpha, so an opaque input comes out with alpha
 * 0x66.
 */
fun getToggleButtonUnCheckDisabled(view: View): Int = alpha40(getSecondaryContainer(view))

/**
 * A list for the four enabled/checked combinations, as switch thumbs and tracks need.
 */
@Suppress("UNUSED_PARAMETER")
fun createColorStateListEnableCheck(
    view: View,
    enabledChecked: Int,
    enabledUnchecked: Int,
    disabledChecked: Int,
    disabledUnchecked: Int
): ColorStateList = ColorStateList(
    arrayOf(
        intArrayOf(android.R.attr.state_enabled, android.R.attr.state_checked),
        intArrayOf(android.R.attr.state_enabled, -android.R.attr.state_checked),
        intArrayOf(-android.R.attr.state_enabled, android.R.attr.state_checked),
        intArrayOf(-android.R.attr.state_enabled, -android.R.attr.state_checked)
    ),
    intArrayOf(enabledChecked, enabledUnchecked, disabledChecked, disabledUnchecked)
)
