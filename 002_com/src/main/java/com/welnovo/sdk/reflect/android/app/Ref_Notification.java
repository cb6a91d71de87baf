package com.welnovo.sdk.reflect.android.app;

import android.app.Notification;

import com.welnovo.sdk.reflect.ClassDef;
import com.welnovo.sdk.reflect.FieldDef;

/**
 * Reflection mirror of android.app.Notification.
 * Members the running platform lacks stay null.
 */
public class Ref_Notification {
    public static Class<?> TYPE = ClassDef.init(Ref_Notification.class, "android.app.Notification");
    public static FieldDef<Notification.BubbleMetadata> mBubbleMetadata;
}
