package com.valdanix.nexusapp.box.proxy

import android.os.Binder
import android.os.Bundle
import android.os.IInterface
import android.util.Log
import com.welnovo.sdk.application.MethodOverrideHandler
import com.welnovo.sdk.application.SystemServiceClientProxy
import com.welnovo.sdk.reflect.android.os.Ref_ServiceManager
import com.welnovo.sdk.reflect.com.android.internal.appwidget.Ref_IAppWidgetService
import com.welnovo.sdk.utils.ParceledListSliceUtils
import java.lang.reflect.Proxy

/**
 * Its only job is the side effect in init. With no method overrides, a real appwidget service,
 * when present, is used unchanged.
 */
class AppLabAppWidgetProxy : SystemServiceClientProxy() {

    init {
        installIfMissing()
    }

    override fun getIServiceMethodProxies(): Map<String, MethodOverrideHandler> = emptyMap()

    // Puts a stub appwidget binder into the ServiceManager cache when the service is absent,
    // answering every call with an empty default value.
    private fun installIfMissing() {
        try {
            // A registered service always wins. The stub is installed only when this lookup
            // returns nothing.
            if (Ref_ServiceManager.checkService.invoke("appwidget") != null) {
                return
            }
            val cache = Ref_ServiceManager.sCache.get()
            // Locks the cache map itself and checks again, so two racing installers cannot both
            // put in a binder.
            synchronized(cache) {
                if (cache["appwidget"] != null) {
                    return
                }
                val interfaceClass = Ref_IAppWidgetService.TYPE
                    ?: throw IllegalStateException("Appwidget interface unavailable")
                // attachInterface ties the proxy to this local Binder, so queryLocalInterface
                // returns the proxy and calls never cross a process.
                val binder = Binder()
                val serviceProxy = Proxy.newProxyInstance(
                    interfaceClass.classLoader,
                    arrayOf(interfaceClass)
                ) { proxy, method, args ->
                    when {
                        // Object methods answer by identity, so the proxy works as a map key and
                        // in logs.
                        method.name == "asBinder" -> binder
                        method.name == "equals" -> proxy === args?.getOrNull(0)
                        method.name == "hashCode" -> System.identityHashCode(proxy)
                        method.name == "toString" -> "EmptyAppWidgetService"
                        // Defaults go by return type: an empty int array, false, 0, an empty
                        // Bundle or an empty list slice. Every other type, including void, gets
                        // null.
                        method.returnType == IntArray::class.java -> IntArray(0)
                        method.returnType == java.lang.Boolean.TYPE -> false
                        method.returnType == Integer.TYPE -> 0
                        method.returnType == Bundle::class.java -> Bundle()
                        ParceledListSliceUtils.isReturnParceledListSlice(method) ->
                            ParceledListSliceUtils.emptyList<Any>()
                        else -> null
                    }
                }
                binder.attachInterface(serviceProxy as IInterface, interfaceClass.name)
                cache["appwidget"] = binder
                Log.i("AppLabWidget", "Installed empty appwidget interface in guest process cache")
            }
        } catch (error: RuntimeException) {
            Log.e("AppLabWidget", "Cannot install empty appwidget service", error)
        } catch (error: LinkageError) {
            Log.e("AppLabWidget", "Cannot install empty appwidget service", error)
        }
    }
}
