/*
 * Handles "uninstallApp". An empty package name gives state 3, and a package VirtualUse cannot
 * find gives 4. Otherwise uninstallPackage is called and state 1 is written.
 */
package com.valdanix.nexusapp.box.provider

import android.database.MatrixCursor
import android.text.TextUtils
import com.welnovo.sdk.VirtualUse

class UninstallAppCommHandler : CommHandle {
    companion object {

        fun addHandleComm(commHandleMap: MutableMap<String, CommHandle>) {
            commHandleMap["uninstallApp"] = UninstallAppCommHandler()
        }

    }

    override fun handleComm(selectionArgs: Array<out String>, result: MatrixCursor): MatrixCursor {
        val action = selectionArgs[0]
        val packageName = selectionArgs[1]
        if (TextUtils.isEmpty(packageName)) {
            result.addRow(arrayOf(3))
            return result
        }
        val packageInfo = VirtualUse.get().getPackageInfo(packageName, 0)
        if (packageInfo == null) {
            result.addRow(arrayOf(4))
        } else {
            // State 1 follows as soon as this call returns, and the call's outcome is not checked.
            VirtualUse.get().uninstallPackage(packageName)
            result.addRow(arrayOf(1))
        }
        return result
    }

}
