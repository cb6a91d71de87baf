/*
 * Shows a guide on first start, or sends the user straight to MainActivity when the guide has
 * already been seen. The saved guide state and the EXTRA_SHOW flag from start() decide which of
 * the two happens in onBeforeCreate. Otherwise onAfterViews resets the guide and, if
 * PermissionUtils reports the permission missing, shows a hint dialog. When the guide reaches its
 * end, the callback saves the guide state the first time and opens MainActivity. On later visits
 * it only closes the screen.
 */
package com.valdanix.nexusapp.box.activity

import android.content.Context
import android.content.Intent
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import com.lzf.easyfloat.permission.PermissionUtils
import com.welnovo.sdk.VirtualUse
import com.welnovo.sdk.logger.AppLogger
import com.valdanix.nexusapp.box.R
import com.valdanix.nexusapp.box.databinding.ActivitySplashBinding
import com.valdanix.nexusapp.box.manager.LiteManager
import com.valdanix.nexusapp.box.manager.UiModeManager
import com.valdanix.nexusapp.box.utils.getShowGuideState
import com.valdanix.nexusapp.box.utils.saveShowGuideState
import com.valdanix.nexusapp.box.view.GuideView
import com.zallezo.component.dialog.ZallezoDialogCreateRight
import com.zallezo.component.dialog.common.DialogParam

class SplashActivity : BaseCompatActivity<ActivitySplashBinding>() {
    companion object {
        private const val TAG = "SplashActivity"

        private const val EXTRA_SHOW = "show"
        fun start(context: Context) {
            val intent = Intent(context, SplashActivity::class.java)
            // Setting EXTRA_SHOW to true forces the guide to appear even after it has been seen.
            intent.putExtra(EXTRA_SHOW, true)
            context.startActivity(intent)
        }
    }

    /**
     * The extra is read lazily, so the intent is not read until the flag is first needed.
     */
    private val showGuideExtra by lazy {
        intent.getBooleanExtra(EXTRA_SHOW, false)
    }

    override fun inflateViewBinding(inflater: LayoutInflater) =
        ActivitySplashBinding.inflate(inflater)

    override fun onBeforeCreate() {
        Log.w(TAG, "onBeforeCreate 200005")
        // For example, a saved state of true with no extra opens MainActivity and finishes. With
        // the extra set to true, the guide is shown instead.
        if (getShowGuideState() && showGuideExtra.not()) {
            MainActivity.startApp(this)
            finish()
        }
    }

    override fun onAfterViews() {
        checkCompatibility()
        showGuide()

        if (PermissionUtils.checkPermission(applicationContext).not()) {
            showHint()
        }
    }

    private fun showHint() {
        // The hint is shown only in the right UI mode. In any other mode a missing permission
        // shows nothing.
        if (UiModeManager.isRight()) {
            ZallezoDialogCreateRight(this).apply {
                smallSize()
                title(getString(R.string.warm_tips))
                content(getString(R.string.not_permission))
                realButton(R.string.try_again_later) { dialog -> dialog.dismiss() }
                dialogParam(DialogParam(false, false, false, false, false, 0, 0, 0, false, false, false))
            }.applyData()
        }
    }

    private fun showGuide() {
        binding.guideView.resetPage()
        binding.guideView.setRestartListener(object : GuideView.ClickNextListener {
            override fun needNext() {
                // The first completion saves the state and opens MainActivity. A guide reopened
                // through start() just closes.
                if (!getShowGuideState()) {
                    saveShowGuideState()
                    startActivity(Intent(this@SplashActivity, MainActivity::class.java))
                    finish()
                } else {
                    finish()
                }
            }
        })
    }

    private fun toMarket() {
        try {
            val info = VirtualUse.get().getApplicationInfo("com.app.store", 0)
            if (info == null) {
                finish()
                return
            }
            MainActivity.startApp(this)
            LiteManager.startGMSApp()
            finish()
        } catch (e: Exception) {
            AppLogger.e(e)
        }
    }

    private fun checkCompatibility() {
    }

    private fun showLoading() {
        binding.loadingLayout.visibility = View.VISIBLE
    }

    override fun onDestroy() {
        super.onDestroy()
        binding.loadingLayout.stopAnimator()
    }
}
