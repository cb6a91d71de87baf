/*
 * Decides, for each activity start from a hosted app, whether to pass it on, rewrite it or absorb
 * it. onInterceptStartActivity checks its rules in a fixed order and the first match wins. It
 * returns START_SUCCESS to report the start as handled with nothing launched, or null to let the
 * intent, possibly edited in place, continue. Some rewrites send the intent to the host's own
 * LaunchAppActivity or AppInstallerActivity. buildCustomRequestPermissionsIntent separately
 * supplies a host-side permission request intent.
 */
package com.valdanix.nexusapp.box.interceptor

import android.content.ComponentName
import android.content.Intent
import android.content.pm.ApplicationInfo
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.provider.Settings
import android.util.Log
import android.widget.Toast
import com.welnovo.sdk.VirtualUse
import com.welnovo.sdk.application.IntentInterceptor
import com.welnovo.sdk.client.VirtualClient
import com.welnovo.sdk.context.HostContext
import com.valdanix.nexusapp.box.R
import com.valdanix.nexusapp.box.activity.AppInstallerActivity
import com.valdanix.nexusapp.box.activity.LaunchAppActivity
import com.valdanix.nexusapp.box.components.AppLabInstrumentationProxy
import com.valdanix.nexusapp.box.dialog.DownloadDialog

class AppLabIntentInterceptor : IntentInterceptor() {

    private val TAG = AppLabIntentInterceptor::class.java.simpleName

    /**
     * Location settings actions; a start with any of these actions is absorbed with a toast.
     */
    val googleLocationAction = mutableListOf(
        "com.google.android.gms.location.settings.GOOGLE_LOCATION_SETTINGS",
        "android.settings.LOCATION_SOURCE_SETTINGS"
    )

    /**
     * Activity class names of one hosted package whose starts are absorbed with a toast.
     */
    val wazeActivities = mutableListOf(
        "com.waze.settings.SettingsCalendarSelectionActivity",
        "com.waze.CalendarApprovedActivity",
        "com.waze.view.popups.RequestAlwaysLocationDialogActivity",
        "com.waze.sharedui.utils.RequestPermissionActivity",
    )


    /**
     * A chooser intent is never shown; it is absorbed with a toast.
     */
    val chooseAction = mutableListOf(
        Intent.ACTION_CHOOSER
    )


    /**
     * Builds an intent aimed at the host package that carries the app label, package name and
     * requested permissions. The intent is returned only when
     * isHostGranularExternalStoragePermission is true; otherwise the result is null.
     */
    override fun buildCustomRequestPermissionsIntent(
        applicationInfo: ApplicationInfo,
        permissions: Array<out String>,
        originIntent: Intent
    ): Intent? {
        val intent = Intent("custom.intent.action.REQUEST_PERMISSIONS")
        val appName = applicationInfo.loadLabel(HostContext.getContext().packageManager)
        intent.putExtra("app_name", appName)
        intent.putExtra("package_name", applicationInfo.packageName)
        intent.putExtra("permissions", permissions)
        intent.setPackage(HostContext.getPackageName())
        val overriding = isHostGranularExternalStoragePermission()
        return if (overriding) intent else null
    }


    /**
     * Rules run top to bottom, and every rule that matches returns at once, so a later rule never
     * sees an intent an earlier rule handled.
     */
    override fun onInterceptStartActivity(intent: Intent, args: Bundle?): Int? {
        Log.e(TAG,"onInterceptStartActivity intent.action:${intent}")

        // For one hosted package starting its own components, the original extras are nested under
        // _virtualfd_base_. The containsKey check stops an intent that already has the wrapper
        // from being wrapped a second time.
        if (VirtualUse.get().packageName == "com.netflix.mediaclient") {
            val component = intent.component
            if (component?.packageName == "com.netflix.mediaclient") {
                // With no extras there is nothing to wrap, and the start proceeds unchanged.
                val extras = intent.extras ?: return null
                // The app's class loader lets the bundle unparcel its own Parcelable types before
                // containsKey and getBoolean read it.
                extras.classLoader = VirtualClient.getInst().classLoader
                val hasOuterWrapper = extras.containsKey("_virtualfd_base_") ||
                    extras.containsKey("_virtualfd_fill_in_")
                if (!hasOuterWrapper) {
                    val wrapped = Bundle()
                    wrapped.putBundle("_virtualfd_base_", extras)
                    // The bridge flag is copied to the outer bundle as well, so it can be read
                    // without opening the nested one.
                    val hasBridgeFlag = extras.getBoolean("_virtualfd_credential_result_bridge_", false)
                    wrapped.putBoolean("_virtualfd_credential_result_bridge_", hasBridgeFlag)
                    intent.replaceExtras(wrapped)
                    Log.i("NetflixStart", "Wrapped PlayerActivity extras for VMOS")
                }

                return null
            }
        }

        // SMS view or send intents that no activity resolves are absorbed. The toast is posted to
        // the main looper so it can show whatever thread this runs on.
        if (VirtualUse.get().packageName == "com.instagram.android"
            && (intent.action == Intent.ACTION_VIEW || intent.action == Intent.ACTION_SENDTO)
            && (intent.scheme == "sms" || intent.scheme == "smsto")
            && intent.resolveActivity(HostContext.getContext().packageManager) == null
        ) {
            Handler(Looper.getMainLooper()).post {
                Toast.makeText(
                    HostContext.getContext(),
                    R.string.sms_not_supported,
                    Toast.LENGTH_SHORT
                ).show()
            }
            return START_SUCCESS
        }

        // Both the listed location settings actions and the general settings screen are absorbed.
        if (googleLocationAction.contains(intent.action) || intent.action == Settings.ACTION_SETTINGS) {
            Toast.makeText(
                HostContext.getContext(),
                HostContext.getContext().getString(R.string.not_supported),
                Toast.LENGTH_SHORT
            ).show()
            return START_SUCCESS
        }

        if (intent.component?.packageName == "com.waze") {
            if (intent.component?.className in wazeActivities) {
                Toast.makeText(
                    HostContext.getContext(),
                    HostContext.getContext().getString(R.string.not_supported),
                    Toast.LENGTH_SHORT
                ).show()
                return START_SUCCESS
            }
        }

        if (intent.action in chooseAction) {
            Toast.makeText(
                HostContext.getContext(),
                HostContext.getContext().getString(R.string.not_supported),
                Toast.LENGTH_SHORT
            ).show()
            return START_SUCCESS
        }

        if (VirtualUse.get().packageName == "com.tencent.qqlivei18n") {
            val uri = intent.action?.let { Uri.parse(it) }
            if (uri?.scheme == "tenvideoi18n" &&
                uri.host == "wetv" &&
                uri.path == "/miniGameLaunch"
            ) {
                Handler(Looper.getMainLooper()).post {
                    Toast.makeText(
                        HostContext.getContext(),
                        R.string.not_supported,
                        Toast.LENGTH_SHORT
                    ).show()
                }
                return START_SUCCESS
            }
        }

        // A browser selector whose data ends with that id is sent to LaunchAppActivity in the
        // server package. The action is cleared so that only the explicit component decides the
        // target.
        if (intent.selector?.hasCategory(Intent.CATEGORY_APP_BROWSER) == true) {
            if (intent.data.toString().endsWith("id=com.apple.android.music")) {
                Log.e(TAG,"onInterceptStartActivity intent.CATEGORY_APP_BROWSER:${intent.data}")
                intent.component = ComponentName(
                    VirtualUse.get().serverPackageName,
                    LaunchAppActivity::class.java.name
                )
                intent.addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS)
                intent.action = null
                intent.putExtra("package_name", "com.apple.android.music")
                return null
            }
        }

        // That package's URI handler is turned into an ACTION_VIEW of its Google Play details
        // page. Component and selector are cleared so the system resolves the target from action
        // and data alone.
        if (intent.component?.className == "com.apple.android.music.common.activity.UriHandlerActivity") {
            intent.component = null
            intent.selector = null
            intent.data = Uri.parse("https://play.google.com/store/apps/details?google-play&id=com.apple.android.music")
            intent.action = Intent.ACTION_VIEW
            return null
        }

        if (intent.component?.className == "com.waze.google_assistant.SpeechRecognizerActivity") {
            // If the speech package is not installed in the virtual space, a download dialog is
            // shown on the top activity and the start is absorbed; otherwise the start proceeds.
            if (VirtualUse.get().getPackageInfo("com.google.android.tts", 0) == null) {
                DownloadDialog(
                    AppLabInstrumentationProxy.topActivity!!
                ).show()
                return START_SUCCESS
            }
            return null
        }

        // APK view or install intents are redirected to AppInstallerActivity. The origin extra
        // records which hosted package asked for the install.
        if ((intent.action == Intent.ACTION_VIEW || intent.action == Intent.ACTION_INSTALL_PACKAGE)
            && intent.type == "application/vnd.android.package-archive"
        ) {
            intent.component = ComponentName(
                VirtualUse.get().serverPackageName,
                AppInstallerActivity::class.java.name
            )
            intent.action = null
            intent.putExtra("origin", VirtualUse.get().packageName)
            intent.putExtra("intent", Intent(intent))
            // flags is assigned, not added to, so any flags set earlier are replaced by NEW_TASK
            // alone; the edited intent then falls through to return null.
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        }

        return null
    }

    /**
     * True only when both the device and the host's target SDK are at least TIRAMISU. For example,
     * a device on 34 with a target of 33 gives true, while a target of 32 gives false.
     */
    private fun isHostGranularExternalStoragePermission(): Boolean {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU
                && HostContext.getTargetSdkVersion() >= Build.VERSION_CODES.TIRAMISU
    }

}
