package com.valdanix.nexusapp.box.proxy

import android.media.AudioAttributes
import com.welnovo.sdk.application.MethodOverrideHandler
import com.welnovo.sdk.application.SystemServiceClientProxy
import java.lang.reflect.Method

class AppLabAudioManagerProxy : SystemServiceClientProxy() {

    private val methods = mutableMapOf<String, MethodOverrideHandler>().apply {
        put("requestAudioFocus", object : MethodOverrideHandler() {
            override fun doInvoke(who: Any?, method: Method, args: Array<Any?>?): Any? {
                // With no arguments, the call passes through unchanged.
                if (args == null) {
                    return super.doInvoke(who, method, args)
                }
                // The first argument is taken as the AudioAttributes. Only an unknown usage is
                // replaced with media/music attributes; other values are forwarded as given.
                val attributes = args[0] as AudioAttributes
                if (attributes.usage == AudioAttributes.USAGE_UNKNOWN) {
                    args[0] = AudioAttributes.Builder()
                        .setUsage(AudioAttributes.USAGE_MEDIA)
                        .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
                        .build()
                }
                return super.doInvoke(who, method, args)
            }
        })
    }

    override fun getIServiceMethodProxies(): Map<String, MethodOverrideHandler> = methods
}
