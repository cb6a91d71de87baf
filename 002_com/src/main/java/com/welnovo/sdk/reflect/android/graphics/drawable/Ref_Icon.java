package com.welnovo.sdk.reflect.android.graphics.drawable;

import com.welnovo.sdk.reflect.ClassDef;
import com.welnovo.sdk.reflect.FieldDef;
import com.welnovo.sdk.reflect.IntFieldDef;

/**
 * Reflection mirror of android.graphics.drawable.Icon.
 * Members the running platform lacks stay null.
 */
public class Ref_Icon {
    public static Class<?> TYPE = ClassDef.init(Ref_Icon.class, "android.graphics.drawable.Icon");
    public static IntFieldDef mInt1;
    public static FieldDef<Object> mObj1;
    public static FieldDef<String> mString1;
    public static IntFieldDef mType;
}
