/*
 * Shows a loading screen while it opens one app, chosen by package name, inside the VirtualUse
 * environment, and finishes itself once the launch has been handed off. startApp puts the package
 * name in the intent. onBeforeCreate reads it into targetPackage, and onAfterViews starts a
 * background step that checks AppLaunchGuard, shows loading, requests the preset install through
 * LiteManager and then calls launchApp on the main thread. launchApp either brings an already
 * running app to the front or looks up its info and launches it. The lifecycle callbacks share
 * targetPackage: onStop clears it, so a later onResume finishes the screen.
 */
package com.valdanix.nexusapp.box.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import androidx.lifecycle.lifecycleScope
import com.welnovo.sdk.VirtualUse
import com.welnovo.sdk.logger.AppLogger
import com.valdanix.nexusapp.box.databinding.ActivityLaunchAppBinding
import com.valdanix.nexusapp.box.manager.AppLaunchGuard
import com.valdanix.nexusapp.box.manager.LiteManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class LaunchAppActivity : BaseCompatActivity<ActivityLaunchAppBinding>() {
    private var targetPackage: String? = null

    companion object {
        private const val TAG = "LaunchAppActivity"

        fun startApp(context: Context, packageName: String) {
            val intent = Intent(context, LaunchAppActivity::class.java)
            intent.putExtra("package_name", packageName)
            // Without FLAG_ACTIVITY_NEW_TASK, starting an activity from a non-Activity context
            // such as a service or application fails, so that flag is added only in that case.
            intent.addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS)
            if (context !is Activity) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }

            context.startActivity(intent)
        }
    }

    override fun inflateViewBinding(inflater: LayoutInflater) =
        ActivityLaunchAppBinding.inflate(layoutInflater)

    override fun onBeforeCreate() {
        super.onBeforeCreate()
        // Passing 0, 0 turns off the enter animation.
        overridePendingTransition(0, 0)
        targetPackage = intent?.getStringExtra("package_name")
        // Finishing here makes onAfterViews see isFinishing and skip the launch work.
        if (targetPackage.isNullOrEmpty()) {
            finish()
            return
        }
    }

    override fun onAfterViews() {
        if (isFinishing) return
        loadInstalledApps()
    }

    @Suppress("SwallowedException")
    private fun loadInstalledApps(isToMarket: Boolean = false) {
        // The guard check and the install request run on IO, and only the UI steps switch to Main.
        lifecycleScope.launch(Dispatchers.IO) {
            if (!AppLaunchGuard.canOpen(targetPackage)) {
                withContext(Dispatchers.Main) {
                    finish()
                }
                return@launch
            }

            withContext(Dispatchers.Main) {
                showLoading()
            }

            LiteManager.requestInstallPresetApp(this@LaunchAppActivity)

            // A separate Main coroutine calls launchApp after requestInstallPresetApp returns.
            lifecycleScope.launch(Dispatchers.Main) {
                targetPackage?.let { launchApp(it) }
            }
        }
    }

    private fun showLoading() {
        binding.loadingLayout.show()
    }

    private fun hideLoading() {
        binding.loadingLayout.visibility = View.GONE
    }

    private fun launchApp(packageName: String) {
        Log.w(TAG, "launchApp $packageName")
        // An app that is already running is only brought to the front, so it is not launched a
        // second time.
        if (VirtualUse.get().isActivityRunning(packageName)) {
            lifecycleScope.launch {
                VirtualUse.get().frontActivity(packageName)
            }
            finish()
            return
        }

        lifecycleScope.launch(Dispatchers.IO) {
            try {
                val info = VirtualUse.get().getApplicationInfo(packageName, 0)
                Log.w(TAG, "launchApp $info")
                // A null info means the package is not available in the virtual environment, so
                // nothing is launched.
                if (info == null) {
                    finish()
                    return@launch
                }
                LiteManager.startGMSApp()
                LiteManager.setNeedWaitTokenResult(false)
                VirtualUse.get().launchApplication(packageName)
            } catch (e: Exception) {
                AppLogger.e(e)
            }
        }
    }

    override fun onStop() {
        super.onStop()
        Log.w(TAG, "stop")
        // Only for this one package does the screen stay open when stopped; every other package
        // finishes here. Clearing targetPackage means a return to this screen goes through
        // onResume and finishes it.
        if (targetPackage != "com.amazon.avod.thirdpartyclient") {
            finish()
        }
        targetPackage = null
    }

    override fun onResume() {
        super.onResume()
        if (targetPackage == null) {
            finish()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        hideLoading()
        binding.loadingLayout.stopAnimator()
    }
}
