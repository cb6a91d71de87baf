package com.welnovo.sdk.reflect.android.app;

import android.graphics.drawable.Icon;

import com.welnovo.sdk.reflect.ClassDef;
import com.welnovo.sdk.reflect.FieldDef;

/**
 * Mirror of android.app.Person; members missing on the running platform stay null.
 */
public class Ref_Person {
    public static Class<?> TYPE = ClassDef.init(Ref_Person.class, "android.app.Person");
    public static FieldDef<Icon> mIcon;
}
