package com.zallezo.component.scroll

import android.content.Context
import android.util.AttributeSet
import android.view.View

/**
 * The scroll bar beside the dialog's selection list, drawn with its background.
 */
class ZallezoScrollBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : View(context, attrs)
