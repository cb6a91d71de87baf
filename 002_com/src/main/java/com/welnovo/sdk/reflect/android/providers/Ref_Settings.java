package com.welnovo.sdk.reflect.android.providers;

import android.content.ContentResolver;

import com.welnovo.sdk.reflect.ClassDef;
import com.welnovo.sdk.reflect.MethodInfo;
import com.welnovo.sdk.reflect.StaticMethodDef;

/**
 * Reflection mirror of android.provider.Settings.
 * Members the running platform lacks stay null.
 */
public class Ref_Settings {
    public static Class<?> TYPE = ClassDef.init(Ref_Settings.class, "android.provider.Settings");

    public static class Config {
        public static Class<?> TYPE = ClassDef.init(Config.class, "android.provider.Settings$Config");
        // (resolver, name) as in Android 11; newer versions take the name only.
        @MethodInfo({ContentResolver.class, String.class})
        public static StaticMethodDef<String> getString;
    }
}
