/*
 * Decides whether a package may be opened by checking its name against the install allowlist read
 * from the bundled asset. When the answer is no, it posts a short toast on the main thread, and it
 * returns the answer either way.
 */
package com.valdanix.nexusapp.box.manager

import android.os.Handler
import android.os.Looper
import android.util.Log
import android.widget.Toast

import com.welnovo.sdk.context.HostContext
import com.valdanix.nexusapp.box.R

/** Blocks launching apps that are not on the install whitelist. */
object AppLaunchGuard {
    /**
     * The asset is read and parsed on first access. If that throws, the lazy value stays
     * uninitialized, so a later call tries the read again.
     */
    private val whitelist by lazy {
        HostContext.getContext().assets.open("install_whitelist.json").reader(Charsets.UTF_8)
            .buffered().use { InstallWhitelist.fromJson(it) }
    }

    fun canOpen(packageName: String?): Boolean {
        // Any failure to open or parse the asset counts as not allowed, so a missing or broken
        // file blocks every package.
        val allowed = runCatching { whitelist.containsPackage(packageName) }
            .getOrElse {
                Log.w("AppLaunchGuard", "Cannot read launch whitelist", it)
                false
            }
        if (!allowed) {
            runCatching {
                // Posting to the main looper lets callers use this from any thread. Errors from
                // posting or from showing the toast are swallowed and never change the returned
                // value.
                Handler(Looper.getMainLooper()).post {
                    runCatching {
                        Toast.makeText(
                            HostContext.getContext(),
                            R.string.app_launch_not_supported,
                            Toast.LENGTH_SHORT,
                        ).show()
                    }
                }
            }
        }
        return allowed
    }
}
