package com.valdanix.nexusapp.box.proxy

import android.util.Log
import com.welnovo.sdk.VirtualUse
import com.welnovo.sdk.application.MethodOverrideHandler
import com.welnovo.sdk.application.SystemServiceClientProxy
import com.welnovo.sdk.context.HostContext
import java.lang.reflect.Method

class AppLabUiModeManagerProxy : SystemServiceClientProxy() {

    private val methods = mutableMapOf<String, MethodOverrideHandler>(
        "setApplicationNightMode" to object : MethodOverrideHandler() {
            override fun doInvoke(who: Any?, method: Method, args: Array<Any?>?): Any? {
                // In a guest app process the call is swallowed and returns null, so the app cannot
                // change its own night mode. Other processes reach the real service.
                if (HostContext.isAppProcess()) {
                    Log.i(
                        "AppLabUiModeManagerProxy",
                        "Blocked guest setApplicationNightMode: package=${VirtualUse.get().packageName}, mode=${args?.getOrNull(0)}"
                    )
                    return null
                }
                return super.doInvoke(who, method, args)
            }
        },
        "setNightMode" to object : MethodOverrideHandler() {
            override fun doInvoke(who: Any?, method: Method, args: Array<Any?>?): Any? {
                // This check goes by the guest package name, not the process type, so only the
                // listed package is blocked.
                if (VirtualUse.get().packageName == "com.google.android.apps.maps") {
                    Log.i(
                        "AppLabUiModeManagerProxy",
                        "Blocked Google Maps setNightMode: ${args?.getOrNull(0)}"
                    )
                    return null
                }
                return super.doInvoke(who, method, args)
            }
        },
        "setNightModeActivated" to object : MethodOverrideHandler() {
            override fun doInvoke(who: Any?, method: Method, args: Array<Any?>?): Any? {
                if (VirtualUse.get().packageName == "com.google.android.apps.maps") {
                    Log.i(
                        "AppLabUiModeManagerProxy",
                        "Blocked Google Maps setNightModeActivated: ${args?.getOrNull(0)}"
                    )
                    // It returns false rather than null because this method has a boolean result.
                    return false
                }
                return super.doInvoke(who, method, args)
            }
        }
    )

    override fun getIServiceMethodProxies(): Map<String, MethodOverrideHandler> = methods
}
