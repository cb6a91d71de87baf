/*
 * Mirrors android.app.ActivityClient and its nested controller singleton class. ClassDef.init sets
 * each TYPE from the platform class name. The other static members mirror that class's fields by
 * the same name, staying null on platforms that lack them.
 */
package com.welnovo.sdk.reflect.android.app;

import com.welnovo.sdk.reflect.ClassDef;
import com.welnovo.sdk.reflect.FieldDef;
import com.welnovo.sdk.reflect.StaticFieldDef;

/**
 * Reflection mirror of android.app.ActivityClient.
 * Members the running platform lacks stay null.
 */
public class Ref_ActivityClient {
    public static Class<?> TYPE = ClassDef.init(Ref_ActivityClient.class, "android.app.ActivityClient");
    // Android 12 on.
    public static StaticFieldDef<Object> INTERFACE_SINGLETON;

    /**
     * mKnownInstance is an instance FieldDef, not a static one, so it is read from a singleton
     * object the caller supplies.
     */
    public static class ActivityClientControllerSingleton {
        public static Class<?> TYPE = ClassDef.init(ActivityClientControllerSingleton.class, "android.app.ActivityClient$ActivityClientControllerSingleton");
        public static FieldDef<Object> mKnownInstance;
    }
}
