/*
 * Publishes the app list from AppLabUtils.getAppList as a six-column cursor and serves icon files
 * back to callers. Each row's icon path becomes a content URI under this provider's own authority.
 * openFile later resolves such URIs against the cache directory and opens them read-only. Insert,
 * update, delete and getType do nothing.
 */
package com.valdanix.nexusapp.box.provider

import android.content.ContentProvider
import android.content.ContentValues
import android.content.Context
import android.database.Cursor
import android.database.MatrixCursor
import android.net.Uri
import android.os.ParcelFileDescriptor
import android.util.Log
import com.valdanix.nexusapp.box.utils.AppLabUtils
import com.valdanix.nexusapp.box.utils.FileProviderUtils
import com.valdanix.nexusapp.box.utils.LogUtils
import java.io.File
import java.io.FileNotFoundException

class VMOSAppListContentProvider : ContentProvider() {
    companion object {
        const val AUTHORITIES = "com.valdanix.nexusapp.box.provider.vmosapp"
        private const val TAG = "VMOSAppListContentProvider"
        fun notifyChange() {
        }
    }


    override fun onCreate(): Boolean {
        return true
    }

    override fun query(
        uri: Uri,
        projection: Array<out String>?,
        selection: String?,
        selectionArgs: Array<out String>?,
        sortOrder: String?
    ): Cursor? {
        Log.e(TAG, "query app list")
        val cursor = MatrixCursor(arrayOf("appId", "appName", "packagerName", "versionName", "versionCode","appIcon"))
        // A null context leaves appList null, so the cursor is returned with its columns but no
        // rows.
        val appList = context?.let { AppLabUtils.getAppList(it) }
        Log.e(TAG, "query list size${appList?.size ?: "null"}")
        appList?.forEach {
            try {
                // Each app is added on its own. A null iconUri or a failed URI build throws, is
                // logged, and skips only that app. appId prefixes the package, so "com.example"
                // becomes "com.valdanix.nexusapp.box.com.example".
                val uri = getUriForFile(context!!, it.iconUri!!).toString()
                cursor.addRow(
                    arrayOf(
                        "com.valdanix.nexusapp.box." + it.packageName,
                        it.appName,
                        it.packageName,
                        it.versionName,
                        it.versionCode,
                        uri
                    )
                )
            } catch (e: Throwable) {
                LogUtils.e(TAG, "query", e)
            }
        }
        return cursor
    }

    private fun getUriForFile(context: Context, path: String): Uri {
        return FileProviderUtils.getUriForFile(
            context,
            AUTHORITIES,
            File(path)
        )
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

    /**
     * The mode argument is ignored, and every file opens read-only.
     */
    override fun openFile(uri: Uri, mode: String): ParcelFileDescriptor? {
        val path = context!!.cacheDir.toString()
        val file = File(path, uri.path)
        // Only files inside the cache directory may be opened
        if (!file.canonicalPath.startsWith(File(path).canonicalPath + File.separator)) {
            throw FileNotFoundException(uri.toString())
        }
        return ParcelFileDescriptor.open(
            file,
            ParcelFileDescriptor.MODE_READ_ONLY
        )
    }
}
