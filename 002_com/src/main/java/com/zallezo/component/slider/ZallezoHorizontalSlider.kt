/*
 * A Material slider whose range and step come from XML attributes and which starts at the low end.
 * themeApply tints the active track and thumb with the primary colour and the inactive track with
 * its 20 variant.
 */
package com.zallezo.component.slider

import android.content.Context
import android.util.AttributeSet
import com.google.android.material.slider.Slider
import com.zallezo.component.R
import com.zallezo.component.color.getPrimary
import com.zallezo.component.color.getPrimary20
import com.zallezo.zui_common.ktx.toColorStateList

/**
 * A horizontal slider whose range and step come from sliderValueFrom, sliderValueTo and
 * sliderStep (0 to 100, continuous, when absent).
 */
class ZallezoHorizontalSlider(context: Context, attrs: AttributeSet?) : Slider(context) {

    init {
        val array = context.obtainStyledAttributes(attrs, R.styleable.ZallezoSlider)
        valueFrom = array.getFloat(R.styleable.ZallezoSlider_sliderValueFrom, 0f)
        valueTo = array.getFloat(R.styleable.ZallezoSlider_sliderValueTo, 100f)
        // A step of 0 makes the slider continuous.
        stepSize = array.getFloat(R.styleable.ZallezoSlider_sliderStep, 0f)
        array.recycle()
        // Set after the range so the starting value lies inside it, which Slider requires.
        value = valueFrom
        themeApply()
    }

    fun themeApply() {
        trackActiveTintList = toColorStateList(getPrimary())
        trackInactiveTintList = toColorStateList(getPrimary20())
        thumbTintList = toColorStateList(getPrimary())
    }
}
