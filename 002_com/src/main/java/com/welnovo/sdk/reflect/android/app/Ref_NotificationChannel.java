package com.welnovo.sdk.reflect.android.app;

import com.welnovo.sdk.reflect.ClassDef;
import com.welnovo.sdk.reflect.FieldDef;

/**
 * Mirror of android.app.NotificationChannel; members missing on the running platform stay null.
 */
public class Ref_NotificationChannel {
    public static Class<?> TYPE = ClassDef.init(Ref_NotificationChannel.class, "android.app.NotificationChannel");
    public static FieldDef<String> mId;
}
