/*
 * Decides whether a package must use a separately supplied WebView provider APK, and whether that
 * APK is present. isPackageAllowed joins the two checks.
 */
package com.welnovo.sdk.util;

import android.os.Build;
import android.text.TextUtils;

import com.welnovo.sdk.VirtualAppConfig;

import java.io.File;
import java.util.Set;

public final class EmbeddedWebViewUtils {

    private EmbeddedWebViewUtils() {
    }

    public static boolean isEmbeddedWebViewTarget(String packageName) {
        VirtualAppConfig config = VirtualAppConfig.get();
        Set<String> targets = config.getEmbeddedWebViewTargetPackageNames();
        // Applies only on exactly API level R (30); on any other release no package is treated as
        // a target.
        return Build.VERSION.SDK_INT == Build.VERSION_CODES.R
                && targets != null
                && targets.contains(packageName);
    }

    public static File getProviderFile() {
        VirtualAppConfig config = VirtualAppConfig.get();
        String dir = config.getEmbeddedWebViewProviderDirectoryPath();
        String apkName = config.getEmbeddedWebViewProviderApkName();
        // A missing directory or APK name gives null, and a name holding either path separator is
        // refused, so the file always sits directly inside the configured directory.
        if (TextUtils.isEmpty(dir)
                || TextUtils.isEmpty(apkName)
                || apkName.contains("/")
                || apkName.contains("\\")) {
            return null;
        }
        File file = new File(dir, apkName);
        // The path must be an existing regular file with a non-zero length; an empty file counts
        // as missing.
        return file.isFile() && file.length() > 0 ? file : null;
    }

    public static boolean isPackageAllowed(String packageName) {
        // Packages that are not targets are always allowed; target packages only when the provider
        // file exists.
        return !isEmbeddedWebViewTarget(packageName) || getProviderFile() != null;
    }
}
