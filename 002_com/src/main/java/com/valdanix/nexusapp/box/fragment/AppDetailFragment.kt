/*
 * Shows one app's details, taken as an AppItem from the hosting activity's intent: icon, name,
 * version, storage use and a clean-white-list switch. Storage sizes are summed from VirtualUse
 * package directories on the IO dispatcher and written to the cards on the main thread. This runs
 * in initData, which is called on every resume and again after a data clear. The open, clear-data
 * and uninstall buttons share one click handler; clearing and uninstalling first ask for
 * confirmation in a dialog whose class follows UiModeManager.isRight, and each dialog class routes
 * to its own overload of clearData or unInstall. Any configuration change recreates the activity.
 */
package com.valdanix.nexusapp.box.fragment

import android.content.res.ColorStateList
import android.content.res.Configuration
import android.graphics.Color
import android.os.Build
import android.util.Log
import android.view.View
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import com.welnovo.sdk.utils.io.FileUtils
import com.welnovo.sdk.VirtualUse
import com.valdanix.nexusapp.box.R
import com.valdanix.nexusapp.box.bean.AppItem
import com.valdanix.nexusapp.box.conf.Constants
import com.valdanix.nexusapp.box.databinding.FragmentAppDetailBinding
import com.valdanix.nexusapp.box.databinding.ViewCleanWhiteSwitchBinding
import com.valdanix.nexusapp.box.manager.AppCleanWhiteListManager
import com.valdanix.nexusapp.box.manager.UiModeManager
import com.valdanix.nexusapp.box.utils.AppLabUtils
import com.valdanix.nexusapp.box.utils.GlideUtils
import com.valdanix.nexusapp.box.utils.WindowResizeRefresh
import com.valdanix.nexusapp.box.utils.bytesToReadableSize
import com.valdanix.nexusapp.box.utils.isNight
import com.valdanix.nexusapp.box.view.OButton
import com.zallezo.component.color.getPrimary20
import com.zallezo.component.dialog.ZallezoDialogAction
import com.zallezo.component.dialog.ZallezoDialogActionRight
import com.zallezo.component.dialog.ZallezoDialogCreate
import com.zallezo.component.dialog.ZallezoDialogCreateRight
import com.zallezo.component.dialog.button.WhichButton
import com.zallezo.component.toast.showToast
import java.io.File
import java.io.Serializable
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlin.math.roundToInt

class AppDetailFragment :
    BaseFragment<FragmentAppDetailBinding>(FragmentAppDetailBinding::inflate), View.OnClickListener {
    /**
     * Lazily read from the activity intent on first access; it is null when the "AppItem" extra is
     * absent, and every use goes through ?.let, so the screen then stays unfilled and the buttons
     * do nothing.
     */
    private val appItem: AppItem? by lazy { requireActivity().intent.getParcelableExtra("AppItem") }

    /**
     * Package names for which the uninstall button is hidden; each entry is compared by equals
     * against the item's package name in initView.
     */
    private val uninstallWhiteList = arrayOf<Serializable>(
        "com.app.store",
        Constants.GP_APP_PACKAGE_NAMES,
        "com.google.android.gms",
        "com.valdanix.nexusapp.helper",
        "jp.hazuki.yuzubrowser"
    )

    override fun initView() {
        val activity = requireActivity()
        WindowResizeRefresh.applyPagePadding(activity, binding.root)
        // The lambda parameter is the AppItem itself, not a white-list entry.
        appItem?.let { addCleanWhiteList ->
            initSwitch(addCleanWhiteList)
            GlideUtils.loadFade(binding.ivLogo, addCleanWhiteList.iconUri)
            binding.tvAppName.text = addCleanWhiteList.appName
            binding.tvVersion.text = addCleanWhiteList.versionName
            // Hiding uses GONE, so the button also gives up its layout space.
            binding.tvUnload.visibility =
                if (uninstallWhiteList.contains(addCleanWhiteList.packageName)
                ) View.GONE else View.VISIBLE
        }
        binding.tvOpen.themeApply()
        val context = binding.tvOpen.context
        // Set after themeApply so this fixed grey tint is the last one applied to the open button
        // in night mode.
        if (context.isNight()) {
            binding.tvOpen.backgroundTintList = ColorStateList.valueOf(Color.parseColor("#CFCFCF"))
        }
        binding.tvClearData.themeApply()
        binding.tvUnload.themeApply()

        // Run on every initView, which includes each recreate triggered by onConfigurationChanged,
        // so the widths follow the current window size.
        updateButtonWidths()

        // 设置按钮文字颜色
        binding.tvClearData.setTextColor(requireContext().getColor(R.color.title_text))
        binding.tvUnload.setTextColor(requireContext().getColor(R.color.title_text))

        binding.tvOpen.setOnClickListener(this)
        binding.tvUnload.setOnClickListener(this)
        binding.tvClearData.setOnClickListener(this)

        binding.viewLine.setBackgroundColor(binding.viewLine.getPrimary20())
    }

    private fun updateButtonWidths() {
        val activity = requireActivity()
        // On API 30+ the window counts as compact when its current width is below the maximum
        // possible width, as in split screen or a freeform window; older versions can only check
        // the multi-window flag.
        val isCompact = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            val windowManager = activity.windowManager
            val currentWidth = windowManager.currentWindowMetrics.bounds.width()
            val maxWidth = windowManager.maximumWindowMetrics.bounds.width()
            currentWidth < maxWidth
        } else {
            activity.isInMultiWindowMode
        }
        val targetDp = if (isCompact) 224 else 300
        val density = resources.displayMetrics.density
        // Converts dp to pixels; at density 2.75 the compact width is 224 × 2.75 = 616 px and the
        // full width is 300 × 2.75 = 825 px.
        val widthPx = (targetDp * density).roundToInt()

        listOf(binding.tvOpen, binding.tvUnload, binding.tvClearData).forEach { button ->
            val params = button.layoutParams
            params.width = widthPx
            button.layoutParams = params
        }
    }

    private fun initSwitch(addCleanWhiteList: AppItem) {
        // Inflated without attaching to the start container; setStartView on the next line is what
        // places it in the card.
        val binding1 = ViewCleanWhiteSwitchBinding.inflate(
            layoutInflater,
            binding.zallezoListItemCard.startContainer,
            false
        )
        binding.zallezoListItemCard.setStartView(binding1.root)
        // The initial state is set before the listener is attached, so showing a white-listed app
        // does not call changeAppCleanWhiteList.
        binding1.root.isChecked =
            AppCleanWhiteListManager.appCleanWhiteList.contains(addCleanWhiteList.packageName)
        // The listener's own arguments are ignored; changeAppCleanWhiteList reads the new state
        // from the switch.
        binding1.root.setOnCheckedChangeListener { _, _ ->
            changeAppCleanWhiteList(binding1.root, addCleanWhiteList)
        }
    }

    /**
     * Adds the package to the clean white list when the switch is on and removes it when off, so
     * the manager's list mirrors the switch after each toggle.
     */
    private fun changeAppCleanWhiteList(
        switch: OButton,
        addCleanWhiteList: AppItem
    ) {
        Log.e("AppDetailFragment", "changeAppCleanWhiteList ${switch.isChecked}")
        if (switch.isChecked) {
            AppCleanWhiteListManager.addAppCleanWhiteList(addCleanWhiteList.packageName)
        } else {
            AppCleanWhiteListManager.removeAppCleanWhiteList(addCleanWhiteList.packageName)
        }
    }

    override fun initData() {
        appItem?.let { addCleanWhiteList ->
            lifecycleScope.launch {
                // Destructures the four-element list built below by position: appSize,
                // appDataSize, appCacheSize, totalSize; appSize is not shown directly and only
                // feeds totalSize.
                val (_, appDataSize, appCacheSize, totalSize) = withContext(Dispatchers.IO) {
                    // Looked up on the IO dispatcher together with the directory walks, so neither
                    // blocks the main thread.
                    val packageEnvironmentInfo =
                        VirtualUse.get().getPackageEnvironmentInfo(addCleanWhiteList.packageName)
                    //安装目录占用
                    val appSize =
                        checkFile(File(packageEnvironmentInfo.dataAppDir)) +
                                checkFile(File(packageEnvironmentInfo.sdcardExternalDataDir))
                    //应用数据
                    val appDataSize =
                        checkFile(File(packageEnvironmentInfo.dataDir)) +
                                checkFile(File(packageEnvironmentInfo.externalMediaDir)) +
                                checkFile(File(packageEnvironmentInfo.externalDataDir)) +
                                checkFile(File(packageEnvironmentInfo.externalObbDir)) +
                                checkFile(File(packageEnvironmentInfo.sdcardExternalObbDir)) +
                                checkFile(File(packageEnvironmentInfo.sdcardExternalDataDir)) +
                                checkFile(File(packageEnvironmentInfo.sdcardExternalMediaDir))
                    //缓存文件
                    val appCacheSize = checkFile(File("${packageEnvironmentInfo.dataDir}/cache"))
                    //用户总占用空间
                    val totalSize = appSize + appDataSize + appCacheSize

                    // The order here must match the destructuring above, since the values are
                    // taken by position.
                    listOf(appSize, appDataSize, appCacheSize, totalSize)
                }
                // Runs back on the lifecycle scope's main dispatcher once withContext returns, so
                // the views can be touched directly.
                binding.cardItem.setEndText(totalSize.bytesToReadableSize())
                binding.puneetljTvAppData.setEndText(appDataSize.bytesToReadableSize())
                binding.puneetljTvAppCache.setEndText(appCacheSize.bytesToReadableSize())
                // Clear data is enabled only when data plus cache is above zero; for example, 0
                // bytes of data and 0 bytes of cache disable it, while 4096 bytes of cache alone
                // enable it.
                binding.tvClearData.isEnabled = (appDataSize + appCacheSize) > 0
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Sizes are recomputed whenever the fragment resumes, for example after returning from the
        // launched app.
        initData()
    }

    /**
     * Returns 0 for a path that does not exist or is a regular file, so a missing directory adds
     * nothing to the sums in initData.
     */
    fun checkFile(sourecDir: File): Long = if (sourecDir.exists() && sourecDir.isDirectory)
        FileUtils.sizeOfDirectory(sourecDir)
    else
        0L

    /**
     * Uninstalls on the IO dispatcher and shows a toast for either outcome; only on success is the
     * dialog dismissed and the activity finished, so after a failure the dialog stays open.
     */
    private fun unInstall(action: ZallezoDialogAction) {
        appItem?.packageName?.let { packageName ->
            lifecycleScope.launch {
                val isUninstallSuccess = withContext(Dispatchers.IO) {
                    VirtualUse.get().uninstallPackage(packageName)
                }

                showToast(
                    requireActivity(),
                    getString(if (isUninstallSuccess) com.valdanix.nexusapp.box.R.string.uninstalled_successfully else R.string.uninstall_failed)
                )

                if (isUninstallSuccess) {
                    action.dialog?.dismiss()
                    requireActivity().finish()
                }
            }
        }
    }
    
    /**
     * Same flow as the overload above, for the dialog action type used when UiModeManager.isRight
     * is true.
     */
    private fun unInstall(action: ZallezoDialogActionRight) {
        appItem?.packageName?.let { packageName ->
            lifecycleScope.launch {
                val isUninstallSuccess = withContext(Dispatchers.IO) {
                    VirtualUse.get().uninstallPackage(packageName)
                }

                showToast(
                    requireActivity(),
                    getString(if (isUninstallSuccess) com.valdanix.nexusapp.box.R.string.uninstalled_successfully else R.string.uninstall_failed)
                )

                if (isUninstallSuccess) {
                    action.dialog?.dismiss()
                    requireActivity().finish()
                }
            }
        }
    }

    /**
     * The dialog is dismissed and the button set to loading before the work starts; the package is
     * force-stopped before its user data is cleared, and initData then reloads the sizes.
     */
    private fun clearData(action: ZallezoDialogAction) {
        action.dismiss()
        // While loading is true, onClick returns early for this button, so a second confirmation
        // dialog cannot open mid-clear.
        binding.tvClearData.setLoading(true)
        appItem?.packageName?.let { packageName ->
            lifecycleScope.launch {
                withContext(Dispatchers.IO) {
                    VirtualUse.get().forceStopPackage(packageName)
                    VirtualUse.get().clearApplicationUserData(packageName)
                }
                
                showToast(requireActivity(), getString(R.string.clear_success))
                // Loading is reset before initData, which re-evaluates whether the button stays
                // enabled.
                binding.tvClearData.setLoading(false)
                
                initData()
            }
        }
    }
    
    /**
     * Same flow as the overload above, for the dialog action type used when UiModeManager.isRight
     * is true.
     */
    private fun clearData(action: ZallezoDialogActionRight) {
        action.dismiss()
        binding.tvClearData.setLoading(true)
        appItem?.packageName?.let { packageName ->
            lifecycleScope.launch {
                withContext(Dispatchers.IO) {
                    VirtualUse.get().forceStopPackage(packageName)
                    VirtualUse.get().clearApplicationUserData(packageName)
                }
                
                showToast(requireActivity(), getString(R.string.clear_success))
                binding.tvClearData.setLoading(false)
                
                initData()
            }
        }
    }

    /**
     * The colour is read once per click and applied to each dialog's title, content text and
     * negative button.
     */
    override fun onClick(v: View) {
        val guide_menu_text_color = requireContext().getColor(R.color.guide_menu_text_color)
        when (v.id) {
            R.id.tv_clear_data -> {
                // Ignores taps while a clear is still running.
                if (binding.tvClearData.loading) return
                
                // The two dialog classes pass different action types to realButton, and that type
                // decides which clearData overload is called.
                if (UiModeManager.isRight) {
                    ZallezoDialogCreateRight(requireContext()).apply {
                        title(getString(R.string.btn_clean_data))
                        content(getString(R.string.clear_data_hint))
                        realButton(R.string.btn_verify_button) { action -> clearData(action) }
                        ghostButton(R.string.btn_cancel_button) {
                            this.dialogAction.dismiss()
                        }

                        // Colours are set on the object applyData returns; the content text is
                        // looked up by id, and the safe call skips recolouring if it is not found.
                        applyData().apply {
                            dialogLayout.binding.zallezoDialogTitle.setTextColor(guide_menu_text_color)
                            dialogLayout.binding.zallezoDialogCenterLayout.findViewById<TextView>(
                                R.id.zallezo_dialog_content_text
                            )?.setTextColor(guide_menu_text_color)
                            getActionButton(WhichButton.NEGATIVE).setTextColor(guide_menu_text_color)
                        }

                    }
                } else {
                    ZallezoDialogCreate(requireContext()).apply {
                        title(getString(R.string.btn_clean_data))
                        content(getString(R.string.clear_data_hint))
                        realButton(R.string.btn_verify_button) { action -> clearData(action) }
                        ghostButton(R.string.btn_cancel_button) {
                            this.dialogAction.dismiss()
                        }

                        applyData().apply {
                            dialogLayout.binding.zallezoDialogTitle.setTextColor(guide_menu_text_color)
                            dialogLayout.binding.zallezoDialogCenterLayout.findViewById<TextView>(
                                R.id.zallezo_dialog_content_text
                            )?.setTextColor(guide_menu_text_color)
                            getActionButton(WhichButton.NEGATIVE).setTextColor(guide_menu_text_color)
                        }
                    }
                }
            }

            // Does nothing when appItem is null.
            R.id.tv_open -> appItem?.let {
                AppLabUtils.launchApp(requireActivity(), it.packageName, false)
            }

            R.id.tv_unload -> {
                // Same branching as clear data: the dialog class decides which unInstall overload
                // handles the confirm button.
                if (UiModeManager.isRight) {
                    ZallezoDialogCreateRight(requireContext()).apply {
                        title(getString(R.string.uninstall_app))
                        content(getString(R.string.confirm_uninstall))
                        realButton(R.string.unload) { action -> unInstall(action) }
                        ghostButton(R.string.btn_cancel_button) {
                            this.dialogAction.dismiss()
                        }

                        applyData().apply {
                            dialogLayout.binding.zallezoDialogTitle.setTextColor(guide_menu_text_color)
                            dialogLayout.binding.zallezoDialogCenterLayout.findViewById<TextView>(
                                R.id.zallezo_dialog_content_text
                            )?.setTextColor(guide_menu_text_color)
                            getActionButton(WhichButton.NEGATIVE).setTextColor(guide_menu_text_color)
                        }

                    }
                } else {
                    ZallezoDialogCreate(requireContext()).apply {
                        title(getString(R.string.uninstall_app))
                        content(getString(R.string.confirm_uninstall))
                        realButton(R.string.unload) { action -> unInstall(action) }
                        ghostButton(R.string.btn_cancel_button) {
                            this.dialogAction.dismiss()
                        }

                        applyData().apply {
                            dialogLayout.binding.zallezoDialogTitle.setTextColor(guide_menu_text_color)
                            dialogLayout.binding.zallezoDialogCenterLayout.findViewById<TextView>(
                                R.id.zallezo_dialog_content_text
                            )?.setTextColor(guide_menu_text_color)
                            getActionButton(WhichButton.NEGATIVE).setTextColor(guide_menu_text_color)
                        }
                    }
                }

            }
        }
    }

    /**
     * Recreating the activity rebuilds the fragment, so the button widths, night-mode tint and
     * colours are all set again for the new configuration.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        Log.d("TAG", "onConfigurationChanged: ")
        requireActivity().recreate()
    }
}
