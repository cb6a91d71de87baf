/*
 * Stores top and bottom fading-edge strengths set by an outside caller and returns them when View
 * draws its vertical fading edges. The init block reads whether those edges are enabled (default
 * true) and sets their length from a dimension. It also clears willNotDraw so the layout runs the
 * draw pass that paints them.
 */
package com.zallezo.component.rebound

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import com.zallezo.component.R

/**
 * Fades the top and bottom edges of its content by the strengths that
 * ZallezoReboundInnerScrollViewHelper sets from the inner scroll position.
 */
class ZallezoReboundRefreshLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    private var topStrength = 0f
    private var bottomStrength = 0f

    init {
        val array = context.obtainStyledAttributes(attrs, R.styleable.ZallezoReboundRefreshLayout)
        isVerticalFadingEdgeEnabled =
            array.getBoolean(R.styleable.ZallezoReboundRefreshLayout_zallezoScrollEnableFadingEdge, true)
        array.recycle()
        setFadingEdgeLength(resources.getDimensionPixelSize(R.dimen.zallezo_refresh_fading_edge_length))
        setWillNotDraw(false)
    }

    /**
     * Stored without invalidating; the new strength shows at the next draw.
     */
    fun setTopFadingEdgeStrength(strength: Float) {
        topStrength = strength
    }

    fun setBottomFadingEdgeStrength(strength: Float) {
        bottomStrength = strength
    }

    override fun getTopFadingEdgeStrength(): Float = topStrength

    override fun getBottomFadingEdgeStrength(): Float = bottomStrength
}
