/*
 * Drives the top and bottom fading-edge strengths of a ZallezoReboundRefreshLayout from the scroll
 * position of one bound view. Call bindScrollView first, then doInnerScrollViewTask, which checks
 * the view's type and installs a matching scroll listener. The list listener chooses strengths
 * from item positions. The other listeners pass a scroll offset and a maximum offset to
 * doInnerScrollTask. A strength of 0 hides an edge and 1 shows it fully. Values in between scale
 * with the distance to an end, divided by the fading-edge length captured at construction.
 */
package com.zallezo.component.rebound

import android.os.Build
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.AbsListView
import android.widget.ScrollView

import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.RecyclerView

import com.zallezo.component.webview.ZallezoWebView

/**
 * @description 内部滚动辅助类，本类只针对列表，ScrollView，NesScrollView，WebView, RecyclerView管理
 */
class ZallezoReboundInnerScrollViewHelper {
    /**
     * Stays null until bindScrollView is called; every listener setup and range lookup is skipped
     * while it is null.
     */
    private var mScrollView: ViewGroup? = null // 拥有滚动功能的内部View，一般为列表控件
    /**
     * Set in doInnerScrollViewTask; the ScrollView and NestedScrollView paths take its measured
     * height minus the scroll view's height as the scrollable range, and skip the update when the
     * bound view has no child.
     */
    private var mScrollChildView: View? = null // 内部滚动View的第一个子View
    private var mRefreshLayout: ZallezoReboundRefreshLayout? = null // 使用渐变逻辑的主要刷新View
    /**
     * Width in pixels of the band next to each end over which doInnerScrollTask ramps a strength
     * between 0 and 1.
     */
    private var mVerticalFadingEdgeLength: Int = 0 // 记录此平台设备使用的渐变距离

    constructor(refreshLayout: ZallezoReboundRefreshLayout) {
        mRefreshLayout = refreshLayout
        mVerticalFadingEdgeLength =
            refreshLayout.verticalFadingEdgeLength // 记录此平台设备使用的渐变距离
        Log.d("ReboundRefreshLayout", "VerticalFadingEdgeLength: $mVerticalFadingEdgeLength")
    }

    // 绑定需要管理的对象到当前类中
    fun bindScrollView(view: ViewGroup) {
        // Only stores the view; nothing listens until doInnerScrollViewTask runs, and rebinding
        // leaves listeners already set on an earlier view in place.
        this.mScrollView = view
    }

    // 启动任务触发监听器
    fun doInnerScrollViewTask() {
        // The list, ScrollView and WebView paths replace the view's single listener, but the
        // RecyclerView path adds one, so repeated calls stack RecyclerView listeners.
        mScrollView?.run {
            mScrollChildView = this.getChildAt(0)
            // Branches are tried in order, so a view matching an earlier type is handled there and
            // never reaches a later branch.
            when (this) {
                is AbsListView -> { // 是列表控件
                    Log.d("ReboundRefreshLayout", "doInnerScrollViewTask: scroll is List")
                    doInnerAbsListView()
                }

                is WebView -> { // 是WebView
                    Log.d("ReboundRefreshLayout", "doInnerScrollViewTask: scroll is WebView")
                    doInnerChildWebViewTask()
                }

                is ScrollView -> { // 是ScrollView
                    Log.d("ReboundRefreshLayout", "doInnerScrollViewTask: scroll is ScrollView")
                    doInnerOldScrollViewTask()
                }

                is NestedScrollView -> { // 是NestedScrollView
                    Log.d("ReboundRefreshLayout", "doInnerScrollViewTask: scroll is NesScrollView")
                    doInnerNestedScrollViewTask()
                }

                is RecyclerView -> { // 是RecyclerView
                    Log.d("ReboundRefreshLayout", "doInnerScrollViewTask: scroll is RecyclerView")
                    doInnerRecyclerView()
                }

                else -> { // 都不是
                    Log.d("ReboundRefreshLayout", "doInnerScrollViewTask: scroll is unknow")
                }
            }
        }
    }

    /**
     * 根据列表的滚动位置设定上下渐变强度
     */
    fun openListenerOnScrollAbsListView(
        view: AbsListView,
        firstVisibleItem: Int,
        visibleItemCount: Int,
        totalItemCount: Int
    ) {
        // Works on item indexes and child pixel edges rather than an offset, so strengths here are
        // only 0 or 1; a list short enough to show every item takes this first branch.
        if (firstVisibleItem == 0) {
            // 滑动到了最顶部
            val childAt = view.getChildAt(0)
            // The top is reached only when the first item is visible and its top sits exactly at
            // the list's top; a partly scrolled first item keeps the top edge at 1.
            if (childAt != null && childAt.top == 0) {
                // 视图滚动到了顶部，上方不需要渐变，下方需要渐变
                mRefreshLayout?.apply {
                    setTopFadingEdgeStrength(0f)
                }
                mRefreshLayout?.apply {
                    setBottomFadingEdgeStrength(1f)
                }
            } else {
                // 视图正在滚动中，顶部和下方都需要
                mRefreshLayout?.apply {
                    setTopFadingEdgeStrength(1f)
                }
                mRefreshLayout?.apply {
                    setBottomFadingEdgeStrength(1f)
                }
            }
            mRefreshLayout?.invalidate()
        } else if ((firstVisibleItem + visibleItemCount == totalItemCount)) {
            // 滑动到了最底部
            val childAt = view.getChildAt(view.childCount - 1)
            // The end is reached only when the last child's bottom equals the list height, so any
            // remaining pixel of scroll keeps both edges at 1.
            if (childAt != null && (childAt.bottom == view.height)) {
                // 视图滚动到了底部，上方需要渐变，下方不需要
                mRefreshLayout?.apply {
                    setTopFadingEdgeStrength(1f)
                }
                mRefreshLayout?.apply {
                    setBottomFadingEdgeStrength(0f)
                }
            } else {
                // 视图正在滚动中，顶部和下方都需要
                mRefreshLayout?.apply {
                    setTopFadingEdgeStrength(1f)
                }
                mRefreshLayout?.apply {
                    setBottomFadingEdgeStrength(1f)
                }
            }
            mRefreshLayout?.invalidate()
        } else {
            // 在中间
            mRefreshLayout?.apply {
                setTopFadingEdgeStrength(1f)
            }
            mRefreshLayout?.apply {
                setBottomFadingEdgeStrength(1f)
            }
        }
    }

    /**
     * 设置ScrollView的滚动监听到
     */
    fun openListenerOnScrollScrollView(
        v: View,
        scrollX: Int,
        scrollY: Int,
        oldScrollX: Int,
        oldScrollY: Int
    ) {
        // NestedScrollView gets its own listener in doInnerNestedScrollViewTask, so calls for it
        // are ignored here to avoid a second update.
        if (v is NestedScrollView) {
            // NestedScrollView 由自己的监听处理
            return
        }
        mScrollChildView?.run {
            // Maximum offset is the child's height minus the viewport; for example, a 2000 px
            // child in an 800 px view gives 1200.
            doInnerScrollTask(scrollY, (this.measuredHeight - v.measuredHeight))
        }
    }

    /**
     * 设置WebView的滚动监听
     */
    fun openListenerOnScrollWebView(scrollY: Int, computeVerticalScrollRange: Int) {
        mScrollView?.run {
            // The content range is read by the caller at each scroll, so the maximum offset
            // follows the page as it grows; for example, a range of 3000 with a 1000 px view gives
            // 2000.
            doInnerScrollTask(scrollY, computeVerticalScrollRange - measuredHeight)
        }
    }

    /**
     * 给列表控件设置滚动逻辑和监听
     */
    private fun doInnerAbsListView() {
        (mScrollView as? AbsListView)?.let {
            // The empty state callback means only position changes update the edges.
            it.setOnScrollListener(object : AbsListView.OnScrollListener {
                override fun onScrollStateChanged(view: AbsListView, scrollState: Int) {
                }

                override fun onScroll(
                    view: AbsListView,
                    firstVisibleItem: Int,
                    visibleItemCount: Int,
                    totalItemCount: Int,
                ) {
                    openListenerOnScrollAbsListView(
                        view, firstVisibleItem, visibleItemCount, totalItemCount
                    )
                }
            })
        }
    }

    /**
     * 设置滚动监听逻辑
     */
    private fun doInnerRecyclerView() {
        (mScrollView as? RecyclerView)?.let { view ->
            view.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    Log.d(
                        "ReboundRefreshLayout",
                        "onScrollStateChanged: ${view.computeVerticalScrollOffset()}  -- ${view.computeVerticalScrollRange()} -- ${view.measuredHeight}"
                    )
                    // Offset and range come from RecyclerView's own scroll metrics, so item
                    // heights need not be uniform; for example, offset 500, range 2400 and height
                    // 800 give a maximum offset of 1600.
                    doInnerScrollTask(
                        view.computeVerticalScrollOffset(),
                        view.computeVerticalScrollRange() - view.measuredHeight
                    )
                }
            })
        }
    }

    /**
     * 设置滚动监听逻辑
     */
    private fun doInnerNestedScrollViewTask() {
        (mScrollView as? NestedScrollView)?.let { view ->
            view.setOnScrollChangeListener { _, _, scrollY, _, _ ->
                mScrollChildView?.run {
                    doInnerScrollTask(scrollY, (this.measuredHeight - view.measuredHeight))
                }
            }
        }
    }

    /**
     * 设置滚动监听逻辑
     */
    private fun doInnerOldScrollViewTask() {
        // View.setOnScrollChangeListener exists only from API 23, so below that a ScrollView gets
        // no listener and its edges are never updated here.
        if (mScrollView != null && Build.VERSION.SDK_INT >= 23) {
            mScrollView?.run {
                setOnScrollChangeListener(object : View.OnScrollChangeListener {
                    override
                    fun onScrollChange(
                        v: View,
                        scrollX: Int,
                        scrollY: Int,
                        oldScrollX: Int,
                        oldScrollY: Int
                    ) {
                        openListenerOnScrollScrollView(v, scrollX, scrollY, oldScrollX, oldScrollY)
                    }
                })
            }
        }
    }

    /**
     * 设置滚动监听逻辑
     */
    private fun doInnerChildWebViewTask() {
        (mScrollView as? ZallezoWebView)?.let { view ->
            if (Build.VERSION.SDK_INT >= 23) {
                // Only a ZallezoWebView reaches here; other WebViews are matched by the type
                // dispatch but get no listener.
                mScrollView?.run {
                    setOnScrollChangeListener(object : View.OnScrollChangeListener {
                        override
                        fun onScrollChange(
                            v: View,
                            scrollX: Int,
                            scrollY: Int,
                            oldScrollX: Int,
                            oldScrollY: Int
                        ) {
                            // Reads the range again at each callback instead of caching it, since
                            // WebView content height can change after load.
                            openListenerOnScrollWebView(scrollY, view.computeVerticalScrollRange())
                        }
                    })
                }
            }
        }
    }

    // 通用处理逻辑，控制渐变
    internal fun doInnerScrollTask(scrollY: Int, inHeight: Int) {
        val height = inHeight // 整个可滚动的高
        // A zero or negative range means the content fits, so both edges are hidden.
        if (height <= 0) {
            Log.d("ReboundRefreshLayout", "doInnerScrollTask: 不可滚动，需要设置阴影不显示")
            // 不可滚动，需要设置阴影不显示
            mRefreshLayout?.apply {
                setBottomFadingEdgeStrength(0f)
            }
            mRefreshLayout?.apply {
                setTopFadingEdgeStrength(0f)
            }
            mRefreshLayout?.invalidate()
        } else if (scrollY >= height - mVerticalFadingEdgeLength) {
            // 进入滑动边界了，重画底部阴影，设置强度
            var strength: Float = (height - scrollY) / mVerticalFadingEdgeLength.toFloat()
            if (scrollY == height) {
                strength = 0f
            }
            mRefreshLayout?.apply {
                setBottomFadingEdgeStrength(strength)
            }
            mRefreshLayout?.apply {
                setTopFadingEdgeStrength(1f)
            }
            mRefreshLayout?.invalidate()
        } else if (scrollY <= mVerticalFadingEdgeLength) {
            // 接近顶部时，顶部渐变强度随滚动距离变化
            val strength: Float = scrollY / mVerticalFadingEdgeLength.toFloat()
            mRefreshLayout?.apply {
                setTopFadingEdgeStrength(strength)
            }
            mRefreshLayout?.apply {
                setBottomFadingEdgeStrength(1f)
            }
            mRefreshLayout?.invalidate()
        } else {
            // Away from both bands, both edges are shown at full strength.
            mRefreshLayout?.apply {
                setTopFadingEdgeStrength(1f)
            }
            mRefreshLayout?.apply {
                setBottomFadingEdgeStrength(1f)
            }
        }
    }
}
