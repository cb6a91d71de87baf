package com.welnovo.sdk.application;

import android.util.TypedValue;

public interface AssetManagerCallback {

    /**
     * Called after the native AssetManager resolved a resource value; the value may be changed in place.
     */
    void onNativeGetResourceValue(int resId, short density, TypedValue value, boolean resolveRef);
}
