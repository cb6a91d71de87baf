package com.welnovo.sdk.reflect.com.android.internal.infra;

import com.welnovo.sdk.reflect.ClassDef;
import com.welnovo.sdk.reflect.CtorDef;

/**
 * Reflection mirror of com.android.internal.infra.AndroidFuture.
 * Members the running platform lacks stay null.
 */
public class Ref_AndroidFuture {
    public static Class<?> TYPE = ClassDef.init(Ref_AndroidFuture.class, "com.android.internal.infra.AndroidFuture");
    public static CtorDef<Object> ctor;

    /**
     * A new, not yet completed future, or null when the class is missing.
     */
    public static Object create() {
        return ctor == null ? null : ctor.newInstance();
    }
}
