/*
 * Tests WbeProxyActivity under Robolectric. It checks which page loads, from a "url" extra or from
 * the intent's data, and that a "title" extra becomes the title. It also checks how the WebView
 * client and download listener hand links and downloads to other apps. The tests take the client
 * and listener from the WebView shadow and call them directly.
 */
package com.valdanix.nexusapp.helper

import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.net.Uri
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.widget.TextView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class WbeProxyActivityTest {
    private fun start(intent: Intent): WbeProxyActivity =
        Robolectric.buildActivity(WbeProxyActivity::class.java, intent).setup().get()

    private fun webView(activity: WbeProxyActivity): WebView = activity.findViewById<WebView>(R.id.webView)!!

    /**
     * A minimal request: main frame, with gesture, GET and no headers. Only the URL varies between
     * calls.
     */
    private fun request(url: String) = object : WebResourceRequest {
        override fun getUrl(): Uri = Uri.parse(url)
        override fun isForMainFrame() = true
        override fun isRedirect() = false
        override fun hasGesture() = true
        override fun getMethod() = "GET"
        override fun getRequestHeaders(): Map<String, String> = emptyMap()
    }

    @Test
    fun loadsTheUrlExtraAndShowsTheTitle() {
        val activity = start(Intent().putExtra("url", "https://example.org/a").putExtra("title", "Example"))
        assertEquals("https://example.org/a", shadowOf(webView(activity)).lastLoadedUrl)
        assertEquals("Example", activity.findViewById<TextView>(R.id.tv_title)!!.text.toString())
    }

    @Test
    fun loadsTheIntentDataWithoutAnExtra() {
        // With no "url" extra, the intent's data URI is the page that loads.
        val activity = start(Intent(Intent.ACTION_VIEW, Uri.parse("http://example.org/b")))
        assertEquals("http://example.org/b", shadowOf(webView(activity)).lastLoadedUrl)
    }

    @Test
    fun handsIntentLinksAndOtherSchemesToOtherApps() {
        val activity = start(Intent().putExtra("url", "https://example.org/"))
        val client = shadowOf(webView(activity)).webViewClient
        val view = webView(activity)

        // A mailto link returns true and becomes an ACTION_VIEW start with the same data; the
        // activity stays open.
        assertTrue(client.shouldOverrideUrlLoading(view, request("mailto:someone@example.org")))
        val mail = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, mail.action)
        assertEquals("mailto:someone@example.org", mail.dataString)
        assertTrue(!activity.isFinishing)

        assertTrue(client.shouldOverrideUrlLoading(view,
            request("intent://scan/#Intent;scheme=zxing;package=com.example.scanner;end")))
        val started = shadowOf(activity).nextStartedActivity
        assertEquals("com.example.scanner", started.`package`)
        assertTrue(started.hasCategory(Intent.CATEGORY_BROWSABLE))
        assertTrue(started.flags and Intent.FLAG_ACTIVITY_NEW_TASK != 0)
        assertTrue(activity.isFinishing)
    }

    @Test
    fun handsADownloadToOneOtherAppAndCloses() {
        val activity = start(Intent().putExtra("url", "https://example.org/"))
        val packages = shadowOf(activity.packageManager)
        // Two apps register VIEW filters for https, so more than one app other than the helper can
        // take the download.
        for (name in listOf("com.example.viewer", "com.example.other")) {
            val component = ComponentName(name, "$name.View")
            packages.addActivityIfNotPresent(component)
            packages.addIntentFilterForActivity(component, IntentFilter(Intent.ACTION_VIEW).apply {
                addCategory(Intent.CATEGORY_DEFAULT)
                addDataScheme("https")
            })
        }
        // The arguments are the URL, user agent, content disposition, MIME type and a content
        // length of 10.
        shadowOf(webView(activity)).downloadListener
            .onDownloadStart("https://example.org/file.apk", "agent", "attachment", "application/octet-stream", 10)

        val started = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, started.action)
        assertEquals("https://example.org/file.apk", started.dataString)
        // Exactly one start follows, to a package other than the helper's own, and the second read
        // of nextStartedActivity must find nothing.
        assertTrue(started.`package` != "com.valdanix.nexusapp.helper")
        assertEquals(null, shadowOf(activity).nextStartedActivity)
        assertTrue(activity.isFinishing)
    }
}
