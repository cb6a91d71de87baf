/*
 * Launches apps for the "open" and "open_package" actions. "open" treats the second argument as an
 * app name: the host app's own name opens MainActivity, and a name known to AppLabUtils launches
 * that app's package. Otherwise an optional fourth argument is launched as a package.
 * "open_package" launches the second argument directly. Each path writes one state row: 1 after a
 * launch, 3 for an empty name or an unhandled action, 4 when nothing matches, and 6 when a launch
 * is skipped.
 */
package com.valdanix.nexusapp.box.provider

import android.database.MatrixCursor
import android.text.TextUtils
import android.util.Log
import com.welnovo.sdk.VirtualUse
import com.welnovo.sdk.context.HostContext
import com.valdanix.nexusapp.box.MainApplication
import com.valdanix.nexusapp.box.R
import com.valdanix.nexusapp.box.activity.MainActivity
import com.valdanix.nexusapp.box.utils.AppLabUtils

class OpenAppCommHandle : CommHandle {

    private val TAG = "OpenAppCommHandle"

    companion object {

        /**
         * One instance serves both keys, and handleComm tells them apart by reading
         * selectionArgs[0].
         */
        fun addHandleComm(commHandleMap: MutableMap<String, CommHandle>) {
            val openAppCommHandle = OpenAppCommHandle()
            commHandleMap["open"] = openAppCommHandle
            commHandleMap["open_package"] = openAppCommHandle
        }

    }

    override fun handleComm(selectionArgs: Array<out String>, result: MatrixCursor): MatrixCursor {
        val action = selectionArgs[0]
        val packageName = selectionArgs[1]
        // The scene is taken only when exactly four arguments arrive, and the third is never read.
        // For ["open", "Notes", "", "x.y"] the scene is "x.y", while three or five arguments leave
        // it empty.
        val scene = if (selectionArgs.size == 4) selectionArgs[3] else ""
        if (TextUtils.isEmpty(packageName)) {
            result.addRow(arrayOf(3))
            return result
        }
        Log.e(TAG, "action $action")
        if (action == "open") {
            val appName = HostContext.getContext().getString(R.string.app_name)
            if (appName == packageName) {
                result.addRow(arrayOf(1))
                Log.e(TAG, "launcher App Lab")
                MainActivity.startApp(HostContext.getContext())
                return result
            } else {
                val appItem = AppLabUtils.getVMOSAppInfoByName(packageName)
                if (appItem != null) {
                    Log.e(TAG, "launcher app $appItem")
                    AppLabUtils.launchApp(
                        HostContext.getContext(),
                        appItem.packageName,
                        true
                    )
                    result.addRow(arrayOf(1))
                } else {
                    if (scene.isNotEmpty()) {
                        // If both the scene package and "com.app.store" report running activities,
                        // the launch is skipped with state 6. Any other scene goes straight to
                        // launchApp.
                        if (scene == "com.waze") {
                            if (VirtualUse.get().isActivityRunning(scene)
                                && VirtualUse.get().isActivityRunning("com.app.store")
                            ) {
                                Log.e(
                                    TAG,
                                    "launcher com.waze RESULT_NOT_EXECUTE"
                                )
                                result.addRow(arrayOf(6))
                                return result
                            }
                        }
                        Log.e(TAG, "launcher app ACTION_OPEN_PACKAGE:$scene")
                        // MainApplication.context must be set here. If it is null, the !! throws,
                        // and the provider turns that into state 0.
                        AppLabUtils.launchApp(MainApplication.context!!, scene, true)
                        result.addRow(arrayOf(1))
                    } else {
                        Log.e(TAG, "launcher app appItem=null")
                        result.addRow(arrayOf(4))
                    }
                }
                return result
            }
        }
        // The "open" branch always returns above, so execution gets here only for other actions.
        if (action == "open_package") {
            Log.e(TAG, "launcher app ACTION_OPEN_PACKAGE")
            if (packageName == "com.waze") {
                if (VirtualUse.get().isActivityRunning(packageName)
                    && VirtualUse.get().isActivityRunning("com.app.store")
                ) {
                    Log.e(TAG, "launcher com.waze RESULT_NOT_EXECUTE")
                    result.addRow(arrayOf(6))
                    return result
                }
            }
            Log.e(TAG, "launcher app ACTION_OPEN_PACKAGE:$packageName")
            AppLabUtils.launchApp(MainApplication.context!!, packageName, true)
            result.addRow(arrayOf(1))
        } else {
            Log.e(TAG, "launcher app RESULT_NO_ACTION")
            result.addRow(arrayOf(3))
            return result
        }
        return result
    }


}
