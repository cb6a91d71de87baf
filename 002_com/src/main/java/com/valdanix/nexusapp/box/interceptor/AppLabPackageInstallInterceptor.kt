/*
 * Checks each package install from a hosted app against a whitelist read from
 * install_whitelist.json in the host assets. A missing package name or APK path, or any exception
 * from verify, is logged and returns HANDLED. An install only returns UNHANDLED when verify
 * completes without throwing.
 */
package com.valdanix.nexusapp.box.interceptor

import android.os.Build
import com.welnovo.sdk.application.PackageInstallInterceptor
import com.welnovo.sdk.context.HostContext
import com.welnovo.sdk.logger.AppLogger
import com.welnovo.sdk.model.InstallConfig
import com.valdanix.nexusapp.box.manager.InstallWhitelist
import java.io.File

class AppLabPackageInstallInterceptor : PackageInstallInterceptor() {

    /**
     * The asset is read and parsed on the first install check only. A read or parse failure there
     * is thrown inside the try and counts as a rejection.
     */
    private val whitelist: InstallWhitelist by lazy {
        val context = HostContext.getContext()
        context.assets.open("install_whitelist.json").bufferedReader().use { reader ->
            InstallWhitelist.fromJson(reader)
        }
    }

    override fun onParsePackageUserForAction(
        installInfo: HashMap<String, String>,
        config: InstallConfig
    ): PackageInstallInterceptor.ParsePackageLiteAction {
        return try {
            val packageName = installInfo["package_name"]
            val apkPath = installInfo["installation_uri"]
            if (packageName.isNullOrBlank() || apkPath.isNullOrBlank()) {
                throw IllegalArgumentException("Missing package name or APK path")
            }
            whitelist.verify(packageName, File(apkPath), Build.VERSION.SDK_INT)
            PackageInstallInterceptor.ParsePackageLiteAction.UNHANDLED
        } catch (error: Throwable) {
            AppLogger.w("Install whitelist rejected [${installInfo["package_name"]}]: ${error.message}")
            PackageInstallInterceptor.ParsePackageLiteAction.HANDLED
        }
    }
}
