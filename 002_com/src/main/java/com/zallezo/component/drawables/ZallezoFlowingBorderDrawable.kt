/*
 * Strokes a rounded rectangle with a sweep gradient and turns that gradient with a repeating
 * animator. onBoundsChange fits the rectangle inside the bounds and rebuilds the gradient around
 * its centre. The animator stores an angle and invalidates the host view, and draw rotates the
 * shader by that angle. Starting and stopping are left to the host, since nothing here follows the
 * host's attachment.
 */
package com.zallezo.component.drawables

import android.animation.ValueAnimator
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.ColorFilter
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.SweepGradient
import android.graphics.drawable.Drawable
import android.view.View
import android.view.animation.LinearInterpolator

/**
 * A rounded-rect stroke whose gradient turns around the bounds while the animator runs. The host
 * draws it in onDraw; each frame invalidates the host.
 */
class ZallezoFlowingBorderDrawable : Drawable() {

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        strokeWidth = STROKE_WIDTH
    }
    private val rect = RectF()
    private val shaderMatrix = Matrix()
    private var cornerSize = 0f
    private var angle = 0f
    private var animator: ValueAnimator? = null

    fun setCornerSize(size: Int) {
        cornerSize = size.toFloat()
        invalidateSelf()
    }

    override fun onBoundsChange(bounds: Rect) {
        super.onBoundsChange(bounds)
        rect.set(bounds)
        // Inset by half the 4 px stroke so the whole stroke stays inside the bounds: a bound from
        // 0 to 100 gives a rect from 2 to 98.
        rect.inset(STROKE_WIDTH / 2, STROKE_WIDTH / 2)
        paint.shader = SweepGradient(rect.centerX(), rect.centerY(), COLORS, null)
    }

    /**
     * Starts the turning gradient; a running animator is replaced.
     */
    fun onlyStartAnimator(host: View) {
        // Cancelling first keeps a single animator, so repeated calls never stack update
        // listeners.
        stopAnimator()
        animator = ValueAnimator.ofFloat(0f, 360f).apply {
            duration = DURATION
            repeatCount = ValueAnimator.INFINITE
            interpolator = LinearInterpolator()
            addUpdateListener {
                angle = it.animatedValue as Float
                host.invalidate()
            }
            start()
        }
    }

    fun stopAnimator() {
        animator?.cancel()
        animator = null
    }

    override fun draw(canvas: Canvas) {
        // Rotating about the same centre as the gradient turns the colours in place. The colour
        // list starts and ends on one value, so the sweep shows no seam.
        shaderMatrix.setRotate(angle, rect.centerX(), rect.centerY())
        paint.shader?.setLocalMatrix(shaderMatrix)
        canvas.drawRoundRect(rect, cornerSize, cornerSize, paint)
    }

    override fun setAlpha(alpha: Int) {
        paint.alpha = alpha
    }

    override fun setColorFilter(colorFilter: ColorFilter?) {
        paint.colorFilter = colorFilter
    }

    @Deprecated("Deprecated in Java")
    override fun getOpacity(): Int = PixelFormat.TRANSLUCENT

    private companion object {
        const val STROKE_WIDTH = 4f
        const val DURATION = 2000L
        val COLORS = intArrayOf(
            Color.parseColor("#4D7CFF"), Color.parseColor("#B14DFF"),
            Color.parseColor("#FF4D8B"), Color.parseColor("#4D7CFF")
        )
    }
}
