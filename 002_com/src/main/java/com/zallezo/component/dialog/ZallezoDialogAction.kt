/*
 * Standard-layout action; it adds nothing to the base class.
 */
package com.zallezo.component.dialog

class ZallezoDialogAction(dialogLayout: ZallezoDialogLayout) :
    BaseZallezoDialogAction<ZallezoDialogLayout>(dialogLayout)
