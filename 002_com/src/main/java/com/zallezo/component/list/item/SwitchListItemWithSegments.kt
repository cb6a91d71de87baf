/*
 * Adds a horizontal segment control under the switch list row, optionally shown only while the
 * switch is checked. The constructor creates the control and reads two attributes. onFinishInflate
 * posts the child insertion and the constraint rewiring, and installs a row click listener. That
 * listener reads the touch flags that onTouchEvent records for each event. onInterceptTouchEvent
 * leaves touches inside the segment control to the control.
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
import com.zallezo.component.segement.ZallezoSegementHorizontal
import com.zallezo.zui_common.ktx.getDimen
import com.zallezo.zui_common.ktx.getViewRect

class SwitchListItemWithSegments : SwitchListItem {

    val segments: ZallezoSegementHorizontal

    /**
     * Read as a plain integer, not a dimension, and added in pixels to the segment control's
     * standard start inset.
     */
    private var itemStartMargin = 0
    /**
     * When true, segment visibility follows the switch's checked state, both at start and after
     * each row click that toggles the switch, and a set list click callback replaces the switch
     * toggle instead of running before it.
     */
    private var switchLinkage = false

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet? = null) : super(context, attrs) {
        segments = ZallezoSegementHorizontal(context, attrs).apply {
            id = R.id.list_segment_id
        }
        val array = context.obtainStyledAttributes(attrs, R.styleable.ZallezoListItem)
        itemStartMargin = array.getInteger(R.styleable.ZallezoListItem_itemStartMargin, 0)
        switchLinkage = array.getBoolean(R.styleable.ZallezoListItem_switchLinkage, false)
        array.recycle()

        // Deferred with post so it runs after inflation has finished. Without linkage, INVISIBLE
        // becomes GONE so a hidden segment control takes no space, while VISIBLE stays.
        post {
            if (switchLinkage) {
                segments.visibility = if (switch.isChecked) View.VISIBLE else View.GONE
            } else {
                segments.visibility = if (segments.visibility == View.VISIBLE) View.VISIBLE else View.GONE
            }
        }
    }

    override fun setDisabledOnclick(listener: (() -> Unit)?) {
        disabledOnclick = listener
    }

    /**
     * Neither setter installs a listener. Both callbacks are only read by the row click listener
     * chosen in onFinishInflate.
     */
    override fun setListOnClickListener(listener: (() -> Unit)?) {
        listOnClick = listener
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        // Posted, so it runs after the constructor's visibility post, because queued runnables run
        // in order. Each layoutParams is reassigned rather than only mutated, so the change
        // requests a new layout.
        post {
            addView(segments)
            //Switch
            switch.apply {
                (layoutParams as LayoutParams).apply {
                    topToTop = LayoutParams.PARENT_ID
                    // Pinning only the top and clearing the bottom keeps the switch at a fixed
                    // offset from the top instead of centred, leaving room below for the segments.
                    bottomToBottom = LayoutParams.UNSET
                    topMargin = getDimen(this@SwitchListItemWithSegments.context, R.dimen.zallezo_list_switch_item_top_margin)
                }.let {
                    layoutParams = it
                }
            }
            // Runs after the segment control has been added, because the constraints it sets refer
            // to that control's id.
            titleSummaryLayout()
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
                segments.contentDescription = title.text
                //Segments
                segments.apply {
                    (layoutParams as LayoutParams).apply {
                        startToStart = LayoutParams.PARENT_ID
                        endToEnd = LayoutParams.PARENT_ID
                        topToTop = it.id
                        bottomToBottom = LayoutParams.PARENT_ID
                        // For example, a 24 px standard inset plus an itemStartMargin of 40 gives
                        // a 64 px start margin, and MATCH_CONSTRAINT stretches the control between
                        // both insets.
                        marginStart = getDimen(this@SwitchListItemWithSegments.context, R.dimen.zallezo_list_margin_start) +
                                itemStartMargin
                        bottomMargin = getDimen(this@SwitchListItemWithSegments.context, R.dimen.zallezo_list_bottom)
                        goneBottomMargin = getDimen(this@SwitchListItemWithSegments.context, R.dimen.zallezo_list_segments_bottom)
                        topMargin = getDimen(this@SwitchListItemWithSegments.context, R.dimen.zallezo_list_top)
                        marginEnd = getDimen(this@SwitchListItemWithSegments.context, R.dimen.zallezo_list_margin_start)
                        width = LayoutParams.MATCH_CONSTRAINT
                    }.let {
                        layoutParams = it
                    }
                }
            }
        }
        // A disabled row only calls disabledOnclick. Enabled rows act on the touch flags that
        // onTouchEvent recorded for the lifting event, and the end icon wins when both flags are
        // set.
        if (switchLinkage) {
            setOnClickListener {
                if (isEnabled.not()) {
                    //disabled的情况下,不进行其他操作
                    disabledOnclick?.invoke()
                } else {
                    if (listOnClick == null) {
                        if (endIconTouch) {
                            endIcon1.performClick()
                        } else if (switchTouch) {
                            // The switch is clicked with its own sound off, so only the row's
                            // click sound plays. Its sound flag stays off afterwards.
                            switch.isSoundEffectsEnabled = false
                            switch.isPressed = true
                            switch.performClick()
                            switch.isPressed = false
                            // Read after performClick so visibility matches the new checked state.
                            // A click outside the switch band leaves the segments unchanged.
                            segments.visibility = if (switch.isChecked) View.VISIBLE else View.GONE
                        }
                    } else {
                        listOnClick?.invoke()
                    }
                }
            }
        } else {
            setOnClickListener {
                if (isEnabled.not()) {
                    //disabled的情况下,不进行其他操作
                    disabledOnclick?.invoke()
                } else {
                    // Without linkage the list callback runs first, and the end icon or switch is
                    // still forwarded afterwards. Segment visibility is not touched.
                    listOnClick?.invoke()
                    if (endIconTouch) {
                        endIcon1.performClick()
                    } else if (switchTouch) {
                        switch.isSoundEffectsEnabled = false
                        switch.isPressed = true
                        switch.performClick()
                        switch.isPressed = false
                    }
                }
            }
        }
    }

    /**
     * Chooses constraints from the summary's visibility at call time. It is called once from the
     * posted setup, so a later summary visibility change is not re-laid out here.
     */
    private fun titleSummaryLayout() {
        summary.apply {
            if (visibility == View.VISIBLE) {
                //title + summary
                (layoutParams as LayoutParams).apply {
                    topToBottom = title.id
                    bottomToTop = segments.id
                    // Used in place of the normal bottom margin when the segment control is GONE.
                    goneBottomMargin = getDimen(this@SwitchListItemWithSegments.context, R.dimen.zallezo_list_segments_bottom)
                    bottomToBottom = LayoutParams.UNSET
                }.let {
                    layoutParams = it
                }
                title.apply {
                    (layoutParams as LayoutParams).apply {
                        topToTop = LayoutParams.PARENT_ID
                        topMargin = getDimen(this@SwitchListItemWithSegments.context, R.dimen.zallezo_list_bottom)
                        startToStart = LayoutParams.UNSET
                        bottomToBottom = LayoutParams.UNSET
                        startToEnd = switch.id
                        marginStart = getDimen(this@SwitchListItemWithSegments.context, R.dimen.zallezo_list_title_margin_start)
                    }.let {
                        layoutParams = it
                    }
                }
            } else {
                //only title
                switch.apply {
                    (layoutParams as LayoutParams).apply {
                        topToTop = LayoutParams.PARENT_ID
                        bottomToBottom = LayoutParams.UNSET
                        topMargin = getDimen(this@SwitchListItemWithSegments.context, R.dimen.zallezo_list_switch_item_top_margin)

                        // With no summary the switch's bottom is chained to the segment control
                        // instead. Its goneBottomMargin then sets the gap when the segments are
                        // GONE.
                        bottomToTop = segments.id
                        goneBottomMargin = getDimen(this@SwitchListItemWithSegments.context, R.dimen.zallezo_list_segments_bottom)
                    }.let { layoutParams ->
                        this.layoutParams = layoutParams
                    }
                }
                title.apply {
                    (layoutParams as LayoutParams).apply {
                        topToTop = switch.id
                        startToStart = LayoutParams.UNSET
                        startToEnd = switch.id
                        marginStart = getDimen(this@SwitchListItemWithSegments.context, R.dimen.zallezo_list_title_margin_start)
                    }.let { layoutParams ->
                        this.layoutParams = layoutParams
                    }
                }
            }
        }
    }

    /**
     * Recomputed on every touch event, so on ACTION_UP it reflects where the finger lifted when
     * the click listener reads it.
     */
    private var endIconTouch = false//判断touch是touch在end icon上
    private var disabledOnclick: (() -> Unit)? = null
    private var listOnClick: (() -> Unit)? = null
    private var switchTouch = false//判断touch是否touch在switch上
    /**
     * Compared directly with MotionEvent.y, so it counts pixels from the row's top and does not
     * scale with density.
     */
    private val switchHotZone = 160//switch热区高度
    override fun onTouchEvent(event: MotionEvent): Boolean {
        //记录touch位置是否在end icon或switch热区内,供点击事件判断
        val endIconTouch = endIcon1
        // Measured from the right edge. With a 1000 px wide row and a 120 px touch dimension, any
        // x above 880 counts.
        this.endIconTouch =
            endIconTouch.visibility == VISIBLE && event.x > measuredWidth - getDimen(context, R.dimen.zallezo_list_endicon_touch)
        this.switchTouch = switch.visibility == VISIBLE && event.y <= switchHotZone
        this.isSoundEffectsEnabled = this.endIconTouch.not()
        return super.onTouchEvent(event)
    }

    /**
     * Title fades to 40% opacity, and the switch and segments follow the enabled state. The
     * summary and end icon are left unchanged.
     */
    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)
        switch.isEnabled = enabled
        title.apply {
            alpha = if (enabled) 1.0f else 0.4f
        }
        segments.apply {
            isEnabled = enabled
        }
    }

    override fun themeApply() {
        super.themeApply()
        segments.themeApply()
        background =
            ContextCompat.getDrawable(context, R.drawable.zallezo_list_item_background)
    }

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        //事件拦截,解决segments与点击事件冲突的问题
        return if (getViewRect(segments).contains(ev.x.toInt(), ev.y.toInt())) {
            false
        } else {
            super.onInterceptTouchEvent(ev)
        }
    }
}
