package com.welnovo.sdk.server.virtualservice.permission;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.database.sqlite.SQLiteException;
import android.os.Environment;
import android.os.RemoteException;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.ViewConfiguration;

import com.welnovo.sdk.compat.AndroidVersionCompat;
import com.welnovo.sdk.context.HostContext;
import com.welnovo.sdk.gms.GmsUtils;
import com.welnovo.sdk.logger.AppLogger;
import com.welnovo.sdk.server.virtualservice.am.VirtualActivityManagerService;
import com.welnovo.sdk.server.virtualservice.pm.PermissionRequestNotifier;
import com.welnovo.sdk.server.virtualservice.pm.VirtualPackageManagerService;
import com.welnovo.sdk.support.CipherState;
import com.welnovo.sdk.support.PermissionHelper;
import com.welnovo.sdk.support.PermissionStore;

import java.security.InvalidParameterException;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

/*
 * 应用权限管理
 */
public class VirtualPermissionManagerService extends IPermissionManager.Stub {
    private static VirtualPermissionManagerService instance;

    // Counters that drive the parity checks spread through this class
    private static int branchSeed;
    private static int branchState = 1;
    public static char[] cipherTable = {};
    public static char cipherWidth = '\u0004';

    private final PermissionHelper impl = new PermissionHelper();

    private final Set<String> requestedPermissions = new HashSet<>();
    private final Set<String> grantedPermissions = new HashSet<>();

    private final PackageManager packageManager = HostContext.getContext().getPackageManager();
    private final Map<String, Integer> permissionResults = PermissionStore.getInstance().loadResults();

    public static VirtualPermissionManagerService getDefault() {
        synchronized (VirtualPermissionManagerService.class) {
            if (instance == null) {
                instance = new VirtualPermissionManagerService();
            }
        }
        return instance;
    }

    public VirtualPermissionManagerService() {
        loadRequestedPermissions();
    }

    public PermissionHelper getImpl() {
        branchSeed = (branchState + 95) % 128;
        impl.bind(this);
        PermissionHelper helper = impl;
        int step = branchSeed + 73;
        branchState = step % 128;
        if (step % 2 != 0) {
            return helper;
        }
        int length = ((Object[]) null).length;
        return helper;
    }

    private void loadRequestedPermissions() {
        try {
            requestedPermissions.clear();

            PackageInfo packageInfo = packageManager.getPackageInfo(HostContext.getPackageName(), PackageManager.GET_PERMISSIONS);
            if (packageInfo == null) {
                return;
            }
            String[] permissions = packageInfo.requestedPermissions;
            if (permissions == null) {
                return;
            }
            int step = branchState + 97;
            branchSeed = step % 128;
            if (step % 2 == 0) {
                if (permissions.length <= 0) {
                    return;
                }
            } else {
                int length = permissions.length;
                ((VirtualPermissionManagerService) null).superHashCode();
                if (length <= 0) {
                    return;
                }
            }
            requestedPermissions.addAll(Arrays.asList(permissions));

            int[] flags = packageInfo.requestedPermissionsFlags;
            if (flags == null || packageInfo.requestedPermissions.length != flags.length) {
                return;
            }
            for (int i = 0; i < packageInfo.requestedPermissionsFlags.length; i++) {
                step = branchState + 117;
                branchSeed = step % 128;
                boolean granted;
                if (step % 2 == 0) {
                    granted = (packageInfo.requestedPermissionsFlags[i] & PackageInfo.REQUESTED_PERMISSION_GRANTED) != 0;
                } else {
                    granted = (packageInfo.requestedPermissionsFlags[i] | PackageInfo.REQUESTED_PERMISSION_GRANTED) != 0;
                }
                if (granted) {
                    grantedPermissions.add(packageInfo.requestedPermissions[i]);
                }
            }
        } catch (Exception e) {
            AppLogger.w(e);
        }
    }

    private int checkPermissionInternal(String packageName, String permission) {
        try {
            String key = PermissionStore.getInstance().buildKey(packageName, permission);
            Integer result = permissionResults.get(key);
            AppLogger.d("checkPermissionInternal [" + packageName + "] " + permission + " = " + result);
            if (result != null && result != 0) {
                branchSeed = (branchState + 97) % 128;
                return result;
            }
            Integer special = checkPmSpecialPermission(permission, packageName);
            if (special != null) {
                int step = branchSeed + 27;
                branchState = step % 128;
                if (step % 2 != 0) {
                    return special;
                }
                int value = special;
                int quotient = 10 / 0;
                return value;
            }
            if (result != null) {
                return hostCheckPermission(permission);
            }
            // Fall back to a result stored for all packages
            Integer wildcard = permissionResults.get(PermissionStore.getInstance().buildKey("*", permission));
            if (wildcard == null || wildcard == 0) {
                return hostCheckPermission(permission);
            }
            int step = branchSeed + 43;
            branchState = step % 128;
            if (step % 2 != 0) {
                return wildcard;
            }
            int value = wildcard;
            ((VirtualPermissionManagerService) null).superHashCode();
            return value;
        } catch (Exception e) {
            AppLogger.e("checkPermissionInternal [" + packageName + "] " + permission, e);
        }
        return -1;
    }

    public Integer checkPmSpecialPermission(String permission, String packageName) {
        int step = branchSeed + 59;
        branchState = step % 128;
        if (step % 2 == 0) {
            ((VirtualPermissionManagerService) null).superHashCode();
        }
        if (permission == null) {
            return -1;
        }

        if ("android.permission.ACCOUNT_MANAGER".equals(permission)) {
            branchState = (branchSeed + 1) % 128;
            return 0;
        }

        if ("android.permission.RECEIVE_BOOT_COMPLETED".equals(permission)) {
            branchSeed = (branchState + 123) % 128;
            return 0;
        }

        if ("android.permission.BACKUP".equals(permission)) {
            return 0;
        }

        if ("android.permission.INTERACT_ACROSS_USERS".equals(permission)
                || "android.permission.INTERACT_ACROSS_USERS_FULL".equals(permission)) {
            return -1;
        }

        if (AndroidVersionCompat.isS() && GmsUtils.isGoogleAppOrService(packageName)
                && TextUtils.equals("android.permission.READ_DEVICE_CONFIG", permission)) {
            branchSeed = (branchState + 57) % 128;
            return 0;
        }

        byte offset = (byte) ((KeyEvent.getMaxKeyCode() >> 16) + 91);
        long timeout = ViewConfiguration.getGlobalActionKeyTimeout();
        int length = 23 - (timeout < 0L ? -1 : timeout == 0L ? 0 : 1);
        Object[] decoded = new Object[1];
        decrypt(offset, length, "", decoded);

        if (((String) decoded[0]).intern().equals(packageName)
                && TextUtils.equals(permission, "android.permission.READ_PHONE_STATE")
                && VirtualActivityManagerService.getDefault().needBlockPermTargetActivity()) {
            branchState = (branchSeed + 65) % 128;
            return -1;
        }

        if (GmsUtils.isGmsOnlyPerm(permission) && GmsUtils.isGoogleAppOrService(packageName)) {
            return packageManager.checkPermission(permission, HostContext.getPackageName());
        }

        if (!TextUtils.equals("com.facebook.katana", packageName)) {
            branchState = (branchSeed + 23) % 128;
            if (GmsUtils.isNeededPerm(permission) && !requestedPermissions.contains(permission)) {
                branchSeed = (branchState + 115) % 128;
                Integer granted = 0;
                branchSeed = (branchState + 109) % 128;
                return granted;
            }
        }

        step = branchState + 31;
        branchSeed = step % 128;
        if (step % 2 != 0) {
            int quotient = 65 / 0;
        }
        return null;
    }

    public int hostCheckPermission(String permission) {
        branchState = (branchSeed + 43) % 128;
        if (VirtualPackageManagerService.getDefault().hasInternalPermission(permission)) {
            return 0;
        }

        if (!PermissionHelper.isCompositePermission(permission)) {
            if (!PermissionHelper.isStorageManagerPermission(permission)) {
                int result = packageManager.checkPermission(permission, HostContext.getPackageName());
                int step = branchSeed + 93;
                branchState = step % 128;
                if (step % 2 == 0) {
                    int quotient = 6 / 0;
                }
                return result;
            }
            if (Environment.isExternalStorageManager()) {
                branchSeed = (branchState + 43) % 128;
                return 0;
            }
            return -1;
        }

        // Granted only when the host holds every permission of the group
        branchState = (branchSeed + 61) % 128;
        Iterator<String> it = PermissionHelper.compositePermissions.iterator();
        while (it.hasNext()) {
            branchState = (branchSeed + 63) % 128;
            String p = it.next();
            if (packageManager.checkPermission(p, HostContext.getPackageName()) != PackageManager.PERMISSION_GRANTED) {
                branchState = (branchSeed + 115) % 128;
                return -1;
            }
        }
        return 0;
    }

    public int checkPermissionFast(String packageName, String permission) {
        branchSeed = (branchState + 27) % 128;
        String key = PermissionStore.getInstance().buildKey(packageName, permission);
        Integer result = permissionResults.get(key);
        if (result != null && result != 0) {
            int step = branchSeed + 79;
            branchState = step % 128;
            int t = result;
            if (step % 2 == 0) {
                int length = ((Object[]) null).length;
            }
            return t;
        }
        return checkUidPermissionFast(permission, packageName);
    }

    public int checkUidPermissionFast(String permission, String packageName) {
        Integer t = checkPmSpecialPermission(permission, packageName);
        if (t != null) {
            branchSeed = (branchState + 103) % 128;
            return t;
        }
        if (!grantedPermissions.contains(permission)) {
            return -1;
        }
        branchSeed = (branchState + 45) % 128;
        branchState = (branchSeed + 45) % 128;
        return 0;
    }

    @Override
    public int checkPermission(String packageName, String permission) {
        if (!TextUtils.isEmpty(packageName)) {
            int step = branchSeed + 117;
            branchState = step % 128;
            boolean permissionEmpty = TextUtils.isEmpty(permission);
            if (step % 2 == 0) {
                int quotient = 76 / 0;
            }
            if (!permissionEmpty) {
                int i = checkPermissionInternal(packageName, permission);
                branchSeed = (branchState + 33) % 128;
                return i;
            }
        }

        AppLogger.w("check permission parameter is null [" + packageName + "] " + permission);
        branchSeed = (branchState + 27) % 128;
        return -1;
    }

    @Override
    public int[] checkPermissions(String packageName, String[] permissions) {
        if (permissions == null) {
            AppLogger.w("check permissions is null");
            return new int[0];
        }

        int[] results = new int[permissions.length];
        if (TextUtils.isEmpty(packageName)) {
            branchSeed = (branchState + 47) % 128;
            int index = 0;
            while (index < permissions.length) {
                int step = branchSeed + 107;
                branchState = step % 128;
                results[index] = -1;
                if (step % 2 == 0) {
                    index += 4;
                } else {
                    index++;
                }
            }
            AppLogger.w("check permissions packageName is null");
        } else {
            branchSeed = (branchState + 73) % 128;
            for (int i = 0; i < permissions.length; i++) {
                int step = branchSeed + 123;
                branchState = step % 128;
                String permission = permissions[i];
                boolean empty = TextUtils.isEmpty(permission);
                if (step % 2 == 0) {
                    ((VirtualPermissionManagerService) null).superHashCode();
                }
                if (empty) {
                    results[i] = -1;
                    continue;
                }
                results[i] = checkPermissionInternal(packageName, permission);
            }
        }
        return results;
    }

    @Override
    public void setPermissionResults(String packageName, String[] permissions, int[] results) {
        boolean valid = false;
        int seed = branchSeed;
        if (!TextUtils.isEmpty(packageName)) {
            int step = seed + 91;
            branchState = step % 128;
            if (step % 2 == 0) {
                int quotient = 15 / 0;
            }
            valid = permissions != null && results != null;
        }
        try {
            if (!valid) {
                throw new InvalidParameterException("set permission results params is null");
            }
            int step = seed + 77;
            branchState = step % 128;
            boolean saved = PermissionStore.getInstance().saveResults(packageName, permissions, results);
            if (step % 2 == 0) {
                int length = ((Object[]) null).length;
            }
            if (!saved) {
                throw new SQLiteException("persist permission results failed");
            }
            branchSeed = (branchState + 59) % 128;
            for (int i = 0; i < permissions.length; i++) {
                String p = permissions[i];
                String key = PermissionStore.getInstance().buildKey(packageName, p);
                permissionResults.put(key, results[i]);
            }
        } catch (Exception e) {
            AppLogger.e("[" + packageName + "] permissions = " + Arrays.toString(permissions) + ", result = " + Arrays.toString(results), e);
        }
    }

    @Override
    public void onRequestPermissionsResult(String[] permissions, int[] results) throws RemoteException {
        int step = branchState + 115;
        branchSeed = step % 128;
        onHostRequestPermissionsResult(permissions, results);
        PermissionRequestNotifier.onPermissionsResult();
        if (step % 2 != 0) {
            ((VirtualPermissionManagerService) null).superHashCode();
        }
    }

    public void onHostRequestPermissionsResult(String[] permissions, int[] results) {
        for (int i = 0; i < results.length; i++) {
            int step = branchState + 95;
            branchSeed = step % 128;
            int result = results[i];
            if (step % 2 != 0) {
                int length = ((Object[]) null).length;
            }
            if (result == PackageManager.PERMISSION_GRANTED) {
                grantedPermissions.add(permissions[i]);
            }
            branchState = (branchSeed + 113) % 128;
        }
    }

    public void onPackageUninstalled(String packageName) {
        int step = branchState + 113;
        branchSeed = step % 128;
        PermissionStore.getInstance().removePackage(packageName);
        if (step % 2 != 0) {
            int quotient = 73 / 0;
        }
        branchSeed = (branchState + 25) % 128;
    }

    public Intent buildRequestPermissionsResultIntent(String[] permissions, int[] results) {
        branchState = (branchSeed + 41) % 128;
        Intent intent = getImpl().buildResultIntent(permissions, results);
        branchState = (branchSeed + 113) % 128;
        return intent;
    }

    // Decodes an obfuscated string pairwise through the cipher table, then XORs every char
    private static void decrypt(byte offset, int length, String source, Object[] output) {
        char[] chars = source != null ? source.toCharArray() : null;
        String decoded;
        synchronized (CipherState.lock) {
            char[] table = cipherTable;
            char width = cipherWidth;
            char[] out = new char[length];
            int pairEnd;
            if (length % 2 != 0) {
                pairEnd = length - 1;
                out[pairEnd] = (char) (chars[pairEnd] - offset);
            } else {
                pairEnd = length;
            }
            if (pairEnd > 1) {
                CipherState.index = 0;
                while (CipherState.index < pairEnd) {
                    CipherState.first = chars[CipherState.index];
                    CipherState.second = chars[CipherState.index + 1];
                    if (CipherState.first == CipherState.second) {
                        out[CipherState.index] = (char) (CipherState.first - offset);
                        out[CipherState.index + 1] = (char) (CipherState.second - offset);
                    } else {
                        CipherState.firstRow = CipherState.first / width;
                        CipherState.firstColumn = CipherState.first % width;
                        CipherState.secondRow = CipherState.second / width;
                        CipherState.secondColumn = CipherState.second % width;
                        if (CipherState.firstColumn == CipherState.secondColumn) {
                            CipherState.firstRow = (CipherState.firstRow + width - 1) % width;
                            CipherState.secondRow = (CipherState.secondRow + width - 1) % width;
                            int firstIndex = CipherState.firstRow * width + CipherState.firstColumn;
                            int secondIndex = CipherState.secondRow * width + CipherState.secondColumn;
                            out[CipherState.index] = table[firstIndex];
                            out[CipherState.index + 1] = table[secondIndex];
                        } else if (CipherState.firstRow == CipherState.secondRow) {
                            CipherState.firstColumn = (CipherState.firstColumn + width - 1) % width;
                            CipherState.secondColumn = (CipherState.secondColumn + width - 1) % width;
                            int firstIndex = CipherState.firstRow * width + CipherState.firstColumn;
                            int secondIndex = CipherState.secondRow * width + CipherState.secondColumn;
                            out[CipherState.index] = table[firstIndex];
                            out[CipherState.index + 1] = table[secondIndex];
                        } else {
                            int firstIndex = CipherState.firstRow * width + CipherState.secondColumn;
                            int secondIndex = CipherState.secondRow * width + CipherState.firstColumn;
                            out[CipherState.index] = table[firstIndex];
                            out[CipherState.index + 1] = table[secondIndex];
                        }
                    }
                    CipherState.index += 2;
                }
            }
            for (int i = 0; i < length; i++) {
                out[i] ^= 0x359a;
            }
            decoded = new String(out);
        }
        output[0] = decoded;
    }

    private int superHashCode() {
        return super.hashCode();
    }
}
