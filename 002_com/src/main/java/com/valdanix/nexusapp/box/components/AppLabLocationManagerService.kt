/*
 * Stands in for the location manager binder. Every call is forwarded to the original service,
 * which is fetched lazily on first use. The two listener-registration calls are the exception:
 * they first read the request's interval and silently drop requests with a non-positive interval
 * unless the caller's package is whitelisted. getDefault hands out a single lazily created
 * instance.
 */
package com.valdanix.nexusapp.box.components

import android.app.PendingIntent
import android.location.ILocationListener
import android.location.LastLocationRequest
import android.location.Location
import android.location.LocationRequest

import com.welnovo.sdk.VirtualUse
import com.welnovo.sdk.reflect.RefHelper
import com.welnovo.sdk.server.virtualservice.location.ILocationManager

class AppLabLocationManagerService : ILocationManager.Stub() {
    /**
     * Matches exact package names; a null packageName is never in the list, so its
     * non-positive-interval requests are always dropped.
     */
    private val whiteList = listOf(
        "com.waze"
    )

    companion object {
        private val instance: AppLabLocationManagerService by lazy { AppLabLocationManagerService() }

        fun getDefault(): AppLabLocationManagerService = instance
    }

    /**
     * Looked up on first use rather than at construction; the cast throws if the returned object
     * is not an ILocationManager.
     */
    private val originService by lazy { VirtualUse.get().getOriginService("location") as ILocationManager }

    override fun removeUpdates(
        listener: ILocationListener?,
        intent: PendingIntent?,
        packageName: String?
    ) {
        this.originService.removeUpdates(listener, intent, packageName)
    }

    override fun locationCallbackFinished(listener: ILocationListener?) {
        this.originService.locationCallbackFinished(listener)
    }

    override fun getLastLocation(
        request: LocationRequest?,
        packageName: String?,
        featureId: String?
    ): Location? {
        return this.originService.getLastLocation(request, packageName, featureId)
    }

    override fun getLastLocationApi31(
        provider: String?,
        request: LastLocationRequest?,
        packageName: String?,
        attributionTag: String?
    ): Location? {
        return this.originService.getLastLocationApi31(provider, request, packageName, attributionTag)
    }

    override fun requestLocationUpdates(
        request: LocationRequest?,
        listener: ILocationListener?,
        intent: PendingIntent?,
        packageName: String?,
        featureId: String?,
        listenerId: String?
    ) {
        // getInterval is invoked by reflection, and its value is in milliseconds. For example, an
        // interval of 0 from an unlisted package returns here with no listener registered and no
        // error, while an interval of 1000 is forwarded.
        val interval = RefHelper.invokeNonStaticMethod(request, arrayOf(), "getInterval", arrayOf()) as Long
        // 间隔不大于 0 的请求只放行白名单中的应用
        if (interval <= 0 && !whiteList.contains(packageName)) return
        this.originService.requestLocationUpdates(request, listener, intent, packageName, featureId, listenerId)
    }

    override fun registerLocationListener(
        provider: String?,
        request: LocationRequest?,
        listener: ILocationListener?,
        packageName: String?,
        attributionTag: String?,
        listenerId: String?
    ) {
        val interval = RefHelper.invokeNonStaticMethod(request, arrayOf(), "getInterval", arrayOf()) as Long
        // Applies the same filter as requestLocationUpdates to the provider-based registration
        // path.
        if (interval <= 0 && !whiteList.contains(packageName)) return
        this.originService.registerLocationListener(provider, request, listener, packageName, attributionTag, listenerId)
    }

    override fun unregisterLocationListener(listener: ILocationListener?) {
        this.originService.unregisterLocationListener(listener)
    }
}
