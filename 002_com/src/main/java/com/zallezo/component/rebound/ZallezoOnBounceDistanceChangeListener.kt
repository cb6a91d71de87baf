package com.zallezo.component.rebound

/**
 * 弹性目标View的距离回调接口
 */
interface ZallezoOnBounceDistanceChangeListener {
    // 抬手回调

    /**
     * @param distance 在偏离的方向离开原来位置的距离
     * @param direction 偏离的方向
     */
    fun onFingerUp(distance: Int, direction: Int)

    // 距离变化的回调

    /**
     * @param distance 在偏离的方向离开原来位置的距离
     * @param direction 偏离的方向
     */
    fun onDistanceChange(distance: Int, direction: Int)
}
