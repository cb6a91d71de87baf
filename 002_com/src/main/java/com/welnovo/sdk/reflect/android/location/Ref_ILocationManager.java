/*
 * Turns a location service binder into an ILocationManager interface through the hidden
 * Stub.asInterface.
 */
package com.welnovo.sdk.reflect.android.location;

import android.os.IInterface;

import com.welnovo.sdk.reflect.ClassDef;
import com.welnovo.sdk.reflect.StaticMethodDef;

/**
 * Reflection mirror of android.location.ILocationManager.
 * Members the running platform lacks stay null.
 */
public class Ref_ILocationManager {
    public static Class<?> TYPE = ClassDef.init(Ref_ILocationManager.class, "android.location.ILocationManager");

    /**
     * Bound separately as the nested Stub class; asInterface is static, so it is called with no
     * receiver.
     */
    public static class Stub {
        public static Class<?> TYPE = ClassDef.init(Stub.class, "android.location.ILocationManager$Stub");
        public static StaticMethodDef<IInterface> asInterface;
    }
}
