package com.welnovo.sdk.reflect.android.content;

import com.welnovo.sdk.reflect.ClassDef;
import com.welnovo.sdk.reflect.FieldDef;

/**
 * Reflection mirror of android.content.ContentProvider.
 * Members the running platform lacks stay null.
 */
public class Ref_ContentProvider {
    public static Class<?> TYPE = ClassDef.init(Ref_ContentProvider.class, "android.content.ContentProvider");
    public static FieldDef<Object> mTransport;
}
