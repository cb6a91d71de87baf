/*
 * Exposes the system shortcut service, bound by the name "shortcut", as a lazily created
 * singleton. Each method forwards one call and turns any Throwable into a log entry plus a
 * fallback value: false, null, -1 or an empty list. Calls whose signature differs between platform
 * releases go through the Ref_IShortcutService and Ref_IShortcutServiceApi33 reflection handles
 * and pass their raw result through resolveResult, which waits on an AndroidFuture on API 31 and
 * 32. The remaining calls use the generated stub directly. createShortcutResultIntent fills in the
 * host package name and the current virtual user itself rather than taking them as arguments.
 */
package com.welnovo.sdk.context.systemservice;

import android.content.Intent;
import android.content.IntentSender;
import android.content.pm.IShortcutService;
import android.content.pm.ParceledListSlice;
import android.content.pm.ShortcutInfo;
import android.os.Build;
import android.os.IBinder;

import com.android.internal.infra.AndroidFuture;
import com.welnovo.sdk.context.HostContext;
import com.welnovo.sdk.logger.AppLogger;
import com.welnovo.sdk.proxy.VUserHandle;
import com.welnovo.sdk.reflect.RefHelper;
import com.welnovo.sdk.reflect.android.content.pm.Ref_IShortcutService;
import com.welnovo.sdk.reflect.android.content.pm.Ref_IShortcutServiceApi33;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutionException;

/**
 * Wrapper of IShortcutService
 */
public class HostShortcutManager extends BaseServiceManager<IShortcutService> {
    /**
     * Shared instance, created on the first get() call and replaced whenever createInstance runs.
     */
    private static HostShortcutManager instance;

    public static HostShortcutManager get() {
        if (instance == null) {
            createInstance();
        }
        return instance;
    }

    /**
     * Package-private; calling it again constructs a new wrapper with a newly looked-up binder,
     * while references already returned by get() keep the previous one.
     */
    static void createInstance() {
        instance = new HostShortcutManager();
    }

    protected HostShortcutManager() {
        super("shortcut");
    }

    @Override
    public IShortcutService newStubInterface(IBinder serviceBinder) {
        // AIDL asInterface returns a local object if the binder lives in this process and a proxy
        // otherwise; a null binder yields null, after which the direct stub calls below fail
        // inside their try and return their fallback.
        return IShortcutService.Stub.asInterface(serviceBinder);
    }

    public boolean setDynamicShortcuts(String packageName, ParceledListSlice shortcutInfoList, int userId) {
        try {
            // resolveResult's value is unboxed to boolean; a null result from the service or the
            // future makes the unboxing throw, which is caught and reported as false.
            return resolveResult(Ref_IShortcutService.setDynamicShortcuts.invokeWithException(this.getService(), packageName, shortcutInfoList, userId));
        } catch (Throwable e) {
            AppLogger.e(e);
            return false;
        }
    }

    @SuppressWarnings("unchecked")
    public List<ShortcutInfo> getDynamicShortcuts(String packageName, int userId) {
        try {
            // If the service returns no slice, the dereference throws and the method returns null,
            // so callers must handle null as well as an empty list.
            return getService().getDynamicShortcuts(packageName, userId).getList();
        } catch (Throwable e) {
            AppLogger.e(e);
            return null;
        }
    }

    @SuppressWarnings("unchecked")
    public List<ShortcutInfo> getManifestShortcuts(String packageName, int userId) {
        try {
            return getService().getManifestShortcuts(packageName, userId).getList();
        } catch (Throwable e) {
            AppLogger.e(e);
            return null;
        }
    }

    public boolean addDynamicShortcuts(String packageName, ParceledListSlice shortcutInfoList, int userId) {
        try {
            return resolveResult(Ref_IShortcutService.addDynamicShortcuts.invokeWithException(this.getService(), packageName, shortcutInfoList, userId));
        } catch (Throwable e) {
            AppLogger.e(e);
            return false;
        }
    }

    /**
     * Unlike the other list getters, this returns the slice itself and leaves unwrapping to the
     * caller.
     */
    public ParceledListSlice getPinnedShortcuts(String packageName, int userId) {
        try {
            return getService().getPinnedShortcuts(packageName, userId);
        } catch (Throwable e) {
            AppLogger.e(e);
            return null;
        }
    }

    public boolean requestPinShortcut(String packageName, ShortcutInfo shortcut, IntentSender resultIntent, int userId) {
        try {
            return resolveResult(Ref_IShortcutService.requestPinShortcut.invokeWithException(this.getService(), packageName, shortcut, resultIntent, userId));
        } catch (Throwable e) {
            AppLogger.e(e);
            return false;
        }
    }

    /**
     * The pin result arrives through the AndroidFuture supplied by the caller; this method returns
     * nothing and, on failure, only logs.
     */
    public void requestPinShortcutApi33(String packageName, ShortcutInfo shortcut, IntentSender resultIntent, int userId, AndroidFuture<String> future) {
        try {
            Ref_IShortcutServiceApi33.requestPinShortcut.invokeWithException(this.getService(), packageName, shortcut, resultIntent, userId, future);
        } catch (Throwable e) {
            AppLogger.e(e);
        }
    }

    /**
     * -1 marks failure here and in the three numeric getters that follow, so callers should test
     * for it before using the value as a limit, timestamp or size.
     */
    public int getMaxShortcutCountPerActivity(String packageName, int userId) {
        try {
            return getService().getMaxShortcutCountPerActivity(packageName, userId);
        } catch (Throwable e) {
            AppLogger.e(e);
            return -1;
        }
    }

    public int getRemainingCallCount(String packageName, int userId) {
        try {
            return getService().getRemainingCallCount(packageName, userId);
        } catch (Throwable e) {
            AppLogger.e(e);
            return -1;
        }
    }

    public long getRateLimitResetTime(String packageName, int userId) {
        try {
            return getService().getRateLimitResetTime(packageName, userId);
        } catch (Throwable e) {
            AppLogger.e(e);
            return -1;
        }
    }

    public int getIconMaxDimensions(String packageName, int userId) {
        try {
            return getService().getIconMaxDimensions(packageName, userId);
        } catch (Throwable e) {
            AppLogger.e(e);
            return -1;
        }
    }

    public void resetThrottling() {
        try {
            getService().resetThrottling();
        } catch (Throwable e) {
            AppLogger.e(e);
        }
    }

    public byte[] getBackupPayload(int user) {
        try {
            return getService().getBackupPayload(user);
        } catch (Throwable e) {
            AppLogger.e(e);
        }
        return null;
    }

    /**
     * false covers both an unsupported request type and a failed call, and the two cannot be told
     * apart here.
     */
    public boolean isRequestPinItemSupported(int user, int requestType) {
        try {
            return getService().isRequestPinItemSupported(user, requestType);
        } catch (Throwable e) {
            AppLogger.e(e);
        }
        return false;
    }

    public boolean hasShareTargets(String packageName, String category, int userId) {
        try {
            return getService().hasShareTargets(packageName, category, userId);
        } catch (Throwable e) {
            AppLogger.e(e);
        }
        return false;
    }

    @SuppressWarnings("unchecked")
    public List<ShortcutInfo> getShortcuts(String packageName, int flags, int userId) {
        try {
            // The resolved value is cast to a slice whether it came directly or through the
            // future; on failure this returns an empty mutable list rather than null, unlike
            // getDynamicShortcuts.
            return ((ParceledListSlice<ShortcutInfo>) resolveResult(
                    Ref_IShortcutService.getShortcuts.invokeWithException(this.getService(), packageName, flags, userId))).getList();
        } catch (Throwable e) {
            AppLogger.e(e);
            return new ArrayList<>();
        }
    }

    public boolean updateShortcuts(String packageName, ParceledListSlice shortcutInfoList, int userId) {
        try {
            return resolveResult(Ref_IShortcutService.updateShortcuts.invokeWithException(this.getService(), packageName, shortcutInfoList, userId));
        } catch (Throwable e) {
            AppLogger.e(e);
            return false;
        }
    }

    public Intent createShortcutResultIntent(ShortcutInfo shortcut) {
        try {
            // The method is looked up by name at runtime rather than through the stub, with the
            // package and user taken from the host context and the current virtual user instead of
            // from the caller.
            return (Intent) resolveResult(RefHelper.callMethod(
                    this.getService(),
                    "createShortcutResultIntent",
                    HostContext.getPackageName(), shortcut, VUserHandle.myUserId()
            ));
        } catch (Throwable e) {
            AppLogger.e(e);
            return null;
        }
    }

    public void createShortcutResultIntent(ShortcutInfo shortcut, AndroidFuture<Intent> future) {
        try {
            // Future-based variant: the service delivers the result Intent by completing the
            // supplied future.
            this.getService().createShortcutResultIntent(
                    HostContext.getPackageName(), shortcut, VUserHandle.myUserId(), future
            );
        } catch (Throwable e) {
            AppLogger.e(e);
            // Completes the future with an empty Intent so that a caller blocked on it still gets
            // a value when the call could not be made.
            future.complete(new Intent());
        }
    }

    // On API 31/32 the service returns an AndroidFuture that has to be awaited for the actual result.
    @SuppressWarnings("unchecked")
    private static <T> T resolveResult(Object objOrFuture) throws ExecutionException, InterruptedException {
        // Example: on API 32 setDynamicShortcuts yields an AndroidFuture<Boolean>, and get()
        // blocks the calling thread until the service completes it; an ExecutionException or
        // InterruptedException propagates to the caller's catch, which logs and returns the
        // fallback. On every other API level the object is returned as is.
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.S || Build.VERSION.SDK_INT == Build.VERSION_CODES.S_V2) {
            return ((AndroidFuture<T>) objOrFuture).get();
        } else {
            return (T) objOrFuture;
        }
    }
}
