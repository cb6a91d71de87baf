/*
 * The constructor captures the style's colour resource ids once, and themeApply resolves them
 * again whenever it is called. setLoading(true) stores the current icon and replaces it with an
 * indeterminate circular drawable. setLoading(false) puts the stored icon back. performClick
 * consults the same flag, so the icon swap and the click blocking always change together.
 */
package com.zallezo.component.button

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import androidx.core.content.ContextCompat
import com.google.android.material.button.MaterialButton
import com.google.android.material.progressindicator.CircularProgressIndicatorSpec
import com.google.android.material.progressindicator.IndeterminateDrawable
import com.zallezo.component.R

/**
 * A MaterialButton that re-reads its colours from the current theme and can show a loading
 * indicator in place of its icon.
 */
open class ZallezoButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = com.google.android.material.R.attr.materialButtonStyle
) : MaterialButton(context, attrs, defStyleAttr) {

    // Resource ids of the colours the style gave, so themeApply resolves them again.
    private val backgroundTintRes: Int
    private val textColorRes: Int

    private var mLoading = false
    /**
     * Holds the icon shown before loading started, which may be null, until setLoading(false)
     * restores it.
     */
    private var iconBeforeLoading: Drawable? = null

    /**
     * True from setLoading(true) until setLoading(false); clicks are ignored meanwhile.
     */
    val loading: Boolean
        get() = mLoading

    init {
        // The array order fixes the indexes read below: textColor is 0 and backgroundTint is 1. A
        // colour given as a literal rather than a resource yields id 0, which themeApply then
        // skips.
        val array = context.obtainStyledAttributes(
            attrs, intArrayOf(android.R.attr.textColor, com.google.android.material.R.attr.backgroundTint), defStyleAttr, 0
        )
        textColorRes = array.getResourceId(0, 0)
        backgroundTintRes = array.getResourceId(1, 0)
        // The TypedArray must not be used after recycle, so both reads come first.
        array.recycle()
    }

    fun themeApply() {
        if (backgroundTintRes != 0) {
            backgroundTintList = ContextCompat.getColorStateList(context, backgroundTintRes)
        }
        if (textColorRes != 0) {
            // If getColorStateList returns null, the current text colour is kept.
            ContextCompat.getColorStateList(context, textColorRes)?.let { setTextColor(it) }
        }
    }

    fun setLoading(loading: Boolean) {
        // Repeated calls with the same value return early, so a second setLoading(true) cannot
        // overwrite the stored icon with the spinner.
        if (mLoading == loading) return
        mLoading = loading
        if (loading) {
            iconBeforeLoading = icon
            val size = resources.getDimensionPixelSize(R.dimen.zallezo_button_loading_size)
            val spec = CircularProgressIndicatorSpec(context, null).apply {
                indicatorSize = size
                // The spinner takes the text colour at the moment loading starts; a later
                // themeApply does not recolour it.
                indicatorColors = intArrayOf(currentTextColor)
            }
            icon = IndeterminateDrawable.createCircularDrawable(context, spec)
        } else {
            icon = iconBeforeLoading
            iconBeforeLoading = null
        }
    }

    /**
     * Returning false without calling super means no OnClickListener runs while loading.
     */
    override fun performClick(): Boolean = if (mLoading) false else super.performClick()
}
