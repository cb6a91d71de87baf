package com.welnovo.sdk.hook;

import android.Manifest;
import android.content.Intent;
import android.os.IBinder;
import android.os.IInterface;

import com.welnovo.sdk.client.VirtualClient;
import com.welnovo.sdk.client.virtualservice.ServiceClient;
import com.welnovo.sdk.logger.AppLogger;
import com.welnovo.sdk.server.virtualservice.permission.IPermissionManager;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

public class PermissionClient extends ServiceClient {

    private static PermissionClient instance;

    private final PermissionDelegate delegate = new PermissionDelegate();

    /**
     * The singleton is created lazily under the class lock. Later calls return the same instance.
     */
    public static PermissionClient getInstance() {
        synchronized (PermissionClient.class) {
            if (instance == null) {
                instance = new PermissionClient();
            }
        }
        return instance;
    }

    public PermissionClient() {
        super("user_service_permission");
    }

    @Override
    public IInterface asInterface(IBinder b) {
        return asPermissionManager(b);
    }

    public IPermissionManager asPermissionManager(IBinder b) {
        return IPermissionManager.Stub.asInterface(b);
    }

    public PermissionDelegate getDelegate() {
        // The manager is reset on every call, so the delegate always uses what getService()
        // returns at that moment.
        delegate.setManager((IPermissionManager) getService());
        return delegate;
    }

    public int checkPermission(String pkg, String perm) {
        int r;
        try {
            r = ((IPermissionManager) getService()).checkPermission(pkg, perm);
        } catch (Exception e) {
            AppLogger.e(e);
            // -1 equals PackageManager.PERMISSION_DENIED, so any remote failure reads as denied.
            r = -1;
        }
        return r;
    }

    public int[] checkPermissions(String pkg, String perms[]) {
        int[] r;
        try {
            r = ((IPermissionManager) getService()).checkPermissions(pkg, perms);
        } catch (Exception e) {
            AppLogger.e(e);
            // On failure every requested permission is reported denied, with one entry per input.
            // A null array yields an empty result.
            if (perms == null) {
                r = new int[0];
            } else {
                r = new int[perms.length];
                for (int i = 0; i < perms.length; i++) {
                    r[i] = -1;
                }
            }
        }
        return r;
    }

    public void setPermissionResult(String pkg, String perm, int result) {
        setPermissionResults(pkg, new String[]{perm}, new int[]{result});
    }

    public void setPermissionResults(String pkg, String perms[], int results[]) {
        try {
            ((IPermissionManager) getService()).setPermissionResults(pkg, perms, results);
        } catch (Exception e) {
            AppLogger.e(e);
        }
    }

    public Intent createResultIntent(String permissions[], int grantResults[]) {
        return getDelegate().createResultIntent(permissions, grantResults);
    }

    public void dispatchRequestPermissionsResult(String permissions[], int grantResults[]) {
        // Null or length-mismatched arrays are dropped without calling the service.
        if (permissions != null && grantResults != null && permissions.length == grantResults.length) {
            try {
                ((IPermissionManager) getService()).onRequestPermissionsResult(permissions, grantResults);
            } catch (Exception e) {
                AppLogger.w(e);
            }
        }
    }

    public boolean isEnabled() {
        // Only active when the current target SDK is below 33.
        return (PermissionDelegate.isSupported() &&
                VirtualClient.getInst().hasInit() &&
                VirtualClient.getInst().getCurrentTargetSdkVersion() < 33);
    }

    public Map<String, Integer> buildResultMap(String permissions[], int grantResults[]) {
        // LinkedHashMap keeps request order. A duplicate permission keeps its first position but
        // takes the last result.
        Map<String, Integer> resultMap = new LinkedHashMap<>();
        if (permissions != null && grantResults != null) {
            try {
                // If grantResults is shorter than permissions, the outer catch stops filling and
                // the map keeps the entries added so far.
                for (int i = 0; i < permissions.length; i++) {
                    resultMap.put(permissions[i], grantResults[i]);
                }
                boolean storageGranted = PermissionDelegate.isStorageGranted(permissions, grantResults);
                for (Iterator<Map.Entry<String, Integer>> iterator = resultMap.entrySet().iterator(); iterator.hasNext(); ) {
                    try {
                        Map.Entry<String, Integer> entry = iterator.next();
                        if (Manifest.permission.READ_EXTERNAL_STORAGE.equals(entry.getKey())) {
                            // READ_EXTERNAL_STORAGE is replaced by the combined storage check: 0
                            // when granted, -1 when not.
                            entry.setValue(storageGranted ? 0 : -1);
                        } else if (PermissionDelegate.HIDDEN_PERMISSIONS.contains(entry.getKey())) {
                            // Removal goes through the iterator, because a map removal here would
                            // cause ConcurrentModificationException.
                            iterator.remove();
                        }
                    } catch (Exception e) {
                        AppLogger.e("create permissions result error -> " + e.getMessage());
                    }
                }
            } catch (Exception e) {
                AppLogger.e(e);
            }
        }
        return resultMap;
    }
}
