package com.welnovo.sdk.reflect.android.webkit;

import com.welnovo.sdk.reflect.ClassDef;
import com.welnovo.sdk.reflect.StaticMethodDef;

/**
 * Reflection mirror of android.webkit.WebViewFactory.
 * Members the running platform lacks stay null.
 */
public class Ref_WebViewFactory {
    public static Class<?> TYPE = ClassDef.init(Ref_WebViewFactory.class, "android.webkit.WebViewFactory");
    public static StaticMethodDef<Object> getUpdateService;
}
