/*
 * Client-side resolver. Provider lookup goes to PackageManagerClient, provider binders come from
 * ActivityManagerClient, and observer registration, removal and change notifications go to
 * ContentServiceClient. A single instance is created lazily through the holder class.
 */
package com.welnovo.sdk.core;

import android.content.pm.ProviderInfo;
import android.database.IContentObserver;
import android.net.Uri;
import android.os.IInterface;

public class ClientContentResolver extends AbstractContentResolver {

    public static ClientContentResolver getInstance() {
        return Holder.INSTANCE;
    }

    @Override
    protected ProviderInfo resolveProvider(String authority, int flags, int userId) {
        // The userId argument is not passed on. Resolution uses only the authority and flags.
        return PackageManagerClient.get().resolveContentProvider(authority, flags);
    }

    @Override
    protected IInterface getProviderInterface(int userId, ProviderInfo info) {
        return ActivityManagerClient.get().acquireProviderClient(userId, info);
    }

    @Override
    protected void notifyObserver(Uri uri, IContentObserver observer, boolean selfNotify, boolean syncToNetwork, int userId) {
        ContentServiceClient.get().notifyChange(uri, observer, selfNotify, syncToNetwork, userId);
    }

    @Override
    protected void unregisterObserver(IContentObserver observer) {
        ContentServiceClient.get().unregisterContentObserver(observer);
    }

    @Override
    protected void registerObserver(Uri uri, boolean notifyDescendents, IContentObserver observer, int userId) {
        ContentServiceClient.get().registerContentObserver(uri, notifyDescendents, observer, userId);
    }

    private static class Holder {
        /**
         * Built on the first getInstance call, when the holder class loads, which the JVM makes
         * thread-safe.
         */
        private static final ClientContentResolver INSTANCE = new ClientContentResolver();
    }
}
