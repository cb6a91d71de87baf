package com.zallezo.component.rebound

/**
 * @description 内部滚动视图工具
 */
object ZallezoReboundScrollbarTools
