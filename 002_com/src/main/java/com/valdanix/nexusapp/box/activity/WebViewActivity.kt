/*
 * Shows a web page whose address comes from a string resource id passed in the intent, inside a
 * WebView set up for zoom, JavaScript, DOM storage and no caching. start() finds an Activity
 * behind the given context to launch from. onAfterViews configures the view and then loads the
 * URL, to which loadUrl appends a screen parameter and, in night mode, a mode parameter. The web
 * view client shows a loading layout when a page starts and hides it when the page finishes. A
 * configuration change reapplies the skin and reloads, so the mode parameter follows the current
 * setting.
 */
package com.valdanix.nexusapp.box.activity

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.content.Intent
import android.content.res.Configuration
import android.graphics.Bitmap
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.webkit.WebSettings
import android.webkit.WebView
import androidx.annotation.StringRes
import com.valdanix.nexusapp.box.databinding.ActivityWebviewBinding
import com.valdanix.nexusapp.box.utils.SkinAttribute
import com.valdanix.nexusapp.box.utils.isNight
import com.zallezo.component.webview.ZallezoWebViewClient

@SuppressLint("SetJavaScriptEnabled")
class WebViewActivity : BaseCompatActivity<ActivityWebviewBinding>() {

    companion object {
        private const val PARAMETER_NIGHT_KEY = "mode"
        private const val PARAMETER_NIGHT_VALUE = "night"
        private const val PARAMETER_SCREEN_ADAPTER_KEY = "res"
        private const val PARAMETER_SCREEN_ADAPTER_VALUE = "762*1326"

        /**
         * Takes the resource id of the URL string, not the URL itself. It peels ContextWrapper
         * layers until it reaches an Activity. If none is found, for example with an application
         * context, it launches from the original context and adds FLAG_ACTIVITY_NEW_TASK, which
         * Android requires when an activity is started from a non-Activity context.
         */
        fun start(context: Context, @StringRes url: Int) {
            // Unwrap the context until an Activity is found
            var context1 = context
            while (context1 is ContextWrapper && context1 !is Activity) {
                val base = context1.baseContext
                // A wrapper whose base is itself would make this loop spin forever, so the walk
                // stops there.
                if (base === context1) {
                    break
                }
                context1 = base
            }
            val activity = context1 as? Activity
            val launchContext = activity ?: context
            val intent = Intent(launchContext, WebViewActivity::class.java)
            if (activity == null) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            intent.putExtra("url", url)
            launchContext.startActivity(intent)
        }
    }

    /**
     * Read lazily from the intent on first use; 0 means no extra was passed, and loadUrl then
     * loads nothing.
     */
    private val urlStrId by lazy { intent.getIntExtra("url", 0) }

    private var skinAttribute = SkinAttribute()

    override fun inflateViewBinding(inflater: LayoutInflater) =
        ActivityWebviewBinding.inflate(layoutInflater)

    override fun onBeforeCreate() {
        skinAttribute.init(this)
    }

    override fun onAfterViews() {
        initWebView()
        loadUrl()
    }

    private fun initWebView() {
        binding.webview.settings.apply {
            setSupportZoom(true)
            builtInZoomControls = true
            displayZoomControls = false
            databaseEnabled = true
            setGeolocationEnabled(true)

            useWideViewPort = true
            loadWithOverviewMode = true
            javaScriptEnabled = true
            // The geolocation database lives in the app's private "database" directory.
            val databasePath = applicationContext.getDir("database", Context.MODE_PRIVATE).path
            setGeolocationDatabasePath(databasePath)
            domStorageEnabled = true
        }

        // Ties the loading overlay to navigation: it becomes visible when a page starts and gone
        // when it finishes.
        binding.webview.webViewClient = object : ZallezoWebViewClient() {
            override fun onPageFinished(view: WebView, url: String) {
                super.onPageFinished(view, url)
                binding.loadingLayout.visibility = View.GONE
            }

            override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                super.onPageStarted(view, url, favicon)
                binding.loadingLayout.visibility = View.VISIBLE
            }
        }

        binding.webview.statusText.visibility = View.GONE

        // LOAD_NO_CACHE makes every load go to the network instead of the HTTP cache.
        binding.webview.settings.cacheMode = WebSettings.LOAD_NO_CACHE
        binding.webview.settings.allowFileAccess = true
        binding.webview.settings.javaScriptCanOpenWindowsAutomatically = true
        binding.webview.settings.loadsImagesAutomatically = true
        binding.webview.settings.defaultTextEncodingName = "utf-8"
    }

    /**
     * Builds the address from the string resource. The res parameter is always appended, and
     * mode=night is appended only when isNight returns true; for example, a base path ".../page"
     * becomes ".../page?res=762*1326&mode=night" at night.
     */
    private fun loadUrl() {
        if (urlStrId == 0) {
            return
        }

        val uriBuilder = Uri.parse(getString(urlStrId)).buildUpon()
            .appendQueryParameter(PARAMETER_SCREEN_ADAPTER_KEY, PARAMETER_SCREEN_ADAPTER_VALUE)

        if (isNight(this)) {
            uriBuilder.appendQueryParameter(PARAMETER_NIGHT_KEY, PARAMETER_NIGHT_VALUE)
        }

        binding.webview.loadUrl(uriBuilder.build().toString())
    }

    /**
     * Reloads after reapplying the skin, so a switch between day and night changes the mode
     * parameter sent to the page.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        skinAttribute.applySkin(this, false)
        loadUrl()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Releases the skin attribute only after the superclass has handled destruction.
        skinAttribute.onDestroy()
    }
}
