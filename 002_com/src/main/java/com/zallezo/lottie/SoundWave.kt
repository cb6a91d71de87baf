package com.zallezo.lottie

import android.content.Context
import com.airbnb.lottie.LottieCompositionFactory
import com.airbnb.lottie.LottieDrawable

/**
 * Loads the library's sound-wave animation and hands a looping drawable to block once it is
 * ready. A composition that fails to load calls nothing.
 */
fun Context.soundWaveDrawable(block: (LottieDrawable) -> Unit) {
    LottieCompositionFactory.fromRawRes(this, R.raw.soundwave).addListener { composition ->
        block(LottieDrawable().apply {
            setComposition(composition)
            repeatCount = LottieDrawable.INFINITE
        })
    }
}
