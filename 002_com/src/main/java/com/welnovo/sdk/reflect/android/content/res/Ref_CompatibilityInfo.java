package com.welnovo.sdk.reflect.android.content.res;

import android.content.pm.ApplicationInfo;

import com.welnovo.sdk.reflect.ClassDef;
import com.welnovo.sdk.reflect.CtorDef;
import com.welnovo.sdk.reflect.MethodInfo;

/**
 * Reflection mirror of android.content.res.CompatibilityInfo.
 * Members the running platform lacks stay null.
 */
public class Ref_CompatibilityInfo {
    public static Class<?> TYPE = ClassDef.init(Ref_CompatibilityInfo.class, "android.content.res.CompatibilityInfo");
    // (appInfo, screenLayout, sw, forceCompat)
    @MethodInfo({ApplicationInfo.class, int.class, int.class, boolean.class})
    public static CtorDef<Object> ctor;
    // Vendor variant with a trailing int, found on some LG builds.
    @MethodInfo({ApplicationInfo.class, int.class, int.class, boolean.class, int.class})
    public static CtorDef<Object> ctorLG;
}
