package com.zallezo.component.dialog.common

/**
 * How the dialog window behaves. Sizes are in pixels; 0 keeps the size the builder chose.
 *
 * @param canceledOnTouchOutside a touch outside the dialog cancels it
 * @param outsideTouchable touches outside the dialog reach the window behind it
 * @param cancelable BACK and outside touches may cancel the dialog
 * @param onKeyBackDismiss BACK dismisses the dialog even when it is not cancelable
 * @param blurBehind the window behind is blurred (zallezo full-dialog theme) rather than only dimmed
 * @param gravity window gravity; 0 centres the dialog
 * @param fullScreen the window fills the screen
 * @param keepScreenOn the screen stays on while the dialog shows
 * @param noDim the window behind is not dimmed
 */
data class DialogParam(
    val canceledOnTouchOutside: Boolean = false,
    val outsideTouchable: Boolean = false,
    val cancelable: Boolean = true,
    val onKeyBackDismiss: Boolean = false,
    val blurBehind: Boolean = false,
    val width: Int = 0,
    val height: Int = 0,
    val gravity: Int = 0,
    val fullScreen: Boolean = false,
    val keepScreenOn: Boolean = false,
    val noDim: Boolean = false,
)
