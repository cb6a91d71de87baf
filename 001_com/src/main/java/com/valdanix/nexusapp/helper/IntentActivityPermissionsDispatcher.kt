/*
 * A permission gate for folder loads. When both storage permissions are held, the load runs at
 * once. Otherwise it stores a pending request and asks the system. The result callback runs the
 * stored load only if every permission was granted. The pending request lives in one file-level
 * variable, so a newer request replaces an older one.
 */
package com.valdanix.nexusapp.helper

import android.Manifest
import androidx.core.app.ActivityCompat
import java.io.File
import permissions.dispatcher.GrantableRequest
import permissions.dispatcher.PermissionUtils

private const val REQUEST_LOADEXTERNALFILES = 0

internal val PERMISSION_LOADEXTERNALFILES = arrayOf(
        Manifest.permission.READ_EXTERNAL_STORAGE,
        Manifest.permission.WRITE_EXTERNAL_STORAGE
    )

private var PENDING_LOADEXTERNALFILES: GrantableRequest? = null

fun IntentActivity.loadExternalFilesWithPermissionCheck(parent: File) {
    if (PermissionUtils.hasSelfPermissions(this, *PERMISSION_LOADEXTERNALFILES)) {
        loadExternalFiles(parent)
    } else {
        PENDING_LOADEXTERNALFILES = IntentActivityLoadExternalFilesPermissionRequest(this, parent)
        ActivityCompat.requestPermissions(this, PERMISSION_LOADEXTERNALFILES, REQUEST_LOADEXTERNALFILES)
    }
}

fun IntentActivity.onRequestPermissionsResult(requestCode: Int, grantResults: IntArray) {
    when (requestCode) {
        REQUEST_LOADEXTERNALFILES -> {
            if (PermissionUtils.verifyPermissions(*grantResults)) {
                PENDING_LOADEXTERNALFILES?.grant()
            }
            // The pending request is cleared whether permission was granted or denied, so a later
            // result cannot replay an old load.
            PENDING_LOADEXTERNALFILES = null
        }
    }
}
