/*
 * Passes the host application's creation on to a hook module picked by package name; a package
 * with no entry in the map is skipped.
 */
package com.valdanix.nexusapp.box

import android.app.Application
import com.valdanix.nexusapp.box.hook.IHookModule
import com.valdanix.nexusapp.box.hook.NetflixHookModule

object DebugControl {

    private var hookModuleMap: MutableMap<String, IHookModule> = mutableMapOf(
        "com.netflix.mediaclient" to NetflixHookModule()
    )

    fun onApplicationCreate(app: Application) {
        hookModuleMap[app.packageName]?.onApplicationCreate(app)
    }
}
