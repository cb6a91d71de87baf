/*
 * Sets up the virtual-app runtime in every process of this app and does extra setup only in the
 * main process. attachBaseContext builds a VirtualAppConfig and hands it to VirtualUse before
 * anything else runs. The config plugs in this app's package install interceptor, instrumentation
 * proxy, per-package density rule, custom services and system-service client proxies. onCreate
 * then calls VirtualUse.initialize. The companion context is assigned only in the main process, so
 * it stays null in every other process.
 */
package com.valdanix.nexusapp.box

import android.content.Context
import androidx.multidex.MultiDexApplication
import com.tencent.mmkv.MMKV
import com.welnovo.sdk.VirtualAppConfig
import com.welnovo.sdk.VirtualUse
import com.welnovo.sdk.application.ConfigurationAdjusterDelegate
import com.welnovo.sdk.context.HostContext
import com.welnovo.sdk.logger.AppLogger
import com.valdanix.nexusapp.box.components.AppLabInstrumentationProxy
import com.valdanix.nexusapp.box.components.AppLabLocationManagerService
import com.valdanix.nexusapp.box.delegate.AppLabActivityDelegate
import com.valdanix.nexusapp.box.delegate.AppLabComponentProxyStubFactoryDelegate
import com.valdanix.nexusapp.box.interceptor.AppLabPackageInstallInterceptor
import com.valdanix.nexusapp.box.manager.LiteEventHandler
import com.valdanix.nexusapp.box.manager.LiteManager
import com.valdanix.nexusapp.box.manager.UiModeManager
import com.valdanix.nexusapp.box.proxy.AppLabAppWidgetProxy
import com.valdanix.nexusapp.box.proxy.AppLabAudioManagerProxy
import com.valdanix.nexusapp.box.proxy.AppLabPackageManagerProxy
import com.valdanix.nexusapp.box.proxy.AppLabUiModeManagerProxy
import com.valdanix.nexusapp.box.proxy.ApplabConnectivityManagerProxy
import com.valdanix.nexusapp.box.utils.WindowResizeRefresh
import me.jessyan.autosize.AutoSizeConfig

class MainApplication : MultiDexApplication() {
    companion object {
        var context: Context? = null
        var popupState: Boolean = false
    }

    override fun attachBaseContext(base: Context) {
        super.attachBaseContext(base)
        // This runs in every process right after the base context is attached, so the config
        // exists before onCreate calls VirtualUse.initialize. Each system-service client proxy is
        // keyed by a service name, and "package" is given as a literal string rather than a
        // Context constant.
        VirtualUse.attachBaseContext(
            base,
            VirtualAppConfig.Builder()
                .setServerPackageName("com.valdanix.nexusapp.box")
                .setLoggerConfig(AppLogger.Config(false))
                .setPackageInstallInterceptor(AppLabPackageInstallInterceptor::class.java)
                .setInstrumentationProxy(AppLabInstrumentationProxy::class.java)
                .setConfigurationAdjusterDelegate(object :
                    ConfigurationAdjusterDelegate() {
                    // Picks a density for each hosted package. The three listed packages get 320,
                    // and any other package name, including null, gets 240.
                    override fun getDensity(packageName: String?): Int {
                        return when (packageName) {
                            "com.google.android.youtube",
                            "com.instagram.android",
                            "com.tencent.qqlivei18n" -> 320

                            else -> 240
                        }
                    }
                })
                .setCustomServiceDelegate(
                    Context.ACTIVITY_SERVICE,
                    AppLabActivityDelegate::class.java
                )
                .registerCustomService(
                    Context.LOCATION_SERVICE,
                    AppLabLocationManagerService::class.java
                )
                .registerSystemServiceClientProxy(
                    "package",
                    AppLabPackageManagerProxy::class.java
                )
                .registerSystemServiceClientProxy(
                    Context.APPWIDGET_SERVICE,
                    AppLabAppWidgetProxy::class.java
                )
                .setComponentProxyStubFactoryDelegateClass(AppLabComponentProxyStubFactoryDelegate::class.java)
                .registerSystemServiceClientProxy(
                    Context.CONNECTIVITY_SERVICE,
                    ApplabConnectivityManagerProxy::class.java
                )
                .registerSystemServiceClientProxy(
                    Context.UI_MODE_SERVICE,
                    AppLabUiModeManagerProxy::class.java
                )
                .registerSystemServiceClientProxy(
                    Context.AUDIO_SERVICE,
                    AppLabAudioManagerProxy::class.java
                )
                .build()
        )
        //判断是否是主进程
        if (HostContext.isMainProcess()) {
            // context and MMKV are only set up in the main process, so code running in other
            // processes must not expect context to be non-null or MMKV to be initialized.
            context = this
            MMKV.initialize(this)
        }
    }


    override fun onCreate() {
        super.onCreate()
        VirtualUse.initialize(this)
        // Window resize handling, event monitoring, the keep-alive service, configuration loading
        // and UI mode setup all run only in the main process.
        if (HostContext.isMainProcess()) {
            // A single WindowResizeRefresh instance serves as both the activity lifecycle callback
            // and the AutoSize adapt listener, so both kinds of event reach the same object.
            val resize = WindowResizeRefresh()
            registerActivityLifecycleCallbacks(resize)
            AutoSizeConfig.getInstance().onAdaptListener = resize
            LiteEventHandler.startMonitor()
            AutoSizeConfig.getInstance().unitsManager
            AutoSizeConfig.getInstance().isCustomFragment = true
            LiteManager.startKeepAliveService(this)
            LiteManager.initConfiguration()
            UiModeManager.init(this)
        }
    }
}
