/*
 * Reads a LocationRequest's interval and provider through its getters, and accesses the provider,
 * app-ops hiding flag and work source fields directly so they can also be rewritten.
 */
package com.welnovo.sdk.reflect.android.location;

import com.welnovo.sdk.reflect.BooleanFieldDef;
import com.welnovo.sdk.reflect.ClassDef;
import com.welnovo.sdk.reflect.FieldDef;
import com.welnovo.sdk.reflect.MethodDef;

/**
 * Reflection mirror of android.location.LocationRequest.
 * Members the running platform lacks stay null.
 */
public class Ref_LocationRequest {
    public static Class<?> TYPE = ClassDef.init(Ref_LocationRequest.class, "android.location.LocationRequest");
    public static MethodDef<Long> getInterval;
    public static MethodDef<String> getProvider;
    public static BooleanFieldDef mHideFromAppOps;
    public static FieldDef<String> mProvider;
    public static FieldDef<Object> mWorkSource;
}
