/*
 * Standard dialog card. At construction it inflates the merge layout into itself through the
 * binding, then gives the builder the title, the centre container and the three buttons.
 * getActionButton maps each WhichButton value to one bound button. closeView stays null, so the
 * builder wires no close action for this card.
 */
package com.zallezo.component.dialog

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import com.zallezo.component.button.ZallezoButton
import com.zallezo.component.databinding.ZallezoDialogLayoutMergeBinding
import com.zallezo.component.dialog.button.WhichButton

open class ZallezoDialogLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : BaseZallezoDialogLayout(context, attrs) {

    val binding = ZallezoDialogLayoutMergeBinding.inflate(LayoutInflater.from(context), this)

    override val titleView: TextView
        get() = binding.zallezoDialogTitle

    override val centerLayout: ViewGroup
        get() = binding.zallezoDialogCenterLayout

    override fun getActionButton(which: WhichButton): ZallezoButton = when (which) {
        WhichButton.POSITIVE -> binding.zallezoDialogPositiveButton
        WhichButton.NEGATIVE -> binding.zallezoDialogNegativeButton
        WhichButton.NEUTRAL -> binding.zallezoDialogNeutralButton
    }
}
