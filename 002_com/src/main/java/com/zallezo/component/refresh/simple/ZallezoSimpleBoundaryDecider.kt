package com.zallezo.component.refresh.simple

import android.view.View
import com.zallezo.component.refresh.listener.ZallezoScrollBoundaryDecider

/**
 * The content is at its start edge when it cannot scroll further back, at its end edge when it
 * cannot scroll further forward, horizontally or vertically as its orientation allows.
 */
open class ZallezoSimpleBoundaryDecider : ZallezoScrollBoundaryDecider {
    var horizontal = true

    override fun canRefresh(content: View): Boolean =
        if (horizontal) !content.canScrollHorizontally(-1) else !content.canScrollVertically(-1)

    override fun canLoadMore(content: View): Boolean =
        if (horizontal) !content.canScrollHorizontally(1) else !content.canScrollVertically(1)
}
