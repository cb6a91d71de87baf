package com.zallezo.component.interfaces

import android.graphics.drawable.Drawable

/**
 * A component that can show the voice-interaction animation.
 */
interface IZallezoComponent {
    fun startVoiceAnimator()

    fun stopVoiceAnimator()

    fun getVoiceAnimatorDrawable(): Drawable?
}
