/*
 * A WebView that owns a centred status TextView covering it, hidden at first. showLoading,
 * showError and hideStatus switch its text, top drawable and visibility. The texts and the
 * drawable come from XML attributes. The loading state stays hidden when its text is missing or
 * empty, but the error state always shows.
 */
package com.zallezo.component.webview

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.webkit.WebView
import android.widget.AbsoluteLayout
import android.widget.TextView
import com.zallezo.component.R

/**
 * A WebView with a status text over it: the loading text while a page loads, the error text and
 * drawable when loading failed. ZallezoWebViewClient switches it.
 */
open class ZallezoWebView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : WebView(context, attrs) {

    /**
     * Public, so callers can style the status view.
     */
    val statusText: TextView = TextView(context).apply { gravity = Gravity.CENTER }
    private val textOnLoading: CharSequence?
    private val textOnError: CharSequence?
    private val errorDrawable: Int

    init {
        val array = context.obtainStyledAttributes(attrs, R.styleable.ZallezoWebView)
        textOnLoading = array.getText(R.styleable.ZallezoWebView_textOnLoading)
        textOnError = array.getText(R.styleable.ZallezoWebView_textOnError)
        // 0 when the attribute is absent; passing 0 to setCompoundDrawablesWithIntrinsicBounds
        // means no drawable.
        errorDrawable = array.getResourceId(R.styleable.ZallezoWebView_errorDrawable, 0)
        array.recycle()
        statusText.visibility = View.GONE
        @Suppress("DEPRECATION")
        addView(statusText, AbsoluteLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, 0, 0))
    }

    fun showLoading() {
        // Removes a drawable left over from an earlier error.
        statusText.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
        statusText.text = textOnLoading
        statusText.visibility = if (textOnLoading.isNullOrEmpty()) View.GONE else View.VISIBLE
    }

    fun showError() {
        statusText.setCompoundDrawablesWithIntrinsicBounds(0, errorDrawable, 0, 0)
        statusText.text = textOnError
        statusText.visibility = View.VISIBLE
    }

    fun hideStatus() {
        statusText.visibility = View.GONE
    }

    /**
     * Makes the protected scroll range callable from outside the view.
     */
    public override fun computeVerticalScrollRange(): Int = super.computeVerticalScrollRange()
}
