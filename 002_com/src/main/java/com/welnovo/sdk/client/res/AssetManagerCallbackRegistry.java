/*
 * Keeps one process-wide AssetManagerCallback and gives native code the slash-separated name of
 * AssetManagerNativeCallback. That class's static entry point sends resource lookups back here
 * through dispatchResourceValue. Registering null clears the callback instead.
 */
package com.welnovo.sdk.client.res;

import android.util.TypedValue;

import com.welnovo.sdk.application.AssetManagerCallback;
import com.welnovo.sdk.jni.LocalBridge;
import com.welnovo.sdk.logger.AppLogger;

public class AssetManagerCallbackRegistry {
    private static AssetManagerCallback currentCallback;

    public static void register(AssetManagerCallback callback) {
        try {
            // The callback is stored before the null check, so native registration runs only for a
            // non-null callback. If that registration throws, the error is logged and the callback
            // stays stored.
            currentCallback = callback;
            if (callback == null) {
                unregister();
                return;
            }
            // JNI-style class names use slashes, e.g.
            // "com/welnovo/sdk/client/res/AssetManagerNativeCallback".
            String nativeCallbackClassName = AssetManagerNativeCallback.class.getName().replace(".", "/");
            AppLogger.d("registerAssetManagerCallback [" + nativeCallbackClassName + "] = " + currentCallback);
            LocalBridge.registerAssetManagerCallback(nativeCallbackClassName);
        } catch (Throwable e) {
            AppLogger.e("registerAssetManagerCallback failed", e);
        }
    }

    public static void unregister() {
        AppLogger.d("unregisterAssetRecordCallback -> " + currentCallback);
        currentCallback = null;
    }

    static int dispatchResourceValue(int resId, short density, TypedValue value, boolean resolveRef) {
        // The field is read once into a local so a concurrent unregister cannot null it between
        // the check and the call. The result is 0 whether or not a callback ran.
        AssetManagerCallback callback = currentCallback;
        if (callback != null) {
            callback.onNativeGetResourceValue(resId, density, value, resolveRef);
        }
        return 0;
    }
}
