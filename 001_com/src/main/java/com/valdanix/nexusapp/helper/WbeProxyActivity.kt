/*
 * Hosts one WebView screen that opens a URL taken from the launching intent's "url" extra or, if
 * that is absent, from its data URI, and shows the page title and load progress in a toolbar. Link
 * clicks inside the page are routed by scheme: intent: links are parsed and started as external
 * activities, other non-http(s) links go out as ACTION_VIEW, and http(s) links are reloaded in the
 * same view. Page file uploads store the WebView's callback in mUploadCallback, launch an
 * ACTION_PICK gallery request, and deliver the picked URIs back through that callback in
 * onActivityResult. Downloads are handed to another app that can view the URL, after which the
 * screen closes.
 */
package com.valdanix.nexusapp.helper

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.provider.MediaStore
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.webkit.JavascriptInterface
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.appcompat.app.AppCompatActivity
import com.valdanix.nexusapp.helper.databinding.ActivityBrowserBinding
import java.nio.charset.StandardCharsets

class WbeProxyActivity : AppCompatActivity() {
    /**
     * Exposed to page scripts as window.chrome (registered in loadWebView only when the starting
     * URL contains "facebook"), so pages see a chrome object whose getVariable() returns a fixed
     * string.
     */
    class Chrome {
        @JavascriptInterface
        fun getVariable(): String {
            return "Hello, World!"
        }
    }

    /**
     * Set by onShowFileChooser and answered in onActivityResult, so it carries a pending upload
     * across the picker activity round trip.
     */
    private var mUploadCallback: ValueCallback<Array<Uri>>? = null
    /**
     * Must match the code checked in onActivityResult, or picker results are answered with null.
     */
    private val REQUEST_CODE = 1
    private lateinit var binding: ActivityBrowserBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityBrowserBinding.inflate(LayoutInflater.from(this))
        setContentView(binding.root)

        val intent = this.intent

        binding.toolbar.text = intent.getStringExtra("title")
        binding.toolbar.setOnLeftClickListener{
            finish()
        }


        // The "url" extra takes priority; the intent's data URI is used only when that extra is
        // missing, so a deep-link launch still opens its target.
        var stringUrl = intent.getStringExtra("url")
        if(stringUrl == null){
            stringUrl = intent.data?.toString()
        }
        loadWebView(stringUrl)
    }


    private fun loadWebView(rawUrl: String?) {
        // A null URL becomes an empty string for the initial load, while rawUrl itself stays null
        // and later changes how in-page navigation is handled.
        val url:String = rawUrl ?: ""
        val webSettings: WebSettings = binding.webView.settings
        webSettings.javaScriptEnabled = true
        webSettings.domStorageEnabled = true
        webSettings.blockNetworkImage = false
        webSettings.databaseEnabled = true
        webSettings.useWideViewPort = true
        webSettings.loadWithOverviewMode = true
        webSettings.savePassword = false
        webSettings.mixedContentMode = WebSettings.MIXED_CONTENT_ALWAYS_ALLOW
        webSettings.setSupportZoom(false)
        webSettings.builtInZoomControls = true
        webSettings.displayZoomControls = false

        webSettings.cacheMode = WebSettings.LOAD_DEFAULT
        webSettings.allowFileAccess = true
        webSettings.setSupportMultipleWindows(false)
        webSettings.javaScriptCanOpenWindowsAutomatically = false
        webSettings.loadsImagesAutomatically = true
        webSettings.defaultTextEncodingName = StandardCharsets.UTF_8.name()
        binding.webView.webViewClient = object : WebViewClient() {
            override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest?): Boolean {
                val url = request?.url
                val uriScheme = url?.scheme

                // intent: URIs are handed off as real Android intents instead of being loaded;
                // returning true stops the WebView from trying to load them.
                if (!uriScheme.isNullOrEmpty() && uriScheme == "intent") {
                    onHandleUriSchemeIntent(url)
                    return true
                }

                // Everything that is not exactly "http" or "https" goes to the system as
                // ACTION_VIEW, for example mailto: or market: links; a null scheme also takes this
                // path because equals on a null String returns false. Failures to start are only
                // printed.
                if(!uriScheme.equals("http", ignoreCase = false) && !uriScheme.equals("https", ignoreCase = false)) {
                    try {
                        var otherIntent = Intent(Intent.ACTION_VIEW,
                            url
                        )
                        this@WbeProxyActivity.startActivity(otherIntent)
                    }catch (e: Exception){
                        e.printStackTrace()
                    }
                    return true
                }

                reportUrlLoadingEvent(url)
                // With a starting URL the link is reloaded explicitly in this view; returning
                // false then also lets the WebView continue the navigation itself.
                if (rawUrl != null) {
                    view.loadUrl(url.toString())
                }else{
                    super.shouldOverrideUrlLoading(view, request)
                }
                return false
            }

            override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                // On Facebook pages, make document.createElement wait a second before returning
                if(view != null && url != null && url.contains("facebook") && !url.startsWith("https://www.facebook.com/privacy/policy?entry_point=messenger_android_settings")){
                    try {
                        // The replacement is an async function, so after it runs any script
                        // calling document.createElement gets a Promise that resolves to the
                        // element after a one-second sleep, not the element directly.
                        view.evaluateJavascript(
                            "function sleep(ms) {" +
                                    "return new Promise(resolve => setTimeout(resolve, ms));" +
                                    "}" +
                                    "const originCreateElement = document.createElement;" +
                                    "document.createElement = async function(tagName){" +
                                    "       let element = originCreateElement.call(document, tagName);" +
                                    "       await sleep(1000);" +
                                    "       return element" +
                                    "}"
                            ,null)
                    }catch (e: Exception){
                        e.printStackTrace()
                        Log.e("vlite-helper", Unit.toString())
                    }
                }
            }
        }

        binding.webView.webChromeClient = object : WebChromeClient() {
            override fun onProgressChanged(view: WebView?, newProgress: Int) {
                super.onProgressChanged(view, newProgress)
                // The bar is hidden once loading reaches 100 and shown for any lower value, so a
                // new navigation makes it reappear.
                binding.progress.visibility = if (newProgress >= 100) View.GONE else View.VISIBLE
                binding.progress.progress = newProgress
            }

            override fun onReceivedTitle(view: WebView?, title: String?) {
                super.onReceivedTitle(view, title)
                // The page's own title replaces the "title" extra set in onCreate.
                binding.toolbar.text = title
            }

            override fun onShowFileChooser(
                webView: WebView?,
                filePathCallback: ValueCallback<Array<Uri>>?,
                fileChooserParams: FileChooserParams?
            ): Boolean {
                try {
                    // Stored before anything else so onActivityResult can answer the same callback
                    // the WebView is waiting on.
                    mUploadCallback = filePathCallback
                    val intent = Intent(Intent.ACTION_PICK)

                    val acceptTypes = fileChooserParams?.acceptTypes
                    if (acceptTypes != null) {
                        if (acceptTypes.isNotEmpty()) {
                            for (acceptType in acceptTypes) {
                                intent.type = acceptType
                            }
                        }
                    }

                    if (acceptTypes?.contains("image/*") == true) {
                        intent.putExtra(Intent.EXTRA_LOCAL_ONLY, true)
                        intent.data = MediaStore.Images.Media.EXTERNAL_CONTENT_URI
                        startActivityForResult(intent, REQUEST_CODE)
                    }
                }catch (e: Exception){
                    e.printStackTrace()
                    Log.e("vlite-helper", Unit.toString())
                }
                // Returning true tells the WebView this app takes charge of the chooser and will
                // answer through filePathCallback.
                return true
            }
        }
        // Hand a download to the first other app that can view the URL, then close
        binding.webView.setDownloadListener { url, _, _, _, _ ->
            val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
            val resolvedInfoList = packageManager.queryIntentActivities(intent, 0)
            if (resolvedInfoList != null && resolvedInfoList.isNotEmpty()) {
                for (resolvedInfo in resolvedInfoList) {
                    val activityInfo = resolvedInfo.activityInfo
                    val packageName = activityInfo.packageName
                    // This app's own package is skipped so the download goes to a different
                    // viewer; the first other match gets an explicit setPackage, and the activity
                    // finishes whether or not any app was found.
                    if (packageName != "com.valdanix.nexusapp.helper") {
                        resolvedInfo.loadLabel(packageManager).toString()
                        intent.setPackage(packageName)
                        startActivity(intent)
                        break
                    }
                }
            }
            finish()
        }

        val userAgent = binding.webView.settings
        // For Facebook starting URLs the view presents a mobile Chrome user agent and the chrome
        // JavaScript object; other sites keep the default agent.
        if(rawUrl != null && rawUrl.contains("facebook")) {
            userAgent.userAgentString = "Mozilla/5.0 (Linux; Android 10; K) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/114.0.0.0 Mobile Safari/537.36"
            binding.webView.addJavascriptInterface(Chrome(), "chrome")
        }

        binding.webView.loadUrl(url)
        reportUrlLoadingEvent(Uri.parse(url))
    }

    private fun reportUrlLoadingEvent(url: Uri?) {

        if (url?.host == "adssettings.google.com" && url?.path == "/whythisad") {
        } else if (url?.host == "support.google.com") {
            if (url?.path?.startsWith("/ads/troubleshooter/") == true) {
            }
        }
    }

    private fun onHandleUriSchemeIntent(url: Uri?): Boolean {
        try {
            // URI_INTENT_SCHEME parses the intent: syntax into action, data, extras and target
            // package.
            var intent: Intent = Intent.parseUri(url.toString(), Intent.URI_INTENT_SCHEME)
            intent.addCategory(Intent.CATEGORY_BROWSABLE)
            // Clearing the component and selector, plus adding BROWSABLE, keeps the parsed intent
            // from naming an exact activity, so it resolves only through browsable intent filters.
            intent.component = null
            intent.selector = null
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            // On success the screen closes and true is returned; a parse or start failure is
            // printed and false is returned with the screen left open.
            this@WbeProxyActivity.startActivity(intent)
            finish()
            return  true
        }catch (e: Exception){
            e.printStackTrace()
        }
        return false
    }

    private fun onHandleOtherSchemeIntent(url: Uri?): Boolean {
        try {
            var otherIntent = Intent(Intent.ACTION_VIEW,
                url
            )
            otherIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            this@WbeProxyActivity.startActivity(otherIntent)
            finish()
        }catch (e: Exception){
            e.printStackTrace()
        }
        return true
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        try {
            // Any other request code, a cancelled pick or an exception answers the callback with
            // null so the page's file input is released.
            if (requestCode == REQUEST_CODE) {
                if (Activity.RESULT_OK == resultCode) {
                    val results: MutableList<Uri> = ArrayList<Uri>()
                    val clipData = data?.clipData
                    if (clipData != null) {
                        // Multi-select results arrive in clipData; a single pick arrives as
                        // data.data, which is read only when clipData is null.
                        for(i in 0..<clipData.itemCount){
                            val uri = clipData?.getItemAt(i)?.uri
                            if(uri != null){
                                results.add(uri)
                            }
                        }
                    }else {
                        if(data != null){
                            val uri = data?.data
                            if(uri != null){
                                results.add(uri)
                            }
                        }
                    }

                    // The callback is invoked with the collected URIs only when at least one was
                    // found.
                    if (results.isNotEmpty()) {
                        mUploadCallback?.onReceiveValue(results.toTypedArray())
                    }
                } else {
                    mUploadCallback?.onReceiveValue(null)
                }
            }else {
                mUploadCallback?.onReceiveValue(null)
            }
        }catch (e: Exception){
            e.printStackTrace()
            mUploadCallback?.onReceiveValue(null)
        }
    }

    override fun onBackPressed() {
        if (binding.webView.canGoBack()) {
            // The pending upload callback is dropped when navigating back within the page history;
            // with no history the default back behaviour runs.
            mUploadCallback = null
            binding.webView.goBack()
        } else {
            super.onBackPressed()
        }
    }
}
