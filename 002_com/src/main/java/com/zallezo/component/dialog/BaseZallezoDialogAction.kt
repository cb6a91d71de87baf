package com.zallezo.component.dialog

import android.app.Dialog
import com.zallezo.component.button.ZallezoButton
import com.zallezo.component.dialog.button.WhichButton

/**
 * What a built dialog offers its listeners and callers: its layout, its window and dismissal.
 */
abstract class BaseZallezoDialogAction<L : BaseZallezoDialogLayout>(val dialogLayout: L) {

    /** The shown dialog; null until applyData. */
    var dialog: Dialog? = null
        internal set

    val isShowing: Boolean
        get() = dialog?.isShowing == true

    fun dismiss() {
        dialog?.dismiss()
    }

    fun getActionButton(which: WhichButton): ZallezoButton = dialogLayout.getActionButton(which)
}
