package com.zallezo.component.dialog

import android.content.Context

/**
 * The builder for the right-hand UI mode, with its close icon.
 */
class ZallezoDialogCreateRight(context: Context) :
    BaseZallezoDialogCreate<ZallezoDialogLayoutRight, ZallezoDialogActionRight>(context) {
    override val dialogLayout = ZallezoDialogLayoutRight(themedContext)
    override val dialogAction = ZallezoDialogActionRight(dialogLayout)
}
