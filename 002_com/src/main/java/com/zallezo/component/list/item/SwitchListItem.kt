/*
 * A list row that adds a MaterialSwitch to the inherited ListItem children and re-constrains the
 * switch, title and summary depending on whether a summary is visible and how many lines it wraps
 * to. Row taps go through the click listener set in onFinishInflate. A disabled row calls its
 * disabled callback, a custom callback replaces toggling, a tap in the trailing strip clicks
 * endIcon1, and any other tap clicks the switch. onTouchEvent records where the touch landed
 * before the click fires, and onInterceptTouchEvent keeps touches away from children other than
 * endIcon1. While disabled, a plain View sits in the parent's overlay over the bounds saved by
 * onLayout.
 */
package com.zallezo.component.list.item

import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.core.view.updateLayoutParams
import com.google.android.material.materialswitch.MaterialSwitch
import com.zallezo.component.R
import com.zallezo.component.color.createColorStateListEnableCheck
import com.zallezo.component.color.getPrimaryInverse
import com.zallezo.component.color.getPrimaryInverse40
import com.zallezo.component.color.getSecondary
import com.zallezo.component.color.getSecondary40
import com.zallezo.component.color.getSecondaryContainer
import com.zallezo.component.color.getToggleButtonUnCheckDisabled
import com.zallezo.zui_common.ktx.getDimen
import com.zallezo.zui_common.ktx.getDp
import com.zallezo.zui_common.ktx.getViewRect

/**
 * 带开关的ListItem
 *
 */
open class SwitchListItem @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : ListItem(context, attrs) {

    /**
     * Bounds from the latest onLayout, in the parent's coordinates; setEnabled sizes the overlay
     * view from them, so before the first layout it is an empty rect.
     */
    private var viewRect = Rect()

    /**
     * Created once and reused, so the same instance that was added to the parent's overlay can
     * later be removed from it.
     */
    private val disabledView: View by lazy {
        View(context)
    }

    /**
     * 开关按钮
     */
    val switch: MaterialSwitch

    /**
     * 触摸点是否落在末尾图标区域
     */
    private var endIconTouch = false


    /**
     * 禁用状态下点击条目时的回调
     *
     */
    private var disabledOnclick: (() -> Unit)? = null


    /**
     * 启用状态下点击条目时的回调，设置后点击不再切换开关
     */
    private var listOnClick: (() -> Unit)? = null


    /**
     * Read from the itemStartMargin attribute (default 0) and added to the switch's start margin
     * in every branch of switchLayout.
     */
    private var itemStartMargin: Int = 0

    /**
     * True only when endButton, all three end icons and titleEndIcon are gone; it is recomputed
     * before each use because those views can change visibility after init.
     */
    private var noRightView = false

    init {
        // Built with the row's own attrs, so switch attributes written on the row reach the
        // switch; the fixed id is what the title's startToEnd constraint refers to.
        switch = MaterialSwitch(context, attrs).apply {
            id = R.id.list_switch_id
        }
        val typedArray =
            context.obtainStyledAttributes(attrs, R.styleable.ZallezoListItem)
        //开关的起始边距偏移
        itemStartMargin =
            typedArray.getInteger(R.styleable.ZallezoListItem_itemStartMargin, 0)
        typedArray.recycle()


        // The same thumb and track lists are rebuilt in themeApply, so a theme change recolors the
        // switch.
        switch.thumbTintList = createColorStateListEnableCheck(
            switch,
            getPrimaryInverse(switch),
            getPrimaryInverse(switch),
            getPrimaryInverse40(switch),
            getPrimaryInverse40(switch)
        )


        switch.trackTintList = createColorStateListEnableCheck(
            switch,
            getSecondary(switch),
            getSecondaryContainer(switch),
            getSecondary40(switch),
            getToggleButtonUnCheckDisabled(switch)
        )
        noRightView = endButton.isGone && endIcon1.isGone && endIcon2.isGone &&
                endIcon3.isGone && titleEndIcon.isGone
    }


    /**
     * 禁用状态下点击条目时
     */
    open fun setDisabledOnclick(listener: (() -> Unit)? = null) {
        disabledOnclick = listener
    }

    /**
     * 启用状态下点击条目时
     */
    open fun setListOnClickListener(listener: (() -> Unit)? = null) {
        listOnClick = listener
    }


    override fun onFinishInflate() {
        super.onFinishInflate()
        //将添加的开关添加到末尾
        addView(switch)
        switchLayout()
        // Because the title is then hidden from accessibility, the switch carries the row's label
        // alone; setTitle refreshes it.
        switch.contentDescription = title.text
        switch.background = null
        // 标题不再读取
        title.importantForAccessibility = IMPORTANT_FOR_ACCESSIBILITY_NO

        //如果点击末尾，修改末尾图标的点击，否则switch校验点击
        setOnClickListener {
            // A disabled row only reports the tap and never toggles the switch.
            if (!isEnabled) {
                disabledOnclick?.invoke()
                return@setOnClickListener
            }
            if (listOnClick == null) {
                if (endIconTouch) {
                    // For end-icon touches onTouchEvent has already turned the row's sound off, so
                    // only endIcon1's own click applies.
                    endIcon1.performClick()
                } else {
                    // The row's click sound was left on for this touch, so the switch's sound is
                    // off to avoid a second one. Pressed is set around performClick so the switch
                    // briefly shows its pressed state.
                    switch.isSoundEffectsEnabled = false
                    switch.isPressed = true
                    switch.performClick()
                    switch.isPressed = false
                }
            } else {
                listOnClick?.invoke()
            }
        }

    }


    override fun setEndIco1(icon: Int) {
        super.setEndIco1(icon)
        // Posted so the layout update runs after the current message, once the icon change from
        // super is in place.
        post {
            switchLayout()
        }
    }

    override fun setSummary(text: CharSequence?) {
        super.setSummary(text)
        noRightView = endButton.isGone && endIcon1.isGone && endIcon2.isGone &&
                endIcon3.isGone && titleEndIcon.isGone
        summary.updateLayoutParams<LayoutParams> {
            // The elvis operator only replaces the null branch, so the margin is 0dp with nothing
            // on the right and zallezo_list_margin_start otherwise.
            marginEnd =
                (if (noRightView) null else getDimen(context, R.dimen.zallezo_list_margin_start))
                    ?: getDp(0)
        }
        // summary.lineCount is only meaningful after the new text is laid out, so posting lets
        // switchLayout pick the right branch.
        post {
            switchLayout()
        }
    }

    override fun setTitle(text: CharSequence?) {
        super.setTitle(text)
        post {
            switchLayout()
            switch.contentDescription = title.text
        }
    }

    /**
     * 调整开关按钮布局
     */
    private fun switchLayout() {
        noRightView = endButton.isGone && endIcon1.isGone && endIcon2.isGone &&
                endIcon3.isGone && titleEndIcon.isGone
        //如果有副标题显示 调整开关按钮y轴至顶部
        if (summary.visibility == View.VISIBLE) {
            // A one-line summary keeps the switch centred vertically. Two or more lines, for
            // example a summary wrapping to 2, clear the bottom constraint (-1 is UNSET) and pin
            // the switch to the top with a top margin.
            if (summary.lineCount <= 1) {
                switch.updateLayoutParams<LayoutParams> {
                    startToStart = ConstraintLayout.LayoutParams.PARENT_ID
                    topToTop = ConstraintLayout.LayoutParams.PARENT_ID
                    bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
                    marginStart = getDimen(context, R.dimen.zallezo_list_margin_start) + itemStartMargin
                    topMargin = 0
                }
            } else {
                switch.updateLayoutParams<LayoutParams> {
                    startToStart = ConstraintLayout.LayoutParams.PARENT_ID
                    topToTop = ConstraintLayout.LayoutParams.PARENT_ID
                    bottomToBottom = -1
                    marginStart = getDimen(context, R.dimen.zallezo_list_margin_start) + itemStartMargin
                    topMargin = getDimen(context, R.dimen.zallezo_list_switch_item_top_margin)
                }
            }

            // The summary hangs below the title and is tied to the parent bottom with a margin, so
            // the row's height follows title plus summary.
            summary.updateLayoutParams<LayoutParams> {
                topToBottom = title.id
                bottomMargin = getDimen(context, R.dimen.zallezo_list_bottom)
                // With nothing on the right the end margin is 0dp. Otherwise it is
                // zallezo_list_margin_start.
                marginEnd = (if (noRightView) null else getDimen(context, R.dimen.zallezo_list_margin_start)) ?: getDp(0)
                bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
            }
            title.updateLayoutParams<LayoutParams> {
                topToTop = ConstraintLayout.LayoutParams.PARENT_ID
                topMargin = getDimen(context, R.dimen.zallezo_list_switch_item_title_top_margin)
                startToStart = ConstraintLayout.LayoutParams.UNSET
                startToEnd = switch.id
                // These end margins are plain pixel values, not dimension resources, so they do
                // not scale with density.
                marginEnd = if (noRightView) 40 else 144
                marginStart = getDimen(context, R.dimen.zallezo_list_title_margin_start)
            }
        } else {
            switch.updateLayoutParams<LayoutParams> {
                startToStart = ConstraintLayout.LayoutParams.PARENT_ID
                topToTop = ConstraintLayout.LayoutParams.PARENT_ID
                bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
                marginStart = getDimen(context, R.dimen.zallezo_list_margin_start) + itemStartMargin
                topMargin = 0
            }
            // Without a summary, the summary's bottom is tied to the switch and its margins are
            // zeroed, while the title is aligned to the switch's top.
            summary.updateLayoutParams<LayoutParams> {
                bottomToBottom = switch.id
                bottomMargin = 0
                marginEnd = 0
            }

            title.updateLayoutParams<LayoutParams> {
                topToTop = switch.id
                startToStart = ConstraintLayout.LayoutParams.UNSET
                startToEnd = switch.id
                topMargin = 0
                marginEnd = if (noRightView) 40 else 144
                marginStart = getDimen(context, R.dimen.zallezo_list_title_margin_start)
            }
        }
    }

    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)

        // The overlay view is laid out over viewRect in parent coordinates, matching onLayout's
        // left and top values; enabling removes it again.
        if (!enabled) {
            // 禁用状态
            (parent as? ViewGroup)?.let {
                it.overlay.add(disabledView)
                disabledView.layout(
                    viewRect.left,
                    viewRect.top,
                    viewRect.left + viewRect.width(),
                    viewRect.top + viewRect.height()
                )
            }
        } else {
            // 恢复正常状态
            (parent as? ViewGroup)?.overlay?.remove(disabledView)
        }
        switch.isEnabled = enabled
        // Only the title is faded to 0.4; the switch relies on its disabled tint colors.
        title.alpha = if (enabled) 1f else 0.4f
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        // Saved on every layout, and the overlay view is re-laid out so it follows the row if it
        // moves or resizes while disabled.
        viewRect = Rect(left, top, right, bottom)
        if (!isEnabled) {
            (parent as? ViewGroup)?.let {
                it.overlay.add(disabledView)
                disabledView.layout(
                    viewRect.left,
                    viewRect.top,
                    viewRect.left + viewRect.width(),
                    viewRect.top + viewRect.height()
                )
            }
        }
    }

    /**
     * 重写viewGroup的onTouchEvent 使得监听endIcon点击优先性高于整体 item
     */
    override fun onTouchEvent(event: MotionEvent): Boolean {
        // A touch counts as an end-icon touch when endIcon1 is visible and x falls in the trailing
        // strip of width zallezo_list_endicon_touch. The click listener reads the result from
        // endIconTouch.
        val isEndIconClick =
            endIcon1.isVisible && event.x > measuredWidth - getDimen(
                context,
                R.dimen.zallezo_list_endicon_touch
            )
        // Each event overwrites this, so the value from the last event before the click, normally
        // the up event, decides the routing. For example, with width 1080 and a strip of 200, x =
        // 900 counts as an end-icon touch.
        endIconTouch = isEndIconClick
        if (isEndIconClick) {
            // The row stays silent for end-icon touches; endIcon1's own performClick handles the
            // feedback.
            isSoundEffectsEnabled = false
        } else {
            isSoundEffectsEnabled = true
        }
        return super.onTouchEvent(event)
    }

    /*
    * 除末尾图标区域外拦截所有触摸事件
    */
    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        // Returns true for any touch outside endIcon1's rect from getViewRect, so only endIcon1
        // can receive touches directly; everything else is handled by the row.
        return if (endIcon1.isVisible) {
            !getViewRect(endIcon1).contains(ev.x.toInt(), ev.y.toInt())
        } else {
            true
        }
    }

    override fun themeApply() {

        switch.thumbTintList = createColorStateListEnableCheck(
            switch,
            getPrimaryInverse(switch),
            getPrimaryInverse(switch),
            getPrimaryInverse40(switch),
            getPrimaryInverse40(switch)
        )


        switch.trackTintList = createColorStateListEnableCheck(
            switch,
            getSecondary(switch),
            getSecondaryContainer(switch),
            getSecondary40(switch),
            getToggleButtonUnCheckDisabled(switch)
        )
        switch.invalidate()
        // The row background drawable is reloaded before super applies the rest of the theme.
        background = ContextCompat.getDrawable(context, R.drawable.zallezo_list_item_background)
        super.themeApply()
    }
}
