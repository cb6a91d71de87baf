/*
 * Wraps an Instrumentation so that lifecycle callbacks for activities of a few hosted packages are
 * adjusted before or after being passed on. Create, restart and new-intent calls first raise the
 * font scale for matching packages. Create can also rewrite one package's declared config changes
 * and pad one activity's content root. Resume and pause pair an audio-focus request with its
 * release for one player activity, while resume and destroy maintain the shared topActivity.
 */
package com.valdanix.nexusapp.box.components

import android.app.Activity
import android.app.Instrumentation
import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.media.AudioAttributes
import android.media.AudioFocusRequest
import android.media.AudioManager
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.View

import com.welnovo.sdk.application.InstrumentationProxy
import com.welnovo.sdk.logger.AppLogger
import com.valdanix.nexusapp.box.utils.dp2px

class AppLabInstrumentationProxy(base: Instrumentation) : InstrumentationProxy(base) {

    /**
     * 空焦点监听器，不执行任何音频操作。
     */
    private val audioFocusListener = AudioManager.OnAudioFocusChangeListener { }

    override fun callActivityOnRestart(activity: Activity) {
        // Runs before super so that the restarted activity draws with the adjusted font scale.
        updateActivityConfiguration(activity)
        super.callActivityOnRestart(activity)
    }

    override fun callActivityOnNewIntent(activity: Activity, intent: Intent?) {
        try {
            updateActivityConfiguration(activity)
            if ("com.google.android.apps.maps" == activity.packageName) {
                // For this package the pause, new-intent, resume sequence is driven directly on
                // the wrapped instrumentation, so this class's own onPause and onResume overrides
                // (audio focus, topActivity) do not run for it.
                baseInstrumentation.callActivityOnPause(activity) //调用onPause
                baseInstrumentation.callActivityOnNewIntent(activity, intent) //调用onNewIntent
                baseInstrumentation.callActivityOnResume(activity) //调用onResume
            } else {
                super.callActivityOnNewIntent(activity, intent)
            }
        } catch (e: Exception) {
            // Any exception from the configuration update or the callbacks is logged and
            // swallowed, so the new intent may go undelivered without the caller seeing a failure.
            AppLogger.e(e)
        }

    }


    override fun callActivityOnCreate(activity: Activity, icicle: Bundle?) {
        Log.e("AppLabInstrumentationProxy", "callActivityOnCreate ${activity.packageName}")
        // Must run before super.callActivityOnCreate so that onCreate and later configuration
        // handling see the rewritten ActivityInfo.
        useContainerNightMode(activity)
        updateActivityConfiguration(activity)
        super.callActivityOnCreate(activity, icicle)
        if (activity.packageName == "com.tencent.qqlivei18n" &&
            activity.javaClass.name == "com.tencent.qqliveinternational.immsersiveplayer.refactoring.activity.CPPageFollowListActivity"
        ) {
            val root = activity.findViewById<View>(android.R.id.content)
            // Posted so the padding is applied after onCreate has set the content. The guard skips
            // activities that are already finishing or destroyed by then. Each create adds 24 dp
            // on top of whatever top padding the root already has.
            root?.post {
                if (activity.isFinishing || activity.isDestroyed) return@post
                root.setPadding(root.paddingLeft, root.paddingTop + activity.dp2px(24f), root.paddingRight, root.paddingBottom)
                Log.i(
                    TAG,
                    "WeTV follow list padding applied: " +
                        "class=${activity.javaClass.name}, component=${activity.componentName}, top=${root.paddingTop}px"
                )
            }
        }
    }

    override fun callActivityOnResume(activity: Activity) {
        super.callActivityOnResume(activity)
        // The static field is shared by every user of the proxy. It holds the last resumed
        // activity and is only cleared in onDestroy, so after a pause it still points at that
        // activity.
        topActivity = activity

        if (activity.componentName.className == "com.amazon.avod.app.PlayerActivity") {
            val focus = activity.getSystemService(Context.AUDIO_SERVICE) as AudioManager
            // AudioFocusRequest exists only from API 26. On older versions no focus is requested
            // at resume, while pause still abandons it.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                focus.requestAudioFocus(buildFocusRequest(activity))
            }
        }
    }

    override fun callActivityOnPause(activity: Activity) {
        super.callActivityOnPause(activity)

        if (activity.componentName.className == "com.amazon.avod.app.PlayerActivity") {
            val focus = activity.getSystemService(Context.AUDIO_SERVICE) as AudioManager
            // Abandons focus using the same listener object that was passed into the request,
            // which identifies the holder to release.
            focus.abandonAudioFocus(audioFocusListener)
        }
    }

    /**
     * 构建 AudioFocusRequest（API 26+）
     * - 只声明 media/movie 用途
     * - 暂时失去焦点时不自动暂停
     * - 失去焦点时回调不做任何音量操作
     */
    private fun buildFocusRequest(context: Context): AudioFocusRequest {

        val attributes = AudioAttributes.Builder()
            .setContentType(AudioAttributes.CONTENT_TYPE_MOVIE)
            .setUsage(AudioAttributes.USAGE_MEDIA)
            .build()

        // Requests full gain. With setWillPauseWhenDucked(false), the system lowers the volume
        // itself on a duck instead of relying on the listener.
        return AudioFocusRequest.Builder(AudioManager.AUDIOFOCUS_GAIN)
            .setAudioAttributes(attributes)
            .setOnAudioFocusChangeListener(audioFocusListener)
            .setWillPauseWhenDucked(false)
            .build()
    }

    override fun callActivityOnDestroy(activity: Activity) {
        super.callActivityOnDestroy(activity)
        // Compares by reference, so destroying a background activity leaves the current top
        // untouched.
        if (topActivity == activity) {
            topActivity = null
        }
    }

    private fun useContainerNightMode(activity: Activity) {
        if (activity.packageName != "com.google.android.youtube") return
        try {
            // Reads the framework's private field by reflection. If the field is missing or the
            // cast fails, the catch below logs it and the activity keeps its original info.
            val activityInfoField = Activity::class.java.getDeclaredField("mActivityInfo")
            activityInfoField.isAccessible = true
            val originalActivityInfo = activityInfoField.get(activity) as ActivityInfo
            val containerActivityInfo = ActivityInfo(originalActivityInfo).apply {
                // Works on a copy, so the original ActivityInfo object is not mutated, and clears
                // only the UI-mode bit; for example, 0x0280 becomes 0x0080. Without that bit, a
                // day/night change relaunches the activity instead of calling
                // onConfigurationChanged, so it reloads night-mode resources.
                configChanges = configChanges and ActivityInfo.CONFIG_UI_MODE.inv()
            }
            activityInfoField.set(activity, containerActivityInfo)
            Log.i(
                TAG,
                "YouTube container night mode: activity=${activity.javaClass.name}, " +
                    "configChanges=${originalActivityInfo.configChanges}->${containerActivityInfo.configChanges}"
            )
        } catch (e: Exception) {
            Log.e(TAG, "Cannot enable YouTube container night mode", e)
        }
    }

    private fun updateActivityConfiguration(activity: Activity) {
        if (activity.packageName == "com.amazon.avod.thirdpartyclient" || activity.packageName == "com.temcem.qqlivei18n") {
            activity.resources.also {
                // Copies the current configuration so that only fontScale changes; at 1.3, 14sp
                // text renders like 18.2sp. The change is reapplied on every create, restart and
                // new intent, and is never reset.
                val config = Configuration(it.configuration)
                config.fontScale = 1.3f
                it.updateConfiguration(config, it.displayMetrics)
            }
        }
    }

    companion object {
        private const val TAG = "AppLabInstrumentationProxy"
        var topActivity: Activity? = null
    }
}
