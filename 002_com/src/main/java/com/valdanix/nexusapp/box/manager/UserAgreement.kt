/*
 * Shows a first-run user agreement dialog and then a tips dialog, each in one of two dialog
 * variants chosen by UiModeManager.isRight(). init reads a persisted first-start flag from an MMKV
 * store; while that flag is true, it shows the agreement dialog. In that dialog, every occurrence
 * of the agreement name becomes a colored link that opens a web page. Accepting clears the flag
 * and chains into the tips dialog, and rejecting kills the process. Dialog handles stay in fields
 * so dialogDismiss can close whatever is open, and the companion flag state backs isShow.
 */
package com.valdanix.nexusapp.box.manager

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.os.Build
import android.os.Process
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.util.Log
import android.view.View
import android.view.Window
import android.view.WindowManager
import com.google.android.material.textview.MaterialTextView
import com.tencent.mmkv.MMKV
import com.valdanix.nexusapp.box.MainApplication
import com.valdanix.nexusapp.box.R
import com.valdanix.nexusapp.box.activity.WebViewActivity
import com.valdanix.nexusapp.box.utils.isNight
import com.zallezo.component.button.ZallezoButton
import com.zallezo.component.dialog.ZallezoDialogAction
import com.zallezo.component.dialog.ZallezoDialogActionRight
import com.zallezo.component.dialog.ZallezoDialogCreate
import com.zallezo.component.dialog.ZallezoDialogCreateRight
import com.zallezo.component.dialog.button.WhichButton
import com.zallezo.component.dialog.common.DialogParam
import kotlin.math.roundToInt

class UserAgreement {

    /**
     * Lazily opened MMKV store under its own ID; it holds only the first-start flag, so the
     * agreement prompt survives restarts until it is accepted.
     */
    private val protocolEnvMMKV: MMKV by lazy { MMKV.mmkvWithID("protocol_prompt") }

    private val TAG = "UserAgreement"
    private val key_first_start = "first_start"
    /**
     * The four dialog handles are kept only so dialogDismiss can close them; at most one of each
     * pair is set by a given call, depending on the UI mode branch.
     */
    private var protocolDialogAction: ZallezoDialogAction? = null
    private var protocolDialogActionRight: ZallezoDialogActionRight? = null
    private var tipsDialogAction: ZallezoDialogAction? = null
    private var tipsDialogActionRight: ZallezoDialogActionRight? = null
    var callback: Runnable? = null

    /**
     * The callback is stored only on the first-start path; the tips dialog runs whatever callback
     * the field holds when it is acknowledged. The flag defaults to true, so a fresh install or
     * cleared store shows the agreement prompt.
     */
    fun init(callback: Runnable? = null, context: Context) {
        if (protocolEnvMMKV.getBoolean(key_first_start, true)) {
            this.callback = callback
            Log.e(TAG, "protocolDialogAction : ${this.protocolDialogAction} ${this.protocolDialogAction?.isShowing.toString()}")
            showFirstProtocolPrompt(context)
            return
        }
        // Once the agreement is accepted, the tips dialog is shown only while
        // MainApplication.popupState is false.
        if (!MainApplication.popupState) showTips(context)
    }

    private fun showFirstProtocolPrompt(context: Context) {
        val densityScale = context.resources.displayMetrics.density

        val explainStr = context.getString(R.string.protocol_default_fr_first)
        val spannableStr = SpannableStringBuilder(explainStr)
        val linkColor = context.getColor(R.color.basic_text_highlight)
        val linkStr = context.getString(R.string.useragreement)
        // Marks every occurrence, not just the first. For example, text "x AB y AB" with link "AB"
        // spans 2..4, then the search from 4 finds 7 and spans 7..9, and the search from 9 returns
        // -1 and ends the loop.
        val index = explainStr.indexOf(linkStr)
        var nextInd = index
        while (nextInd != -1) {
            // 设置字符串中超链接字符的前景色与点击事件
            spannableStr.setSpan(
                ForegroundColorSpan(linkColor), nextInd, nextInd + linkStr.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            spannableStr.setSpan(
                UserAgreementClickableSpan(), nextInd, nextInd + linkStr.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            val curInd = nextInd
            // Searching from the end of the current match keeps overlapping matches from getting a
            // second span.
            nextInd = spannableStr.indexOf(linkStr, curInd + linkStr.length);
        }
        // 注意，需要设置MovementMethod，否则点击事件无效
        if (UiModeManager.isRight()) {
            val dialogActionRight = ZallezoDialogCreateRight(context).apply {
                // Both branches build the same dialog; this branch uses the Right variant of the
                // builder.
                speciallySize()
                title(context.getString(R.string.user_instructions))
                scrollContent(spannableStr)
                realButton(R.string.btn_verify_button) {
                    // The flag is written before moving on, so later init calls skip this prompt
                    // even if the tips dialog is never acknowledged.
                    protocolEnvMMKV.putBoolean(key_first_start, false)
                    dialogAction.dismiss()
                    showTips(context)
                }
                ghostButton(R.string.reject) {
                    dialogAction.dismiss()
                    // The flag is left true on rejection, so the prompt returns on the next init
                    // after the process restarts.
                    Process.killProcess(Process.myPid())
                }
                // Gives initial focus to the confirm button.
                dialogAction.getActionButton(WhichButton.POSITIVE).requestFocus()

                // The dialog can't be cancelled by an outside touch or a cancel call, but the back
                // key still dismisses it. The size is in dp converted to pixels; at density 2.0 it
                // is 2560 by 1920 px.
                dialogParam(DialogParam(
                    canceledOnTouchOutside = false,
                    outsideTouchable = Build.VERSION.SDK_INT < 31,
                    cancelable = false,
                    onKeyBackDismiss = true,
                    width = (1280 * densityScale).roundToInt(),
                    height = (960 * densityScale).roundToInt(),
                ))
            }.applyData()

            // Stored for dialogDismiss before styling, so it can be closed even if styling is
            // still pending on screen.
            protocolDialogActionRight = dialogActionRight
            dialogActionRight?.apply {
                applyBackdropBlur(dialog?.window)
                // Only the Right variant gets a 40dp corner radius on the dialog layout; the other
                // branch leaves the layout's radius as built.
                dialogLayout.setRadius(40f * densityScale)
                styleProtocolButton(getActionButton(WhichButton.POSITIVE))
                // Both buttons get a 104dp height and 24dp corners; at density 2.0 that is 208 px
                // and 48 px.
                listOf(WhichButton.POSITIVE, WhichButton.NEGATIVE).forEach { whichButton ->
                    getActionButton(whichButton).apply {
                        layoutParams = layoutParams.apply {
                            height = (104f * densityScale).roundToInt()
                        }
                        setCornerRadius((24f * densityScale).roundToInt())
                    }
                }
                // Content styling is done after applyData, once the dialog layout and its content
                // views exist.
                styleProtocolContent(dialogLayout.binding.zallezoDialogCenterLayout)
            }
        } else {
            val action = ZallezoDialogCreate(context).apply {
                speciallySize()
                title(context.getString(R.string.user_instructions))
                scrollContent(spannableStr)
                realButton(R.string.btn_verify_button) {
                    protocolEnvMMKV.putBoolean(key_first_start, false)
                    dialogAction.dismiss()
                    showTips(context)
                }
                ghostButton(R.string.reject) {
                    dialogAction.dismiss()
                    Process.killProcess(Process.myPid())
                }
                dialogAction.getActionButton(WhichButton.POSITIVE).requestFocus()

                dialogParam(DialogParam(
                    canceledOnTouchOutside = false,
                    outsideTouchable = Build.VERSION.SDK_INT < 31,
                    cancelable = false,
                    onKeyBackDismiss = true,
                    width = (1280 * densityScale).roundToInt(),
                    height = (960 * densityScale).roundToInt(),
                ))
            }.applyData()
            protocolDialogAction = action
            action?.apply {
                applyBackdropBlur(dialog?.window)
                styleProtocolButton(getActionButton(WhichButton.POSITIVE))
                listOf(WhichButton.POSITIVE, WhichButton.NEGATIVE).forEach { whichButton ->
                    getActionButton(whichButton).apply {
                        layoutParams = layoutParams.apply {
                            height = (104f * densityScale).roundToInt()
                        }
                        setCornerRadius((24f * densityScale).roundToInt())
                    }
                }
                styleProtocolContent(dialogLayout.binding.zallezoDialogCenterLayout)
            }
        }
    }

    private fun styleProtocolContent(content: View) {
        // Fixes the scroll area at 580dp, whichever of the two content containers the layout
        // actually holds.
        val contentHeight = (580f * content.resources.displayMetrics.density).roundToInt()
        listOf(R.id.zallezo_dialog_content, R.id.zallezo_dialog_content_with_extension).forEach { contentId ->
            content.findViewById<View>(contentId)?.let { contentView ->
                contentView.layoutParams = contentView.layoutParams.apply {
                    height = contentHeight
                }
            }
        }
        // If the text view is absent, nothing is set and the link spans get no clicks.
        content.findViewById<MaterialTextView>(R.id.zallezo_dialog_content_text)?.movementMethod =
            LinkMovementMethod.getInstance()
    }

    /**
     * The button takes the theme first; in night mode its background tint is then overridden with
     * a fixed color.
     */
    private fun styleProtocolButton(button: ZallezoButton) {
        button.themeApply()
        if (isNight(button.context)) {
            button.backgroundTintList = ColorStateList.valueOf(Color.parseColor("#D1D1D1"))
        }
    }

    /**
     * Unlike the agreement dialog, this one has a single acknowledge button and uses the small
     * size.
     */
    private fun showTips(context: Context) {
        if (UiModeManager.isRight()) {
            val dialogActionRight = ZallezoDialogCreateRight(context).apply {
                smallSize()
                title(context.getString(R.string.warm_tips))
                content(context.getString(R.string.protocol_default_fr_tips))
                realButton(R.string.tips_acknowledge) {
                    dialogAction.dismiss()
                    // This branch only runs the callback; it sets neither state nor
                    // MainApplication.popupState.
                    callback?.run()
                }
                dialogParam(DialogParam(
                    canceledOnTouchOutside = false,
                    outsideTouchable = Build.VERSION.SDK_INT < 31,
                    cancelable = false,
                    onKeyBackDismiss = true,
                ))
                dialogAction.getActionButton(WhichButton.POSITIVE).requestFocus()
            }.applyData()
            dialogActionRight.apply {
                applyBackdropBlur(dialog?.window)
                dialogLayout.setRadius(24f * context.resources.displayMetrics.density)
                dialogLayout.binding.zallezoDialogTitle.setTextColor(context.getColor(R.color.tips_title_text))
                dialogLayout.binding.zallezoDialogCenterLayout.findViewById<MaterialTextView>(R.id.zallezo_dialog_content_text)?.setTextColor(context.getColor(R.color.tips_title_text))
                styleTipsButton(getActionButton(WhichButton.POSITIVE))
            }
            tipsDialogActionRight = dialogActionRight
        } else {
            val action = ZallezoDialogCreate(context).apply {
                smallSize()
                title(context.getString(R.string.warm_tips))
                content(context.getString(R.string.protocol_default_fr_tips))
                realButton(R.string.tips_acknowledge) {
                    // Setting state makes isShow return false from then on for every instance,
                    // because state lives in the companion object.
                    state = true
                    dialogAction.dismiss()
                    // Setting popupState stops later init calls from showing the tips again in
                    // this process.
                    MainApplication.popupState = true
                    callback?.run()
                }
                dialogParam(DialogParam(
                    canceledOnTouchOutside = false,
                    outsideTouchable = Build.VERSION.SDK_INT < 31,
                    cancelable = false,
                    onKeyBackDismiss = true,
                ))
                dialogAction.getActionButton(WhichButton.POSITIVE).requestFocus()
            }.applyData()
            action.apply {
                applyBackdropBlur(dialog?.window)
                dialogLayout.setRadius(24f * context.resources.displayMetrics.density)
                dialogLayout.binding.zallezoDialogTitle.setTextColor(context.getColor(R.color.tips_title_text))
                dialogLayout.binding.zallezoDialogCenterLayout.findViewById<MaterialTextView>(R.id.zallezo_dialog_content_text)?.setTextColor(context.getColor(R.color.tips_title_text))
                styleTipsButton(getActionButton(WhichButton.POSITIVE))
            }
            tipsDialogAction = action
        }
    }

    private fun applyBackdropBlur(window: Window?) {
        // Blur behind a window is requested only from API 31 on; on older versions the window is
        // left unchanged.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S) return
        window?.apply {
            // The attributes object is modified and then reassigned, so the window picks up the
            // new flag and radius.
            attributes = attributes.apply {
                flags = flags or WindowManager.LayoutParams.FLAG_BLUR_BEHIND
                blurBehindRadius = context.resources.getDimensionPixelSize(R.dimen.background_filter_radius)
            }
        }
    }

    private fun styleTipsButton(button: ZallezoButton) {
        val densityScale = button.context.resources.displayMetrics.density
        button.layoutParams = button.layoutParams.apply {
            // This uses toInt, which truncates, where the agreement dialog uses roundToInt. At
            // density 1.33, 24dp becomes 31 px here, against 32 with rounding.
            height = (104f * densityScale).toInt()
        }
        button.setCornerRadius((24f * densityScale).toInt())
        button.backgroundTintList = ColorStateList.valueOf(button.context.getColor(R.color.tips_button_background))
        button.setTextColor(button.context.getColor(R.color.tips_button_text))
    }


    /**
     * Attached to each link occurrence in the agreement text, so every link opens the same page.
     */
    class UserAgreementClickableSpan : ClickableSpan() {
        override fun onClick(widget: View) {
            Log.e("UserAgreementClickableSpan", "onClick ==>")
            // Passes the string resource ID of the agreement path, not the resolved text.
            WebViewActivity.start(widget.context, R.string.user_agreement_path)
        }

        /**
         * Because super is not called, the default link color is not applied either; the
         * ForegroundColorSpan set on the same range supplies the color.
         */
        override fun updateDrawState(ds: TextPaint) {
            // 取消超链接下划线
        }
    }

    /**
     * Every handle may be null, so each dismiss is guarded. Clearing the fields and the callback
     * means a later acknowledge in a dialog built before this call finds no callback to run.
     */
    fun dialogDismiss() {
        protocolDialogAction?.dialog?.dismiss()
        protocolDialogActionRight?.dialog?.dismiss()
        tipsDialogAction?.dialog?.dismiss()
        tipsDialogActionRight?.dialog?.dismiss()

        protocolDialogAction = null
        protocolDialogActionRight = null
        tipsDialogAction = null
        tipsDialogActionRight = null
        callback = null
    }

    /**
     * This reads the shared companion flag, so it stays true until the tips dialog in the
     * non-Right branch is acknowledged.
     */
    fun isShow(): Boolean {
        return !state
    }

    companion object{
        /**
         * Process-wide and not persisted, so it resets to false when the process restarts.
         */
        var state = false
    }
}
