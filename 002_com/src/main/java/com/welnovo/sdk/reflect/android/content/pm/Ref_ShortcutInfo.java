/*
 * Reads or replaces a ShortcutInfo's activity component, icon and owning package name, and calls
 * its setIntents method to change the intents the shortcut launches.
 */
package com.welnovo.sdk.reflect.android.content.pm;

import android.content.ComponentName;
import android.graphics.drawable.Icon;

import com.welnovo.sdk.reflect.ClassDef;
import com.welnovo.sdk.reflect.FieldDef;
import com.welnovo.sdk.reflect.MethodDef;

/**
 * Reflection mirror of android.content.pm.ShortcutInfo.
 * Members the running platform lacks stay null.
 */
public class Ref_ShortcutInfo {
    public static Class<?> TYPE = ClassDef.init(Ref_ShortcutInfo.class, "android.content.pm.ShortcutInfo");
    public static FieldDef<ComponentName> mActivity;
    public static FieldDef<Icon> mIcon;
    public static FieldDef<String> mPackageName;
    public static MethodDef<Object> setIntents;
}
