/*
 * Registers a hook, through XposedUtils, on invalidate of android.view.View resolved with the
 * app's class loader, so that calls made off the main thread are dropped instead of running.
 */
package com.valdanix.nexusapp.box.hook

import android.app.Application
import android.os.Looper
import android.util.Log
import com.valdanix.nexusapp.box.utils.XposedUtils
import de.robv.android.xposed.XC_MethodHook

class NetflixHookModule : IHookModule {

    companion object{
        const val TARGET_PACKAGE_NAME = "com.netflix.mediaclient"
    }

    private val TAG = NetflixHookModule::class.java.simpleName

    override fun onApplicationCreate(app: Application) {
        Log.e("lym", "NetflixHookModule")
        XposedUtils.hookAllMethods("android.view.View", app.classLoader, "invalidate", object :
            XC_MethodHook() {
            override fun beforeHookedMethod(param: MethodHookParam) {
                //invalidate() 只能在 UI线程 调用
                if(Looper.myLooper() != Looper.getMainLooper()){
                    // Setting a result in beforeHookedMethod makes Xposed skip the original
                    // method, so an invalidate from a worker thread does nothing and never reaches
                    // the view's own thread check.
                    param.result = null
                    Log.e("lym", "checkThread")
                }
            }

            override fun afterHookedMethod(param: MethodHookParam) {
                super.afterHookedMethod(param)
            }
        })
    }

}
