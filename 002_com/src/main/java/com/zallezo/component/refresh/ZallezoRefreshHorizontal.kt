/*
 * Lets the one child be pulled horizontally past an edge, with the finger's movement damped, and
 * animates it back to rest. onInterceptTouchEvent decides once the finger passes the touch slop:
 * it takes the gesture only if the direction points at an edge the decider and flags allow.
 * onTouchEvent then moves the child by dragRate times the finger delta, clamped per side. Both
 * handlers share one VelocityTracker and the offset, dragging and lastX state. On up or cancel,
 * release springs any offset back to zero. If nothing was dragged and a fling meets an edge, it
 * jumps the child out by an amount taken from the velocity and springs it back. Only translationX
 * changes, so the child's own scroll position is left alone.
 */
package com.zallezo.component.refresh

import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.VelocityTracker
import android.view.View
import android.view.ViewConfiguration
import android.view.animation.DecelerateInterpolator
import android.widget.FrameLayout
import com.zallezo.component.refresh.listener.ZallezoScrollBoundaryDecider
import com.zallezo.component.refresh.simple.ZallezoSimpleBoundaryDecider
import com.zallezo.zui_common.ktx.dp
import kotlin.math.abs
import kotlin.math.min
import kotlin.math.sign

/**
 * Holds one content view that may be pulled past its horizontal edges and springs back. A pull
 * at the start edge needs refresh enabled, at the end edge load-more; pure scroll mode with
 * over-scroll drag allows both without either. With over-scroll bounce, a fling of at least
 * mMinimumVelocity that meets an edge makes the content bounce.
 */
open class ZallezoRefreshHorizontal @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    private var enableRefresh = true
    private var enableLoadMore = true
    private var enableOverScrollDrag = false
    private var enablePureScrollMode = false
    private var enableOverScrollBounce = true
    private var dragRate = 0.5f
    private var headerMaxDragRate = 2.5f
    private var footerMaxDragRate = 2.5f
    private var reboundDuration = 300
    /**
     * Fling threshold in pixels per second, the same units release gets from
     * computeCurrentVelocity(1000); being protected, subclasses can change it.
     */
    protected var mMinimumVelocity: Int = ViewConfiguration.get(context).scaledMinimumFlingVelocity

    private val boundaryDecider: ZallezoScrollBoundaryDecider = ZallezoSimpleBoundaryDecider()

    /**
     * How far the finger must move from downX before interception decides whether this view takes
     * the gesture.
     */
    private val touchSlop = ViewConfiguration.get(context).scaledTouchSlop
    private var velocityTracker: VelocityTracker? = null
    private var lastX = 0f
    private var downX = 0f
    private var dragging = false
    /**
     * The child's current translationX; any nonzero value means the child is displaced.
     */
    private var offset = 0f
    /**
     * The running spring-back; a new ACTION_DOWN cancels it so the finger takes over from the
     * offset where it stopped.
     */
    private var animator: ValueAnimator? = null

    fun setEnableRefresh(enabled: Boolean) { enableRefresh = enabled }
    fun setEnableLoadMore(enabled: Boolean) { enableLoadMore = enabled }
    fun setEnableOverScrollDrag(enabled: Boolean) { enableOverScrollDrag = enabled }
    fun setEnablePureScrollMode(enabled: Boolean) { enablePureScrollMode = enabled }
    fun setEnableOverScrollBounce(enabled: Boolean) { enableOverScrollBounce = enabled }
    fun setDragRate(rate: Float) { dragRate = rate }
    fun setHeaderMaxDragRate(rate: Float) { headerMaxDragRate = rate }
    fun setFooterMaxDragRate(rate: Float) { footerMaxDragRate = rate }
    fun setReboundDuration(duration: Int) { reboundDuration = duration }

    /**
     * Only the first child is moved; with no child both handlers return false and touches pass
     * through untouched.
     */
    private val content: View? get() = if (childCount > 0) getChildAt(0) else null
    /**
     * Pure scroll mode allows pulls at both edges only when over-scroll drag is also on.
     */
    private val pureDrag get() = enablePureScrollMode && enableOverScrollDrag

    /**
     * A positive dx (finger moving right) pulls at the start edge; the decider says the content
     * cannot scroll further back there.
     */
    private fun canPullStart(view: View) = (enableRefresh || pureDrag) && boundaryDecider.canRefresh(view)
    private fun canPullEnd(view: View) = (enableLoadMore || pureDrag) && boundaryDecider.canLoadMore(view)

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        val view = content ?: return false
        track(ev)
        when (ev.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                animator?.cancel()
                downX = ev.x
                lastX = ev.x
                // Grabbing a child that is still displaced, for example mid-spring, intercepts at
                // once without waiting for the slop.
                dragging = offset != 0f
            }
            MotionEvent.ACTION_MOVE -> {
                val dx = ev.x - downX
                if (!dragging && abs(dx) > touchSlop) {
                    // The first slop-crossing direction decides the whole gesture: a rightward
                    // move needs canPullStart, a leftward one canPullEnd, otherwise the child
                    // keeps scrolling itself.
                    dragging = (dx > 0 && canPullStart(view)) || (dx < 0 && canPullEnd(view))
                    // Restarting lastX here keeps the slop distance out of the offset: down at
                    // 100, move to 110 with slop 8 starts the drag at 110, not 100.
                    lastX = ev.x
                }
            }
            // Release also runs here because a gesture the child handled never reaches
            // onTouchEvent, and the fling bounce needs its up event.
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> release(view)
        }
        return dragging
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        val view = content ?: return false
        track(event)
        when (event.actionMasked) {
            MotionEvent.ACTION_MOVE -> if (dragging) {
                // Damping example: with dragRate 0.5 a 40 px finger move shifts the child 20 px.
                moveTo(view, offset + (event.x - lastX) * dragRate)
                lastX = event.x
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> release(view)
        }
        return true
    }

    private fun track(ev: MotionEvent) {
        // Clearing on down keeps samples from the previous gesture out of this gesture's velocity;
        // the tracker is obtained once and then reused.
        if (ev.actionMasked == MotionEvent.ACTION_DOWN) velocityTracker?.clear()
        velocityTracker = (velocityTracker ?: VelocityTracker.obtain()).apply { addMovement(ev) }
    }

    private fun moveTo(view: View, x: Float) {
        // The limit side follows the sign of the requested x: 2.5 × 60 dp = 150 dp, so at density
        // 2 the offset stays within ±300 px.
        val max = (if (x > 0) headerMaxDragRate else footerMaxDragRate) * EDGE_EXTENT.dp
        offset = x.coerceIn(-max, max)
        view.translationX = offset
    }

    private fun release(view: View) {
        val tracker = velocityTracker
        tracker?.computeCurrentVelocity(1000)
        val velocity = tracker?.xVelocity ?: 0f
        // A drag or a leftover offset always springs home; a bounce is considered only when the
        // child was at rest.
        if (dragging || offset != 0f) {
            dragging = false
            springTo(view, 0f)
        } else if (enableOverScrollBounce && abs(velocity) >= mMinimumVelocity &&
            ((velocity > 0 && boundaryDecider.canRefresh(view)) || (velocity < 0 && boundaryDecider.canLoadMore(view)))
        ) {
            // Velocity 2000 px/s gives 2000 / 50 = 40 px, capped at 60 dp, in the fling's
            // direction.
            moveTo(view, sign(velocity) * min(abs(velocity) / BOUNCE_DIVISOR, EDGE_EXTENT.dp.toFloat()))
            springTo(view, 0f)
        }
    }

    private fun springTo(view: View, target: Float) {
        // Each frame goes through moveTo, so offset and clamping stay consistent while animating
        // from the current offset.
        animator?.cancel()
        animator = ValueAnimator.ofFloat(offset, target).apply {
            duration = reboundDuration.toLong()
            interpolator = DecelerateInterpolator()
            addUpdateListener { moveTo(view, it.animatedValue as Float) }
            start()
        }
    }

    private companion object {
        /**
         * Base in dp for both drag limits and the bounce cap.
         */
        const val EDGE_EXTENT = 60
        const val BOUNCE_DIVISOR = 50f
    }
}
