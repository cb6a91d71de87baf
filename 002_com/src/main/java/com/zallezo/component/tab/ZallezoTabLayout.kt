/*
 * A Material TabLayout that defaults to the tabStyle theme attribute and has overloads for XML
 * inflation.
 */
package com.zallezo.component.tab

import android.content.Context
import android.util.AttributeSet
import com.google.android.material.tabs.TabLayout

open class ZallezoTabLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = com.google.android.material.R.attr.tabStyle
) : TabLayout(context, attrs, defStyleAttr)
