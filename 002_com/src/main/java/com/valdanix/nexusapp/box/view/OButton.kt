/*
 * A two-state switch that draws its own rounded track and round thumb instead of using a button
 * drawable, with colors that can be set from XML, from code, or left at resource defaults.
 * Checking the switch goes through setChecked into animateTo, which either snaps or runs a
 * ValueAnimator on progress. onDraw reads progress and blends the off and on colors by it, so
 * progress is the single value linking state changes to drawing. Lifecycle callbacks cancel or
 * settle the animator so that progress always ends at 0 or 1.
 */
package com.valdanix.nexusapp.box.view

import android.animation.ValueAnimator
import android.content.Context
import android.content.res.Configuration
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.os.Parcelable
import android.util.AttributeSet
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.CompoundButton
import android.widget.Switch
import androidx.core.graphics.ColorUtils
import com.valdanix.nexusapp.box.R
import com.valdanix.nexusapp.box.utils.dp2px

/**
 * 一个与 [Switch] 使用方式一致，但颜色更容易自定义的开关。
 */
class OButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : CompoundButton(context, attrs, defStyleAttr) {

    /**
     * One paint is reused for the track, the thumb and the focus ring, so each draw step sets its
     * style, color and alpha again before drawing.
     */
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val track = RectF()
    /**
     * Holds the running animation, if any, so that a new state change or a detach can cancel it
     * before anything else writes progress.
     */
    private var animator: ValueAnimator? = null

    private var defaultOnColor = context.getColor(R.color.obutton_on)
    private var defaultOffColor = context.getColor(R.color.obutton_off)
    private var defaultThumbColor = context.getColor(R.color.obutton_thumb)
    /**
     * A null override means the resource default is used; only the defaults are reloaded on
     * configuration changes, so colors set in code or XML survive them.
     */
    private var onColorOverride: Int? = null
    private var offColorOverride: Int? = null
    private var thumbColorOverride: Int? = null

    /**
     * Negative values are clamped to 0, and 0 makes animateTo snap without animating.
     */
    var animationDuration: Long = 180L
        set(value) { field = value.coerceAtLeast(0L) }

    var onColor: Int
        get() = onColorOverride ?: defaultOnColor
        set(value) { onColorOverride = value; invalidate() }

    var offColor: Int
        get() = offColorOverride ?: defaultOffColor
        set(value) { offColorOverride = value; invalidate() }

    var thumbColor: Int
        get() = thumbColorOverride ?: defaultThumbColor
        set(value) { thumbColorOverride = value; invalidate() }

    /** 仅在后续绘制中使用的内部动画进度；不要把它当作 [CompoundButton] 的布局属性。 */
    private var progress = 0f
    /**
     * CompoundButton's constructor can call setChecked before this class's initializers have run,
     * and ready is still false then; setChecked returns early until init sets progress itself.
     */
    private var ready = false

    init {
        buttonDrawable = null
        background = null
        isClickable = true
        isFocusable = true

        // The styleable indices map as follows: 3 to the on color, 2 to the off color, 4 to the
        // thumb color and 1 to the duration. A color is only overridden when its attribute is
        // present, so the defaults stay active otherwise.
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.OButton, defStyleAttr, 0)
        try {
            if (typedArray.hasValue(3)) {
                onColorOverride = typedArray.getColor(3, defaultOnColor)
            }
            if (typedArray.hasValue(2)) {
                offColorOverride = typedArray.getColor(2, defaultOffColor)
            }
            if (typedArray.hasValue(4)) {
                thumbColorOverride = typedArray.getColor(4, defaultThumbColor)
            }
            // This assignment goes through the setter, so a negative XML value also becomes 0.
            animationDuration = typedArray.getInt(
                1,
                180
            ).toLong()
        } finally {
            typedArray.recycle()
        }

        // The initial state is placed without animation.
        progress = if (isChecked) 1f else 0f
        ready = true
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // The preferred content size is 96 by 56 dp plus padding. resolveSizeAndState then lets
        // EXACTLY or AT_MOST specs override it.
        val desiredWidth = maxOf(
            suggestedMinimumWidth,
            paddingLeft + paddingRight + dp2px(context,96f)
        )
        val desiredHeight = maxOf(
            suggestedMinimumHeight,
            paddingTop + paddingBottom + dp2px(context,56f)
        )

        setMeasuredDimension(
            View.resolveSizeAndState(desiredWidth, widthMeasureSpec, 0),
            View.resolveSizeAndState(desiredHeight, heightMeasureSpec, 0)
        )
    }

    override fun onDraw(canvas: Canvas) {

        val availableWidth = (width - paddingLeft - paddingRight).coerceAtLeast(0).toFloat()
        val availableHeight = (height - paddingTop - paddingBottom).coerceAtLeast(0).toFloat()
        // The switch keeps a 96:56 aspect ratio and fits inside the padded area. For example, with
        // 200 by 56 px available, the height is min(56, 200*56/96 = 116.7) = 56, the width is 96,
        // and left is paddingLeft + (200 - 96) / 2 = paddingLeft + 52.
        val switchHeight = minOf(availableHeight, availableWidth * 56f / 96f)
        if (switchHeight <= 0f) return

        val switchWidth = switchHeight * 96f / 56f
        val left = paddingLeft + (availableWidth - switchWidth) / 2f
        val top = paddingTop + (availableHeight - switchHeight) / 2f
        track.set(left, top, left + switchWidth, top + switchHeight)

        val radius = switchHeight / 2f
        // A disabled switch is drawn at 40% of each color's own alpha. Setting paint.color also
        // resets the alpha, so alpha is applied after the color.
        val alphaScale = if (isEnabled) 1f else 0.4f
        val color = ColorUtils.blendARGB(offColor, onColor, progress)

        paint.style = Paint.Style.FILL
        paint.color = color
        paint.alpha = (Color.alpha(color) * alphaScale).toInt()
        canvas.drawRoundRect(track, radius, radius, paint)

        // In RTL layouts the thumb moves the other way, so checked puts it at the left.
        val fraction = if (layoutDirection == View.LAYOUT_DIRECTION_RTL) 1f - progress else progress
        // The thumb center travels from left + radius to right - radius. With a height of 56 the
        // travel is 40 and the thumb radius is 24, so at progress 0.5 the center is at left + 28 +
        // 20.
        val thumbTravel = switchWidth - switchHeight
        val thumbCenterX = track.left + radius + thumbTravel * fraction

        paint.color = thumbColor
        paint.alpha = (Color.alpha(thumbColor) * alphaScale).toInt()
        canvas.drawCircle(thumbCenterX, track.centerY(), switchHeight * 24f / 56f, paint)

        if (isFocused && isEnabled) {
            paint.style = Paint.Style.STROKE
            paint.color = onColor
            paint.strokeWidth = switchHeight * 2f / 56f
            // The ring is inset by half the stroke width so the whole stroke stays inside the
            // track bounds. This changes track, which is safe only because set() rebuilds it on
            // every draw.
            track.inset(paint.strokeWidth / 2f, paint.strokeWidth / 2f)
            canvas.drawRoundRect(track, radius, radius, paint)
        }
    }

    override fun performClick(): Boolean {

        // A disabled switch does not toggle or report a click.
        if (!isEnabled) {
            return false
        }

        return super.performClick()
    }

    override fun setChecked(checked: Boolean) {
        // Any plain setChecked call, including a toggle from a click, animates.
        setChecked(checked, true)
    }

    fun setChecked(checked: Boolean, animate: Boolean) {

        val changed = isChecked != checked
        super.setChecked(checked)

        // An unchanged state with animate = true does nothing. An unchanged state with animate =
        // false still falls through and snaps progress onto the current state.
        if (!ready || (!changed && animate)) return

        val target = if (super.isChecked()) 1f else 0f
        animateTo(target, animate)
    }

    private fun animateTo(target: Float, animate: Boolean) {
        // Cancelling first stops two animators from writing progress at once.
        animator?.cancel()
        animator = null

        // The animation snaps when the view is not attached, not laid out, has a duration of 0, or
        // progress already equals the target.
        val shouldAnimate =
            animate && isAttachedToWindow && isLaidOut && animationDuration != 0L && progress != target

        if (!shouldAnimate) {
            progress = target
            invalidate()
            return
        }

        // The animation starts from the current progress, so reversing mid-animation continues
        // from where the thumb is now.
        animator = ValueAnimator.ofFloat(progress, target).apply {
            duration = animationDuration
            interpolator = AccelerateDecelerateInterpolator()
            addUpdateListener {
                progress = it.animatedValue as Float
                invalidate()
            }
            start()
        }
    }

    /**
     * Accessibility services see this view as a Switch.
     */
    override fun getAccessibilityClassName(): CharSequence = Switch::class.java.name

    override fun drawableStateChanged() {
        super.drawableStateChanged()
        // Focus and enabled state affect the ring and the alpha in onDraw, so a state change must
        // redraw.
        invalidate()
    }

    override fun onRestoreInstanceState(state: Parcelable?) {
        super.onRestoreInstanceState(state)
        // Whatever checked state the super call restored, the thumb is placed there without
        // animation.
        animateTo(if (super.isChecked()) 1f else 0f, animate = false)
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // The default colors are reloaded because the resources may differ under the new
        // configuration, for example in night mode.
        defaultOnColor = context.getColor(R.color.obutton_on)
        defaultOffColor = context.getColor(R.color.obutton_off)
        defaultThumbColor = context.getColor(R.color.obutton_thumb)
        invalidate()
    }

    override fun onDetachedFromWindow() {
        animator?.cancel()
        animator = null
        // Detaching ends any animation at its final position, so a view that is re-attached shows
        // the settled state.
        progress = if (super.isChecked()) 1f else 0f
        super.onDetachedFromWindow()
    }
}
