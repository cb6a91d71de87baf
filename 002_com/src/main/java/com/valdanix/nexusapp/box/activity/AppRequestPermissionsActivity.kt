/*
 * Walks a queue of permission names one at a time. For each permission the host already holds, it
 * asks the user in a custom dialog; for each one the host lacks, it asks the system or opens a
 * settings screen. Each request sets currentPermission or one of three waiting flags, and
 * showNextRequest starts nothing new until the system callback, the settings result launcher or
 * onResume clears them. A permission the host gains is put back on the queue, so its dialog runs
 * next. When the queue is empty, the collected results go to VirtualUse for the package and back
 * to the caller as the activity result; onSaveInstanceState keeps all of this across recreation.
 */
package com.valdanix.nexusapp.box.activity

import android.Manifest
import android.app.Activity
import android.app.Dialog
import android.content.ActivityNotFoundException
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.provider.Settings
import android.widget.Toast

import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat

import com.welnovo.sdk.VirtualUse
import com.welnovo.sdk.context.HostContext
import com.valdanix.nexusapp.box.R
import com.valdanix.nexusapp.box.manager.UiModeManager
import com.zallezo.component.dialog.ZallezoDialogCreate
import com.zallezo.component.dialog.ZallezoDialogCreateRight
import com.zallezo.component.dialog.button.WhichButton
import com.zallezo.component.dialog.common.DialogParam

import java.util.LinkedHashMap
import java.util.LinkedList

import kotlin.math.roundToInt

class AppRequestPermissionsActivity : AppCompatActivity() {

    /**
     * Holds the one open dialog. dialogShow does nothing while it is non-null, and
     * onPermissionChoice and onDestroy dismiss and clear it.
     */
    private var permissionDialog: Dialog? = null

    private val REQUEST_CODE = 100
    /**
     * Read from the extras written by the companion intent(). appName goes into the dialog
     * message, and packagename is passed to the VirtualUse calls.
     */
    private val appName by lazy { intent.getStringExtra("app_name") }
    private val packagename by lazy { intent.getStringExtra("package_name") }
    /**
     * Permissions still to handle, in first-in-first-out order. A permission the host has just
     * gained goes back on the tail, and an in-flight one restored after recreation goes back on
     * the head.
     */
    private val requestPermissionQueue = LinkedList<String>()
    /**
     * Final outcome per permission. Insertion order keeps the keys and values arrays built in
     * showNextRequest aligned index by index. A repeated key overwrites its result but keeps its
     * first position.
     */
    private val requestPermissionResults = LinkedHashMap<String, Int>()
    private var currentPermission: String? = null
    /**
     * Each flag marks one pending external step: the system permission dialog, the all-files
     * access screen opened through resultLauncher, or the external settings activity whose return
     * is only noticed in onResume.
     */
    private var waitingForHostPermission = false
    private var waitingForSettings = false
    private var waitingForCarSettings = false

    /**
     * When the all-files screen returns, WRITE_EXTERNAL_STORAGE is queued again only if access is
     * now granted, so the next pass finds it held and shows the dialog. Otherwise nothing is
     * recorded for it and the queue just moves on.
     */
    private val resultLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) {
        waitingForSettings = false
        currentPermission = null
        if (isHostGranularExternalStoragePermission() && Environment.isExternalStorageManager()) {
            requestPermissionQueue.offer(Manifest.permission.WRITE_EXTERNAL_STORAGE)
            showNextRequest()
        } else {
            showNextRequest()
        }
    }

    /**
     * True only on Android 13+ with a host target SDK of 13+. In that case WRITE_EXTERNAL_STORAGE
     * is handled as all-files access instead of as a runtime permission.
     */
    private fun isHostGranularExternalStoragePermission(): Boolean {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU &&
            HostContext.getTargetSdkVersion() >= Build.VERSION_CODES.TIRAMISU
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        window.decorView.setBackgroundColor(ContextCompat.getColor(this, R.color.bg_color))
        // A fresh start takes the permissions from the intent. A recreation restores the saved
        // queue, results and flags instead.
        if (savedInstanceState == null) {
            // 1. queue all permissions
            intent.getStringArrayExtra("permissions")?.forEach {
                requestPermissionQueue.offer(it)
            }
        } else {
            // 2. restore queue and permission results
            savedInstanceState.getStringArray("permissionQueue")?.forEach {
                requestPermissionQueue.offer(it)
            }
            savedInstanceState.getBundle("permissionResults")?.let { bundle ->
                bundle.keySet().forEach { key ->
                    requestPermissionResults[key] = bundle.getInt(key)
                }
            }
            currentPermission = savedInstanceState.getString("currentPermission")
            waitingForHostPermission = savedInstanceState.getBoolean("waitingForHostPermission")
            waitingForSettings = savedInstanceState.getBoolean("waitingForSettings")
            waitingForCarSettings = savedInstanceState.getBoolean("waitingForCarSettings")
            // With no external step pending, the in-flight permission only had its dialog open,
            // and that dialog is gone after recreation. It goes back to the head of the queue so
            // it is shown again first.
            if (!waitingForHostPermission && !waitingForSettings && !waitingForCarSettings) {
                currentPermission?.let {
                    requestPermissionQueue.addFirst(it)
                }
                currentPermission = null
            }
        }
        showNextRequest() // 3. show request
    }

    override fun onResume() {
        super.onResume()
        // Only the external settings round trip is resolved here, because that activity is started
        // without a result callback.
        if (!waitingForCarSettings) return

        waitingForCarSettings = false
        val permission = currentPermission ?: return
        currentPermission = null
        // If the host now holds the permission, it is queued again so the user dialog runs for it;
        // otherwise it is recorded as denied.
        if (checkSelfPermissionCompat(permission)) {
            spectialHandle(permission)
            requestPermissionQueue.offer(permission)
        } else {
            requestPermissionResults[permission] = PackageManager.PERMISSION_DENIED
        }
        showNextRequest()
    }

    private fun dialogShow(
        permission: String,
        permissionDisplayName: String,
        needsSettings: Boolean = false,
    ) {
        // At most one dialog exists at a time, so a second call while one is open is ignored.
        if (isFinishing || isDestroyed || permissionDialog != null) return

        val ratio = 24f
        // This is 24dp in pixels. For example, density 2.0 gives 48f, used for the layout radius
        // and rounded to 48 for the button corners.
        val dp2px = resources.displayMetrics.density * ratio
        // Settings mode explains that the permission must be changed in settings. The normal mode
        // asks whether appName may have the permission.
        val message = if (needsSettings) {
            getString(R.string.host_permission_settings_message, permissionDisplayName, getString(R.string.app_name))
        } else {
            getString(R.string.allow_or_not) + " $appName " + permissionDisplayName
        }

        // Both branches build the same dialog; UiModeManager.isRight() only chooses which dialog
        // class is used.
        if (UiModeManager.isRight()) {
            permissionDialog = ZallezoDialogCreateRight(this).apply {
                title(getString(R.string.permission_management))
                dialogParam(DialogParam(false, false, false, false))
                content(message)
                // The positive button reads go-to-settings in settings mode and allow otherwise.
                // Both buttons route through onPermissionChoice with the same permission and mode.
                realButton(
                    if (needsSettings) R.string.go_to_settings else R.string.allow,
                    listener = { onPermissionChoice(permission, true, needsSettings) },
                )
                ghostButton(
                    R.string.forbid,
                    listener = { onPermissionChoice(permission, false, needsSettings) },
                )
            }.applyData().also {
                it.dialogLayout.setRadius(dp2px)
                it.getActionButton(WhichButton.POSITIVE).setCornerRadius(dp2px.roundToInt())
                it.getActionButton(WhichButton.NEGATIVE).setCornerRadius(dp2px.roundToInt())
            }.dialog as Dialog
        } else {
            permissionDialog = ZallezoDialogCreate(this).apply {
                title(getString(R.string.permission_management))
                dialogParam(DialogParam(false, false, false, false))
                content(message)
                realButton(
                    if (needsSettings) R.string.go_to_settings else R.string.allow,
                    listener = { onPermissionChoice(permission, true, needsSettings) },
                )
                ghostButton(
                    R.string.forbid,
                    listener = { onPermissionChoice(permission, false, needsSettings) },
                )
            }.applyData().also {
                it.dialogLayout.setRadius(dp2px)
                it.getActionButton(WhichButton.POSITIVE).setCornerRadius(dp2px.roundToInt())
                it.getActionButton(WhichButton.NEGATIVE).setCornerRadius(dp2px.roundToInt())
            }.dialog as Dialog
        }
    }

    private fun onPermissionChoice(
        permission: String,
        allowed: Boolean,
        needsSettings: Boolean,
    ) {
        if (isFinishing || isDestroyed) return
        // Returns if the dialog has already been cleared, so a choice is handled only once.
        val dialog = permissionDialog ?: return
        dialog.dismiss()
        permissionDialog = null
        // Allowing in settings mode launches a fixed external settings activity and returns
        // without recording anything; onResume checks the permission later. If that activity can't
        // be started, the flag is cleared, a toast is shown and the permission falls through to be
        // recorded.
        if (allowed && needsSettings) {
            val intent = Intent()
                .setClassName(
                    "com.geely.pma.settings",
                    "com.geely.pma.settings.SettingsActivity",
                )
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            waitingForCarSettings = true
            val opened = try {
                startActivity(intent)
                true
            } catch (_: ActivityNotFoundException) {
                false
            } catch (_: SecurityException) {
                false
            }
            if (opened) return
            waitingForCarSettings = false
            Toast.makeText(
                this,
                R.string.permission_settings_unavailable,
                Toast.LENGTH_LONG,
            ).show()
        }
        // Only a plain allow counts as granted. A settings-mode choice that reaches this line is
        // recorded as denied.
        requestPermissionResults[permission] =
            if (allowed && !needsSettings) PackageManager.PERMISSION_GRANTED
            else PackageManager.PERMISSION_DENIED
        currentPermission = null
        showNextRequest()
    }

    /**
     * 单次最多弹出一个权限框
     */
    private fun showNextRequest() {
        // Any in-flight permission or pending external step blocks a new request, so only one
        // request runs at a time.
        if (
            isFinishing ||
            isDestroyed ||
            currentPermission != null ||
            waitingForHostPermission ||
            waitingForSettings ||
            waitingForCarSettings
        ) return

        try {
            if (requestPermissionQueue.isEmpty()) {
                // all application permission request done
                val requestPermissionResultArray = requestPermissionResults.values.toIntArray()
                val requestPermissionArray = requestPermissionResults.keys.toTypedArray()
                VirtualUse.get().setPermissionResults(
                    packagename,
                    requestPermissionArray,
                    requestPermissionResultArray,
                )
                setResult(
                    RESULT_OK,
                    VirtualUse.get().buildRequestPermissionsResultIntent(
                        requestPermissionArray,
                        requestPermissionResultArray,
                    ),
                )
                finish()
            } else {
                // A held permission gets the user dialog. WRITE_EXTERNAL_STORAGE under the
                // granular storage mode opens the all-files screen. Anything else goes to the
                // system permission request.
                val permission = requestPermissionQueue.poll() ?: return
                currentPermission = permission
                if (checkSelfPermissionCompat(permission)) {
                    val permissionDisplayName = packageManager
                        .getPermissionInfo(permission, 0)
                        .loadLabel(packageManager)
                        .toString()
                    dialogShow(permission, permissionDisplayName)
                } else if (
                    isHostGranularExternalStoragePermission() &&
                    Manifest.permission.WRITE_EXTERNAL_STORAGE == permission
                ) {
                    // Storage access for the host is granted through the all-files settings screen.
                    waitingForSettings = true
                    resultLauncher.launch(Intent(Settings.ACTION_MANAGE_ALL_FILES_ACCESS_PERMISSION))
                } else {
                    waitingForHostPermission = true
                    // Android 12+ requires ACCESS_FINE_LOCATION to be requested together with
                    // ACCESS_COARSE_LOCATION, so FINE becomes [COARSE, FINE].
                    val permissions = if (
                        Build.VERSION.SDK_INT >= Build.VERSION_CODES.S &&
                        Manifest.permission.ACCESS_FINE_LOCATION == permission
                    ) {
                        arrayOf(Manifest.permission.ACCESS_COARSE_LOCATION, permission)
                    } else {
                        arrayOf(permission)
                    }
                    ActivityCompat.requestPermissions(
                        this,
                        permissions,
                        REQUEST_CODE,
                    )
                }
            }
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray,
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Results for other request codes, or results arriving while the activity is closing, are
        // ignored.
        if (requestCode != REQUEST_CODE || isFinishing || isDestroyed) return

        waitingForHostPermission = false
        val permission = currentPermission ?: return
        // The result is looked up by name because the request may have been sent as [COARSE,
        // FINE]; in that case the result for FINE is at index 1.
        val resultIndex = permissions.indexOf(permission)
        if (resultIndex >= 0 && grantResults.getOrNull(resultIndex) == PackageManager.PERMISSION_GRANTED) {
            // The permission is re-checked through checkSelfPermissionCompat. When the host holds
            // it, it is queued again so the user dialog runs for it next.
            if (checkSelfPermissionCompat(permission)) {
                spectialHandle(permission)
                currentPermission = null
                requestPermissionQueue.offer(permission)
                showNextRequest()
                return
            }
        }

        // Location and storage permissions that the system no longer prompts for (no rationale
        // after a refusal) are offered the settings route instead. Any other refusal ends the
        // activity.
        if (
            resultIndex >= 0 &&
            (
                permission == Manifest.permission.ACCESS_COARSE_LOCATION ||
                    permission == Manifest.permission.ACCESS_FINE_LOCATION ||
                    permission == Manifest.permission.READ_EXTERNAL_STORAGE ||
                    permission == Manifest.permission.WRITE_EXTERNAL_STORAGE
                ) &&
            !ActivityCompat.shouldShowRequestPermissionRationale(this, permission)
        ) {
            val permissionDisplayName = packageManager
                .getPermissionInfo(permission, 0)
                .loadLabel(packageManager)
                .toString()
            dialogShow(permission, permissionDisplayName, needsSettings = true)
        } else {
            finish()
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // save current permission request states
        outState.putStringArray("permissionQueue", requestPermissionQueue.toTypedArray())
        val bundle = Bundle().apply {
            requestPermissionResults.forEach { (key, value) ->
                putInt(key, value)
            }
        }
        outState.putBundle("permissionResults", bundle)
        outState.putString("currentPermission", currentPermission)
        outState.putBoolean("waitingForHostPermission", waitingForHostPermission)
        outState.putBoolean("waitingForSettings", waitingForSettings)
        outState.putBoolean("waitingForCarSettings", waitingForCarSettings)
        super.onSaveInstanceState(outState)
    }

    override fun onDestroy() {
        // The dialog is dismissed so its window does not outlive the activity.
        permissionDialog?.dismiss()
        permissionDialog = null
        super.onDestroy()
    }

    /**
     * When a storage permission reaches here, READ_EXTERNAL_STORAGE and WRITE_EXTERNAL_STORAGE are
     * both reported to VirtualUse as denied for the package. The caller then queues the permission
     * again.
     */
    private fun spectialHandle(permission: String) {
        val specialPermissions = mutableListOf<String>().apply {
            add(Manifest.permission.WRITE_EXTERNAL_STORAGE)
            add(Manifest.permission.READ_EXTERNAL_STORAGE)
        }
        if (specialPermissions.contains(permission)) {
            VirtualUse.get().setPermissionResults(
                packagename,
                specialPermissions.toTypedArray(),
                intArrayOf(PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED),
            )
        }
    }

    /**
     * Under the granular storage mode, WRITE_EXTERNAL_STORAGE counts as held when all-files access
     * is granted. Every other permission uses the normal runtime check.
     */
    private fun checkSelfPermissionCompat(permission: String): Boolean {
        return if (
            isHostGranularExternalStoragePermission() &&
            Manifest.permission.WRITE_EXTERNAL_STORAGE == permission
        ) {
            Environment.isExternalStorageManager()
        } else {
            ContextCompat.checkSelfPermission(this, permission) == PackageManager.PERMISSION_GRANTED
        }
    }

    companion object {
        /**
         * Builds the launch intent for a single permission. Its extra keys are the ones read by
         * appName, packagename and onCreate.
         */
        fun intent(context: Activity, appName: String, packageName: String, permissionName: String): Intent = Intent(context, AppRequestPermissionsActivity::class.java).apply {
            putExtra("app_name", appName)
            putExtra("package_name", packageName)
            putExtra("permissions", arrayOf(permissionName))
        }
    }
}
