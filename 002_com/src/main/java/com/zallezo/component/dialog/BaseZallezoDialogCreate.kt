/*
 * Turns a layout and action pair supplied by a subclass into a shown dialog. The text and button
 * methods write straight into the layout. The width choice and DialogParam are only stored, and
 * applyData reads them when it builds a new Dialog, applies them to its window and shows it.
 * Button listeners receive the action, whose dialog field applyData fills.
 */
package com.zallezo.component.dialog

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.text.method.LinkMovementMethod
import android.view.ContextThemeWrapper
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.TextView
import androidx.annotation.DimenRes
import androidx.annotation.StringRes
import androidx.core.view.isVisible
import androidx.core.view.updateLayoutParams
import com.zallezo.component.R
import com.zallezo.component.dialog.button.WhichButton
import com.zallezo.component.dialog.common.DialogParam
import com.zallezo.zui_common.R as ZuiR

/**
 * Builds a dialog step by step: size, title, content, buttons and window parameters; applyData
 * shows it. The layout and the action exist from the start, so callers may style them before
 * applyData. A button left unset stays GONE; a button without a listener dismisses the dialog.
 */
abstract class BaseZallezoDialogCreate<L : BaseZallezoDialogLayout, A : BaseZallezoDialogAction<L>>(
    private val mContext: Context
) {
    /**
     * Subclasses create their layout from this wrapper, which always uses the no-blur theme;
     * blurBehind only picks the theme of the Dialog itself in applyData.
     */
    protected val themedContext: Context = ContextThemeWrapper(mContext, ZuiR.style.Zallezo_full_dialog_no_blur_theme)

    abstract val dialogLayout: L

    abstract val dialogAction: A

    @DimenRes
    private var widthRes = R.dimen.zallezo_dialog_size_width_medium
    private var param = DialogParam()

    fun smallSize() {
        widthRes = R.dimen.zallezo_dialog_size_width_small
    }

    fun speciallySize() {
        widthRes = R.dimen.zallezo_dialog_size_width_large
    }

    fun title(text: CharSequence) {
        dialogLayout.titleView.text = text
        dialogLayout.titleView.isVisible = true
    }

    fun content(text: CharSequence) {
        showContent(text)
    }

    /**
     * Content that may hold links: its ClickableSpans receive clicks.
     */
    fun scrollContent(text: CharSequence) {
        showContent(text).movementMethod = LinkMovementMethod.getInstance()
        // Runs after showContent has replaced the centre's children, so the id lands on the root
        // of the freshly inflated content layout.
        dialogLayout.centerLayout.getChildAt(0).id = R.id.zallezo_dialog_content_with_extension
    }

    private fun showContent(text: CharSequence): TextView {
        val center = dialogLayout.centerLayout
        // Clearing first makes a second content or scrollContent call replace the text view
        // instead of adding another.
        center.removeAllViews()
        LayoutInflater.from(center.context).inflate(R.layout.zallezo_dialog_scroll_text_layout, center, true)
        return checkNotNull(center.findViewById<TextView>(R.id.zallezo_dialog_content_text)).apply { this.text = text }
    }

    /**
     * Top and bottom margins of the content in pixels; -1 keeps a margin as it is.
     */
    fun contentMargin(top: Int, bottom: Int) {
        // Example: contentMargin(-1, 24) keeps the current top margin and sets the bottom margin
        // to 24 px.
        dialogLayout.centerLayout.updateLayoutParams<ViewGroup.MarginLayoutParams> {
            if (top != -1) topMargin = top
            if (bottom != -1) bottomMargin = bottom
        }
    }

    fun realButton(@StringRes res: Int, listener: ((A) -> Unit)? = null) =
        button(WhichButton.POSITIVE, res, listener)

    fun ghostButton(@StringRes res: Int, listener: ((A) -> Unit)? = null) =
        button(WhichButton.NEGATIVE, res, listener)

    private fun button(which: WhichButton, @StringRes res: Int, listener: ((A) -> Unit)?) {
        dialogLayout.getActionButton(which).apply {
            setText(res)
            isVisible = true
            // setOnClickListener replaces the earlier listener, so calling the same button method
            // twice keeps only the last text and listener.
            setOnClickListener {
                if (listener != null) listener(dialogAction) else dialogAction.dismiss()
            }
        }
    }

    fun dialogParam(param: DialogParam) {
        this.param = param
    }

    fun applyData(): A {
        val p = param
        val theme = if (p.blurBehind) ZuiR.style.Zallezo_full_dialog_theme else ZuiR.style.Zallezo_full_dialog_no_blur_theme
        // Each call builds a new Dialog. The following line first detaches the layout from any
        // previous dialog's window, because a view can have only one parent.
        val dialog = Dialog(mContext, theme)
        (dialogLayout.parent as? ViewGroup)?.removeView(dialogLayout)
        dialog.setContentView(dialogLayout)
        dialog.setCancelable(p.cancelable)
        dialog.setCanceledOnTouchOutside(p.canceledOnTouchOutside)
        // Dismisses directly on BACK key up, without cancelling, so BACK closes the dialog even
        // when cancelable is false; other keys return false and fall through.
        if (p.onKeyBackDismiss) {
            dialog.setOnKeyListener { d, keyCode, event ->
                if (keyCode == KeyEvent.KEYCODE_BACK && event.action == KeyEvent.ACTION_UP) {
                    d.dismiss()
                    true
                } else {
                    false
                }
            }
        }
        dialogLayout.closeView?.setOnClickListener { dialogAction.dismiss() }
        dialog.window?.apply {
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            val res = mContext.resources
            // Width is chosen in this order: fullScreen, then a positive DialogParam width, then
            // the size dimension. For example, width = 600 gives 600 px, and width = 0 gives the
            // medium width unless smallSize or speciallySize ran. Height falls back to
            // WRAP_CONTENT.
            setLayout(
                when {
                    p.fullScreen -> WindowManager.LayoutParams.MATCH_PARENT
                    p.width > 0 -> p.width
                    else -> res.getDimensionPixelSize(widthRes)
                },
                when {
                    p.fullScreen -> WindowManager.LayoutParams.MATCH_PARENT
                    p.height > 0 -> p.height
                    else -> WindowManager.LayoutParams.WRAP_CONTENT
                }
            )
            if (p.gravity != 0) setGravity(p.gravity)
            if (p.outsideTouchable) addFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL)
            if (p.keepScreenOn) addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
            if (p.noDim) clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
            // Window blur needs API level 31; on older devices blurBehind only changes the theme.
            if (p.blurBehind && Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                addFlags(WindowManager.LayoutParams.FLAG_BLUR_BEHIND)
                attributes = attributes.apply {
                    blurBehindRadius = res.getDimensionPixelSize(ZuiR.dimen.zallezo_blur_behind_radius)
                }
            }
        }
        // Set before show, so dismiss and isShowing on the action already reach this dialog.
        dialogAction.dialog = dialog
        dialog.show()
        return dialogAction
    }
}
