package com.welnovo.sdk.reflect.android.app;

import com.welnovo.sdk.reflect.ClassDef;
import com.welnovo.sdk.reflect.MethodDef;

/**
 * Reflection mirror of android.app.ContextImpl.
 * Members the running platform lacks stay null.
 */
public class Ref_ContextImpl {
    public static Class<?> TYPE = ClassDef.init(Ref_ContextImpl.class, "android.app.ContextImpl");
    // Android 12 on.
    public static MethodDef<Object> getAttributionSource;

    /**
     * The context's AttributionSource, or null when the method is missing or the context is not a
     * ContextImpl.
     */
    public static Object getAttributionSource(Object context) {
        return getAttributionSource == null ? null : getAttributionSource.invoke(context);
    }
}
