/*
 * Lists the runtime permissions of the app passed in the hosting activity's "AppItem" extra as a
 * two-column grid and lets the user toggle each one. initData loads the rows from AppLabUtils.
 * Tapping a granted row denies it at once through VirtualUse and redraws that row. Tapping any
 * other row starts AppRequestPermissionsActivity for that permission, and the result callback
 * writes the returned grant into the matching row.
 */
package com.valdanix.nexusapp.box.fragment

import android.app.Activity
import android.content.pm.PackageManager
import android.graphics.Rect
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.view.ViewCompat
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import com.welnovo.sdk.VirtualUse
import com.valdanix.nexusapp.box.activity.AppRequestPermissionsActivity
import com.valdanix.nexusapp.box.adapter.ItemListenerHelper
import com.valdanix.nexusapp.box.adapter.PermissionAdapter
import com.valdanix.nexusapp.box.bean.AppItem
import com.valdanix.nexusapp.box.databinding.FragmentPermissionsManagerBinding
import com.valdanix.nexusapp.box.utils.AppLabUtils
import com.valdanix.nexusapp.box.utils.WindowResizeRefresh
import com.zallezo.zui_common.ktx.getDpf
import kotlinx.coroutines.launch

/**
 *  权限管理类
 */
class PermissionsFragment :
    BaseFragment<FragmentPermissionsManagerBinding>(FragmentPermissionsManagerBinding::inflate),
    ItemListenerHelper.OnItemClickListener {

    companion object {
        /**
         * Extras keys the result callback reads for the returned grant codes and permission names.
         */
        private const val PERMISSIONS_RESULTS =
            "android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS"
        private const val PERMISSION_NAME = "android.content.pm.extra.REQUEST_PERMISSIONS_NAMES"
    }

    /**
     * Used only by the item decoration, which assumes two columns to find the first column.
     */
    private val spanCount = 2 // 设置每行两列
    /**
     * Created with the fragment, not the view, so it outlives view recreation; this fragment
     * receives its item clicks.
     */
    private val adapter = PermissionAdapter().apply {
        itemListenerHelper.setOnItemClickListener(this@PermissionsFragment)
    }
    /**
     * Resolved on first use, which requires an attached activity; stays null when the extra is
     * absent.
     */
    private val appItem: AppItem? by lazy { requireActivity().intent.getParcelableExtra("AppItem") }

    /**
     * Registered as a field initializer because registerForActivityResult must be called before
     * the fragment reaches STARTED.
     */
    private val resultLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                // Only the first returned name and grant are applied; missing arrays leave every
                // row unchanged.
                result.data?.extras?.let { extras ->
                    val permissions = extras.getStringArray(PERMISSION_NAME) ?: return@let
                    val grantResults = extras.getIntArray(PERMISSIONS_RESULTS) ?: return@let

                    // The copied list holds the same item objects, so setting permissionResult
                    // changes the adapter's items and notifyItemChanged redraws them.
                    val data = adapter.currentList.toMutableList()
                    data.forEachIndexed { index, permissionInfo ->
                        if (permissions.isNotEmpty() && permissionInfo.permission == permissions[0]) {
                            //更新权限授权结果
                            permissionInfo.permissionResult = grantResults[0]
                            //刷新Item
                            adapter.notifyItemChanged(index)
                        }
                    }
                }
            }
        }

    override fun initView() {
        WindowResizeRefresh.applyPagePadding(requireActivity(), binding.rvPermissions)

        binding.rvPermissions.adapter = adapter
        // Without an animator, notifyItemChanged rebinds the row with no change animation.
        binding.rvPermissions.itemAnimator = null
        binding.rvPermissions.isFocusable = false
        // 禁用滚动阴影效果
        binding.rvPermissions.overScrollMode = View.OVER_SCROLL_NEVER

        binding.rvPermissions.addItemDecoration(object : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(
                outRect: Rect,
                view: View,
                parent: RecyclerView,
                state: RecyclerView.State
            ) {
                // A detached view gives -1; -1 % 2 is -1 and -1 is not > 1, so it gets no offsets.
                val position = parent.getChildAdapterPosition(view) // item position
                // Even positions are the first column and get a 20dp gap on their trailing side:
                // right in LTR, left in RTL.
                if (position % spanCount == 0) {
                    if (ViewCompat.getLayoutDirection(parent) == ViewCompat.LAYOUT_DIRECTION_RTL) {
                        outRect.left = getDpf(20).toInt()
                    } else {
                        outRect.right = getDpf(20).toInt()
                    }
                }
                // Positions 0 and 1 form the first row; position 2 gets a top gap and, as an even
                // index, a trailing gap.
                if (position > 1) {
                    outRect.top = getDpf(20).toInt()
                }
            }
        })
    }

    override fun initData() {
        lifecycleScope.launch {
            // With no app item the list stays empty.
            appItem ?: return@launch

            val packageName = appItem?.packageName ?: return@launch

            adapter.replaceData(AppLabUtils.getAppPermissions(requireContext(), packageName))
        }
    }

    override fun onItemClick(view: View, position: Int) {
        appItem ?: return

        val permissionInfo = adapter.currentList[position] ?: return

        // A granted permission is revoked directly, and the local row is updated to match without
        // reloading.
        if (permissionInfo.permissionResult == PackageManager.PERMISSION_GRANTED) {
            VirtualUse.get().setPermissionResult(
                appItem!!.packageName,
                permissionInfo.permission,
                PackageManager.PERMISSION_DENIED
            )

            permissionInfo.permissionResult = PackageManager.PERMISSION_DENIED

            adapter.notifyItemChanged(position)
        } else {
            // A denied or other state asks through the request activity; resultLauncher applies
            // the outcome.
            resultLauncher.launch(
                AppRequestPermissionsActivity.intent(
                    requireActivity(),
                    appItem!!.appName,
                    appItem!!.packageName,
                    permissionInfo.permission
                )
            )
        }
    }
}
