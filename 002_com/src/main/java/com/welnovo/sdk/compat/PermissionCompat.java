package com.welnovo.sdk.compat;

import android.app.ActivityThread;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.PermissionInfo;
import android.os.Build;
import android.os.Environment;

import com.welnovo.sdk.logger.AppLogger;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

/**
 * Runtime permission checks for the host process, which asks the user on behalf of its guests.
 */
public class PermissionCompat {

    private static final String READ_EXTERNAL_STORAGE = "android.permission.READ_EXTERNAL_STORAGE";
    private static final String WRITE_EXTERNAL_STORAGE = "android.permission.WRITE_EXTERNAL_STORAGE";
    private static final String[] MEDIA_PERMISSIONS = {
            "android.permission.READ_MEDIA_AUDIO",
            "android.permission.READ_MEDIA_IMAGES",
            "android.permission.READ_MEDIA_VIDEO"};

    /**
     * True when the host holds every one of the permissions.
     */
    public static boolean checkGranted(String[] permissions) {
        Context context = ActivityThread.currentApplication();
        if (context == null || permissions == null) {
            return false;
        }
        for (String permission : permissions) {
            if (context.checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    /**
     * True when at least one permission not yet granted is a dangerous (runtime) permission the
     * host declares, so that asking the user can change the result.
     */
    public static boolean needsRuntimeRequest(String[] permissions) {
        Context context = ActivityThread.currentApplication();
        if (context == null || permissions == null) {
            return false;
        }
        PackageManager pm = context.getPackageManager();
        Set<String> declared = new HashSet<>();
        try {
            PackageInfo info = pm.getPackageInfo(context.getPackageName(), PackageManager.GET_PERMISSIONS);
            if (info.requestedPermissions != null) {
                declared.addAll(Arrays.asList(info.requestedPermissions));
            }
        } catch (PackageManager.NameNotFoundException e) {
            AppLogger.w(e);
            return false;
        }
        for (String permission : permissions) {
            if (!declared.contains(permission)
                    || context.checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED) {
                continue;
            }
            try {
                PermissionInfo permissionInfo = pm.getPermissionInfo(permission, 0);
                if ((permissionInfo.protectionLevel & PermissionInfo.PROTECTION_MASK_BASE)
                        == PermissionInfo.PROTECTION_DANGEROUS) {
                    return true;
                }
            } catch (PackageManager.NameNotFoundException e) {
                AppLogger.w("unknown permission " + permission);
            }
        }
        return false;
    }

    public static boolean allGranted(int[] grantResults) {
        if (grantResults == null) {
            return false;
        }
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    /**
     * From Android 13 a host targeting 33 or later is never granted the storage permissions; they
     * are replaced by the three media permissions (read) and all-files access (write). Results for
     * READ_EXTERNAL_STORAGE and WRITE_EXTERNAL_STORAGE are rewritten in place to what the
     * replacements give.
     */
    public static void handleResults(String[] permissions, int[] results) {
        Context context = ActivityThread.currentApplication();
        if (context == null || permissions == null || results == null
                || Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU
                || context.getApplicationInfo().targetSdkVersion < Build.VERSION_CODES.TIRAMISU) {
            return;
        }
        int count = Math.min(permissions.length, results.length);
        for (int i = 0; i < count; i++) {
            if (READ_EXTERNAL_STORAGE.equals(permissions[i])) {
                results[i] = mediaGranted(context, permissions, results)
                        ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED;
            } else if (WRITE_EXTERNAL_STORAGE.equals(permissions[i])) {
                results[i] = Environment.isExternalStorageManager()
                        ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED;
            }
        }
    }

    /**
     * Each media permission counts as granted if this result set grants it or the host holds it.
     */
    private static boolean mediaGranted(Context context, String[] permissions, int[] results) {
        for (String media : MEDIA_PERMISSIONS) {
            boolean granted = context.checkSelfPermission(media) == PackageManager.PERMISSION_GRANTED;
            for (int i = 0; !granted && i < permissions.length && i < results.length; i++) {
                granted = media.equals(permissions[i]) && results[i] == PackageManager.PERMISSION_GRANTED;
            }
            if (!granted) {
                return false;
            }
        }
        return true;
    }
}
