package com.welnovo.sdk.reflect.android.content;

import android.os.IInterface;

import com.welnovo.sdk.reflect.ClassDef;
import com.welnovo.sdk.reflect.StaticMethodDef;

/**
 * Reflection mirror of android.content.ContentProviderNative.
 * Members the running platform lacks stay null.
 */
public class Ref_ContentProviderNative {
    public static Class<?> TYPE = ClassDef.init(Ref_ContentProviderNative.class, "android.content.ContentProviderNative");
    public static StaticMethodDef<IInterface> asInterface;
}
