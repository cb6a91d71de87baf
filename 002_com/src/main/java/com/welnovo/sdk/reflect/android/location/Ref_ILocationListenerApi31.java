package com.welnovo.sdk.reflect.android.location;

import com.welnovo.sdk.reflect.ClassDef;
import com.welnovo.sdk.reflect.MethodDef;
import com.welnovo.sdk.reflect.MethodReflectionInfo;

/**
 * Reflection mirror of android.location.ILocationListener.
 * Members the running platform lacks stay null.
 */
public class Ref_ILocationListenerApi31 {
    public static Class<?> TYPE = ClassDef.init(Ref_ILocationListenerApi31.class, "android.location.ILocationListener");
    // Android 12 on: (locations, onCompleteCallback).
    @MethodReflectionInfo({"java.util.List", "android.os.IRemoteCallback"})
    public static MethodDef<Object> onLocationChanged;
}
