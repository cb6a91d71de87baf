/*
 * Creates an AssetManager through its no-argument constructor and adds asset paths to it by
 * reflection.
 */
package com.welnovo.sdk.reflect.android.content.res;

import android.content.res.AssetManager;

import com.welnovo.sdk.reflect.ClassDef;
import com.welnovo.sdk.reflect.CtorDef;
import com.welnovo.sdk.reflect.MethodDef;
import com.welnovo.sdk.reflect.MethodInfo;

/**
 * Reflection mirror of android.content.res.AssetManager.
 * Members the running platform lacks stay null.
 */
public class Ref_AssetManager {
    public static Class<?> TYPE = ClassDef.init(Ref_AssetManager.class, "android.content.res.AssetManager");
    public static CtorDef<AssetManager> ctor;
    /**
     * Picks the String overload; the Integer it returns is the platform's cookie for the added
     * path, 0 when it could not be added.
     */
    @MethodInfo(String.class)
    public static MethodDef<Integer> addAssetPath;
}
