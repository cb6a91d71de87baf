package com.welnovo.sdk.utils;

import android.os.Bundle;

import java.util.Map;

public class BundleUtils {

    /**
     * Each entry becomes a String extra. A null map gives null.
     */
    public static Bundle stringMapToBundle(Map<String, String> map) {
        if (map == null) {
            return null;
        }
        Bundle bundle = new Bundle();
        for (Map.Entry<String, String> entry : map.entrySet()) {
            bundle.putString(entry.getKey(), entry.getValue());
        }
        return bundle;
    }
}
