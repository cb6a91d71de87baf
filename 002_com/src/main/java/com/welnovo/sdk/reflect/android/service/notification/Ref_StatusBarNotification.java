package com.welnovo.sdk.reflect.android.service.notification;

import com.welnovo.sdk.reflect.ClassDef;
import com.welnovo.sdk.reflect.FieldDef;
import com.welnovo.sdk.reflect.IntFieldDef;

/**
 * Reflection mirror of android.service.notification.StatusBarNotification.
 * Members the running platform lacks stay null.
 */
public class Ref_StatusBarNotification {
    public static Class<?> TYPE = ClassDef.init(Ref_StatusBarNotification.class, "android.service.notification.StatusBarNotification");
    public static IntFieldDef id;
    public static FieldDef<String> tag;
}
