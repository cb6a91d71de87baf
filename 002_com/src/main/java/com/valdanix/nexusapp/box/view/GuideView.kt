/*
 * A two-page onboarding screen: a ConstraintLayout that hosts a ViewPager2 with a fixed two-page
 * adapter. Page 0 binds an image layout and page 1 binds a layout whose next button calls
 * ClickNextListener.needNext. Each page change swaps the dot indicator and hides the title and
 * subtitle. Left and right D-pad presses move the pager one page without animation, and every
 * touch is consumed. A configuration change adapts the window to the Activity, recolors the header
 * and rebinds both pages.
 */
package com.valdanix.nexusapp.box.view

import android.app.Activity
import android.content.Context
import android.content.res.ColorStateList
import android.content.res.Configuration
import android.graphics.Color
import android.util.AttributeSet
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.valdanix.nexusapp.box.R
import com.valdanix.nexusapp.box.adapter.BaseBindingAdapter
import com.valdanix.nexusapp.box.databinding.LayoutGuideImagesBinding
import com.valdanix.nexusapp.box.databinding.LayoutGuideItemView3Binding
import com.valdanix.nexusapp.box.databinding.ViewGuideBinding
import com.valdanix.nexusapp.box.utils.WindowResizeRefresh
import com.valdanix.nexusapp.box.utils.isNight
import com.zallezo.component.color.getPrimary60

class GuideView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private val mBinding = ViewGuideBinding.inflate(LayoutInflater.from(context), this)

    private val adapter = ViewPagerAdapter()

    /**
     * Set through setRestartListener; while it is null, the next button does nothing.
     */
    private var nextListener: ClickNextListener? = null

    init {
        isClickable = true
        isFocusable = true
        isFocusableInTouchMode = false
        setBackgroundResource(R.drawable.focusable_app_item_bg)
        mBinding.vp.adapter = adapter
        mBinding.vp.offscreenPageLimit = 1
        // Blocking descendants keeps focus on GuideView itself, so D-pad events reach its
        // dispatchKeyEvent; resetPage restores this setting.
        mBinding.vp.descendantFocusability = ViewGroup.FOCUS_BLOCK_DESCENDANTS
        mBinding.vp.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                pageSelected(position)
            }
        })
        val isNight = (context.resources.configuration.uiMode
                and Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES
        updateUI(isNight)
    }

    /**
     * Position 0 shows the first dot image and any other position shows the second.
     */
    private fun pageSelected(it: Int) {
        mBinding.ivGuideDot.isVisible = true
        mBinding.tvGuideTitle.isVisible = false
        mBinding.tvGuideSubtitle.isVisible = false
        mBinding.ivGuideDot.setImageDrawable(
            context.getDrawable(
                if (it == 0) {
                    R.drawable.ic_guide_base_dot1
                } else {
                    R.drawable.ic_guide_base_dot2
                }
            )
        )
    }

    fun setRestartListener(listener: ClickNextListener) {
        this.nextListener = listener
    }

    private fun updateUI(isNight: Boolean) {
        mBinding.tvGuideSubtitle.setTextColor(mBinding.tvGuideSubtitle.getPrimary60())
        mBinding.tvGuideTitle.setTextColor(context.getColor(com.zallezo.theme.R.color.md_theme_primary))
        mBinding.ivBackground.setBackgroundColor(resources.getColor(R.color.bg_guide, null))
        mBinding.ivBackground.setImageResource(R.color.bg_guide)
        // The page callback fires only when the page changes, so the indicator for the current
        // page is reapplied here by hand.
        pageSelected(mBinding.vp.currentItem)
        // Rebinds both pages so their colors and tints resolve again under the current
        // configuration.
        adapter.notifyDataSetChanged()
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // The context must be an Activity, or this cast throws.
        WindowResizeRefresh.adaptToWindow(context as Activity)
        updateUI(context.isNight())
    }

    inner class ViewPagerAdapter : RecyclerView.Adapter<BaseBindingAdapter.BindingHolder<*>>() {

        /**
         * The view type equals the position, so position 0 gets the image layout and position 1
         * falls to the else branch below.
         */
        override fun getItemViewType(position: Int): Int {
            return position
        }

        override fun onCreateViewHolder(
            parent: ViewGroup, viewType: Int
        ): BaseBindingAdapter.BindingHolder<*> {
            val inflater = LayoutInflater.from(parent.context)
            return when (viewType) {
                0 -> BaseBindingAdapter.BindingHolder(
                    LayoutGuideImagesBinding.inflate(
                        inflater, parent, false
                    )
                )

                else -> BaseBindingAdapter.BindingHolder(
                    LayoutGuideItemView3Binding.inflate(
                        inflater, parent, false
                    )
                )
            }
        }

        override fun onBindViewHolder(holder: BaseBindingAdapter.BindingHolder<*>, position: Int) {
            when (val binding = holder.binding) {
                is LayoutGuideImagesBinding -> {
                    binding.tvTitle.setText(R.string.app_store)
                    binding.tvTitle.setTextColor(getContext().getColor(R.color.guide_title_color))

                    binding.tvSubtitle.setTextColor(this@GuideView.getPrimary60())
                }

                is LayoutGuideItemView3Binding -> {
                    binding.btnNext.themeApply()
                    // One fixed tint is used for night mode and another for day, overriding
                    // whatever themeApply set.
                    if (binding.btnNext.context.isNight()){
                        binding.btnNext.backgroundTintList = ColorStateList.valueOf(Color.parseColor("#CFCFCF"))
                    }else{
                        binding.btnNext.backgroundTintList = ColorStateList.valueOf(Color.parseColor("#303030"))
                    }

                    binding.ivItem.setImageResource(R.drawable.ic_guide_base_3)
                    binding.tvMenu.setTextColor(getContext().getColor(R.color.guide_menu_text_color))
                    // The listener is read at click time, so a listener set after binding still
                    // applies.
                    binding.btnNext.setOnClickListener { nextListener?.needNext() }

                }

                else -> {}
            }
        }

        override fun getItemCount(): Int {
            // The page count is fixed at two, which matches the two view types above.
            return 2
        }
    }

    fun resetPage() {
        // Jumps to the first page without animation and blocks descendant focus again.
        mBinding.vp.setCurrentItem(0, false)
        mBinding.vp.descendantFocusability = ViewGroup.FOCUS_BLOCK_DESCENDANTS
    }

    interface ClickNextListener {
        fun needNext()
    }

    override fun dispatchKeyEvent(event: KeyEvent): Boolean {
        if (event.action == KeyEvent.ACTION_DOWN) {
            when (event.keyCode) {
                KeyEvent.KEYCODE_DPAD_LEFT -> {
                    // ViewPager2 clamps the index, so pressing left on page 0 stays on page 0, and
                    // the key is still consumed.
                    mBinding.vp.setCurrentItem(mBinding.vp.getCurrentItem() - 1, false)
                    return true
                }

                KeyEvent.KEYCODE_DPAD_RIGHT -> {
                    // On the last page the index is clamped the same way, so pressing right stays
                    // there.
                    mBinding.vp.setCurrentItem(mBinding.vp.getCurrentItem() + 1, false)
                    return true
                }
            }
        }
        return super.dispatchKeyEvent(event)
    }


    /**
     * Consumes every touch, so swipes and taps do not reach the pager or any view behind it.
     */
    override fun onTouchEvent(event: MotionEvent?): Boolean {
        return true
    }
}
