/*
 * Builds ContentProviderClient objects around a given provider interface through the hidden
 * three-argument constructor, and reads back the provider interface a client wraps.
 */
package com.welnovo.sdk.reflect.android.content;

import android.content.ContentProviderClient;
import android.os.IInterface;

import com.welnovo.sdk.reflect.ClassDef;
import com.welnovo.sdk.reflect.CtorDef;
import com.welnovo.sdk.reflect.FieldDef;
import com.welnovo.sdk.reflect.MethodReflectionInfo;

/**
 * Reflection mirror of android.content.ContentProviderClient.
 * Members the running platform lacks stay null.
 */
public class Ref_ContentProviderClientJB {
    public static Class<?> TYPE = ClassDef.init(Ref_ContentProviderClientJB.class, "android.content.ContentProviderClient");
    /**
     * Types are named as strings because IContentProvider cannot be referenced from SDK code; the
     * order is resolver, provider, boolean.
     */
    @MethodReflectionInfo({"android.content.ContentResolver", "android.content.IContentProvider", "boolean"})
    public static CtorDef<ContentProviderClient> ctor;
    public static FieldDef<IInterface> mContentProvider;
}
