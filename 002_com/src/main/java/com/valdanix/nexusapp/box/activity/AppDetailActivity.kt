/*
 * Shows a two-tab details screen for one package that is looked up through VirtualUse. The package
 * name arrives as an intent extra, is turned into an AppItem, and that item is put back into the
 * intent under "AppItem". A TabLayout and a ViewPager2 are kept in step: picking a tab calls
 * switchPage, which slides pages with a timed fake drag, and a page change selects the matching
 * tab unless an animation is running. D-pad down is handled separately so focus can leave the tab
 * row.
 */
package com.valdanix.nexusapp.box.activity

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.text.TextUtils
import android.util.Log
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.animation.DecelerateInterpolator
import androidx.core.view.get
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout
import com.welnovo.sdk.VirtualUse
import com.valdanix.nexusapp.box.R
import com.valdanix.nexusapp.box.bean.AppItem
import com.valdanix.nexusapp.box.databinding.ActivityAppDetailBinding
import com.valdanix.nexusapp.box.fragment.AppDetailFragment
import com.valdanix.nexusapp.box.fragment.PermissionsFragment
import com.valdanix.nexusapp.box.utils.AppLabUtils

class AppDetailActivity : BaseCompatActivity<ActivityAppDetailBinding>() {

    companion object {
        /**
         * FLAG_ACTIVITY_NEW_TASK is added only when the context is not an Activity, because
         * Android requires it to start an activity from such a context.
         */
        fun start(context: Context, packageName: String) {
            val intent = Intent(context, AppDetailActivity::class.java)
            if (context !is Activity) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            intent.putExtra("packageName", packageName)
            context.startActivity(intent)
        }
    }

    private val tabsText = arrayOf(R.string.application_details,R.string.permission_management)
    /**
     * Each fragment is created once and handed back by index, so this order must match tabsText.
     */
    private val tabFragments: Array<Fragment> by lazy {
        arrayOf<Fragment>(AppDetailFragment(),PermissionsFragment())
    }

    override fun inflateViewBinding(inflater: LayoutInflater): ActivityAppDetailBinding {
        return ActivityAppDetailBinding.inflate(layoutInflater)
    }

    private var appItemOrNull: AppItem? = null

    /**
     * Throws if read before onAfterViews sets the item, or when newAppItem returned null.
     */
    val appItem: AppItem
        get() = appItemOrNull!!

    override fun onResume() {
        super.onResume()
        Log.d(packageName, "version = 20.0.0.05")
    }

    override fun onAfterViews() {
        val pkgName = intent.getStringExtra("packageName")
        // A missing or empty package name closes the screen before any lookup.
        if (TextUtils.isEmpty(pkgName)) {
            finish()
            return
        }
        val info = VirtualUse.get().getPackageInfo(pkgName, 0)

        appItemOrNull = AppLabUtils.newAppItem(packageManager, info)

        if (appItemOrNull != null) {
            binding.headerView.setTitle(appItem.appName)
        }
        binding.headerView.binding.tvTitle.setTextColor(this.getColor(R.color.app_primary_text))

        // The item may be null here; it is stored whether or not the lookup succeeded.
        intent.putExtra("AppItem", appItemOrNull)

        with(binding.focusGuard.viewPager) {
            get(0).isFocusable = false
            offscreenPageLimit = 1
            overScrollMode = RecyclerView.OVER_SCROLL_NEVER
            val fragmentManager = this@AppDetailActivity.supportFragmentManager
            adapter = object : FragmentStateAdapter(fragmentManager, lifecycle) {

                override fun getItemCount(): Int {
                    return tabsText.size
                }

                override fun createFragment(position: Int): Fragment {
                    // Returns the same prebuilt instance every time, not a new fragment.
                    return tabFragments[position]
                }
            }
        }

        val tabs = binding.tvHorizontalTabLayout
        tabsText.forEach {
            tabs.addTab(tabs.newTab().setText(it))
        }
        tabs.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                switchPage(tab.position)
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {}

            override fun onTabReselected(tab: TabLayout.Tab) {}
        })
        binding.focusGuard.viewPager.registerOnPageChangeCallback(object :
            ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                // While a fake drag runs, intermediate pages fire this callback, so the tab is not
                // reselected until pageAnimator is cleared. The position check stops a loop with
                // onTabSelected.
                if (pageAnimator == null && tabs.selectedTabPosition != position) {
                    tabs.getTabAt(position)?.select()
                }
            }
        })
    }

    private var pageAnimator: ValueAnimator? = null

    // 用假拖动动画平滑切换页面，无法拖动时直接跳转
    private fun switchPage(position: Int) {
        val viewPager = binding.focusGuard.viewPager
        // Ending a previous animation runs its end listener, which jumps to its target and sets
        // pageAnimator back to null.
        pageAnimator?.end()
        if (viewPager.currentItem == position) {
            return
        }
        // RTL 布局下拖动方向相反
        val rtl = viewPager.layoutDirection == View.LAYOUT_DIRECTION_RTL
        // A width of 0 means there is no layout to drag across, and beginFakeDrag returns false if
        // a drag is already under way; both cases jump directly.
        if (viewPager.width == 0 || !viewPager.beginFakeDrag()) {
            viewPager.setCurrentItem(position, false)
            return
        }
        val oldInputEnable = viewPager.isUserInputEnabled; // 避免被主动操作
        viewPager.isUserInputEnabled = false
        // Example: from page 0 to 1 with width 1080 gives 1080; in LTR the orientation -1 turns
        // this into negative drag offsets, which move to the next page.
        val pageDist = (position - viewPager.currentItem).toFloat() * viewPager.width
        val orientation = if (rtl) 1.0f else -1.0f
        var savePassX = 0F
        pageAnimator = ValueAnimator.ofFloat(0.0f, pageDist).apply {
            duration = 100L
            interpolator = DecelerateInterpolator()
            addUpdateListener {
                val thisPassX = it.animatedValue as Float
                // fakeDragBy takes an offset relative to the last call, so only the change since
                // the previous frame is applied.
                val dragBy = (thisPassX - savePassX) * orientation
                viewPager.fakeDragBy(dragBy)
                savePassX = thisPassX
            }
            addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    if (viewPager.isFakeDragging) {
                        viewPager.endFakeDrag()
                    }

                    (viewPager[0] as RecyclerView).stopScroll()
                    // Stopping the scroll and then jumping without animation makes sure the pager
                    // ends on the exact target even if the drag stopped short.
                    viewPager.setCurrentItem(position, false)
                    viewPager.isUserInputEnabled = oldInputEnable
                    pageAnimator = null
                }
            })
        }
        pageAnimator?.start()
    }

    override fun onDestroy() {
        // Listeners are removed before cancel so the end listener does not run during destruction;
        // the fake drag is then closed by hand.
        pageAnimator?.apply {
            removeAllUpdateListeners()
            removeAllListeners()
            cancel()
            val vp2 = binding.focusGuard.viewPager
            if (vp2.isFakeDragging) {
                vp2.endFakeDrag()
                (vp2[0] as RecyclerView).stopScroll()
            }
        }
        pageAnimator = null
        super.onDestroy()
    }

    override fun dispatchKeyEvent(event: KeyEvent): Boolean {
        if (event.keyCode == KeyEvent.KEYCODE_DPAD_DOWN) {
            // A DPAD_DOWN that arrives mid-scroll is swallowed so focus does not move while the
            // page is changing.
            if (binding.focusGuard.viewPager.scrollState != ViewPager2.SCROLL_STATE_IDLE) {
                return true // page切换中强行吞下方向键
            }
            // On the last tab with the tab row focused, focus goes to the first child attached to
            // the inner RecyclerView, and the key is consumed.
            if (binding.tvHorizontalTabLayout.hasFocus() && binding.focusGuard.viewPager.currentItem == tabsText.size - 1) {
                val list = binding.focusGuard.viewPager[0] as RecyclerView
                list.getChildAt(0)?.apply {
                    this.requestFocus()
                }
                return true
            }
        }
        return super.dispatchKeyEvent(event)
    }
}
