/*
 * Routes content-provider operations (call, query, insert, update, delete and file opening) to
 * provider clients looked up by authority and user, and hands observer registration and change
 * notifications to subclass hooks. An authority may carry a numeric user prefix before '@'.
 * getClient and isProviderEnabled split that prefix off, resolve the provider through
 * resolveProvider, and obtain its interface through getProviderInterface. getClient then wraps the
 * interface in a ContentProviderClient built by reflection on the host context's resolver. Built
 * clients are cached per authority and user, and each cache entry removes itself when its provider
 * binder dies or fails a ping. Exceptions inside the operations are logged and turned into
 * fallback results instead of being thrown.
 */
package com.welnovo.sdk.core;

import android.content.ContentProviderClient;
import android.content.ContentValues;
import android.content.pm.ProviderInfo;
import android.content.res.AssetFileDescriptor;
import android.database.ContentObserver;
import android.database.Cursor;
import android.database.IContentObserver;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.CancellationSignal;
import android.os.IBinder;
import android.os.IInterface;
import android.os.ParcelFileDescriptor;
import android.text.TextUtils;

import com.welnovo.sdk.application.IVirtualAppContentResolver;
import com.welnovo.sdk.context.HostContext;
import com.welnovo.sdk.logger.AppLogger;
import com.welnovo.sdk.proxy.VUserHandle;
import com.welnovo.sdk.reflect.android.content.Ref_ContentProviderClientJB;
import com.welnovo.sdk.reflect.android.database.Ref_ContentObserver;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

public abstract class AbstractContentResolver implements IVirtualAppContentResolver {

    /**
     * Maps provider key (stripped authority plus user id) to its client wrapper. Each ClientHolder
     * gets this same map so it can remove its own entry when the provider goes away.
     */
    private final Map<ProviderKey, ClientHolder> clientCache = new HashMap<ProviderKey, ClientHolder>();

    @Override
    public final Bundle call(Uri uri, String method, String arg, Bundle extras) {
        // Only the authority of the uri is used, so path and query never reach the provider call.
        return call(uri.getAuthority(), method, arg, extras);
    }

    @Override
    public Bundle call(String authority, String method, String arg, Bundle extras) {
        try {
            ContentProviderClient client = getClient(authority);
            if (client != null) {
                // The ContentProviderClient.call overload that takes the authority exists from API
                // 29. Older levels only offer the three-argument form.
                if (Build.VERSION.SDK_INT >= 29) {
                    return client.call(authority, method, arg, extras);
                } else {
                    return client.call(method, arg, extras);
                }
            }
        } catch (Exception e) {
            AppLogger.e(e);
        }
        // Null both when no client can be obtained (empty authority, unresolved or disabled
        // provider) and when the call throws.
        return null;
    }

    @Override
    public final int delete(Uri url, String where, String[] selectionArgs) {
        final String authority = url.getAuthority();
        try {
            final ContentProviderClient client = getClient(authority);
            if (client != null) {
                return client.delete(url, where, selectionArgs);
            }
        } catch (Exception e) {
            AppLogger.e(e);
        }
        // -1 means no client was found or the delete threw, which keeps it apart from a provider's
        // own row count of zero.
        return -1;
    }

    @Override
    public final int delete(Uri url, Bundle bundle) {
        String authority = url.getAuthority();
        try {
            ContentProviderClient client = getClient(authority);
            if (client != null) {
                return client.delete(url, bundle);
            }
        } catch (Exception e) {
            AppLogger.e(e);
        }
        return -1;
    }

    @Override
    public final Uri insert(Uri url, ContentValues values) {
        return insert(url, values, null);
    }

    @Override
    public final Uri insert(Uri url, ContentValues values, Bundle extras) {
        final String authority = url.getAuthority();
        try {
            final ContentProviderClient client = getClient(authority);
            if (client != null) {
                // The insert overload with extras exists from API 30. Below that, the extras are
                // dropped.
                if (Build.VERSION.SDK_INT >= 30) {
                    return client.insert(url, values, extras);
                } else {
                    return client.insert(url, values);

                }
            }
        } catch (Exception e) {
            AppLogger.e(e);
        }
        // When no client is found or the insert throws, the request uri itself comes back instead
        // of null.
        return url;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        return query(uri, projection, selection, selectionArgs, sortOrder, null);
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder, CancellationSignal cancellationSignal) {
        final String authority = uri.getAuthority();
        try {
            final ContentProviderClient client = getClient(authority);
            if (client != null) {
                // The cursor comes straight from the provider client, and the caller must close
                // it.
                return client.query(uri, projection, selection, selectionArgs, sortOrder, cancellationSignal);
            }
        } catch (Exception e) {
            AppLogger.e(e);
        }
        return null;
    }

    @Override
    public final int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        final String authority = uri.getAuthority();
        try {
            final ContentProviderClient client = getClient(authority);
            if (client != null) {
                return client.update(uri, values, selection, selectionArgs);
            }
        } catch (Exception e) {
            AppLogger.e(e);
        }
        // Same -1 fallback as delete when there is no client or the provider throws.
        return -1;
    }

    @Override
    public final int update(Uri uri, ContentValues values, Bundle extras) {
        final String authority = uri.getAuthority();
        try {
            final ContentProviderClient client = getClient(authority);
            if (client != null) {
                return client.update(uri, values, extras);
            }
        } catch (Exception e) {
            AppLogger.e(e);
        }
        return -1;
    }

    @Override
    public void registerContentObserver(Uri uri, boolean notifyForDescendents, ContentObserver observer) {
        try {
            // A null uri or observer, an empty authority, or an unresolved or disabled provider
            // each make registration a silent no-op.
            if (uri != null && observer != null) {
                final String authority = uri.getAuthority();
                if (isProviderEnabled(authority)) {
                    // The observer is registered under the caller's own user id even when the
                    // authority has a user prefix. The prefix only chooses which user's provider
                    // is checked for being enabled. The IContentObserver is taken from the
                    // ContentObserver by reflection.
                    registerObserver(
                            uri,
                            notifyForDescendents,
                            Ref_ContentObserver.getContentObserver.invoke(observer),
                            VUserHandle.myUserId()
                    );
                }
            }
        } catch (Throwable e) {
            AppLogger.e(e);
        }
    }

    @Override
    public final void unregisterContentObserver(ContentObserver observer) {
        try {
            // The observer's release method, reached by reflection, returns the IContentObserver
            // that the subclass then unregisters.
            IContentObserver contentObserver = Ref_ContentObserver.releaseContentObserver.invoke(observer);
            unregisterObserver(contentObserver);
        } catch (Throwable e) {
            AppLogger.e(e);
        }
    }

    @Override
    public void notifyChange(Uri uri, ContentObserver observer) {
        notifyChange(uri, observer, true /* sync to network */);
    }

    @Override
    public void notifyChange(Uri uri, ContentObserver observer, boolean syncToNetwork) {
        // Strip user.
        Uri uriServer = stripUserIdFromUri(uri);
        notifyChange(uriServer, observer, syncToNetwork, getUserId(uri));
    }

    @Override
    public void notifyChange(Uri uri, ContentObserver observer, boolean syncToNetwork, int userHandle) {
        try {
            IContentObserver contentObserver = Ref_ContentObserver.getContentObserver.invoke(observer);
            // The passed observer's deliverSelfNotifications decides whether that same observer
            // also receives this change.
            notifyObserver(uri, contentObserver, observer.deliverSelfNotifications(), syncToNetwork, userHandle);
        } catch (Throwable e) {
            AppLogger.e(e);
        }
    }

    @Override
    public final InputStream openInputStream(Uri uri) {
        try {
            // file: uris bypass providers and open the path directly with a FileInputStream.
            if ("file".equals(uri.getScheme())) {
                return new FileInputStream(uri.getPath());
            }
            // Other schemes go through the provider's asset descriptor. Errors, including a
            // missing file, are logged as warnings and give null.
            AssetFileDescriptor fd = openAssetFileDescriptor(uri, "", null);
            return fd != null ? fd.createInputStream() : null;
        } catch (Throwable e) {
            AppLogger.w(e);
        }
        return null;
    }

    @Override
    public final OutputStream openOutputStream(Uri uri) {
        return openOutputStream(uri, "");
    }

    @Override
    public final OutputStream openOutputStream(Uri uri, String mode) {
        try {
            AssetFileDescriptor fd = openAssetFileDescriptor(uri, mode, null);
            return fd != null ? fd.createOutputStream() : null;
        } catch (Throwable e) {
            AppLogger.w(e);
        }
        return null;
    }

    @Override
    public final ParcelFileDescriptor openFile(Uri uri, String mode, final CancellationSignal signal) {
        return openFileDescriptor(uri, mode, signal);
    }

    @Override
    public final ParcelFileDescriptor openFileDescriptor(Uri uri, String mode) {
        return openFileDescriptor(uri, mode, null);
    }

    @Override
    public final ParcelFileDescriptor openFileDescriptor(Uri uri, String mode, CancellationSignal signal) {
        AssetFileDescriptor fd = openAssetFileDescriptor(uri, mode, signal);
        if (fd == null) {
            return null;
        }
        // A negative declared length means the descriptor covers the whole file, so its
        // ParcelFileDescriptor can be returned on its own. A descriptor for part of a file is
        // closed and null is returned, because a bare ParcelFileDescriptor would lose the offset
        // and length.
        if (fd.getDeclaredLength() < 0) {
            return fd.getParcelFileDescriptor();
        }
        try {
            fd.close();
        } catch (IOException e) {
            /* ignore */
        }
        return null;
    }

    @Override
    public final AssetFileDescriptor openAssetFileDescriptor(Uri uri, String mode) {
        return openAssetFileDescriptor(uri, mode, null);
    }

    @Override
    public final AssetFileDescriptor openAssetFileDescriptor(Uri uri, String mode, CancellationSignal signal) {
        String authority = uri.getAuthority();
        try {
            final ContentProviderClient client = getClient(authority);
            if (client != null) {
                return client.openAssetFile(uri, mode, signal);
            }
        } catch (Exception e) {
            AppLogger.e(e);
        }
        return null;
    }

    /**
     * Applies the same user-prefix parsing as getClient, but only asks whether the provider
     * resolves and is enabled, without building a client.
     */
    private boolean isProviderEnabled(String authority) {
        if (TextUtils.isEmpty(authority)) {
            return false;
        }
        int userId = parseUserId(authority, VUserHandle.myUserId());
        authority = stripUserId(authority);
        ProviderInfo providerInfo = resolveProvider(authority, 0, userId);
        return providerInfo != null && providerInfo.enabled;
    }

    /**
     * Returns a cached live client for the authority and user, or resolves the provider and
     * builds, caches and returns a new one. Returns null at any failed step.
     */
    private ContentProviderClient getClient(String authority) {
        if (TextUtils.isEmpty(authority)) {
            return null;
        }
        final int userId = parseUserId(authority, VUserHandle.myUserId());
        authority = stripUserId(authority);
        final ProviderKey key = new ProviderKey(authority, userId);
        ClientHolder holder = clientCache.get(key);
        // A cached holder whose ping fails has already removed itself inside isAlive, so control
        // falls through to build a fresh client.
        if (holder != null) {
            // found client. check it is alive.
            if (holder.isAlive()) {
                return holder.client;
            }
        }
        final ProviderInfo info = resolveProvider(authority, 0, userId);
        if (info == null || !info.enabled) {
            return null;
        }
        // User 0 is passed here, independent of the user id parsed from the authority.
        IInterface provider = getProviderInterface(0, info);
        if (provider == null) {
            return null;
        }
        ContentProviderClient client = Ref_ContentProviderClientJB.ctor.newInstance(
                HostContext.getContext().getContentResolver(),
                provider,
                true
        );
        if (client != null) {
            synchronized (clientCache) {
                // A holder may already sit under this key, left by another thread or left dead.
                // Releasing it unlinks its death watch before the new holder replaces it.
                final ClientHolder oldVal = clientCache.get(key);
                if (oldVal != null) {
                    // clean old dead link.
                    oldVal.release();
                }
                clientCache.put(key, new ClientHolder(key, client,clientCache));
            }
        }
        return client;
    }

    /**
     * Pairs a cached client with its key and removes that map entry when the provider binder dies
     * or stops answering a ping.
     */
    private static class ClientHolder implements IBinder.DeathRecipient {

        public ContentProviderClient client;
        public Map<ProviderKey, ClientHolder> clientMap;
        public ProviderKey key;

        public ClientHolder(ProviderKey key, ContentProviderClient client, Map<ProviderKey, ClientHolder> clientMap) {
            this.client = client;
            this.clientMap = clientMap;
            this.key = key;
            try {
                // Linking fails if the binder is already dead. The exception is only printed, and
                // the holder stays cached until isAlive notices.
                Ref_ContentProviderClientJB.mContentProvider.get(client).asBinder().linkToDeath(this, 0);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void binderDied() {
            release();
        }

        /**
         * Every cache hit pings the provider binder. A false result or any exception releases the
         * holder before it reports not alive.
         */
        public boolean isAlive() {
            try {
                boolean pingResult = Ref_ContentProviderClientJB.mContentProvider.get(client).asBinder().pingBinder();
                if (!pingResult) {
                    release();
                }
                return pingResult;
            } catch (Exception e) {
                release();
            }
            return false;
        }

        public void release() {
            // Removal goes by key, and the death link is dropped afterwards. If unlinking throws,
            // for example on a second release, it is only logged as a warning.
            clientMap.remove(key);
            try {
                Ref_ContentProviderClientJB.mContentProvider.get(client).asBinder().unlinkToDeath(this, 0);
            } catch (Exception e) {
                AppLogger.w(e);
            }
        }
    }

    /**
     * Value key for the cache. Two keys are equal when authority (null allowed) and user id both
     * match, and the hash XORs the authority hash with the user id.
     */
    private static class ProviderKey {

        private String authority;
        private int userId;

        public ProviderKey(String authority, int userId) {
            this.authority = authority;
            this.userId = userId;
        }

        @Override
        public boolean equals(Object obj) {
            if (obj instanceof ProviderKey) {
                ProviderKey second = (ProviderKey) obj;
                return Objects.equals(authority, second.authority) && userId == second.userId;
            }
            return false;
        }

        @Override
        public int hashCode() {
            return (authority != null ? authority.hashCode() : 0) ^ userId;
        }
    }

    // An authority may carry a "userId@" prefix; this drops it.
    private static String stripUserId(String authority) {
        if (authority == null) {
            return null;
        }
        return authority.substring(authority.lastIndexOf('@') + 1);
    }

    private static Uri stripUserIdFromUri(Uri uri) {
        if (uri == null) {
            return null;
        }
        final Uri.Builder builder = uri.buildUpon();
        final String strippedAuthority = stripUserId(uri.getAuthority());
        // Only the authority is replaced. Scheme, path, query and fragment carry over from
        // buildUpon.
        builder.authority(strippedAuthority);
        return builder.build();
    }

    private static int getUserId(Uri uri) {
        return getUserId(uri, VUserHandle.myUserId());
    }

    private static int getUserId(Uri uri, int defaultVal) {
        if (uri == null) {
            return defaultVal;
        }
        return parseUserId(uri.getAuthority(), defaultVal);
    }

    /**
     * The text before the last '@' must parse as an integer. "10@a" gives 10, and no '@' gives
     * defaultVal. A non-numeric prefix falls back to the caller's own user id, not to defaultVal.
     */
    private static int parseUserId(String authority, int defaultVal) {
        if (authority == null) {
            return defaultVal;
        }
        int end = authority.lastIndexOf('@');
        if (end == -1) {
            return defaultVal;
        }
        String userIdString = authority.substring(0, end);
        try {
            return Integer.parseInt(userIdString);
        } catch (NumberFormatException e) {
            return VUserHandle.myUserId();
        }
    }

    /**
     * Turns resolved provider info into the provider's binder interface. A null result makes
     * getClient return null.
     */
    protected abstract IInterface getProviderInterface(int userId, ProviderInfo info);

    /**
     * Both callers pass flags 0. A null or disabled result stops every operation before a client
     * is built.
     */
    protected abstract ProviderInfo resolveProvider(String authority, int flags, int userId);

    /**
     * Receives the transport interface taken from the ContentObserver and the caller's user id.
     */
    protected abstract void registerObserver(Uri uri, boolean notifyDescendants, IContentObserver observer, int userId);

    protected abstract void unregisterObserver(IContentObserver observer);

    /**
     * Receives the uri already stripped of its user prefix, with the user id parsed from that
     * prefix.
     */
    protected abstract void notifyObserver(Uri uri, IContentObserver observer, boolean selfNotify, boolean syncToNetwork, int userId);
}
