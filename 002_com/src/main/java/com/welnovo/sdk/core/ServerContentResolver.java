/*
 * Server-side resolver that serves the AbstractContentResolver hooks from the in-process virtual
 * services. Provider lookup uses VirtualPackageManagerService and provider binders come from
 * VirtualActivityManagerService. Observer registration, removal and notifications go to
 * VirtualContentService, which also receives the host's target SDK version. One instance is
 * created lazily through the holder class.
 */
package com.welnovo.sdk.core;

import android.content.pm.ProviderInfo;
import android.database.IContentObserver;
import android.net.Uri;
import android.os.IBinder;
import android.os.IInterface;

import com.welnovo.sdk.context.HostContext;
import com.welnovo.sdk.logger.AppLogger;
import com.welnovo.sdk.reflect.android.content.Ref_ContentProviderNative;
import com.welnovo.sdk.server.virtualservice.am.VirtualActivityManagerService;
import com.welnovo.sdk.server.virtualservice.content.VirtualContentService;
import com.welnovo.sdk.server.virtualservice.pm.VirtualPackageManagerService;

public class ServerContentResolver extends AbstractContentResolver {

    public static ServerContentResolver getInstance() {
        return Holder.INSTANCE;
    }

    @Override
    protected ProviderInfo resolveProvider(String authority, int flags, int userId) {
        // Unlike the client resolver, this one passes the user id through to the lookup.
        return VirtualPackageManagerService.getDefault().resolveContentProvider(
                authority, flags, userId
        );
    }

    @Override
    protected IInterface getProviderInterface(int userId, ProviderInfo info) {
        try {
            // The raw binder becomes a provider interface through
            // ContentProviderNative.asInterface, called by reflection. A null binder or any
            // exception yields null, and getClient then gives up.
            IBinder provider = VirtualActivityManagerService.getDefault().acquireProviderClient(
                    userId,
                    info);
            if (provider != null) {
                return Ref_ContentProviderNative.asInterface.invoke(provider);
            }
        } catch (Exception e) {
            AppLogger.e(e);
        }
        return null;
    }

    @Override
    protected void registerObserver(Uri uri, boolean notifyDescendents, IContentObserver observer, int userId) {
        VirtualContentService.getDefault().registerContentObserver(
                uri, notifyDescendents, observer, userId, HostContext.getTargetSdkVersion()
        );
    }

    @Override
    protected void unregisterObserver(IContentObserver observer) {
        VirtualContentService.getDefault().unregisterContentObserver(observer);
    }

    @Override
    protected void notifyObserver(Uri uri, IContentObserver observer, boolean selfNotify, boolean syncToNetwork, int userId) {
        VirtualContentService.getDefault()
                .notifyChange(uri, observer, selfNotify, syncToNetwork, userId, HostContext.getTargetSdkVersion());
    }

    private static class Holder {
        /**
         * Built on the first getInstance call, when the holder class loads.
         */
        private static final ServerContentResolver INSTANCE = new ServerContentResolver();
    }
}
