/*
 * Writes the uid and package name held in an AttributionSourceState; each setter checks its
 * accessor first, so on a platform that lacks the field the call does nothing instead of failing.
 */
package com.welnovo.sdk.reflect.android.content;

import com.welnovo.sdk.reflect.ClassDef;
import com.welnovo.sdk.reflect.FieldDef;
import com.welnovo.sdk.reflect.IntFieldDef;

/**
 * Reflection mirror of android.content.AttributionSourceState.
 * Members the running platform lacks stay null.
 */
public class Ref_AttributionSourceState {
    public static Class<?> TYPE = ClassDef.init(Ref_AttributionSourceState.class, "android.content.AttributionSourceState");
    // Android 12 on.
    public static IntFieldDef uid;
    public static FieldDef<String> packageName;

    /**
     * Does nothing before Android 12, so callers need no version check of their own.
     */
    public static void setUid(Object attributionSourceState, int value) {
        if (uid != null) {
            uid.set(attributionSourceState, value);
        }
    }

    public static void setPackageName(Object attributionSourceState, String value) {
        if (packageName != null) {
            packageName.set(attributionSourceState, value);
        }
    }
}
