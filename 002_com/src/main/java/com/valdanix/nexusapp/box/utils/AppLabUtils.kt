/*
 * Installs packages into the VirtualUse environment, lists the apps installed there with cached
 * launcher icons, reports their permissions and launches them. An install runs in a fixed order. A
 * .apks or .xapk archive is first unpacked into the cache directory. The minimum SDK is then
 * checked, and the native ABIs choose the referrer package name. VirtualUse performs the install,
 * after which OBB data is copied and the unpacked directory is removed. App listing passes each
 * installed PackageInfo through newAppItem, which writes icons to a PNG cache. Virtual device info
 * is kept as JSON in its own MMKV store.
 */
package com.valdanix.nexusapp.box.utils

import android.Manifest.permission.CAMERA
import android.Manifest.permission.GET_ACCOUNTS
import android.Manifest.permission.READ_CALENDAR
import android.Manifest.permission.READ_CONTACTS
import android.Manifest.permission.READ_PHONE_STATE
import android.content.Context
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.content.pm.PermissionInfo
import android.graphics.drawable.AdaptiveIconDrawable
import android.graphics.drawable.Drawable
import android.os.Build
import android.text.TextUtils
import android.util.Log
import com.tencent.mmkv.MMKV
import com.welnovo.sdk.VirtualUse
import com.welnovo.sdk.context.HostContext
import com.welnovo.sdk.logger.AppLogger
import com.welnovo.sdk.model.DeviceEnvInfo
import com.welnovo.sdk.model.InstallConfig
import com.welnovo.sdk.model.ResultParcel
import com.welnovo.sdk.utils.BitmapUtils
import com.welnovo.sdk.utils.GsonUtils
import com.welnovo.sdk.utils.io.FileUtils
import com.welnovo.sdk.utils.io.FilenameUtils
import com.valdanix.nexusapp.box.activity.LaunchAppActivity
import com.valdanix.nexusapp.box.bean.AppItem
import com.valdanix.nexusapp.box.bean.AppPermissionInfo
import com.valdanix.nexusapp.box.conf.Constants
import com.valdanix.nexusapp.box.manager.AppLaunchGuard
import com.valdanix.nexusapp.box.view.LauncherAdaptiveIconDrawable
import java.io.File
import java.io.IOException
import java.util.Enumeration
import java.util.zip.ZipEntry
import java.util.zip.ZipFile
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.zeroturnaround.zip.ZipUtil

object AppLabUtils {
    val TAG: String = "AppLabUtils"
    /**
     * 32位插件包名
     */
    val PLUGIN_PACKAGE_NAME: String = "com.valdanix.nexusapp.box.arm32"

    /**
     * Permissions in this array are left out of the list returned by getAppPermissions, even when
     * VirtualUse reports them for the package.
     */
    private val filterPermissions: Array<String> = arrayOf(
        READ_CONTACTS,
        READ_PHONE_STATE,
        READ_CALENDAR,
        CAMERA,
        GET_ACCOUNTS
    )


    /**
     * 安装时配置
     */
    private val mGlobalInstallConfig: InstallConfig = InstallConfig.Builder().build()

    /**
     * 获取虚拟设备信息
     */
    val virtualDeviceInfo: DeviceEnvInfo?
        get() {
            // Reads the JSON written by putVirtualDeviceInfo under the same key in the same store;
            // when nothing was stored, json is null.
            val json: String? = deviceMMKV.getString("virtual_device", null)
            AppLogger.d(json)
            return GsonUtils.toObject(
                json,
                DeviceEnvInfo::class.java
            )
        }

    /**
     * 存设备信息
     */
    fun putVirtualDeviceInfo(deviceInfo: DeviceEnvInfo?) {
        deviceMMKV.putString("virtual_device", GsonUtils.toJson(deviceInfo))
    }


    /**
     * The getter and putVirtualDeviceInfo only touch this store when called, so declaring it below
     * them does not break object initialization.
     */
    private val deviceMMKV: MMKV = MMKV.mmkvWithID("virtual_device")

    /**
     * Every failure is returned as a failure ResultParcel rather than thrown. This covers
     * unpacking, the SDK check, the ABI check and the install call.
     */
    fun installApk(context: Context, path: String, isIgnorePackageList: Boolean): ResultParcel {
        try {
            var filePath = path
            // Split bundles are recognized by extension only; for example /sdcard/game.apks is
            // unpacked to cacheDir/game, and that directory path replaces filePath for every later
            // step.
            val isSplits = filePath.endsWith(".apks") || filePath.endsWith(".xapk")
            if (isSplits) {
                filePath = unZipFile(context, filePath)
            }
            // Throws when the package needs a newer API level than the device has, which ends the
            // install through the catch below.
            checkApkEnable(context, filePath)
            val referrer = getReferrer(context, filePath)
            // A per-call config is built from the shared one, adding this call's ignore flag and
            // the ABI-based referrer.
            val resultParcel = VirtualUse.get().installPackage(
                filePath,
                mGlobalInstallConfig.newBuilder().setIgnorePackageList(isIgnorePackageList)
                    .setReferrer(referrer).build()
            )
            // OBB copy and cleanup run whenever installPackage returns, whatever the ResultParcel
            // reports.
            if (isSplits) {
                // 拷贝OBB文件
                copyObbFile(filePath)
                deleteUnZipFile(filePath)
            }
            return resultParcel
        } catch (e: Exception) {
            return ResultParcel.failure(e)
        }
    }

    /**
     * 根据apk支持的架构选择安装来源包名
     */
    private fun getReferrer(context: Context, apkFilePath: String): String {
        // On a 64-bit runtime, an APK with no native libraries or with arm64-v8a installs under
        // the host package name. One with only 32-bit ARM libraries needs the 32-bit plugin
        // installed and uses its package name. For example, {armeabi-v7a, x86} with the plugin
        // present returns PLUGIN_PACKAGE_NAME.
        val supportedABIs: Set<String> = getSupportedABIs(apkFilePath)
        if (RuntimeUtils.is64bit()) {
            if (supportedABIs.isEmpty() || supportedABIs.contains("arm64-v8a")) {
                return HostContext.getPackageName()
            } else if (supportedABIs.contains("armeabi-v7a") || supportedABIs.contains("armeabi")) {
                try {
                    context.getPackageManager().getPackageInfo(
                        PLUGIN_PACKAGE_NAME,
                        0
                    )
                    return PLUGIN_PACKAGE_NAME
                } catch (e: PackageManager.NameNotFoundException) {
                    throw RuntimeException("当前apk为 32位架构，请安装32位插件后重试")
                }
            }
        } else {
            // On a 32-bit runtime only 32-bit ARM libraries are accepted; an APK with no native
            // libraries falls through to the exception below, unlike the 64-bit branch.
            if (supportedABIs.contains("armeabi-v7a") || supportedABIs.contains("armeabi")) {
                return HostContext.getPackageName()
            }
        }
        // Reached, for example, for an x86-only APK on 64-bit, or for a 64-bit APK with 32-bit
        // libraries whose plugin lookup did not throw.
        throw RuntimeException("apk不支持当前宿主架构 , 当前 " + (if (RuntimeUtils.is64bit()) "64位" else "32位"))
    }

    /**
     * For a directory such as an unpacked bundle, the ABIs of every .apk directly inside it are
     * merged into one set; a file path is scanned alone.
     */
    fun getSupportedABIs(apkFilePath: String?): Set<String> {
        if (apkFilePath == null) {
            return emptySet<String>()
        }
        val apkFile = File(apkFilePath)
        val set = HashSet<String>()
        if (apkFile.isDirectory()) {
            val files: Array<File> =
                apkFile
                    .listFiles { file -> file.getName().endsWith(".apk") }
            for (file in files) {
                addAbiInfo(file.getAbsolutePath(), set)
            }
        } else {
            addAbiInfo(apkFilePath, set)
        }
        return set
    }

    private fun addAbiInfo(apkFilePath: String, supportedABIs: MutableSet<String>) {
        var zipFile: ZipFile? = null
        try {
            zipFile = ZipFile(apkFilePath)
            val entries: Enumeration<out ZipEntry> =
                zipFile.entries()
            while (entries.hasMoreElements()) {
                val entry: ZipEntry = entries.nextElement()
                val name = entry.name
                if (name.startsWith("lib/")) {
                    val split =
                        name.split("/").toTypedArray()
                    if (split.size >= 3) {
                        val abiType = split[1]
                        // An entry like lib//x.so yields an empty ABI segment, which is not added.
                        if (!TextUtils.isEmpty(abiType)) {
                            supportedABIs.add(abiType)
                        }
                    }
                }
            }
        } catch (e: Exception) {
            // Errors are only printed; the set keeps whatever entries were added before the
            // failure, so an unreadable file looks like an APK without native code.
            e.printStackTrace()
        } finally {
            if (zipFile != null) {
                try {
                    zipFile.close()
                } catch (e: IOException) {
                }
            }
        }
    }

    /**
     * 检查安装包是否符合当前安卓环境最低版本要求
     */
    private fun checkApkEnable(context: Context, uri: String) {
        // getMinSdkVersion returns 0 when the archive info can't be read, and on devices below N,
        // so the check passes in those cases.
        val minSdkVersion: Int = getMinSdkVersion(uri, context)
        if (minSdkVersion > Build.VERSION.SDK_INT) {
            throw RuntimeException(
                "apk最低要求系统api版本 " + minSdkVersion + ", 当前 "
                        + Build.VERSION.SDK_INT
            )
        }
    }

    /**
     * 获取安装包 最低要求适配的版本
     *
     * @param filePath path
     */
    private fun getMinSdkVersion(filePath: String, context: Context): Int {
        try {
            val packageArchiveInfo: PackageInfo? = context.getPackageManager()
                .getPackageArchiveInfo(filePath, 0)
            // ApplicationInfo.minSdkVersion is only available from API 24 (N), hence the guard.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                // A null archive info throws here, and the catch turns it into 0.
                return packageArchiveInfo!!.applicationInfo.minSdkVersion
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return 0
    }

    /**
     * 解压文件
     */
    @Throws(Exception::class)
    private fun unZipFile(context: Context, uri: String): String {
        val file = File(uri)
        val name = file.name
        // The output directory takes the archive name without its extension, so archives with the
        // same base name share it; earlier contents are deleted first.
        val outDir =
            File(context.getCacheDir(), FilenameUtils.getNameWithoutExtension(name))
        val outDirPath = outDir.absolutePath
        deleteUnZipFile(outDirPath)
        try {
            ZipUtil.unpack(file, outDir)
            return outDirPath
        } catch (e: Exception) {
            e.printStackTrace()
            // Partial output is removed before the failure is rethrown with the archive name; the
            // original exception is only printed.
            deleteUnZipFile(outDirPath)
            throw Exception("${name}解压失败")
        }
    }

    /**
     * 拷贝文件
     */
    private fun copyObbFile(uri: String) {
        try {
            // An unpacked bundle may carry Android/obb. It is copied into the host's external OBB
            // directory from VirtualUse. Failures are only printed, so the install result still
            // stands.
            val obbDirPath: String =
                uri + File.separator + "Android" + File.separator + "obb"
            val obbDir = File(obbDirPath)
            var exists = obbDir.exists()
            exists = exists && obbDir.isDirectory()
            if (exists) {
                val destDir: File = VirtualUse.get().getHostDir(
                    "",
                    VirtualUse.DIRECTORY_KEY_SDCARD_EXTERNAL_OBB
                )
                FileUtils.copyDirectory(obbDir, destDir)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * 删除解压后的文件
     */
    private fun deleteUnZipFile(path: String) {
        val tmpDir = File(path)
        if (tmpDir.exists()) {
            FileUtils.deleteQuietly(tmpDir)
        }
    }

    /**
     * 获取app权限信息
     */
    suspend fun getAppPermissions(
        context: Context,
        packageName: String
    ): List<AppPermissionInfo> = withContext(Dispatchers.IO) {
        val packageManager: PackageManager = context.packageManager
        val permissionInfos: MutableList<AppPermissionInfo> = ArrayList()
        // Runs on the IO dispatcher. The two arrays are read in parallel, so the status at index i
        // belongs to the permission at index i.
        val permissions: Array<String> =
            VirtualUse.get().getDangerousPermissions(packageName)
        val permissionsStatus: IntArray =
            VirtualUse.get().checkPermissions(packageName, permissions)
        val permCount: Int = permissions.size
        for (i in 0..<permCount) {
            val permission = permissions[i]
            val status = permissionsStatus[i]
            val permissionInfo = AppPermissionInfo(permission, status)
            try {
                // If the system does not know the permission, the display name is not set here.
                val info: PermissionInfo =
                    packageManager.getPermissionInfo(permission, 0)
                permissionInfo.permissionDisplayName =
                    info.loadLabel(packageManager).toString()
            } catch (e: PackageManager.NameNotFoundException) {
            }

            // The label lookup still runs for filtered permissions; they are just not added.
            if (!filterPermissions.contains(permissionInfo.permission)) {
                permissionInfos.add(permissionInfo)
            }
        }
        return@withContext permissionInfos
    }

    /**
     * Each call rebuilds the full app list, including icon cache checks; when labels repeat, the
     * first match in the VirtualUse order is returned.
     */
    fun getVMOSAppInfoByName(appName: String): AppItem? {
        val context = HostContext.getContext()
        val pkgList: List<AppItem> = getAppList(context)
        for (appItem in pkgList) {
            if (appName == appItem.appName) {
                return appItem
            }
        }
        return null
    }

    fun getAppList(context: Context): List<AppItem> {
        val pm = context.packageManager
        val pkgList: MutableList<PackageInfo> =
            VirtualUse.get().getInstalledPackages(0)
        val appItems: MutableList<AppItem> = ArrayList()
        for (pkg in pkgList) {
            val appItem = newAppItem(pm, pkg)
            if (appItem != null) {
                appItems.add(appItem)
            }
        }
        return appItems
    }

    fun newAppItem(pm: PackageManager?, pkg: PackageInfo): AppItem? {
        Log.e(TAG, "pkg ==> " + pkg.packageName)
        // Packages listed in Constants.GP_APP_PACKAGE_NAMES never appear in the app list.
        if (Constants.GP_APP_PACKAGE_NAMES.contains(pkg.packageName)) {
            return null
        }
        // Packages without a launch activity are skipped, so only launchable apps are listed. For
        // launchable ones, pm must be non-null because it is dereferenced with !!.
        val leanchActivityInfo = VirtualUse.get().getLaunchActivityInfoForPackage(pkg.packageName)
        if (leanchActivityInfo != null) {
            return AppItem(
                pkg.applicationInfo.loadLabel(pm!!).toString(),
                pkg.packageName,
                pkg.versionCode,
                pkg.versionName,
                getIconCacheUri(
                    pkg.packageName, pkg.versionCode,
                    leanchActivityInfo.loadIcon(pm), leanchActivityInfo.name
                )
            )
        }
        return null
    }

    /**
     * 缓存图标
     */
    fun getIconCacheUri(
        packageName: String, versionCode: Int, icon: Drawable?,
        imageKey: String
    ): String {
        // The file name joins package, version code and activity name, e.g.
        // com.a.b_12_com.a.b.Main.png. An existing file is reused without redrawing, so a new
        // version code gets a new file.
        val iconCacheDir = File(HostContext.getContext().getCacheDir(), "icon_cache")
        if (!iconCacheDir.exists()) {
            iconCacheDir.mkdirs()
        }
        val cacheFile =
            File(iconCacheDir, packageName + "_" + versionCode + "_" + imageKey + ".png")
        if (!cacheFile.exists()) {
            BitmapUtils.toFile(
                BitmapUtils.toBitmap(convertLauncherDrawable(icon)), cacheFile.absolutePath
            )
        }
        return cacheFile.absolutePath
    }

    fun convertLauncherDrawable(d: Drawable?): Drawable? {
        // Adaptive icons exist only from API 26 (O); those are wrapped in
        // LauncherAdaptiveIconDrawable, and every other drawable, including null, is returned
        // unchanged.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && d is AdaptiveIconDrawable) {
            return LauncherAdaptiveIconDrawable(d)
        }
        return d
    }

    fun launchApp(context: Context?, packageName: String?, isCommHandle: Boolean) {
        if (context == null || packageName == null) {
            return
        }
        // AppLaunchGuard.canOpen runs on the IO dispatcher, and the launch itself switches to
        // Main. When the guard refuses, nothing happens and the caller is not told.
        GlobalScope.launch(Dispatchers.IO) {
            val allowed = AppLaunchGuard.canOpen(packageName)
            if (!allowed) {
                return@launch
            }
            withContext(Dispatchers.Main) {
                launchAllowedApp(context, packageName, isCommHandle)
            }
        }
    }

    /**
     * Cases are checked in order. An app with a running activity is brought to the front. A
     * running app without one is relaunched directly unless isCommHandle is true. Everything else
     * starts through LaunchAppActivity.
     */
    private fun launchAllowedApp(context: Context, packageName: String, isCommHandle: Boolean) {
        if (VirtualUse.get().isActivityRunning(packageName)) {
            Log.e(TAG, "launchApp $packageName isActivityRunning")
            // These VirtualUse calls run in new GlobalScope coroutines on the default dispatcher,
            // so this method returns before they finish.
            GlobalScope.launch {
                VirtualUse.get().frontActivity(packageName)
            }
        } else if (VirtualUse.get().isApplicationRunning(packageName, true) && !isCommHandle) {
            Log.e(TAG, "launchApp $packageName isApplicationRunning")
            GlobalScope.launch {
                VirtualUse.get().launchApplication(packageName)
            }
        } else {
            Log.e(TAG, "launchApp $packageName")
            LaunchAppActivity.startApp(context, packageName)
        }
    }
}
