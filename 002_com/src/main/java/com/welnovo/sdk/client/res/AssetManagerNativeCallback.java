package com.welnovo.sdk.client.res;

import android.util.TypedValue;

/**
 * Entry point called from native code when a resource value is looked up.
 * <p>
 * Its class name is handed to native code by
 * {@link AssetManagerCallbackRegistry#register(com.welnovo.sdk.application.AssetManagerCallback)},
 * and each call is forwarded to the registered [com.welnovo.sdk.application.AssetManagerCallback].
 */
public class AssetManagerNativeCallback {

    /**
     * The ptr argument is not forwarded, and the return value is always 0 whatever the registered
     * callback does.
     */
    public static int onNativeGetResourceValue(
            long ptr,
            int resId,
            short density,
            TypedValue value,
            boolean resolveRef
    ) {
        AssetManagerCallbackRegistry.dispatchResourceValue(resId, density, value, resolveRef);
        return 0;
    }
}
