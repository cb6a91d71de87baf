package com.welnovo.sdk.reflect.android.location;

import com.welnovo.sdk.reflect.ClassDef;
import com.welnovo.sdk.reflect.FieldDef;
import com.welnovo.sdk.reflect.IntFieldDef;

/**
 * Reflection mirror of android.location.GeocoderParams.
 * Members the running platform lacks stay null.
 */
public class Ref_GeocoderParams {
    public static Class<?> TYPE = ClassDef.init(Ref_GeocoderParams.class, "android.location.GeocoderParams");
    // The class is gone in Android 15.
    public static FieldDef<String> mPackageName;
    // Android 11 on.
    public static IntFieldDef mUid;

    /**
     * The params' package name, or null when it cannot be read.
     */
    public static String mPackageName(Object params) {
        return mPackageName == null ? null : mPackageName.get(params);
    }

    public static void mPackageName(Object params, String value) {
        if (mPackageName != null) {
            mPackageName.set(params, value);
        }
    }

    /**
     * The params' uid, or 0 when it cannot be read.
     */
    public static int mUid(Object params) {
        return mUid == null ? 0 : mUid.get(params);
    }

    public static void mUid(Object params, int value) {
        if (mUid != null) {
            mUid.set(params, value);
        }
    }
}
