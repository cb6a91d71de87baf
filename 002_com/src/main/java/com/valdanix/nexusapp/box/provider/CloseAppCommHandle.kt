/*
 * Handles the "close" command. With a non-empty second argument it sends the device to the home
 * screen and reports state 1. With an empty one it reports state 3 and does nothing else. The
 * companion registers a new instance under the "close" key of the provider's map.
 */
package com.valdanix.nexusapp.box.provider

import android.content.Context
import android.content.Intent
import android.database.MatrixCursor
import android.text.TextUtils
import com.welnovo.sdk.context.HostContext
import com.valdanix.nexusapp.box.R

class CloseAppCommHandle : CommHandle {
    override fun handleComm(selectionArgs: Array<out String>, result: MatrixCursor): MatrixCursor {
        val packageName = selectionArgs[1]
        if (TextUtils.isEmpty(packageName)) {
            result.addRow(arrayOf(3))
            return result
        }
        // The app's own name gets no special handling: every close goes back to the home screen
        val appName = HostContext.getContext().getString(R.string.app_name)
        toLauncher(HostContext.getContext())
        result.addRow(arrayOf(1))
        return result
    }

    /**
     * Fires the home intent. NEW_TASK is needed because starting an activity from a context that
     * is not an Activity fails without it.
     */
    private fun toLauncher(context: Context) {
        val intent = Intent(Intent.ACTION_MAIN)
        intent.addCategory(Intent.CATEGORY_HOME)
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(intent)
    }

    companion object {

        fun addHandleComm(commHandleMap: MutableMap<String, CommHandle>) {
            commHandleMap["close"] = CloseAppCommHandle()
        }

    }

}
