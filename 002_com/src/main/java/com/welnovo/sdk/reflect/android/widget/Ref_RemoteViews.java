package com.welnovo.sdk.reflect.android.widget;

import android.content.pm.ApplicationInfo;
import android.widget.RemoteViews;

import com.welnovo.sdk.reflect.ClassDef;
import com.welnovo.sdk.reflect.CtorDef;
import com.welnovo.sdk.reflect.FieldDef;
import com.welnovo.sdk.reflect.MethodInfo;

/**
 * Reflection mirror of android.widget.RemoteViews.
 * Members the running platform lacks stay null.
 */
public class Ref_RemoteViews {
    public static Class<?> TYPE = ClassDef.init(Ref_RemoteViews.class, "android.widget.RemoteViews");
    @MethodInfo({ApplicationInfo.class, int.class})
    public static CtorDef<RemoteViews> ctor;
    public static FieldDef<ApplicationInfo> mApplication;
    // Before Android 7, which keeps the whole ApplicationInfo instead.
    public static FieldDef<String> mPackage;
}
