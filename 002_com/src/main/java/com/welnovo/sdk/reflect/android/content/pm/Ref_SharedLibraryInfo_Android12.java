package com.welnovo.sdk.reflect.android.content.pm;

import android.content.pm.SharedLibraryInfo;
import android.content.pm.VersionedPackage;

import com.welnovo.sdk.reflect.ClassDef;
import com.welnovo.sdk.reflect.CtorDef;
import com.welnovo.sdk.reflect.MethodReflectionInfo;

/**
 * Reflection mirror of android.content.pm.SharedLibraryInfo.
 * Members the running platform lacks stay null.
 */
public class Ref_SharedLibraryInfo_Android12 {
    public static Class<?> TYPE = ClassDef.init(Ref_SharedLibraryInfo_Android12.class, "android.content.pm.SharedLibraryInfo");
    // (path, packageName, codePaths, name, version, type, declaringPackage, dependentPackages,
    // dependencies, isNative), Android 12 on.
    @MethodReflectionInfo({"java.lang.String", "java.lang.String", "java.util.List", "java.lang.String", "long", "int",
            "android.content.pm.VersionedPackage", "java.util.List", "java.util.List", "boolean"})
    public static CtorDef<Object> ctor;

    /**
     * A built-in library entry for the jar at path, declared by the platform package, as the
     * system builds them for libraries listed in its configuration. Null before Android 12.
     */
    public static Object makeSharedLibraryInfo(String path, String name) {
        if (ctor == null) {
            return null;
        }
        return ctor.newInstance(path, null, null, name, (long) SharedLibraryInfo.VERSION_UNDEFINED,
                SharedLibraryInfo.TYPE_BUILTIN, new VersionedPackage("android", 0L), null, null, false);
    }
}
