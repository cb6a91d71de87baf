/*
 * Adjusts hosted apps as the host creates their Application objects and activities.
 * onPreMakeApplication runs fixes for two specific packages. onApplicationCreate then registers
 * this object for activity callbacks. From those callbacks, every activity gets its navigation bar
 * recolored on creation and again after each resume. One specific activity class is recreated
 * after its window width changes. The instagramWindows map links that width watcher to
 * onActivityDestroyed, which removes the watcher's listener and pending task.
 */
package com.valdanix.nexusapp.box.delegate

import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.pm.ApplicationInfo
import android.os.Bundle
import android.util.Log
import android.view.View
import android.view.WindowManager
import com.welnovo.sdk.application.ApplicationLifecycleDelegate
import com.welnovo.sdk.context.HostContext
import com.valdanix.nexusapp.box.DebugControl
import com.valdanix.nexusapp.box.R
import com.valdanix.nexusapp.box.conf.Constants

class AppLabApplicationLifecycleDelegate : ApplicationLifecycleDelegate,Application.ActivityLifecycleCallbacks {

    override fun onPreMakeApplication(applicationInfo: ApplicationInfo) {
        if (applicationInfo.packageName == "com.netflix.mediaclient") {
            restoreNetflixNetworkConfig(applicationInfo)
        }
        if (applicationInfo.packageName == Constants.MARKET_PACKAGE_NAME) {
            System.setProperty(
                Constants.BRIDGE_ENV_PROVIDER_PROPERTY,
                "content://com.valdanix.nexusapp.box.bridge"
            )
        }
    }

    /**
     * Works on the hidden networkSecurityConfigRes field through reflection. If the runtime
     * ApplicationInfo already has a non-zero value, it does nothing. Otherwise it parses the APK
     * at sourceDir and copies a non-zero value onto both the package context's ApplicationInfo and
     * the given one.
     */
    private fun restoreNetflixNetworkConfig(applicationInfo: ApplicationInfo) {
        try {
            val field = ApplicationInfo::class.java.getDeclaredField("networkSecurityConfigRes")
            field.isAccessible = true
            if (field.getInt(applicationInfo) != 0) {
                return
            }
            val hostContext = HostContext.getContext()
            val source = hostContext.packageManager
                .getPackageArchiveInfo(applicationInfo.sourceDir, 0)
                ?.applicationInfo
            // A failed parse, or an archive whose package name differs, stops the method before
            // anything is written.
            if (source == null || source.packageName != applicationInfo.packageName) {
                Log.w("NetflixNetwork", "Cannot read Netflix network config from original APK")
                return
            }
            val nsc = field.getInt(source).takeIf { it != 0 } ?: return

            field.setInt(
                hostContext.createPackageContext(
                    applicationInfo.packageName,
                    Context.CONTEXT_INCLUDE_CODE or Context.CONTEXT_IGNORE_SECURITY
                ).applicationInfo,
                nsc
            )
            // The writes are not atomic. If a later step throws, the first setInt stays applied,
            // and the exception is only logged.
            field.setInt(applicationInfo, nsc)
            val applicationConfig = Class.forName("android.security.net.config.ApplicationConfig")
            applicationConfig.getDeclaredMethod("setDefaultInstance", applicationConfig).apply {
                isAccessible = true
                // setDefaultInstance is invoked with null, which clears the stored default
                // ApplicationConfig after the resource id changes.
                invoke(null, null)
            }
            Log.i("NetflixNetwork", "Restored Netflix network config: 0x${Integer.toString(nsc, 16)}")
        } catch (t: Exception) {
            Log.e("NetflixNetwork", "Failed to restore Netflix network config", t)
        }
    }

    override fun onApplicationCreate(app: Application) {
        // Activity callbacks start only after this registration, so activities created earlier in
        // the process get no recoloring or width watching.
        app.registerActivityLifecycleCallbacks(this)
        DebugControl.onApplicationCreate(app)
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        updateNavigationBar(activity)
        watchInstagramWindow(activity)
    }

    /**
     * Only the one named activity class of the one named package is watched. Any width change is
     * debounced: each change cancels the pending recreate and posts a new one 300 ms later.
     */
    private fun watchInstagramWindow(activity: Activity) {
        if (activity.packageName != "com.instagram.android" ||
            activity.javaClass.name != "com.instagram.mainactivity.InstagramMainActivity"
        ) return
        val decorView = activity.window.decorView
        val recreate = Runnable {
            if (!activity.isFinishing && !activity.isDestroyed) {
                Log.i("InstagramWindow", "Recreate after width change: ${decorView.width}px")
                activity.recreate()
            }
        }
        val listener = View.OnLayoutChangeListener { _, left, _, right, _, oldLeft, _, oldRight, _ ->
            val width = right - left
            val oldWidth = oldRight - oldLeft
            // Requiring both widths to be positive skips the first layout, where the old width is
            // 0. For example, a change from 1080 to 1920 schedules a recreate, while a change from
            // 0 to 1080 does not.
            if (width > 0 && oldWidth > 0 && width != oldWidth) {
                decorView.removeCallbacks(recreate)
                decorView.postDelayed(recreate, 300)
            }
        }
        instagramWindows[activity] = listener to recreate
        decorView.addOnLayoutChangeListener(listener)
    }

    /**
     * Keyed by activity instance, so each watched activity keeps its own listener and task until
     * onActivityDestroyed removes them.
     */
    private val instagramWindows = mutableMapOf<Activity, Pair<View.OnLayoutChangeListener, Runnable>>()

    override fun onActivityResumed(activity: Activity) {
        // Posting to the decor view defers the update until after the current resume work. The
        // finishing and destroyed checks skip activities that closed in the meantime.
        activity.window.decorView.post {
            if (!activity.isFinishing && !activity.isDestroyed) {
                updateNavigationBar(activity)
            }
        }
    }

    private fun updateNavigationBar(activity: Activity) {
        // The color comes from the host's resources, resolved under the activity's current
        // configuration, so settings such as night mode follow the activity.
        val color = HostContext.getContext()
            .createConfigurationContext(activity.resources.configuration)
            .getColor(R.color.bg_home_color)
        val window = activity.window
        // Translucent navigation is cleared and system-bar background drawing is enabled, because
        // navigationBarColor only takes effect with that flag combination.
        @Suppress("DEPRECATION")
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION)
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        window.navigationBarColor = color
        Log.d(
            "AppLabNavigationBar",
            "activity=${activity.javaClass.name}, color=${Integer.toHexString(window.navigationBarColor)}"
        )
    }

    override fun onActivityPaused(activity: Activity) {
    }

    override fun onActivityStopped(activity: Activity) {
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
    }

    override fun onActivityDestroyed(activity: Activity) {
        // Only activities registered by watchInstagramWindow have an entry. For them, the pending
        // recreate is cancelled and the listener detached, so neither outlives the activity.
        instagramWindows.remove(activity)?.let { (listener, task) ->
            val decorView = activity.window.decorView
            decorView.removeCallbacks(task)
            decorView.removeOnLayoutChangeListener(listener)
        }
    }

    override fun onActivityStarted(activity: Activity) {
    }
}
