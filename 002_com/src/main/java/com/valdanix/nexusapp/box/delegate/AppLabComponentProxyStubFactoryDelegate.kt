/*
 * Adjusts the stub activity configuration for a few packages and then passes it to the base
 * factory. One package is locked to portrait orientation. Packages in whiteList are marked
 * distraction-optimized. Every call is logged at warning level.
 */
package com.valdanix.nexusapp.box.delegate

import android.content.pm.ActivityInfo
import android.util.Log
import com.welnovo.sdk.application.ComponentProxyStubFactoryDelegate

class AppLabComponentProxyStubFactoryDelegate : ComponentProxyStubFactoryDelegate() {
    private val whiteList = listOf(
        "com.waze",
        "com.google.android.gms",
    )

    private val TAG = "AppLabComponentProxyStubFactoryDelegate"

    override fun getStubActivityConfig(
        targetInfo: ActivityInfo,
        stubActivityConfig: StubActivityConfig
    ): StubActivityConfig {
        Log.w(TAG,"getStubActivityConfig " + targetInfo.packageName)
        if (targetInfo.packageName == "com.turkcell.gncplay") {
            stubActivityConfig.isActivityOrientationPortrait = true
            stubActivityConfig.isActivityOrientationLandscape = false
        }
        if (whiteList.contains(targetInfo.packageName)) {
            stubActivityConfig.isDistractionOptimized = true
        }
        // The same StubActivityConfig instance, now changed, goes to the base implementation, and
        // its result is returned.
        return super.getStubActivityConfig(targetInfo, stubActivityConfig)
    }

}
