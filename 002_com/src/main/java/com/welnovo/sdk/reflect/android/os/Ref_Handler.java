package com.welnovo.sdk.reflect.android.os;

import android.os.Handler;

import com.welnovo.sdk.reflect.ClassDef;
import com.welnovo.sdk.reflect.FieldDef;

/**
 * Reflection mirror of android.os.Handler.
 * Members the running platform lacks stay null.
 */
public class Ref_Handler {
    public static Class<?> TYPE = ClassDef.init(Ref_Handler.class, "android.os.Handler");
    public static FieldDef<Handler.Callback> mCallback;
}
