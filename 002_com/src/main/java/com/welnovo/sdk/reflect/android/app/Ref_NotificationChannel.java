package com.welnovo.sdk.reflect.android.app;

import com.welnovo.sdk.reflect.ClassDef;
import com.welnovo.sdk.reflect.FieldDef;

/**
 * Reflection mirror of android.app.NotificationChannel.
 * Members the running platform lacks stay null.
 */
public class Ref_NotificationChannel {
    public static Class<?> TYPE = ClassDef.init(Ref_NotificationChannel.class, "android.app.NotificationChannel");
    public static FieldDef<String> mId;
}
