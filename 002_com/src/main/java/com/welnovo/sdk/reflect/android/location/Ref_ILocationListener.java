package com.welnovo.sdk.reflect.android.location;

import android.location.Location;

import com.welnovo.sdk.reflect.ClassDef;
import com.welnovo.sdk.reflect.MethodDef;
import com.welnovo.sdk.reflect.MethodInfo;

/**
 * Reflection mirror of android.location.ILocationListener.
 * Members the running platform lacks stay null.
 */
public class Ref_ILocationListener {
    public static Class<?> TYPE = ClassDef.init(Ref_ILocationListener.class, "android.location.ILocationListener");
    // Before Android 12: one Location.
    @MethodInfo(Location.class)
    public static MethodDef<Object> onLocationChanged;
}
