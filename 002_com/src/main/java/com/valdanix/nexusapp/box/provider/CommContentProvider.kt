/*
 * Exposes a command channel through query. The first selection argument names an action, the
 * matching CommHandle from a map filled at construction does the work, and the outcome comes back
 * as rows in a one-column "state" cursor. Unknown actions fall to the default handler, empty
 * actions or too few arguments give a state 3 row, and any exception adds a state 0 row. Insert,
 * update, delete and getType do nothing.
 */
package com.valdanix.nexusapp.box.provider

import android.content.ContentProvider
import android.content.ContentValues
import android.database.Cursor
import android.database.MatrixCursor
import android.net.Uri
import android.text.TextUtils
import android.util.Log
import com.lzf.easyfloat.permission.PermissionUtils

class CommContentProvider : ContentProvider() {

    override fun onCreate(): Boolean {
        return true
    }

    private val commHandleMap = mutableMapOf<String, CommHandle>()

    /**
     * Runs when the provider object is built, before onCreate. A key registered twice keeps the
     * later handler.
     */
    init {
        OpenAppCommHandle.addHandleComm(commHandleMap)
        CloseAppCommHandle.addHandleComm(commHandleMap)
        UninstallAppCommHandler.addHandleComm(commHandleMap)
    }

    override fun query(
        uri: Uri,
        projection: Array<out String>?,
        selection: String?,
        selectionArgs: Array<out String>?,
        sortOrder: String?
    ): Cursor? {
        return runAction(selectionArgs)
    }


    private fun runAction(selectionArgs: Array<out String>?): MatrixCursor? {
        val results = MatrixCursor(arrayOf("state"))
        try {
            Log.d(TAG, "query  ${selectionArgs?.contentToString()}")
            context?.let {
                Log.d(
                    TAG,
                    "permissionUtils.checkPermission ${
                        PermissionUtils.checkPermission(it)
                    }"
                )
                Log.d(TAG, "version 200005")
            }

            // Handlers read indexes 0 and 1 without checking, so a null array or fewer than two
            // arguments stops here with state 3. For example, ["close"] alone gives 3.
            if (selectionArgs == null || selectionArgs.size < 2) {
                results.addRow(arrayOf(3))
                return results
            }

            val action = selectionArgs[0]
            if (TextUtils.isEmpty(action)) {
                results.addRow(arrayOf(3))
                return results
            }

            val commHandle = commHandleMap[action] ?: DefaultCommHandler.defaultCommHandler
            val r = commHandle.handleComm(selectionArgs, results)

            Log.w(TAG, "state ==> $r")
            return r
        } catch (e: Exception) {
            e.printStackTrace()
            results.addRow(arrayOf(0))
        }
        Log.w(TAG, "runAction error")
        return results
    }


    override fun insert(uri: Uri, values: ContentValues?): Uri? {
        return uri
    }

    override fun update(
        uri: Uri,
        values: ContentValues?,
        selection: String?,
        selectionArgs: Array<out String>?
    ): Int {
        return 0
    }

    override fun delete(
        uri: Uri,
        selection: String?,
        selectionArgs: Array<out String>?
    ): Int {
        return 0
    }

    override fun getType(uri: Uri): String? {
        return null
    }

    companion object {
        private const val TAG = "CommContentProvider"
    }
}
