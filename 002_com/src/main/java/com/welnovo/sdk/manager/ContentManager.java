/*
 * Exposes one process-wide client for the sync and content-observer calls of IContentService,
 * registered with its BaseServiceManager parent under the service name "content". getInstance
 * creates the instance lazily, and asInterface turns a binder into an IContentService. Every other
 * method casts getService() to IContentService and forwards its arguments. Each forwarding method
 * catches any exception, logs it and returns a fixed fallback: null, false, 0 or an empty list,
 * depending on its return type. Some calls add the current user id from VUserHandle.myUserId() or
 * the host's target SDK version from HostContext before forwarding.
 */
package com.welnovo.sdk.manager;

import android.accounts.Account;
import android.content.ComponentName;
import android.content.ISyncStatusObserver;
import android.content.PeriodicSync;
import android.content.SyncAdapterType;
import android.content.SyncInfo;
import android.content.SyncRequest;
import android.content.SyncStatusInfo;
import android.database.IContentObserver;
import android.net.Uri;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;

import com.welnovo.sdk.client.virtualservice.BaseServiceManager;
import com.welnovo.sdk.context.HostContext;
import com.welnovo.sdk.logger.AppLogger;
import com.welnovo.sdk.proxy.VUserHandle;
import com.welnovo.sdk.server.virtualservice.content.IContentService;

import java.util.ArrayList;
import java.util.List;

public class ContentManager extends BaseServiceManager {


    /**
     * Overrides the BaseServiceManager hook and delegates to asContentService, so both paths
     * produce the same IContentService type.
     */
    @Override
    public IInterface asInterface(IBinder binder) {
        return asContentService(binder);
    }


    /**
     * The constructor is private, so getInstance, which fills this field under the class lock, is
     * the only way to obtain the instance.
     */
    private static ContentManager INSTANCE;

    public static ContentManager getInstance() {
        synchronized (ContentManager.class) {
            if (INSTANCE == null) {
                INSTANCE = new ContentManager();
            }
        }
        return INSTANCE;
    }

    private ContentManager() {
        super("content");
    }

    /**
     * Under the usual AIDL stub rule, this returns a local object when the binder lives in this
     * process and a marshalling proxy otherwise.
     */
    public IContentService asContentService(IBinder binder) {
        return IContentService.Stub.asInterface(binder);
    }

    /**
     * Register a content observer tied to a specific user's view of the provider.
     *
     * @param uri            the URI watched for changes.
     * @param notifyForDescendants whether changes to the URI's descendants are reported too.
     * @param observer       the object that gets notified when the content changes.
     * @param userHandle     the user whose view of the provider is to be observed.
     */
    public void registerContentObserver(Uri uri, boolean notifyForDescendants,
                                        IContentObserver observer, int userHandle) {
        // The host's target SDK version is appended as a final argument that callers cannot set.
        // Failures are only logged, so the caller is not told whether registration happened.
        try {
            ((IContentService) getService()).registerContentObserver(uri, notifyForDescendants, observer, userHandle, HostContext.getTargetSdkVersion());
        } catch (Exception e) {
            AppLogger.e(e);
        }
    }



    public void unregisterContentObserver(IContentObserver observer) {
         try {
             ((IContentService) getService()).unregisterContentObserver(observer);
        } catch (Exception e) {
            AppLogger.e(e);
        }
    }


    /**
     * As with registration, the target SDK version comes from HostContext, while the user id is
     * passed through from the caller unchanged.
     */
    public void notifyChange(
            Uri uri,
            IContentObserver observer,
            boolean syncToNetwork,
            boolean observerWantsSelfNotifications,
            int userId) {
        try {
            ((IContentService) getService()).notifyChange(uri,
                    observer,
                    syncToNetwork,
                    observerWantsSelfNotifications,
                    userId,
                    HostContext.getTargetSdkVersion());
        } catch (Exception e) {
            AppLogger.e(e);
        }
    }

    /**
     * Forwards with no user id, unlike setSyncAutomatically, which adds the current user's id.
     */
    public void requestSync(Account account, String authority, Bundle extras) {
        try {
            ((IContentService) getService()).requestSync(account, authority, extras);
        } catch (Exception e) {
            AppLogger.e(e);
        }
    }


    public void sync(SyncRequest request) {
        try {
            ((IContentService) getService()).sync(request);
        } catch (Exception e) {
            AppLogger.e(e);
        }
    }



    public void cancelSync(Account account, String authority, ComponentName cn) {
        try {
            ((IContentService) getService()).cancelSync(account, authority, cn);
        } catch (Exception e) {
            AppLogger.e(e);
        }
    }


    /**
     * Returns null, not an empty array, when the call throws, so callers need a null check.
     */
    public SyncAdapterType[] getSyncAdapterTypes() {
        try {
            return ((IContentService) getService()).getSyncAdapterTypes();
        } catch (Exception e) {
            AppLogger.e(e);
        }
        return null;
    }


    public SyncStatusInfo getSyncStatus(Account account, String providerName,
                                        ComponentName cn) {
        try {
            return ((IContentService) getService()).getSyncStatus(account, providerName, cn);
        } catch (Exception e) {
            AppLogger.e(e);
        }
        return null;
    }

    public boolean getSyncAutomatically(Account account, String providerName) {
        try {
            return ((IContentService) getService()).getSyncAutomatically(account, providerName);
        } catch (Exception e) {
            AppLogger.e(e);
        }
        return false;
    }

    /**
     * Always targets the current user: the AsUser variant gets VUserHandle.myUserId(), and the
     * caller cannot choose another user.
     */
    public void setSyncAutomatically(Account account, String providerName,
                                     boolean sync) {
        try {
            ((IContentService) getService()).setSyncAutomaticallyAsUser(
                    account, providerName, sync, VUserHandle.myUserId());
        } catch (Exception e) {
            AppLogger.e(e);
        }
    }


    /**
     * pollFrequency is passed through without any check here. A rejection by the service shows up
     * only as a logged exception.
     */
    public void addPeriodicSync(Account account, String providerName, Bundle extras,
                                long pollFrequency) {
        try {
            ((IContentService) getService()).addPeriodicSync(account, providerName, extras, pollFrequency);
        } catch (Exception e) {
            AppLogger.e(e);
        }
    }


    /**
     * The mask selects which status changes reach the callback. removeStatusChangeListener with
     * the same callback object is the matching call.
     */
    public void addStatusChangeListener(int mask, ISyncStatusObserver callback) {
        try {
            ((IContentService) getService()).addStatusChangeListener(mask, callback);
        } catch (Exception e) {
            AppLogger.e(e);
        }
    }


    public void removeStatusChangeListener(ISyncStatusObserver callback) {
        try {
            ((IContentService) getService()).removeStatusChangeListener(callback);
        } catch (Exception e) {
            AppLogger.e(e);
        }
    }

    public void removePeriodicSync(Account account, String providerName, Bundle extras) {
        try {
            ((IContentService) getService()).removePeriodicSync(account, providerName, extras);
        } catch (Exception e) {
            AppLogger.e(e);
        }
    }

    /**
     * Returns a new empty list when the call throws, whereas getSyncAdapterTypes and getSyncStatus
     * return null in that case.
     */
    public List<PeriodicSync> getPeriodicSyncs(Account account, String providerName,
                                               ComponentName cname) {
        try {
            return ((IContentService) getService()).getPeriodicSyncs(account, providerName, cname);
        } catch (Exception e) {
            AppLogger.e(e);
        }
        return new ArrayList<>();
    }


    /**
     * Reads for the current user through getIsSyncableAsUser. A failed call also returns 0, so a
     * failure looks the same as a stored 0.
     */
    public int getIsSyncable(Account account, String providerName) {
        try {
            return ((IContentService) getService()).getIsSyncableAsUser(account, providerName, VUserHandle.myUserId());
        } catch (Exception e) {
            AppLogger.e(e);
        }
        return 0;
    }


    /**
     * Unlike getIsSyncable, this setter forwards no user id.
     */
    public void setIsSyncable(Account account, String providerName,
                              int syncable) {
        try {
            ((IContentService) getService()).setIsSyncable(account, providerName, syncable);
        } catch (Exception e) {
            AppLogger.e(e);
        }
    }


    /**
     * Scoped to VUserHandle.myUserId(). false is returned both for a real disabled setting and for
     * a failed call.
     */
    public boolean getMasterSyncAutomatically() {
        try {
            return ((IContentService) getService()).getMasterSyncAutomaticallyAsUser(VUserHandle.myUserId());
        } catch (Exception e) {
            AppLogger.e(e);
        }
        return false;
    }


    public void setMasterSyncAutomatically(boolean sync) {
        try {
            ((IContentService) getService()).setMasterSyncAutomaticallyAsUser(sync, VUserHandle.myUserId());
        } catch (Exception e) {
            AppLogger.e(e);
        }
    }


    /**
     * false covers both a sync that is not running and a call that threw.
     */
    public boolean isSyncActive(Account account, String authority,
                                ComponentName cname) {
        try {
            return ((IContentService) getService()).isSyncActive(account, authority, cname);
        } catch (Exception e) {
            AppLogger.e(e);
        }
        return false;
    }


    /**
     * As with isSyncActive, false also stands for a failed call.
     */
    public boolean isSyncPending(Account account, String authority,
                                 ComponentName cname) {
        try {
            return ((IContentService) getService()).isSyncPending(account, authority, cname);
        } catch (Exception e) {
            AppLogger.e(e);
        }
        return false;
    }


    /**
     * Returns an empty list on failure. getCurrentSyncsAsUser runs the same query scoped to
     * VUserHandle.myUserId() and returns a raw List.
     */
    public List<SyncInfo> getCurrentSyncs() {
        try {
            return ((IContentService) getService()).getCurrentSyncs();
        } catch (Exception e) {
            AppLogger.e(e);
        }
        return new ArrayList<>();
    }

    public List getCurrentSyncsAsUser() {
        try {
            return ((IContentService) getService()).getCurrentSyncsAsUser(
                    VUserHandle.myUserId());
        } catch (Exception e) {
            AppLogger.e(e);
        }
        return new ArrayList();
    }
}
