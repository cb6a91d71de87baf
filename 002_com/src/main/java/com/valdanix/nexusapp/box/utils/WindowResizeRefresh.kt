/*
 * Recreates an activity after its window changes size, and keeps AutoSize's design size equal to
 * the full screen size. As lifecycle callbacks, it attaches a layout listener to each created
 * activity's decor view and detaches it on destroy. A size change triggers a recreate after a 300
 * ms debounce. As an AutoSize adapt listener, it refreshes the screen size before each density
 * conversion, and the companion adds helpers for page padding and manual re-adaptation.
 */
package com.valdanix.nexusapp.box.utils

import android.app.Activity
import android.app.Application
import android.graphics.Point
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.View
import kotlin.math.roundToInt
import me.jessyan.autosize.AutoSize
import me.jessyan.autosize.AutoSizeConfig
import me.jessyan.autosize.internal.CustomAdapt
import me.jessyan.autosize.onAdaptListener

/**
 * 调整窗口或分屏尺寸后，自动刷新当前页面
 */
class WindowResizeRefresh : Application.ActivityLifecycleCallbacks, onAdaptListener {

    /**
     * Holds a strong reference to each live activity, one Page per activity, from creation until
     * onActivityDestroyed removes it.
     */
    private val pages = mutableMapOf<Activity, Page>()

    override fun onAdaptBefore(target: Any, activity: Activity) {
        updateDesignSize(activity)
    }

    override fun onAdaptAfter(target: Any, activity: Activity) {
        Log.d(
            TAG,
            "Adapt ${activity.javaClass.simpleName}: " +
                "designWidth=${AutoSizeConfig.getInstance().screenWidth}, " +
                "density=${activity.resources.displayMetrics.density}"
        )
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        val page = Page(activity)
        pages[activity] = page
        // Attached before the first layout, so that layout reports zero old bounds and the check
        // below ignores it.
        page.view.addOnLayoutChangeListener(page.listener)
    }

    override fun onActivityDestroyed(activity: Activity) {
        // Removing the pending refresh as well stops a delayed recreate from firing on a destroyed
        // activity.
        pages.remove(activity)?.run {
            view.removeCallbacks(refresh)
            view.removeOnLayoutChangeListener(listener)
        }
    }

    override fun onActivityStarted(activity: Activity) = Unit
    override fun onActivityResumed(activity: Activity) = Unit
    override fun onActivityPaused(activity: Activity) = Unit
    override fun onActivityStopped(activity: Activity) = Unit
    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) = Unit

    private class Page(val activity: Activity) {
        val view: View = activity.window.decorView

        val refresh = Runnable {
            if (!activity.isFinishing && !activity.isDestroyed) {
                Log.d(TAG, "Recreate ${activity.javaClass.simpleName}: ${view.width}x${view.height}")
                activity.recreate()
            }
        }

        val listener = View.OnLayoutChangeListener { _, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom ->
            val width = right - left
            val height = bottom - top
            val oldWidth = oldRight - oldLeft
            val oldHeight = oldBottom - oldTop
            // Only a change between two nonzero sizes counts, for example 1080x2400 to 1080x1200
            // in split screen, so initial and collapsed layouts are ignored.
            if (width > 0 && height > 0 && oldWidth > 0 && oldHeight > 0 &&
                (width != oldWidth || height != oldHeight)
            ) {
                // Reposting restarts the 300 ms wait, so a burst of resizes yields one recreate
                // after the last one.
                view.removeCallbacks(refresh)
                view.postDelayed(refresh, 300L)
            }
        }
    }

    companion object {
        private const val TAG = "WindowResizeRefresh"

        fun applyPagePadding(activity: Activity, view: View) {
            val multiWindow =
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                    val windowManager = activity.windowManager
                    val window = windowManager.currentWindowMetrics.bounds
                    val screen = windowManager.maximumWindowMetrics.bounds
                    window.width() < screen.width()
                } else {
                    activity.isInMultiWindowMode
                }
            val dp = if (multiWindow) 68 else 132
            // With density 3.0, 68 dp gives 204 px and 132 dp gives 396 px, while the top and
            // bottom padding stay unchanged.
            val padding = (dp * activity.resources.displayMetrics.density).roundToInt()
            view.setPadding(padding, view.paddingTop, padding, view.paddingBottom)
        }

        /**
         * 刷新 AutoSize 的设计尺寸后重新换算布局。
         */
        fun adaptToWindow(activity: Activity) {
            updateDesignSize(activity)
            if (activity is CustomAdapt) {
                // CustomAdapt activities supply their own adaptation settings, and all others use
                // the global configuration.
                AutoSize.autoConvertDensityOfCustomAdapt(activity, activity)
            } else {
                AutoSize.autoConvertDensityOfGlobal(activity)
            }
        }

        private fun updateDesignSize(activity: Activity) {
            val size = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                val bounds = activity.windowManager.maximumWindowMetrics.bounds
                Point(bounds.width(), bounds.height())
            } else {
                Point().also { activity.windowManager.defaultDisplay.getRealSize(it) }
            }
            // Zero sizes are skipped so that AutoSize keeps its last valid width and height.
            if (size.x > 0 && size.y > 0) {
                AutoSizeConfig.getInstance()
                    .setScreenWidth(size.x)
                    .setScreenHeight(size.y)
            }
        }
    }
}
