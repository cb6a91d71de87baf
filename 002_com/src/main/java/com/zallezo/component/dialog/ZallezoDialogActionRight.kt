/*
 * Right-hand layout action; it adds nothing to the base class.
 */
package com.zallezo.component.dialog

class ZallezoDialogActionRight(dialogLayout: ZallezoDialogLayoutRight) :
    BaseZallezoDialogAction<ZallezoDialogLayoutRight>(dialogLayout)
