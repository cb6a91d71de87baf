package com.welnovo.sdk.reflect.android.content;

import android.content.Intent;
import android.os.IBinder;

import com.welnovo.sdk.reflect.ClassDef;
import com.welnovo.sdk.reflect.MethodDef;
import com.welnovo.sdk.reflect.MethodInfo;

/**
 * Reflection mirror of android.content.Intent.
 * Members the running platform lacks stay null.
 */
public class Ref_Intent {
    public static Class<?> TYPE = ClassDef.init(Ref_Intent.class, "android.content.Intent");
    @MethodInfo({String.class, IBinder.class})
    public static MethodDef<Intent> putExtra;
}
