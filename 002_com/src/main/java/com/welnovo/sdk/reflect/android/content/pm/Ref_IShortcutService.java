package com.welnovo.sdk.reflect.android.content.pm;

import android.content.IntentSender;
import android.content.pm.ShortcutInfo;

import com.welnovo.sdk.reflect.ClassDef;
import com.welnovo.sdk.reflect.MethodDef;
import com.welnovo.sdk.reflect.MethodInfo;

/**
 * Reflection mirror of android.content.pm.IShortcutService.
 * Members the running platform lacks stay null.
 */
public class Ref_IShortcutService {
    public static Class<?> TYPE = ClassDef.init(Ref_IShortcutService.class, "android.content.pm.IShortcutService");
    public static MethodDef<Object> addDynamicShortcuts;
    public static MethodDef<Object> getShortcuts;
    // Before Android 13: (packageName, shortcut, resultIntent, userId), returning boolean.
    @MethodInfo({String.class, ShortcutInfo.class, IntentSender.class, int.class})
    public static MethodDef<Object> requestPinShortcut;
    public static MethodDef<Object> setDynamicShortcuts;
    public static MethodDef<Object> updateShortcuts;
}
