package com.welnovo.sdk.reflect.android.content;

import com.welnovo.sdk.reflect.ClassDef;
import com.welnovo.sdk.reflect.FieldDef;

/**
 * Reflection mirror of android.content.AttributionSource.
 * Members the running platform lacks stay null.
 */
public class Ref_AttributionSource {
    public static Class<?> TYPE = ClassDef.init(Ref_AttributionSource.class, "android.content.AttributionSource");
    // Android 12 on.
    public static FieldDef<Object> mAttributionSourceState;

    /**
     * The AttributionSourceState behind the source, or null when it cannot be read.
     */
    public static Object mAttributionSourceState(Object attributionSource) {
        return mAttributionSourceState == null ? null : mAttributionSourceState.get(attributionSource);
    }
}
