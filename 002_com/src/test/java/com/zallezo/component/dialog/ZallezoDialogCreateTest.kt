/*
 * Builds confirm, tips and protocol dialogs on a Robolectric activity and checks what each shows
 * and how its buttons, BACK key and close control behave. applyData shows the dialog and returns
 * the action whose dialog, layout and buttons the assertions inspect. Clicks and key events are
 * dispatched directly, and each test reads isShowing afterwards.
 */
package com.zallezo.component.dialog

import android.app.Activity
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.KeyEvent
import android.view.View
import android.widget.TextView
import com.zallezo.component.R
import com.zallezo.component.dialog.button.WhichButton
import com.zallezo.component.dialog.button.hasOneButton
import com.zallezo.component.dialog.button.hasTwoButton
import com.zallezo.component.dialog.common.DialogParam
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class ZallezoDialogCreateTest {
    /**
     * A fully set-up activity gives the dialogs a window to attach to.
     */
    private val activity: Activity = Robolectric.buildActivity(Activity::class.java).setup().get()

    /**
     * Sends both halves of a BACK press, as a real key press delivers them.
     */
    private fun back(action: ZallezoDialogAction) {
        action.dialog!!.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK))
        action.dialog!!.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK))
    }

    /** Built as AppDetailFragment builds its clear-data confirmation. */
    @Test
    fun confirmDialogShowsTitleAndContentAndRunsEachButtonsListener() {
        var confirmed: ZallezoDialogAction? = null
        val action = ZallezoDialogCreate(activity).apply {
            title("Clear data")
            content("All data of this app will be deleted.")
            // The listener receives the dialog action, which is captured to compare with the
            // returned one.
            realButton(android.R.string.ok) { action -> confirmed = action }
            ghostButton(android.R.string.cancel) {
                this.dialogAction.dismiss()
            }
        }.applyData()

        // applyData has already shown the dialog: it is the latest one Robolectric saw.
        assertSame(action.dialog, ShadowDialog.getLatestDialog())
        assertTrue(action.isShowing)
        val layout = action.dialogLayout
        assertEquals("Clear data", layout.binding.zallezoDialogTitle.text.toString())
        assertEquals("All data of this app will be deleted.",
            layout.binding.zallezoDialogCenterLayout.findViewById<TextView>(R.id.zallezo_dialog_content_text)!!.text.toString())
        assertTrue(layout.hasTwoButton())

        // A button with its own listener does not close the dialog by itself.
        action.getActionButton(WhichButton.POSITIVE).performClick()
        assertSame(action, confirmed)
        assertTrue(action.isShowing)

        // The cancel listener dismisses through dialogAction, so the dialog closes.
        action.getActionButton(WhichButton.NEGATIVE).performClick()
        assertFalse(action.isShowing)
    }

    /** Built as UserAgreement builds its tips: one button, not cancelable, BACK still closes. */
    @Test
    fun tipsDialogHasOneButtonAndClosesOnBackOnlyWhenAsked() {
        // Same dialog each time; only onKeyBackDismiss varies, with cancelable false in both.
        fun tips(backDismiss: Boolean) = ZallezoDialogCreate(activity).apply {
            smallSize()
            title("Tips")
            content("Read the agreement.")
            realButton(android.R.string.ok)
            dialogParam(DialogParam(canceledOnTouchOutside = false, cancelable = false, onKeyBackDismiss = backDismiss))
        }.applyData()

        val closable = tips(backDismiss = true)
        assertTrue(closable.dialogLayout.hasOneButton())
        // With one button the negative button is hidden.
        assertEquals(View.GONE, closable.getActionButton(WhichButton.NEGATIVE).visibility)
        back(closable)
        // onKeyBackDismiss closes on BACK even though the dialog is not cancelable.
        assertFalse(closable.isShowing)

        val kept = tips(backDismiss = false)
        back(kept)
        // Without it, BACK leaves the non-cancelable dialog open.
        assertTrue(kept.isShowing)
        // A button given no listener closes the dialog.
        kept.getActionButton(WhichButton.POSITIVE).performClick()
        assertFalse(kept.isShowing)
    }

    /** Built as UserAgreement builds its protocol prompt in the right-hand mode. */
    @Test
    fun protocolDialogSizesItsWindowMakesLinksClickableAndCloses() {
        var clicked = false
        val text = SpannableStringBuilder("Please read the user agreement.").apply {
            setSpan(object : ClickableSpan() {
                override fun onClick(widget: View) {
                    clicked = true
                }
            }, 16, 30, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        var rejected = false
        val action = ZallezoDialogCreateRight(activity).apply {
            speciallySize()
            title("User instructions")
            scrollContent(text)
            realButton(android.R.string.ok) { dialogAction.dismiss() }
            ghostButton(android.R.string.cancel) { rejected = true }
            // Explicit width and height go straight into the window attributes checked below.
            dialogParam(DialogParam(cancelable = false, onKeyBackDismiss = true, width = 1280, height = 960))
        }.applyData()

        val attributes = action.dialog!!.window!!.attributes
        assertEquals(1280, attributes.width)
        assertEquals(960, attributes.height)
        val center = action.dialogLayout.binding.zallezoDialogCenterLayout
        // scrollContent places the text in the extension layout.
        assertNotNull(center.findViewById<View>(R.id.zallezo_dialog_content_with_extension))
        val content = center.findViewById<TextView>(R.id.zallezo_dialog_content_text)!!
        // LinkMovementMethod is what lets the span receive taps.
        assertTrue(content.movementMethod is LinkMovementMethod)
        (content.text as Spanned).getSpans(0, content.text.length, ClickableSpan::class.java).single().onClick(content)
        assertTrue(clicked)

        action.getActionButton(WhichButton.NEGATIVE).performClick()
        // The cancel listener ran; it does not dismiss, so closing is left to the close control.
        assertTrue(rejected)
        // The right-hand close control closes the dialog even though it is not cancelable.
        action.dialogLayout.binding.zallezoDialogRightClose.performClick()
        assertFalse(action.isShowing)
    }
}
