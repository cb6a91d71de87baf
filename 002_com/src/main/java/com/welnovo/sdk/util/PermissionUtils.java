/*
 * Gathers permission helpers: building a REQUEST_PERMISSIONS intent and adapting storage
 * permission checks to the three READ_MEDIA permissions.
 */
package com.welnovo.sdk.util;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.text.TextUtils;

import com.welnovo.sdk.compat.AndroidVersionCompat;
import com.welnovo.sdk.context.HostContext;
import com.welnovo.sdk.logger.AppLogger;
import com.welnovo.sdk.server.virtualservice.permission.IPermissionManager;

import java.util.Arrays;
import java.util.List;

public class PermissionUtils {

    public static final String WILDCARD = "*";
    public static final String READ_MEDIA_AUDIO = "android.permission.READ_MEDIA_AUDIO";
    public static final String READ_MEDIA_IMAGES = "android.permission.READ_MEDIA_IMAGES";
    public static final String READ_MEDIA_VIDEO = "android.permission.READ_MEDIA_VIDEO";
    public static final String NULL_PERMISSION = null;
    public static final String NULL_EXTRA = null;

    public static final String ACTION_REQUEST_PERMISSIONS =
            "android.content.pm.action.REQUEST_PERMISSIONS";

    public static final List<String> MEDIA_PERMISSIONS;

    /**
     * Set through setPermissionManager; it is only stored and never read here.
     */
    private IPermissionManager permissionManager;

    public void setPermissionManager(IPermissionManager permissionManager) {
        this.permissionManager = permissionManager;
    }

    public Intent buildRequestPermissionsIntent(String[] perms, int[] grantedResults) {
        Intent intent = new Intent(ACTION_REQUEST_PERMISSIONS);
        // The names of both extras are produced at runtime by decodeString and interned, so perms
        // goes under the first name and grantedResults under the second.
        int namesKey = -1 - TextUtils.indexOf("", '0', 0, 0);
        Object[] namesOut = new Object[1];
        decodeString("", namesKey, namesOut);
        intent.putExtra(((String) namesOut[0]).intern(), perms);
        int resultsKey = TextUtils.getOffsetBefore("", 0);
        Object[] resultsOut = new Object[1];
        decodeString("", resultsKey, resultsOut);
        intent.putExtra(((String) resultsOut[0]).intern(), grantedResults);
        return intent;
    }

    public static boolean requiresMediaPermissions() {
        // Both the device check from AndroidVersionCompat.isT() and a host target SDK of at least
        // TIRAMISU must hold.
        return AndroidVersionCompat.isT()
                && HostContext.getTargetSdkVersion() >= Build.VERSION_CODES.TIRAMISU;
    }

    public static boolean isReadStorageReplaced(String permission) {
        return "android.permission.READ_EXTERNAL_STORAGE".equals(permission)
                && requiresMediaPermissions();
    }

    public static boolean isWriteStorageCompat(String permission) {
        return "android.permission.WRITE_EXTERNAL_STORAGE".equals(permission)
                && requiresMediaPermissions();
    }

    public static boolean isMediaPermission(String permission) {
        // Exact, case-sensitive match against the three READ_MEDIA entries; a null permission
        // returns false.
        for (String perm : MEDIA_PERMISSIONS) {
            if (perm.equals(permission)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Counts granted entries that are media permissions and requires exactly three; granting
     * audio, images and video with PERMISSION_GRANTED gives 3 == 3, true. A duplicate granted
     * entry counts again. A null array or a grantResults shorter than permissions throws inside
     * the try, which is logged, and the count reached so far decides the result.
     */
    public static boolean isReadExternalStorageCompatGranted(String[] permissions, int[] grantResults) {
        int hasPermission = 0;
        try {
            for (int i = 0; i < permissions.length; i++) {
                String perm = permissions[i];
                boolean isGranted = grantResults[i] == PackageManager.PERMISSION_GRANTED;
                if (isGranted && MEDIA_PERMISSIONS.contains(perm)) {
                    hasPermission++;
                }
            }
        } catch (Exception e) {
            AppLogger.e("isReadExternalStorageCompatGranted error -> " + e.getMessage());
        }
        return hasPermission == MEDIA_PERMISSIONS.size();
    }

    static {
        // The static block runs before the later xorKey declaration, which has no initializer and
        // so keeps the value set here; giving that declaration an initializer would overwrite it.
        initKey();
        MEDIA_PERMISSIONS = Arrays.asList(
                READ_MEDIA_AUDIO,
                READ_MEDIA_IMAGES,
                READ_MEDIA_VIDEO);
    }

    public static long xorKey;

    // Decodes an obfuscated string literal and stores the result in out[0].
    private static void decodeString(String encoded, int key, Object[] out) {
        char[] chars = (encoded != null) ? encoded.toCharArray() : null;
        // Runs under StringCipher.LOCK because the loop uses StringCipher's shared static index
        // and offset fields. The first four chars of the prepared array act as a repeating mask
        // and are dropped from the result, and the (char) cast keeps only the low 16 bits of each
        // XOR.
        synchronized (StringCipher.LOCK) {
            char[] data = StringCipher.prepare(xorKey, chars, key);
            StringCipher.index = 4;
            while (StringCipher.index < data.length) {
                StringCipher.offset = StringCipher.index - 4;
                data[StringCipher.index] = (char) (int) (data[StringCipher.index]
                        ^ data[StringCipher.index % 4] ^ StringCipher.offset * xorKey);
                StringCipher.index++;
            }
            out[0] = new String(data, 4, data.length - 4);
        }
    }

    static void initKey() {
        xorKey = 7072666208609975686L;
    }
}
