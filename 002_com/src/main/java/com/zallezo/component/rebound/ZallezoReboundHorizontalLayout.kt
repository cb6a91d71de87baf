/*
 * Turns the inherited horizontal refresh layout into a bounce-only container: refresh and
 * load-more are disabled, over-scroll drag and bounce are enabled, the drag rate is 0.4, the
 * header and footer drag limits are 6 and 5, and the rebound takes 800 ms.
 */
package com.zallezo.component.rebound

import android.content.Context
import android.util.AttributeSet

import com.zallezo.component.refresh.ZallezoRefreshHorizontal

/**
 * @description 水平滚动控制回弹动作的控件
 */
class ZallezoReboundHorizontalLayout :
    ZallezoRefreshHorizontal {
    @JvmOverloads
    constructor(
        context: Context,
        attr: AttributeSet? = null
    ) : super(context, attr) {
        setEnableRefresh(false)
        setEnableLoadMore(false)
        setEnableOverScrollDrag(true)
        setEnablePureScrollMode(true)
        setEnableOverScrollBounce(true)
        // 回弹动作最大长度和拉动因子值
        setDragRate(.4f)
        setHeaderMaxDragRate(6f)
        setFooterMaxDragRate(5f)
        // 设置回弹使用的时间
        setReboundDuration(800)
    }

    /**
     * Writes the inherited mMinimumVelocity field; the value 10000 applies only when the method is
     * called without an argument.
     */
    fun setMinimumVelocity(minimumVelocity: Int = 10000) {
        mMinimumVelocity = minimumVelocity // 设置预设最小移动速率，当移动速率小于当前值时认为是点击行为
    }
}
