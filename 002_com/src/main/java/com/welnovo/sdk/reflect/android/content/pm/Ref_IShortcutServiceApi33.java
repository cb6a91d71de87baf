package com.welnovo.sdk.reflect.android.content.pm;

import com.welnovo.sdk.reflect.ClassDef;
import com.welnovo.sdk.reflect.MethodDef;
import com.welnovo.sdk.reflect.MethodReflectionInfo;

/**
 * Reflection mirror of android.content.pm.IShortcutService.
 * Members the running platform lacks stay null.
 */
public class Ref_IShortcutServiceApi33 {
    public static Class<?> TYPE = ClassDef.init(Ref_IShortcutServiceApi33.class, "android.content.pm.IShortcutService");
    // Android 13 on: the result arrives through the AndroidFuture.
    @MethodReflectionInfo({"java.lang.String", "android.content.pm.ShortcutInfo", "android.content.IntentSender", "int",
            "com.android.internal.infra.AndroidFuture"})
    public static MethodDef<Object> requestPinShortcut;
}
