/*
 * Mirrors com.android.internal.content.ReferrerIntent through ClassDef.init, with the constructor
 * handle ctor and the String field handle mReferrer.
 */
package com.welnovo.sdk.reflect.com.android.internal.content;

import android.content.Intent;

import com.welnovo.sdk.reflect.ClassDef;
import com.welnovo.sdk.reflect.CtorDef;
import com.welnovo.sdk.reflect.FieldDef;
import com.welnovo.sdk.reflect.MethodInfo;

/**
 * Reflection mirror of com.android.internal.content.ReferrerIntent.
 * Members the running platform lacks stay null.
 */
public class Ref_ReferrerIntent {
    public static Class<?> TYPE = ClassDef.init(Ref_ReferrerIntent.class, "com.android.internal.content.ReferrerIntent");
    /**
     * Lists Intent and then String as the parameter types that identify the constructor ctor
     * stands for.
     */
    @MethodInfo({Intent.class, String.class})
    public static CtorDef<Object> ctor;
    public static FieldDef<String> mReferrer;
}
