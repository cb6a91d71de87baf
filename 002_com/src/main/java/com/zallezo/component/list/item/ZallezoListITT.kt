package com.zallezo.component.list.item

import android.content.Context
import android.util.AttributeSet

/**
 * A list item with title and end text, as ListItem lays them out.
 */
class ZallezoListITT @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : ListItem(context, attrs)
