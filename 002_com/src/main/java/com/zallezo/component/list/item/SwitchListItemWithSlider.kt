/*
 * Adds a horizontal slider under the switch, title and summary of the switch list row. The
 * constructor creates the slider, and onFinishInflate adds it and rewires constraints right away,
 * without posting. Touches inside the slider are not intercepted, and touches from just above it
 * downward are swallowed by the row, so they cause no row click.
 */
package com.zallezo.component.list.item

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import androidx.constraintlayout.widget.Barrier
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.zallezo.component.R
import com.zallezo.component.slider.ZallezoHorizontalSlider
import com.zallezo.theme.R as ThemeR
import com.zallezo.zui_common.ktx.getDimen
import com.zallezo.zui_common.ktx.getViewRect
import com.zallezo.zui_common.ktx.themeColorStateListSelectId

class SwitchListItemWithSlider : SwitchListItem {

    val slider: ZallezoHorizontalSlider

    /**
     * Integer attribute added in pixels to the slider's standard start inset.
     */
    private var itemStartMargin = 0

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet? = null) : super(context, attrs) {
        slider = ZallezoHorizontalSlider(context, attrs).apply {
            id = R.id.list_slider_id
        }
        val array = context.obtainStyledAttributes(attrs, R.styleable.ZallezoListItem)
        itemStartMargin = array.getInteger(R.styleable.ZallezoListItem_itemStartMargin, 0)
        array.recycle()
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        addView(slider)
        //Switch
        switch.apply {
            (layoutParams as LayoutParams).apply {
                // A fixed top margin with the bottom cleared keeps the switch near the top,
                // leaving room below for the slider.
                topMargin = getDimen(this@SwitchListItemWithSlider.context, R.dimen.zallezo_list_switch_item_top_margin)
                bottomToBottom = LayoutParams.UNSET
            }.let {
                layoutParams = it
            }
            // The switch is announced with the title's current text while the title is hidden from
            // accessibility, so the label is read once. The text is copied now and not updated
            // later.
            contentDescription = title.text
            title.importantForAccessibility =
                View.IMPORTANT_FOR_ACCESSIBILITY_NO
        }
        //Barrier
        Barrier(context).apply {
            id = ConstraintLayout.generateViewId()
            type = Barrier.BOTTOM
            setReferencedIds(
                intArrayOf(
                    switch.id,
                    title.id,
                    summary.id
                )
            )
        }.let {
            addView(it)
            //slider
            slider.apply {
                (layoutParams as LayoutParams).apply {
                    startToStart = LayoutParams.PARENT_ID
                    endToEnd = LayoutParams.PARENT_ID
                    bottomToBottom = LayoutParams.PARENT_ID
                    topToTop = it.id
                    marginStart = getDimen(this@SwitchListItemWithSlider.context, R.dimen.zallezo_list_margin_start) +
                            itemStartMargin
                    bottomMargin = getDimen(this@SwitchListItemWithSlider.context, R.dimen.zallezo_list_bottom)
                    topMargin = getDimen(this@SwitchListItemWithSlider.context, R.dimen.zallezo_list_top)
                    marginEnd = getDimen(this@SwitchListItemWithSlider.context, R.dimen.zallezo_list_margin_start)
                    width = LayoutParams.MATCH_CONSTRAINT
                }.let {
                    layoutParams = it
                }
            }
        }
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        val sliderRect = getViewRect(slider)
        // Consumes every touch below a line one top margin above the slider, without calling
        // super. For example, a slider top at 200 px with a 24 px margin swallows touches whose y
        // is above 176.
        if (event.y > sliderRect.top - getDimen(context, R.dimen.zallezo_list_top)) {
            return true
        }
        return super.onTouchEvent(event)
    }

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        //事件拦截,解决slider与点击事件冲突的问题
        return if (getViewRect(slider).contains(ev.x.toInt(), ev.y.toInt())) {
            false
        } else {
            super.onInterceptTouchEvent(ev)
        }
    }

    override fun themeApply() {
        slider.themeApply()
        switch.apply {
            thumbTintList =
                themeColorStateListSelectId(
                    context,
                    ThemeR.color.zallezo_switch_thumb_tint
                )
            trackTintList =
                themeColorStateListSelectId(
                    context,
                    ThemeR.color.zallezo_switch_track_tint
                )
            invalidate()
        }
        background =
            ContextCompat.getDrawable(context, R.drawable.zallezo_list_item_background)
        // Base theming runs last, after the slider, switch tints and background are set, so
        // anything it sets on these takes effect.
        super.themeApply()

    }
}
