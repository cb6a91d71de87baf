/*
 * Gives access to hidden ApplicationInfo fields for the native library root and its ISA flag, the
 * primary and secondary CPU ABIs, the scan source paths and the secondary native library
 * directory, so these can be read or rewritten on an app's info.
 */
package com.welnovo.sdk.reflect.android.content.pm;

import com.welnovo.sdk.reflect.BooleanFieldDef;
import com.welnovo.sdk.reflect.ClassDef;
import com.welnovo.sdk.reflect.FieldDef;

/**
 * Reflection mirror of android.content.pm.ApplicationInfo.
 * Members the running platform lacks stay null.
 */
public class Ref_ApplicationInfo {
    public static Class<?> TYPE = ClassDef.init(Ref_ApplicationInfo.class, "android.content.pm.ApplicationInfo");
    public static FieldDef<String> nativeLibraryRootDir;
    public static BooleanFieldDef nativeLibraryRootRequiresIsa;
    public static FieldDef<String> primaryCpuAbi;
    public static FieldDef<String> scanPublicSourceDir;
    public static FieldDef<String> scanSourceDir;
    public static FieldDef<String> secondaryCpuAbi;
    public static FieldDef<String> secondaryNativeLibraryDir;
}
