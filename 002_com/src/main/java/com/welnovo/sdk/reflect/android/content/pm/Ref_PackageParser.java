/*
 * Mirrors PackageParser together with its nested Package and SigningDetails classes, each bound by
 * its own ClassDef.init call using the binary name with a dollar sign. Package exposes code paths,
 * split code paths, volume id and signing details, plus the setters that push paths into its
 * ApplicationInfo. SigningDetails offers two constructors for different releases.
 */
package com.welnovo.sdk.reflect.android.content.pm;

import android.content.pm.Signature;

import com.welnovo.sdk.reflect.ClassDef;
import com.welnovo.sdk.reflect.CtorDef;
import com.welnovo.sdk.reflect.FieldDef;
import com.welnovo.sdk.reflect.MethodDef;
import com.welnovo.sdk.reflect.MethodInfo;

/**
 * Reflection mirror of android.content.pm.PackageParser.
 * Members the running platform lacks stay null.
 */
public class Ref_PackageParser {
    /**
     * The members below carry no initializers, so Java's static initialization, which runs this
     * line first, never overwrites whatever the call leaves in them.
     */
    public static Class<?> TYPE = ClassDef.init(Ref_PackageParser.class, "android.content.pm.PackageParser");

    /**
     * A nested class initializes on first use, independently of the outer class, so touching
     * Ref_PackageParser.TYPE does not bind these members.
     */
    public static class Package {
        public static Class<?> TYPE = ClassDef.init(Package.class, "android.content.pm.PackageParser$Package");
        public static FieldDef<String> baseCodePath;
        public static FieldDef<String> codePath;
        // Android 9 on.
        public static FieldDef<Object> mSigningDetails;
        public static MethodDef<Object> setApplicationInfoBaseCodePath;
        public static MethodDef<Object> setApplicationInfoBaseResourcePath;
        public static MethodDef<Object> setApplicationInfoCodePath;
        public static MethodDef<Object> setApplicationInfoResourcePath;
        public static MethodDef<Object> setApplicationInfoSplitCodePaths;
        public static MethodDef<Object> setApplicationInfoSplitResourcePaths;
        public static MethodDef<Object> setApplicationVolumeUuid;
        public static MethodDef<Object> setBaseCodePath;
        public static MethodDef<Object> setCodePath;
        public static MethodDef<Object> setSplitCodePaths;
        public static FieldDef<String[]> splitCodePaths;
        public static FieldDef<String> volumeUuid;
    }

    /**
     * The two constructors differ only in the trailing int[] of past certificate flags, which
     * ctorP adds.
     */
    public static class SigningDetails {
        public static Class<?> TYPE = ClassDef.init(SigningDetails.class, "android.content.pm.PackageParser$SigningDetails");
        // (signatures, signatureSchemeVersion, pastSigningCertificates), Android 10 on.
        @MethodInfo({Signature[].class, int.class, Signature[].class})
        public static CtorDef<Object> ctor;
        // (signatures, signatureSchemeVersion, pastSigningCertificates, pastSigningCertificatesFlags),
        // Android 9.
        @MethodInfo({Signature[].class, int.class, Signature[].class, int[].class})
        public static CtorDef<Object> ctorP;
    }
}
