/*
 * Stands in for the "shortcut" binder service and sends shortcut operations to
 * HostShortcutManager. Requests are made under the host package name and the current virtual user.
 * Results are filtered back to the guest package. Creation is gated by the SDK config. On Android
 * T and later, pinning and result-intent creation deliver their answer through an AndroidFuture
 * rather than a return value. One instance is created lazily and shared through getInstance.
 */
package com.welnovo.sdk.hook;

import android.content.Intent;
import android.content.IntentSender;
import android.content.pm.ParceledListSlice;
import android.content.pm.ShortcutInfo;
import android.os.Build;
import android.os.IBinder;
import android.os.IInterface;

import com.android.internal.infra.AndroidFuture;
import com.welnovo.sdk.client.virtualservice.BinderServiceHook;
import com.welnovo.sdk.compat.AndroidVersionCompat;
import com.welnovo.sdk.utils.ParceledListSliceUtils;
import com.welnovo.sdk.context.HostContext;
import com.welnovo.sdk.context.systemservice.HostShortcutManager;
import com.welnovo.sdk.logger.AppLogger;
import com.welnovo.sdk.proxy.VUserHandle;
import com.welnovo.sdk.server.virtualservice.pm.shortcut.IShortcutManager;

import java.util.ArrayList;
import java.util.List;

public final class ShortcutServiceHook extends BinderServiceHook {
    private static ShortcutServiceHook INSTANCE;

    public static ShortcutServiceHook getInstance() {
        synchronized (ShortcutServiceHook.class) {
            if (INSTANCE == null) {
                INSTANCE = new ShortcutServiceHook();
            }
        }
        return INSTANCE;
    }

    private ShortcutServiceHook() {
        super("shortcut");
    }

    public IShortcutManager asShortcutManager(IBinder binder) {
        return IShortcutManager.Stub.asInterface(binder);
    }

    @Override
    public IInterface getInterface(IBinder binder) {
        return asShortcutManager(binder);
    }

    /**
     * Returns the host result directly only before Android T. From T on, the answer goes through
     * the future and the method returns false. When the config forbids shortcuts, a T+ future is
     * completed with null so a caller waiting on it gets a value.
     */
    public boolean requestPinShortcut(String packageName, ShortcutInfo info, IntentSender resultIntent, AndroidFuture<String> future) {
        try {
            if (SdkRuntime.get().getConfig().isAllowCreateShortcut()) {
                if (!AndroidVersionCompat.isT()) {
                    return HostShortcutManager.get().requestPinShortcut(packageName, info, resultIntent, VUserHandle.myUserId());
                } else {
                    HostShortcutManager.get().requestPinShortcutApi33(packageName, info, resultIntent, VUserHandle.myUserId(), future);
                }
            } else {
                if (AndroidVersionCompat.isT()) {
                    future.complete(null);
                }
                AppLogger.w("current configuration does not allow the creation of shortcuts");
            }
        } catch (Exception e) {
            AppLogger.e(e);
        }
        return false;
    }

    /**
     * From Android T the intent is delivered through the future and null is returned. Earlier
     * versions return the host intent, or an empty Intent if it is null or the call throws.
     */
    public Intent createShortcutResultIntent(ShortcutInfo info, AndroidFuture<Intent> future) {
        try {
            if (AndroidVersionCompat.isT()) {
                HostShortcutManager.get().createShortcutResultIntent(info, future);
                return null;
            } else {
                Intent result = HostShortcutManager.get().createShortcutResultIntent(info);
                return result == null ? new Intent() : result;
            }
        } catch (Exception e) {
            AppLogger.w(e);
        }
        return new Intent();
    }

    public boolean addDynamicShortcuts(String packageName, ParceledListSlice<ShortcutInfo> info) {
        try {
            // Dynamic shortcuts have their own config switch, separate from pinned shortcuts.
            boolean allowed = SdkRuntime.get().getConfig().isAllowCreateDynamicShortcut();
            if (allowed) {
                return HostShortcutManager.get().addDynamicShortcuts(packageName, info, VUserHandle.myUserId());
            }
            AppLogger.w("current configuration does not allow the creation of dynamic shortcuts");
            return false;
        } catch (Exception e) {
            AppLogger.e(e);
            return false;
        }
    }

    /**
     * Queries the host package's dynamic shortcuts for the current virtual user and keeps those
     * owned by packageName. Example: shortcuts owned by a, b and a give two results for "a". A
     * null host result or an exception gives the list gathered so far, often empty.
     */
    public List<ShortcutInfo> getDynamicShortcuts(String packageName) {
        List<ShortcutInfo> tmpResults = new ArrayList<>();
        try {
            List<ShortcutInfo> result = HostShortcutManager.get().getDynamicShortcuts(HostContext.getPackageName(), VUserHandle.myUserId());
            if (result != null) {
                for (ShortcutInfo info : result) {
                    if (packageName.equals(info.getPackage())) {
                        tmpResults.add(info);
                    }
                }
                return tmpResults;
            }
        } catch (Exception e) {
            AppLogger.e(e);
        }
        return tmpResults;
    }

    public ParceledListSlice getShortcuts(String packageName, int flags, int userId) {
        List<ShortcutInfo> tmpResults = new ArrayList<>();
        // The host query sits outside the try, so its exceptions reach the caller; unlike
        // getDynamicShortcuts, the user comes from the userId argument.
        List<ShortcutInfo> result = HostShortcutManager.get().getShortcuts(HostContext.getPackageName(), flags, userId);
        try {
            if (result != null && result.size() > 0) {
                for (ShortcutInfo info : result) {
                    // Filtering needs ShortcutInfo.getPackage, so below API 25 nothing is kept and
                    // an empty slice is returned.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N_MR1) {
                        if (packageName.equals(info.getPackage())) {
                            tmpResults.add(info);
                        }
                    }
                }
            }
        } catch (Exception e) {
            AppLogger.w(e);
        }
        return ParceledListSliceUtils.create(tmpResults);
    }

    public boolean updateShortcuts(String packageName, ParceledListSlice info, int owner) {
        // The update is sent under the host package name with owner as the user; packageName does
        // not reach the host call.
        return HostShortcutManager.get().updateShortcuts(HostContext.getPackageName(), info, owner);
    }

    /**
     * On API 31 and 32 (S and S_V2) the value is wrapped in an already completed AndroidFuture; on
     * other levels it is returned as is.
     */
    private static <T> Object wrapResult(T result) {
        switch (Build.VERSION.SDK_INT) {
            case Build.VERSION_CODES.S:
            case Build.VERSION_CODES.S_V2:
                return AndroidFuture.completedFuture(result);
            default:
                return result;
        }
    }
}
