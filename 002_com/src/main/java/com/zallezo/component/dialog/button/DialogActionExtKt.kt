/*
 * Classifies a dialog's action buttons by visibility, with the same three checks for both layout
 * types.
 */
package com.zallezo.component.dialog.button

import android.view.View
import com.zallezo.component.dialog.ZallezoDialogLayout
import com.zallezo.component.dialog.ZallezoDialogLayoutRight
import com.zallezo.component.dialog.button.WhichButton.NEGATIVE
import com.zallezo.component.dialog.button.WhichButton.NEUTRAL
import com.zallezo.component.dialog.button.WhichButton.POSITIVE

/**
 * True only when positive and negative are both GONE; neutral is not checked, and an INVISIBLE
 * button makes this false.
 */
fun ZallezoDialogLayout.hasNoButton(): Boolean {
    return this.getActionButton(POSITIVE).visibility == View.GONE && this.getActionButton(NEGATIVE).visibility == View.GONE
}

/**
 * Requires positive VISIBLE and negative GONE; neutral's state is not consulted.
 */
fun ZallezoDialogLayout.hasOneButton(): Boolean {
    return this.getActionButton(POSITIVE).visibility == View.VISIBLE && this.getActionButton(NEGATIVE).visibility == View.GONE
}

/**
 * Also requires neutral to be GONE, so three visible buttons give false.
 */
fun ZallezoDialogLayout.hasTwoButton(): Boolean {
    return this.getActionButton(POSITIVE).visibility == View.VISIBLE && this.getActionButton(NEGATIVE).visibility == View.VISIBLE
            && this.getActionButton(NEUTRAL).visibility == View.GONE
}

// RIGHT
fun ZallezoDialogLayoutRight.hasNoButton(): Boolean {
    // Same rule as the left layout; neutral is ignored.
    return this.getActionButton(POSITIVE).visibility == View.GONE && this.getActionButton(NEGATIVE).visibility == View.GONE
}

fun ZallezoDialogLayoutRight.hasOneButton(): Boolean {
    return this.getActionButton(POSITIVE).visibility == View.VISIBLE && this.getActionButton(NEGATIVE).visibility == View.GONE
}

/**
 * As on the left, a visible neutral button makes this false.
 */
fun ZallezoDialogLayoutRight.hasTwoButton(): Boolean {
    return this.getActionButton(POSITIVE).visibility == View.VISIBLE && this.getActionButton(NEGATIVE).visibility == View.VISIBLE
            && this.getActionButton(NEUTRAL).visibility == View.GONE
}
