package com.zallezo.component.list.item

import android.content.Context
import android.graphics.Canvas
import android.graphics.drawable.Drawable
import android.text.TextUtils
import android.util.AttributeSet
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.core.view.updateLayoutParams
import com.airbnb.lottie.LottieDrawable
import com.zallezo.component.R
import com.zallezo.component.button.ZallezoButton
import com.zallezo.component.color.getPrimary
import com.zallezo.component.drawables.ZallezoFlowingBorderDrawable
import com.zallezo.component.interfaces.IZallezoComponent
import com.zallezo.lottie.soundWaveDrawable
import com.zallezo.zui_common.ktx.dp
import com.zallezo.zui_common.ktx.getDimen
import com.zallezo.zui_common.ktx.themeColorSelectId
import com.zallezo.zui_common.ktx.themeColorStateList
import com.zallezo.zui_common.ktx.toColorStateList
import kotlin.LazyThreadSafetyMode

open class ListItem : ConstraintLayout, IZallezoComponent {

    private var mVoiceFlowingBorderDrawable: ZallezoFlowingBorderDrawable? = null

    /**
     * Only assigned in setEnd1Drawable; nothing else in this class reads it.
     */
    @DrawableRes
    private var endIcon1DrawableRes: Int? = null

    /**
     * Local copy of the flag passed to setAllowClickWhenDisabled, which drawableStateChanged
     * checks.
     */
    private var isAllowClickFromDisEnable: Boolean = false

    /**
     * Becomes false when the endIcon1 attribute is absent and endIcon1NotTint is used instead;
     * themeApply then reloads end1IconRes rather than tinting endIcon1.
     */
    private var isTintDrawable = true
    private var soundWaveDrawable:      LottieDrawable? = null
    private var isEndIcon1Play: Boolean = false
    /**
     * Initializers run before the constructor body, so the size is ready for play and themeApply.
     */
    private val soundWaveDrawableSize = context.getDimen(R.dimen.zallezo_list_sound_wave_drawable_size)

    private var endDrawable : Drawable? = null
    private var itemStartMargin = 0
    /**
     * Resource id of the untinted end icon, or 0 when none is known. play(false) and themeApply
     * only restore endIcon1 from it when it is nonzero.
     */
    private var end1IconRes : Int = 0
    private var titleEndIconResId: Int = 0

    /**
     * The lookups are lazy and single-threaded, and the constructor first reads them after
     * inflate. A read before the layout exists would fail on the non-null type.
     */
    val title: TextView by lazy(LazyThreadSafetyMode.NONE) {
        findViewById<TextView>(R.id.title)!!
    }

    val titleEndIcon: ImageView by lazy(LazyThreadSafetyMode.NONE) {
        findViewById<ImageView>(R.id.titleEndIcon)!!
    }

    val summary: TextView by lazy(LazyThreadSafetyMode.NONE) {
        findViewById<TextView>(R.id.summary)!!
    }
    val endButton: ZallezoButton by lazy(LazyThreadSafetyMode.NONE) {
        findViewById<ZallezoButton>(R.id.end_button)!!
    }
    val endTextView: TextView by lazy(LazyThreadSafetyMode.NONE) {
        findViewById<TextView>(R.id.end_text)!!
    }
    val endIcon1: ImageView by lazy(LazyThreadSafetyMode.NONE) {
        findViewById<ImageView>(R.id.end_icon1)!!
    }
    val endIcon2: ImageView by lazy(LazyThreadSafetyMode.NONE) {
        findViewById<ImageView>(R.id.end_icon2)!!
    }
    val endIcon3: ImageView by lazy(LazyThreadSafetyMode.NONE) {
        findViewById<ImageView>(R.id.end_icon3)!!
    }

    constructor(context: Context) : this(context, null)

    constructor(
        context: Context,
        attrs: AttributeSet?
    ) : super(context, attrs) {
        // Set before inflation so the item has its minimum height whatever the content.
        minHeight = context.getDimen(R.dimen.zallezo_list_min_height)
        inflate(context, R.layout.zallezo_list_item, this)
        val array =
            context.obtainStyledAttributes(attrs, R.styleable.ZallezoListItem)
        title.text = array.getString(R.styleable.ZallezoListItem_title)
        setSummary(array.getString(R.styleable.ZallezoListItem_summary))
        endTextView.text = array.getString(R.styleable.ZallezoListItem_endText)
        endButton.text = array.getString(R.styleable.ZallezoListItem_endButtonText)
        val endIcon1Drawable = array.getDrawable(R.styleable.ZallezoListItem_endIcon1)
        val end1IconNotTintDrawable = array.getDrawable(R.styleable.ZallezoListItem_endIcon1NotTint)
        end1IconRes = array.getResourceId(R.styleable.ZallezoListItem_endIcon1NotTint, 0)
        // When endIcon1 is absent, the untinted drawable is used even if it is null too. Tinting
        // is still switched off, and the icon is hidden below.
        if (endIcon1Drawable == null) {
            endIcon1.setImageDrawable(end1IconNotTintDrawable)
            endDrawable = end1IconNotTintDrawable
            isTintDrawable = false
        }else {
            endIcon1.setImageDrawable(endIcon1Drawable)
            endDrawable = endIcon1Drawable
        }
        endIcon2.setImageDrawable(array.getDrawable(R.styleable.ZallezoListItem_endIcon2))
        endIcon3.setImageDrawable(array.getDrawable(R.styleable.ZallezoListItem_endIcon3))
        // Read as a plain integer and later added straight to a pixel dimension in
        // onFinishInflate.
        itemStartMargin = array.getInteger(R.styleable.ZallezoListItem_itemStartMargin, 0)
        // Each end view is hidden while it has nothing to show. titleEndIcon has no attribute
        // here, so it stays visible only if the inflated layout already gave it a drawable.
        if (endButton.text.isNullOrEmpty()) {
            endButton.isGone = true
        }
        if (endIcon1.drawable == null) {
            endIcon1.isGone = true
        }
        if (endIcon2.drawable == null) {
            endIcon2.isGone = true
        }
        if (endIcon3.drawable == null) {
            endIcon3.isGone = true
        }
        if(titleEndIcon.drawable == null){
            titleEndIcon.isGone = true
        }
        array.recycle()
        // Computed once. Calling setEndIco1, setEndIco2 or setTitleEndIcon later shows the view
        // but does not change this flag or the margins built from it.
        noRightView = endButton.isGone && endIcon1.isGone && endIcon2.isGone && endIcon3.isGone&& titleEndIcon.isGone
        background = ContextCompat.getDrawable(context, R.drawable.zallezo_list_item_background)
    }

    // 是否右侧没有任何元素
    private val noRightView: Boolean

    open fun setTitle(text: CharSequence?) {
        title.text = text
    }

    open fun setEndIco1(@DrawableRes icon: Int) {
        end1IconRes = icon
        endIcon1.setImageResource(icon)
        endIcon1.isVisible = true
    }

    open fun setEndIco2(@DrawableRes icon: Int) {
        endIcon2.setImageResource(icon)
        endIcon2.isVisible = true
    }

    open fun setTitleEndIcon(@DrawableRes icon: Int) {
        titleEndIcon.setImageResource(icon)
        titleEndIconResId = icon
        titleEndIcon.isVisible = true
    }

    open fun setSummary(text: CharSequence?) {
        summary.text = text
        // Null and "" both hide the summary, so its row takes no space.
        summary.isVisible = TextUtils.isEmpty(text).not()
    }

    /**
     * When isPlay is true, endIcon1 shows a sound-wave LottieDrawable sized to
     * soundWaveDrawableSize and started. When it is false, the icon goes back to end1IconRes if
     * one is known, and the wave is cancelled and dropped.
     */
    fun play(isPlay: Boolean){
        isEndIcon1Play = isPlay
        if (isPlay){
            context.soundWaveDrawable {
                it.setBounds(0, 0, soundWaveDrawableSize ,soundWaveDrawableSize)
                it.playAnimation()
                soundWaveDrawable = it
                endIcon1.setImageDrawable(soundWaveDrawable)
            }
        }else{
            if (end1IconRes != 0) {
                endIcon1.setImageResource(end1IconRes)
            }
            soundWaveDrawable?.cancelAnimation()
            soundWaveDrawable = null
        }

    }

    /**
     * False whenever no wave drawable is held, including after play(false).
     */
    fun isRunningSoundWaveAnimator() = soundWaveDrawable?.isAnimating == true

    fun setEnd1Drawable(@DrawableRes res : Int){
        endIcon1DrawableRes = res
    }

    override fun setAllowClickWhenDisabled(clickableWhenDisabled: Boolean) {
        super.setAllowClickWhenDisabled(clickableWhenDisabled)
        this.isAllowClickFromDisEnable = clickableWhenDisabled
    }

    /**
     * Only the title, end text and endIcon2 drop to 40% opacity. The summary, endIcon1, endIcon3
     * and endButton are left to their own state handling.
     */
    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)
        title.alpha = if (enabled) 1f else 0.4f
        endTextView.alpha = if (enabled) 1f else 0.4f
        endIcon2.alpha = if (enabled) 1f else 0.4f
    }


    /**
     * Paints the flowing voice border over the item's own content while startVoiceAnimator has one
     * active.
     */
    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        mVoiceFlowingBorderDrawable?.draw(canvas)
    }

    /**
     * Stops the border animation when the view leaves the window, but keeps the drawable until
     * stopVoiceAnimator clears it.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        mVoiceFlowingBorderDrawable?.stopAnimator()
    }

    /**
     * A disabled item that still accepts clicks turns off click sounds and skips the
     * drawable-state update while pressed, so it gives no pressed feedback.
     */
    override fun drawableStateChanged() {
        if (!isEnabled && isAllowClickFromDisEnable) {
            isSoundEffectsEnabled = false
            if (isPressed) return
        }
        super.drawableStateChanged()
    }


    /**
     * Runs only when this view is itself inflated from XML. An item built with the one-argument
     * constructor skips these constraint changes.
     */
    override fun onFinishInflate() {
        super.onFinishInflate()
        val marginStart = context.getDimen(R.dimen.zallezo_list_margin_start)
        title.updateLayoutParams<ConstraintLayout.LayoutParams> {
            startToStart = ConstraintLayout.LayoutParams.PARENT_ID
            topToTop = ConstraintLayout.LayoutParams.PARENT_ID
            bottomToTop = summary.id
            // For example, a margin dimension of 24 px and an itemStartMargin of 10 give a start
            // margin of 34 px.
            val itemMarginStart = marginStart + itemStartMargin
            this.marginStart = itemMarginStart
            // With no end views the title and summary may run to the parent's end. Otherwise they
            // keep a gap for the end views.
            marginEnd = if (noRightView) 0.dp else marginStart
        }

        summary.updateLayoutParams<ConstraintLayout.LayoutParams> {
            startToStart = title.id
            topToBottom = title.id
            marginEnd = if (noRightView) 0.dp else 40.dp
            bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
        }
    }

    /**
     * Re-applies theme colours. A tinted endIcon1 is retinted with the primary colour. An untinted
     * one is reloaded from its resource, so the current theme resolves it, and any running wave is
     * cancelled first.
     */
    internal open fun themeApply() {
        if (isTintDrawable) {
            endIcon1.iconTint()
        } else if (end1IconRes != 0) {
            if (isEndIcon1Play) {
                soundWaveDrawable?.cancelAnimation()
                soundWaveDrawable = null
            }
            endIcon1.setImageResource(end1IconRes)
            endDrawable = endIcon1.drawable
        }
        if (titleEndIconResId > 0) {
            titleEndIcon.setImageResource(titleEndIconResId)
        }
        endIcon2.iconTint()
        endIcon3.iconTint()
        title.setTextColor(context.themeColorStateList(com.google.android.material.R.attr.colorPrimary))
        endButton.themeApply()
        endTextView.setTextColor(context.themeColorSelectId(com.zallezo.theme.R.color.primary_80))
        summary.setTextColor(
            context.themeColorSelectId(com.zallezo.theme.R.color.primary_40))
        background = ContextCompat.getDrawable(context, R.drawable.zallezo_list_item_background)
        // Stores a newly sized wave drawable without placing it on endIcon1 or starting it.
        context.soundWaveDrawable {
            it.setBounds(0, 0, soundWaveDrawableSize ,soundWaveDrawableSize)
            soundWaveDrawable = it
        }
    }

    /**
     * Tints the drawable instance itself, then sets it again so the ImageView shows the new tint.
     * An empty ImageView is left alone.
     */
    private fun ImageView.iconTint() {
        val imgDrawable = this.drawable
        if (imgDrawable != null) {
            DrawableCompat.setTintList(imgDrawable, toColorStateList(getPrimary()))
            this.setImageDrawable(imgDrawable)
        }
    }

    /**
     * Needs a measured view: the border is inset 5 px on every side of the measured size, so a
     * 400×100 item gets bounds (5, 5, 395, 95). Before measurement the right and bottom edges
     * would be negative.
     */
    override fun startVoiceAnimator() {
        mVoiceFlowingBorderDrawable = ZallezoFlowingBorderDrawable()
        mVoiceFlowingBorderDrawable?.setCornerSize(8.dp)
        mVoiceFlowingBorderDrawable?.setBounds(5, 5, measuredWidth - 5, measuredHeight - 5)
        mVoiceFlowingBorderDrawable?.onlyStartAnimator(this)
    }

    /**
     * Clearing the field and invalidating makes the next onDraw paint no border.
     */
    override fun stopVoiceAnimator() {
        mVoiceFlowingBorderDrawable?.stopAnimator()
        mVoiceFlowingBorderDrawable = null
        invalidate()
    }

    override fun getVoiceAnimatorDrawable(): Drawable? {
        return mVoiceFlowingBorderDrawable
    }
}
