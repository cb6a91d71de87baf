/*
 * Draws a 270-degree arc whose start angle an animator moves through a full turn each second.
 * Attaching starts the animator and detaching stops it. startAnimator returns early while an
 * animator exists, and stopAnimator nulls the field so a later attach can start a fresh one.
 */
package com.zallezo.component.loading

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import android.view.animation.LinearInterpolator
import com.zallezo.component.color.getPrimary
import com.zallezo.zui_common.ktx.dp

/**
 * A turning arc; it turns while attached and visible until stopAnimator.
 */
class ZallezoCircleLoadingView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : View(context, attrs) {

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        strokeWidth = 3.dp.toFloat()
        strokeCap = Paint.Cap.ROUND
        // The theme colour is read once, at construction.
        color = getPrimary()
    }
    private val arc = RectF()
    private var angle = 0f
    private var animator: ValueAnimator? = null

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        startAnimator()
    }

    override fun onDetachedFromWindow() {
        stopAnimator()
        super.onDetachedFromWindow()
    }

    private fun startAnimator() {
        if (animator != null) return
        animator = ValueAnimator.ofFloat(0f, 360f).apply {
            duration = 1000L
            repeatCount = ValueAnimator.INFINITE
            interpolator = LinearInterpolator()
            addUpdateListener {
                angle = it.animatedValue as Float
                invalidate()
            }
            start()
        }
    }

    fun stopAnimator() {
        animator?.cancel()
        animator = null
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val inset = paint.strokeWidth / 2
        // Inset by half the stroke width so the round-capped stroke stays within the padded area.
        // The rect is recomputed on each draw, so size changes need no extra hook.
        arc.set(paddingLeft + inset, paddingTop + inset, width - paddingRight - inset, height - paddingBottom - inset)
        canvas.drawArc(arc, angle, 270f, false, paint)
    }
}
