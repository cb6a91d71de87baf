package com.zallezo.component.refresh.listener

import android.view.View

/**
 * Decides whether the content sits at an edge, so pulling past it may refresh or load more.
 */
interface ZallezoScrollBoundaryDecider {
    fun canRefresh(content: View): Boolean

    fun canLoadMore(content: View): Boolean
}
