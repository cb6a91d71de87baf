package com.zallezo.component.rebound

import com.zallezo.component.refresh.listener.ZallezoScrollBoundaryDecider
import com.zallezo.component.refresh.simple.ZallezoSimpleBoundaryDecider

/**
 * Adds no members; it only joins the simple decider to ZallezoScrollBoundaryDecider.
 */
open class ZallezoSimpleBoundaryDeciderZallezoScrollBoundaryDeciderAdapter
    : ZallezoSimpleBoundaryDecider(),
    ZallezoScrollBoundaryDecider
