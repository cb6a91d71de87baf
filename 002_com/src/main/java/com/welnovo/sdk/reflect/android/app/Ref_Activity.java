package com.welnovo.sdk.reflect.android.app;

import android.content.pm.ActivityInfo;
import android.os.IBinder;

import com.welnovo.sdk.reflect.ClassDef;
import com.welnovo.sdk.reflect.FieldDef;

/**
 * Reflection mirror of android.app.Activity.
 * Members the running platform lacks stay null.
 */
public class Ref_Activity {
    public static Class<?> TYPE = ClassDef.init(Ref_Activity.class, "android.app.Activity");
    public static FieldDef<ActivityInfo> mActivityInfo;
    public static FieldDef<IBinder> mToken;
}
