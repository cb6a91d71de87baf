/*
 * A loading overlay that inflates a circle text view and a Lottie view into itself. A backdrop
 * flag read from the LoadingLayout attributes decides whether it draws the home background color
 * or stays transparent, and this choice is applied again on each configuration change. show and
 * hide switch visibility, and stopAnimator halts both animations.
 */
package com.valdanix.nexusapp.box.view

import android.content.Context
import android.content.res.Configuration
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isGone
import androidx.core.view.isVisible
import com.valdanix.nexusapp.box.R
import com.valdanix.nexusapp.box.databinding.ViewLoadingLayoutBinding
import com.valdanix.nexusapp.box.utils.isNight

class LoadingLayoutKit : ConstraintLayout {

    private val binding: ViewLoadingLayoutBinding

    /**
     * Defaults to false; read from index 1 of the LoadingLayout styleable.
     */
    private var isShowBackdrop = false

    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : super(context, attrs, defStyleAttr) {
        binding = ViewLoadingLayoutBinding.inflate(LayoutInflater.from(context), this)

        // Without attrs the backdrop flag keeps its default of false.
        attrs?.also {
            val array = context.obtainStyledAttributes(it, R.styleable.LoadingLayout)
            array.getString(0)
            isShowBackdrop = array.getBoolean(1, isShowBackdrop)
            // Releases the TypedArray once both values are read.
            array.recycle()
        }
        this.setNightStyle(context.isNight())
        binding.tvMainCircleTextView.background = null
    }

    /**
     * The backdrop color is used when isShowBackdrop is set and transparent otherwise; it is
     * resolved from the current configuration, so a later call picks up the night variant.
     */
    private fun setNightStyle(nightStyle: Boolean) {
        if (nightStyle) {
            setBackgroundColor(if (isShowBackdrop) context.getColor(R.color.bg_home_color) else Color.TRANSPARENT)
        } else {
            if (isShowBackdrop) {
                setBackgroundColor(context.getColor(R.color.bg_home_color))
            }else{
                setBackgroundColor(Color.TRANSPARENT)
            }

        }
    }

    fun show() {
        isVisible = true
    }

    fun hide() {
        // GONE removes the view from layout rather than only hiding it.
        isGone = true
    }

    fun stopAnimator() {
        // Stops both animated children; show does not restart them.
        binding.tvMainCircleTextView.stopAnimator()
        binding.ivAppLoading.pauseAnimation()
    }

    override fun onConfigurationChanged(newConfig: Configuration?) {
        super.onConfigurationChanged(newConfig)
        setNightStyle(context.isNight())
    }
}
