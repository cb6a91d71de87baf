/*
 * A looping Lottie loading animation that runs only while it is attached, shown and its window is
 * visible, and that reloads its animation when the night-mode part of the configuration changes.
 * Attach, detach, visibility and configuration callbacks all end in updateAnimation, which resumes
 * playback when every condition holds and pauses it otherwise.
 */
package com.valdanix.nexusapp.box.view

import android.content.Context
import android.content.res.Configuration
import android.util.AttributeSet
import android.view.View
import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.LottieDrawable
import com.valdanix.nexusapp.box.R

class AppLoadingView @JvmOverloads

constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : LottieAnimationView(
    context, attrs, defStyleAttr
) {

    // Holds only the UI_MODE_NIGHT_MASK bits, so configuration changes that leave night mode alone
    // skip the reload.
    private var nightMode: Int

    init {
        nightMode = resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK
        repeatCount = LottieDrawable.INFINITE
        setAnimation(R.raw.app_loading)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        updateAnimation(isShown)
    }

    override fun onVisibilityAggregated(isVisible: Boolean) {
        super.onVisibilityAggregated(isVisible)
        updateAnimation(isVisible)
    }

    override fun onDetachedFromWindow() {
        updateAnimation(false)
        super.onDetachedFromWindow()
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        when (newConfig.uiMode and Configuration.UI_MODE_NIGHT_MASK) {
            // Same night bits, for example after a rotation, so the running animation is kept.
            nightMode -> Unit
            else -> {
                nightMode = newConfig.uiMode and Configuration.UI_MODE_NIGHT_MASK
                // Pause, then set the same raw resource again so it is loaded under the new
                // configuration; playback resumes only if the view is still shown.
                pauseAnimation()
                setAnimation(R.raw.app_loading)
                updateAnimation(isShown)
            }
        }
    }

    private fun updateAnimation(isVisible: Boolean) {
        if (isVisible && isAttachedToWindow && windowVisibility == View.VISIBLE) {

            // Guard so an animation that is already running is not resumed a second time.
            if (!isAnimating) {
                resumeAnimation()
            }

        } else {
            pauseAnimation()
        }
    }

}
