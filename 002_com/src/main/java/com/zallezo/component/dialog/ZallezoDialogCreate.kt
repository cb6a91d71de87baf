/*
 * Builder for the standard layout; its action wraps the same layout instance the builder fills.
 */
package com.zallezo.component.dialog

import android.content.Context

class ZallezoDialogCreate(context: Context) :
    BaseZallezoDialogCreate<ZallezoDialogLayout, ZallezoDialogAction>(context) {
    override val dialogLayout = ZallezoDialogLayout(themedContext)
    override val dialogAction = ZallezoDialogAction(dialogLayout)
}
