/*
 * Holds a folder load while a storage permission request is pending. The activity is held weakly
 * so the request does not keep it alive. grant() runs the load for the stored folder if the
 * activity still exists.
 */
package com.valdanix.nexusapp.helper

import androidx.core.app.ActivityCompat
import java.io.File
import java.lang.ref.WeakReference
import permissions.dispatcher.GrantableRequest

internal class IntentActivityLoadExternalFilesPermissionRequest(target: IntentActivity, parent:File) : GrantableRequest {

    private val weakTarget: WeakReference<IntentActivity> = WeakReference(target)

    private val parent:File = parent

    override fun proceed() {
        val target = weakTarget.get() ?: return
        // same request code as the dispatcher's load-external-files request
        ActivityCompat.requestPermissions(
            target, PERMISSION_LOADEXTERNALFILES, 0
        )
    }

    override fun cancel() {
    }

    override fun grant() {
        val target = weakTarget.get() ?: return
        target.loadExternalFiles(parent)
    }
}
