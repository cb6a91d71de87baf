package com.welnovo.sdk.reflect.android.app;

import android.graphics.drawable.Icon;

import com.welnovo.sdk.reflect.ClassDef;
import com.welnovo.sdk.reflect.FieldDef;

/**
 * Reflection mirror of android.app.Person.
 * Members the running platform lacks stay null.
 */
public class Ref_Person {
    public static Class<?> TYPE = ClassDef.init(Ref_Person.class, "android.app.Person");
    public static FieldDef<Icon> mIcon;
}
