package com.welnovo.sdk.reflect.android.database;

import android.database.IContentObserver;

import com.welnovo.sdk.reflect.ClassDef;
import com.welnovo.sdk.reflect.MethodDef;

/**
 * Reflection mirror of android.database.ContentObserver.
 * Members the running platform lacks stay null.
 */
public class Ref_ContentObserver {
    public static Class<?> TYPE = ClassDef.init(Ref_ContentObserver.class, "android.database.ContentObserver");
    public static MethodDef<IContentObserver> getContentObserver;
    public static MethodDef<IContentObserver> releaseContentObserver;
}
