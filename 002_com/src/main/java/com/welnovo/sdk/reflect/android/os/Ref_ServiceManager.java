/*
 * Looks up system service binders by name through ServiceManager's static getService and
 * checkService, gets the service manager interface itself, and reaches the static sCache map from
 * service name to binder.
 */
package com.welnovo.sdk.reflect.android.os;

import android.os.IBinder;

import com.welnovo.sdk.reflect.ClassDef;
import com.welnovo.sdk.reflect.StaticFieldDef;
import com.welnovo.sdk.reflect.StaticMethodDef;

import java.util.Map;

/**
 * Reflection mirror of android.os.ServiceManager.
 * Members the running platform lacks stay null.
 */
public class Ref_ServiceManager {
    public static Class<?> TYPE = ClassDef.init(Ref_ServiceManager.class, "android.os.ServiceManager");
    public static StaticMethodDef<IBinder> checkService;
    public static StaticMethodDef<Object> getIServiceManager;
    public static StaticMethodDef<IBinder> getService;
    /**
     * A static field, so it is read and written with no instance.
     */
    public static StaticFieldDef<Map<String, IBinder>> sCache;
}
