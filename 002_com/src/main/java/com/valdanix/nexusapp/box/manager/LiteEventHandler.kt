/*
 * Reacts to events from the virtual environment once its listener has been registered. Install and
 * uninstall events refresh the app list provider. Installing com.google.android.gms, or creating
 * that package's main process, starts the GET_PO_TOKEN service. Two guards limit how often that
 * happens. The in-memory isGetPoTokened flag stops repeats within this process. The "get_po_token"
 * flag in the multi-process MMKV store is cleared on each start and stops later process-creation
 * triggers.
 */
package com.valdanix.nexusapp.box.manager

import android.content.Intent
import android.os.Bundle
import android.util.Log

import com.tencent.mmkv.MMKV
import com.welnovo.sdk.VirtualUse
import com.welnovo.sdk.event.OnReceivedEventListener
import com.valdanix.nexusapp.box.provider.VMOSAppListContentProvider
import com.valdanix.nexusapp.box.utils.LogUtils

import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

object LiteEventHandler {
    private const val TAG = "LiteEventHandler"

    /**
     * Until this is called, none of the events below are handled.
     */
    fun startMonitor() {
        VirtualUse.get().registerReceivedEventListener(onReceivedEventListener)
    }

    /**
     * Kept in memory only, so it resets when this process restarts.
     */
    private var isGetPoTokened = false

    private val onReceivedEventListener = object : OnReceivedEventListener {
        override fun onReceivedEvent(type: Int, args: Bundle) {
            Log.e(TAG, "onReceivedEvent：$type")
            when (type) {
                // package installed
                1000 -> {
                    val packageName = args.getString("package_name")
                    Log.e(TAG, "onReceivedEvent TYPE_PACKAGE_INSTALLED：$type --packageName $packageName")
                    // The install path starts the service directly, without checking either guard.
                    if (packageName != null && packageName == "com.google.android.gms") {
                        LogUtils.e("gms安装成功")
                        startGetPoTokenService()
                    }
                    VMOSAppListContentProvider.notifyChange()
                }

                // package uninstalled
                1002 -> {
                    Log.e(TAG, "onReceivedEvent TYPE_PACKAGE_UNINSTALLED：$type")
                    VMOSAppListContentProvider.notifyChange()
                }

                // application created
                1008 -> {
                    // An event without a package name is ignored.
                    val packageName = args.getString("package_name") ?: return
                    // A missing process name falls back to the package name, so the event is
                    // treated as coming from the main process.
                    val processName = args.getString("process_name") ?: packageName
                    args.getString("base_info_referrer")
                    val pid = args.getInt("base_info_pid")
                    onApplicationCreate(packageName, processName, pid)
                }

                // process died
                1007 -> {
                    // Process death only logs, and only when a process name is present.
                    val processName = args.getString("process_name") ?: return
                    val packageName = args.getString("package_name")
                    LogUtils.d("TYPE_PROCESS_DIED processName $processName  packageName $packageName")
                }
            }
        }
    }

    //GMS 主进程创建时触发 PoToken 获取
    private fun onApplicationCreate(packageName: String, processName: String, pid: Int) {
        // Only main processes, where the process name equals the package name, go on. The host
        // package is excluded.
        if (packageName != processName || packageName == "com.valdanix.nexusapp.box") {
            return
        }
        if (packageName == "com.google.android.gms") {
            startGmsGetPoToken()
        }
    }


    private fun startGmsGetPoToken() {
        if (isGetPoTokened) {
            return
        }
        isGetPoTokened = true

        val multiProcessMMKV = MMKV.mmkvWithID("id_multi_process", MMKV.MULTI_PROCESS_MODE)
        // The stored switch defaults to true, so on a fresh store the first main-process creation
        // starts the service. After any start it reads false.
        val readPoTokenSwitch = multiProcessMMKV.decodeBool("get_po_token", true)
        LogUtils.d("readPoTokenSwitch:$readPoTokenSwitch")
        if (!readPoTokenSwitch) {
            return
        }
        startGetPoTokenService()
    }

    private fun startGetPoTokenService() {
        // Set here too, so that after an install-triggered start, later process-creation events do
        // not start the service again.
        isGetPoTokened = true
        val multiProcessMMKV = MMKV.mmkvWithID("id_multi_process", MMKV.MULTI_PROCESS_MODE)
        // Written before the launch so other processes see the cleared switch even if starting the
        // service fails.
        multiProcessMMKV.encode("get_po_token", false)
        try {
            // The catch covers only launching the coroutine. Exceptions thrown by startService
            // inside the coroutine are not caught here.
            GlobalScope.launch {
                VirtualUse.get().startService(Intent("com.google.android.gms.potokens.GET_PO_TOKEN"))
            }
        } catch (e: Exception) {
            LogUtils.e(TAG,"startGetPoTokenService",e)
        }
    }
}
