/*
 * Shows a two-column grid of apps under a full-width header, and keeps the grid in step with
 * install and uninstall events that arrive through VirtualUse. onAfterViews registers for events,
 * sets up the RecyclerView, starts the user agreement and then loads the app list off the main
 * thread. The field currentList holds the package names already shown: a full load rebuilds it,
 * install events check and extend it, and uninstall events shrink it. Header buttons run a one-tap
 * cleanup or open other screens; tapping an app opens its details, and a long press launches it.
 */
package com.valdanix.nexusapp.box.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.graphics.Rect
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.welnovo.sdk.VirtualUse
import com.welnovo.sdk.event.OnReceivedEventListener
import com.valdanix.nexusapp.box.R
import com.valdanix.nexusapp.box.adapter.AppItemAdapter
import com.valdanix.nexusapp.box.adapter.HeaderAdapter
import com.valdanix.nexusapp.box.adapter.ItemListenerHelper
import com.valdanix.nexusapp.box.bean.AppItem
import com.valdanix.nexusapp.box.databinding.ActivityMainBinding
import com.valdanix.nexusapp.box.manager.AppCleanWhiteListManager
import com.valdanix.nexusapp.box.manager.LiteManager
import com.valdanix.nexusapp.box.manager.UserAgreement
import com.valdanix.nexusapp.box.utils.AppLabUtils
import com.valdanix.nexusapp.box.utils.WindowResizeRefresh
import com.zallezo.component.toast.showToast
import com.zallezo.zui_common.ktx.dp
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class MainActivity : BaseCompatActivity<ActivityMainBinding>(),
    ItemListenerHelper.OnItemClickListener,
    ItemListenerHelper.OnItemChildClickListener,
    OnReceivedEventListener, ItemListenerHelper.OnItemLongClickListener {

    companion object {
        private const val TAG = "MainActivity"

        /**
         * A context that is not an Activity cannot start an activity in an existing task, so
         * FLAG_ACTIVITY_NEW_TASK is added only in that case.
         */
        fun startApp(context: Context) {
            val intent = Intent(context, MainActivity::class.java)
            if (context !is Activity) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            context.startActivity(intent)
        }
    }

    /**
     * Used both as the grid's column count and in the item decoration's left/right column test.
     */
    private val spanCount = 2

    /**
     * Taps on these three header views are routed to onItemChildClick below.
     */
    private val headerAdapter: HeaderAdapter = HeaderAdapter().apply {
        itemListenerHelper.apply {
            addOnItemChildClickListener(R.id.tv_one_cleaning, this@MainActivity)
            addOnItemChildClickListener(R.id.tv_google_account, this@MainActivity)
            addOnItemChildClickListener(R.id.tv_function_description, this@MainActivity)
        }
    }
    val adapter: AppItemAdapter = AppItemAdapter().apply {
        itemListenerHelper.setOnItemClickListener(this@MainActivity)
    }
    /**
     * The header occupies adapter position 0 and apps start at position 1, which the item
     * decoration and span lookup both rely on.
     */
    private val concatAdapter = ConcatAdapter(headerAdapter, adapter)

    override fun inflateViewBinding(inflater: LayoutInflater) =
        ActivityMainBinding.inflate(layoutInflater)

    private val userAgreement by lazy { UserAgreement() }
    /**
     * Package names currently listed; this is separate from adapter.currentList, which holds the
     * AppItem objects.
     */
    private val currentList = mutableListOf<String>()

    override fun onAfterViews() {
        Log.e(TAG, "onAfterViews UserAgreement")
        // Paired with the unregister call in onDestroy.
        VirtualUse.get().registerReceivedEventListener(this)
        bindViews()
        userAgreement.init(context = this)
        loadInstalledApps()
    }

    private fun bindViews() = binding.run {
        WindowResizeRefresh.applyPagePadding(this@MainActivity, rvApps)
        rvApps.overScrollMode = View.OVER_SCROLL_NEVER
        rvApps.adapter = concatAdapter
        rvApps.addItemDecoration(object : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(
                outRect: Rect,
                view: View,
                parent: RecyclerView,
                state: RecyclerView.State
            ) {
                val itemPosition = parent.getChildAdapterPosition(view)
                // Maps an adapter position to a grid index, e.g. itemPosition 1 gives pos 0, which
                // is the first column, and itemPosition 2 gives pos 1, the second column.
                val pos = itemPosition - 1 //去除headerAdapter的位置
                // Only first-column items get a 20dp gap on their inner side: on the right for
                // left-to-right layouts and on the left for RTL layouts.
                if (itemPosition != 0 && pos % spanCount == 0) {
                    if (ViewCompat.getLayoutDirection(parent) == View.LAYOUT_DIRECTION_RTL) {
                        outRect.left = 20.dp
                    } else {
                        outRect.right = 20.dp
                    }
                }
                // Positions 1 and 2 form the first app row, so only items from position 3 onward
                // get a top gap.
                if (itemPosition > 2) {
                    outRect.top = 20.dp
                }
            }
        })
        rvApps.layoutManager =
            GridLayoutManager(this@MainActivity, spanCount).also { manager ->
                manager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                    override fun getSpanSize(position: Int): Int {
                        // The header fills both columns, and every app cell takes one.
                        return if (position == 0) manager.spanCount else 1
                    }
                }
            }
    }


    private fun loadInstalledApps() {
        lifecycleScope.launch {
            showLoading()
            // The preset-install request, the GMS start and the list query all run in order on the
            // IO dispatcher; the UI updates wait until they finish.
            val appItems = withContext(Dispatchers.IO) {
                LiteManager.requestInstallPresetApp(this@MainActivity)
                LiteManager.startGMSApp()
                AppLabUtils.getAppList(this@MainActivity)
            }
            // Rebuilt from scratch so the dedupe set matches exactly what the adapter is about to
            // show.
            currentList.apply {
                clear()
                appItems.forEach { item ->
                    add(item.packageName)
                }
            }

            adapter.replaceData(appItems)
            hideLoading()
        }
    }

    private fun updateInstallApps(extras: Bundle) {
        // The check and the add on currentList happen under one lock, so two events for the same
        // package cannot both pass the check.
        synchronized(Companion::class.java) {
            val packageName = extras.getString("package_name")
            val isOverride = extras.getBoolean("is_override")
            // Events are ignored for packages already listed or when is_override is true.
            if (currentList.contains(packageName) || isOverride) {
                return
            }
            // The name is recorded before the async lookup, so a repeat event that arrives while
            // the lookup runs is already dropped.
            currentList.add(packageName!!)
            lifecycleScope.launch {
                val appItem = withContext(Dispatchers.IO) {
                    val packageInfo = VirtualUse.get().getPackageInfo(packageName, 0)
                    AppLabUtils.newAppItem(packageManager, packageInfo)
                } ?: return@launch
                Log.e("jdoe", "add app $packageName")
                adapter.add(appItem)
            }
        }
    }

    private fun showLoading() {
        binding.loadingLayout.visibility = View.VISIBLE
    }

    private fun hideLoading() {
        binding.loadingLayout.visibility = View.GONE
    }

    /**
     * 一键清理，停止白名单以外的所有运行中应用
     */
    private suspend fun cleaning() {
        // Every running package that is not on the whitelist is force-stopped; whitelisted
        // packages keep running.
        withContext(Dispatchers.IO) {
            val list = AppCleanWhiteListManager.appCleanWhiteList
            val runningPackageNames = VirtualUse.get().runningPackageNames
            runningPackageNames.forEach {
                if (!list.contains(it)) {
                    VirtualUse.get().forceStopPackage(it)
                }
            }
        }
    }

    override fun onItemClick(view: View, position: Int) {
        // A null entry at this position is ignored.
        val appItem = adapter.currentList[position] ?: return
        AppDetailActivity.start(this, appItem.packageName)
    }

    override fun onItemLongClick(view: View, position: Int): Boolean {
        // Returns true even when there is no item, so the long press is always consumed.
        val appItem = adapter.currentList[position] ?: return true
        AppLabUtils.launchApp(this, appItem.packageName, false)
        return true
    }

    override fun onItemChildClick(view: View, position: Int) {
        when (view.id) {
            R.id.tv_one_cleaning -> {
                // cleaning suspends until all stops finish on IO, so the toast appears only after
                // the cleanup.
                lifecycleScope.launch(Dispatchers.Main) {
                    cleaning()
                    showToast(getString(R.string.one_click_clean_completed))
                }
            }

            R.id.tv_google_account -> {
                AccountManagerActivity.start(this)
            }

            R.id.tv_function_description -> {
                SplashActivity.start(this)
            }
        }
    }

    override fun onReceivedEvent(type: Int, extras: Bundle) {
        when (type) {
            // The log text marks 1000 as an install event.
            1000 -> {
                Log.e(TAG, "onReceivedEvent TYPE_PACKAGE_INSTALLED")
                updateInstallApps(extras)
            }

            // The log text marks 1002 as an uninstall event.
            1002 -> {
                Log.e(TAG, "onReceivedEvent TYPE_PACKAGE_UNINSTALLED")
                val packageName: String =
                    extras.getString("package_name") ?: return
                // Dropping the name lets a later install of the same package pass the check in
                // updateInstallApps.
                currentList.remove(packageName)
                // This local name shadows the currentList field for the rest of the branch.
                val currentList: List<AppItem> = adapter.currentList
                val newList: MutableList<AppItem> = currentList.toMutableList()
                // Every entry with a matching package name is removed, and the filtered copy
                // replaces the adapter's data.
                newList.removeAll { item ->
                    item.packageName == packageName
                }
                adapter.replaceData(newList)
            }
        }
    }

    override fun onResume() {
        super.onResume()
        Log.d("TAG", "onResume verison code = 200005")
    }

    override fun onDestroy() {
        // The agreement dialog is dismissed before super.onDestroy.
        userAgreement.dialogDismiss()
        super.onDestroy()
        binding.loadingLayout.stopAnimator()
        VirtualUse.get().unregisterReceivedEventListener(this)
        Log.e(TAG, "onDestroy")
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Window sizing and page padding are applied again, and the background colour is reloaded,
        // because the activity handles this configuration change itself instead of being
        // recreated.
        WindowResizeRefresh.adaptToWindow(this)
        WindowResizeRefresh.applyPagePadding(this, binding.rvApps)
        binding.root.setBackgroundColor(
            ContextCompat.getColor(
                this,
                com.valdanix.nexusapp.box.R.color.bg_home_color
            )
        )
    }
}
