/*
 * Hooks activity starts inside the hosted environment. Before a start, it checks the target
 * package with AppLaunchGuard. Before launch, it gives the intent a class loader built from the
 * target app's APK files, so extras whose classes come from that app can be loaded.
 */
package com.valdanix.nexusapp.box.delegate

import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.util.Log
import com.welnovo.sdk.application.ActivityManagerServiceDelegate
import com.welnovo.sdk.context.HostContext
import com.welnovo.sdk.context.HostEnvironment
import com.welnovo.sdk.server.virtualservice.pm.VirtualPackageManagerService
import com.valdanix.nexusapp.box.manager.AppLaunchGuard
import dalvik.system.PathClassLoader
import java.io.File

class AppLabActivityDelegate : ActivityManagerServiceDelegate() {
    override fun onInterceptStartActivity(
        callingPid: Int,
        intent: Intent,
        info: ActivityInfo
    ): Boolean {
        // Activities of the host package itself skip the guard. For any other package, a refusal
        // from canOpen returns true without calling the base implementation.
        if (info.packageName != HostContext.getPackageName()) {
            if (!AppLaunchGuard.canOpen(info.packageName)) {
                return true
            }
        }
        return super.onInterceptStartActivity(callingPid, intent, info)
    }

    override fun onPreStartActivity(callingPid: Int, intent: Intent, targetInfo: ActivityInfo) {
        try {
            val packageManager = VirtualPackageManagerService.getDefault()
            val ps = packageManager.getPackageSetting(targetInfo.packageName)!!
            // An external APK supplies its sourceDir plus any splitSourceDirs. Otherwise, the
            // paths are the base file under dataAppDir plus one file per split name. For example,
            // a base with two splits yields three paths.
            val apkFiles = packageManager.getPackageInfo(targetInfo.packageName, 0)!!.run {
                if (ps.externalApk) {
                    listOf(applicationInfo!!.sourceDir!!, *(applicationInfo!!.splitSourceDirs ?: emptyArray()))
                } else {
                    val pei = packageManager.getPackageEnvironmentInfo(targetInfo.packageName)!!
                    listOf(HostEnvironment.getDataAppPackageFile(File(pei.dataAppDir!!)).absolutePath) + (splitNames ?: emptyArray<String>()).map {
                        HostEnvironment.getDataAppSplitPackageFile(File(pei.dataAppDir!!), it).absolutePath
                    }
                }
            }
            // The paths are joined with File.pathSeparator, such as "a.apk:b.apk:c.apk". The
            // parent loader is the one that loaded the framework Context class.
            intent.extrasClassLoader = PathClassLoader(
                apkFiles.joinToString(File.pathSeparator),
                Context::class.java.classLoader
            )
        } catch (e: Exception) {
            Log.w("AppLabActivityDelegate", "Cannot prepare Apple Music navigation loader", e)
        }
    }
}
