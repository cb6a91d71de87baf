/*
 * Starts and resolves activities and acquires content providers by going through a remote activity
 * manager, always on behalf of the current virtual user from VUserHandle.myUserId(). The
 * convenience startActivity overloads resolve the intent first and then all feed the
 * seven-argument startActivity, which makes the remote call. findActivity and sendActivityResult
 * instead work inside this process, reading the main ActivityThread's activity records by
 * reflection to deliver results to a live activity.
 */
package com.welnovo.sdk.util;

import android.app.Activity;
import android.app.ActivityThread;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ProviderInfo;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

import com.welnovo.sdk.compat.ActivityStartResult;
import com.welnovo.sdk.context.HostContext;
import com.welnovo.sdk.logger.AppLogger;
import com.welnovo.sdk.model.StartActivityConfig;
import com.welnovo.sdk.proxy.VUserHandle;
import com.welnovo.sdk.reflect.android.app.Ref_ActivityThread;
import com.welnovo.sdk.reflect.android.content.Ref_ContentProviderNative;
import com.welnovo.sdk.server.virtualservice.am.IActivityManager;

public class ActivityStarter {

    /**
     * Set through setActivityManager, which must be called before any resolve, start or provider
     * call, since every one of them dereferences this field.
     */
    private IActivityManager activityManager;

    public void setActivityManager(IActivityManager activityManager) {
        this.activityManager = activityManager;
    }

    /**
     * Any exception, including the NullPointerException thrown while the manager is still unset,
     * is logged and turned into null, which callers report as START_FAILED.
     */
    public ActivityInfo resolveActivity(Intent intent, int flag) {
        try {
            return activityManager.resolveActivityInfo(intent, flag, VUserHandle.myUserId());
        } catch (Exception e) {
            AppLogger.e(e);
        }
        return null;
    }

    /**
     * Starts with no result target, no options and a requestCode of -1.
     */
    public int startActivity(Intent intent) {
        ActivityInfo activityInfo = resolveActivity(intent, 0);
        if (activityInfo == null) {
            return ActivityStartResult.START_FAILED;
        }
        return startActivity(intent, activityInfo, null, null, null, -1, null);
    }

    public int startActivity(Intent intent, StartActivityConfig config) {
        final ActivityInfo activityInfo = resolveActivity(intent, 0);
        if (activityInfo == null) {
            return ActivityStartResult.START_FAILED;
        }
        // A null config simply means no options Bundle is passed on.
        return startActivity(intent, activityInfo, null,
                config != null ? config.getOptions() : null, null, -1, null);
    }

    public int startActivityWithBinder(Intent intent, int requestCode, IBinder resultTo) {
        // The user id is checked before resolving, so a negative id yields INVALID_USER even for
        // an intent that would resolve.
        if (VUserHandle.myUserId() < 0) {
            return ActivityStartResult.INVALID_USER;
        }
        final ActivityInfo activityInfo = resolveActivity(intent, 0);
        if (activityInfo == null) {
            return ActivityStartResult.START_FAILED;
        }
        return startActivity(intent, activityInfo, resultTo, null, null, requestCode, null);
    }

    /**
     * The intent is re-resolved only when activityInfo is null. Only RemoteException is mapped to
     * START_FAILED; other exceptions, such as a NullPointerException when the manager was never
     * set, reach the caller.
     */
    public int startActivity(Intent intent, ActivityInfo activityInfo, IBinder resultTo, Bundle options,
                             String resultWho, int requestCode, String profileFile) {
        if (activityInfo == null) {
            activityInfo = resolveActivity(intent, 0);
            if (activityInfo == null) {
                return ActivityStartResult.START_FAILED;
            }
        }
        try {
            final ActivityInfo finalActivityInfo = activityInfo;
            return activityManager.startActivity(intent, finalActivityInfo, resultTo, options,
                        resultWho, requestCode, profileFile, VUserHandle.myUserId());
        } catch (RemoteException e) {
            return ActivityStartResult.START_FAILED;
        }
    }

    /**
     * Looks the token up in the main ActivityThread's mActivities map and reads the activity field
     * of the matching record; a token unknown to this process gives null.
     */
    public Activity findActivity(IBinder token) {
        ActivityThread activityThread = HostContext.getMainThread();
        Object record = Ref_ActivityThread.mActivities.get(activityThread).get(token);
        if (record != null) {
            return Ref_ActivityThread.ActivityClientRecord.activity.get(record);
        }
        return null;
    }

    /**
     * Returns null when the manager hands back no binder or when the call or the reflective
     * asInterface wrapping throws.
     */
    public IInterface acquireProvider(int userId, ProviderInfo info) {
        try {
            IBinder binder = activityManager.acquireProviderClient(userId, info);
            if (binder != null) {
                return Ref_ContentProviderNative.asInterface.invoke(binder);
            }
        } catch (Exception e) {
            AppLogger.e(e);
        }
        return null;
    }

    /**
     * The result is dispatched through the ActivityThread only when the token maps to a live
     * activity in this process; otherwise it is only logged as a warning and dropped.
     */
    public void sendActivityResult(IBinder activityToken, String who, int requestCode, int resultCode, Intent data) {
        Activity activity = findActivity(activityToken);
        if (activity != null) {
            ActivityThread activityThread = HostContext.getMainThread();
            Ref_ActivityThread.sendActivityResult.invoke(activityThread, activityToken, who, requestCode, resultCode, data);
        } else {
            AppLogger.w("activity not found " + activityToken);
        }
    }

}
