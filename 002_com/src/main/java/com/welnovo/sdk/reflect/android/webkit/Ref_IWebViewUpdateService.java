package com.welnovo.sdk.reflect.android.webkit;

import com.welnovo.sdk.reflect.ClassDef;
import com.welnovo.sdk.reflect.MethodDef;

/**
 * Reflection mirror of android.webkit.IWebViewUpdateService.
 * Members the running platform lacks stay null.
 */
public class Ref_IWebViewUpdateService {
    public static Class<?> TYPE = ClassDef.init(Ref_IWebViewUpdateService.class, "android.webkit.IWebViewUpdateService");
    public static MethodDef<String> getCurrentWebViewPackageName;
}
