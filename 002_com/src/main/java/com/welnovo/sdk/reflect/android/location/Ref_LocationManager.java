package com.welnovo.sdk.reflect.android.location;

import com.welnovo.sdk.reflect.ClassDef;
import com.welnovo.sdk.reflect.FieldDef;

/**
 * Reflection mirror of android.location.LocationManager.
 * Members the running platform lacks stay null.
 */
public class Ref_LocationManager {
    public static Class<?> TYPE = ClassDef.init(Ref_LocationManager.class, "android.location.LocationManager");
    public static FieldDef<Object> mService;
}
