package com.zallezo.component.refresh.simple

import android.view.View
import com.zallezo.component.refresh.listener.ZallezoScrollBoundaryDecider

/**
 * The content is at its start edge when it cannot scroll further back horizontally, at its end
 * edge when it cannot scroll further forward.
 */
open class ZallezoSimpleBoundaryDecider : ZallezoScrollBoundaryDecider {
    override fun canRefresh(content: View): Boolean = !content.canScrollHorizontally(-1)

    override fun canLoadMore(content: View): Boolean = !content.canScrollHorizontally(1)
}
