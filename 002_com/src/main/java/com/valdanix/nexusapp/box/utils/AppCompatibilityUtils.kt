/*
 * Ends the current process when none of a fixed set of packages is installed on the device.
 * checkAppCompatibility starts a background coroutine that walks the decrypted package list in
 * order through the package manager. If no package is found, it exits one second later.
 */
package com.valdanix.nexusapp.box.utils

import android.content.Context
import android.content.pm.PackageManager
import com.valdanix.nexusapp.box.secure.SecureStringRuntime
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlin.system.exitProcess

/**
 * 应用兼容性检查工具类
 */
object AppCompatibilityUtils {

    /**
     * 加密的目标包名列表
     */
    private val encryptedPackages = listOf(
        SecureStringRuntime.decrypt(""),
        SecureStringRuntime.decrypt(""),
        SecureStringRuntime.decrypt("")
    )

    /**
     * 检查应用兼容性，若未安装任何目标应用，则在1秒后退出进程
     */
    fun checkAppCompatibility(context: Context) {
        // GlobalScope is not tied to any lifecycle, so the check outlives its caller, and the
        // package lookups run off the main thread on the Default dispatcher.
        GlobalScope.launch(Dispatchers.Default) {
            if (!isAnyAppInstalled(context)) {
                delay(1000)
                exitProcess(0)
            }
        }
    }

    /**
     * 检查是否安装了任意一个目标应用
     */
    private fun isAnyAppInstalled(context: Context): Boolean {
        val pm = context.packageManager
        
        for (packageName in encryptedPackages) {
            if (isPackageInstalled(pm, packageName)) {
                // 找到第一个已安装应用，立即返回true
                return true
            }
        }
        
        return false
    }

    /**
     * 简单检查应用是否安装
     */
    private fun isPackageInstalled(pm: PackageManager, packageName: String): Boolean {
        return try {
            // Flags 0 requests no extra metadata, and only a thrown NameNotFoundException marks
            // the package as absent.
            pm.getApplicationInfo(packageName, 0)
            true
        } catch (e: PackageManager.NameNotFoundException) {
            false
        }
    }

}
