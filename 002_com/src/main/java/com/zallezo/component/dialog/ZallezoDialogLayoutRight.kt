/*
 * Right-hand dialog card. At construction it inflates the right-hand merge layout into itself and
 * gives the builder the same title, centre container and button mapping as the standard card. It
 * differs by overriding closeView with the bound close icon, which applyData gives a click
 * listener that dismisses the dialog.
 */
package com.zallezo.component.dialog

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.zallezo.component.button.ZallezoButton
import com.zallezo.component.databinding.ZallezoDialogLayoutMergeRightBinding
import com.zallezo.component.dialog.button.WhichButton

/**
 * The layout for the right-hand UI mode: buttons side by side and a close icon in the corner.
 */
open class ZallezoDialogLayoutRight @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : BaseZallezoDialogLayout(context, attrs) {

    val binding = ZallezoDialogLayoutMergeRightBinding.inflate(LayoutInflater.from(context), this)

    override val titleView: TextView
        get() = binding.zallezoDialogTitle

    override val centerLayout: ViewGroup
        get() = binding.zallezoDialogCenterLayout

    override val closeView: View
        get() = binding.zallezoDialogRightClose

    override fun getActionButton(which: WhichButton): ZallezoButton = when (which) {
        WhichButton.POSITIVE -> binding.zallezoDialogPositiveButton
        WhichButton.NEGATIVE -> binding.zallezoDialogNegativeButton
        WhichButton.NEUTRAL -> binding.zallezoDialogNeutralButton
    }
}
