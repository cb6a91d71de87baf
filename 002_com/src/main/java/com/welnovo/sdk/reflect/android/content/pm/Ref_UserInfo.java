/*
 * Reads the static primary-user flag of UserInfo and builds UserInfo objects by reflection.
 */
package com.welnovo.sdk.reflect.android.content.pm;

import com.welnovo.sdk.reflect.ClassDef;
import com.welnovo.sdk.reflect.CtorDef;
import com.welnovo.sdk.reflect.MethodInfo;
import com.welnovo.sdk.reflect.StaticIntFieldDef;

/**
 * Reflection mirror of android.content.pm.UserInfo.
 * Members the running platform lacks stay null.
 */
public class Ref_UserInfo {
    public static Class<?> TYPE = ClassDef.init(Ref_UserInfo.class, "android.content.pm.UserInfo");
    public static StaticIntFieldDef FLAG_PRIMARY;
    /**
     * Picks the overload taking an int, a String and an int, in that order.
     */
    @MethodInfo({int.class, String.class, int.class})
    public static CtorDef<Object> ctor;
}
