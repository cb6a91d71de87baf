package com.welnovo.sdk.reflect.android.ddm;

import com.welnovo.sdk.reflect.ClassDef;
import com.welnovo.sdk.reflect.MethodInfo;
import com.welnovo.sdk.reflect.StaticMethodDef;

/**
 * Reflection mirror of android.ddm.DdmHandleAppName.
 * Members the running platform lacks stay null.
 */
public class Ref_DdmHandleAppNameJBMR1 {
    public static Class<?> TYPE = ClassDef.init(Ref_DdmHandleAppNameJBMR1.class, "android.ddm.DdmHandleAppName");
    // (appName, userId), Android 4.2 on.
    @MethodInfo({String.class, int.class})
    public static StaticMethodDef<Object> setAppName;
}
