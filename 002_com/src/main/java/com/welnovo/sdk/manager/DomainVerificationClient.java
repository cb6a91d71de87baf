/*
 * Exposes a remote domain verification service as a shared client. createInterface wraps a binder
 * as an IDomainVerificationManager proxy, and getDomainVerificationUserState casts
 * getRemoteService() to that proxy to forward its query. getInstance lazily creates one shared
 * instance under a class lock, though the public constructor also allows separate instances. Any
 * exception is logged and turned into a null result.
 */
package com.welnovo.sdk.manager;

import android.content.pm.verify.domain.DomainVerificationUserState;
import android.os.IBinder;
import android.os.IInterface;

import com.welnovo.sdk.client.virtualservice.BaseServiceClient;
import com.welnovo.sdk.logger.AppLogger;
import com.welnovo.sdk.server.virtualservice.pm.verify.domain.IDomainVerificationManager;

public final class DomainVerificationClient extends BaseServiceClient {
    private static DomainVerificationClient instance;

    @Override // com.welnovo.sdk.client.virtualservice.BaseServiceClient
    public IInterface createInterface(IBinder iBinder) {
        return asDomainVerificationManager(iBinder);
    }

    public static DomainVerificationClient getInstance() {
        synchronized (DomainVerificationClient.class) {
            if (instance == null) {
                instance = new DomainVerificationClient();
            }
        }
        return instance;
    }

    public DomainVerificationClient() {
        super("domain_verification");
    }

    public IDomainVerificationManager asDomainVerificationManager(IBinder iBinder) {
        return IDomainVerificationManager.Stub.asInterface(iBinder);
    }

    /**
     * Callers must treat null as either a missing state or a failed call, because the two cannot
     * be told apart here.
     */
    public DomainVerificationUserState getDomainVerificationUserState(String str, int i) {
        try {
            return ((IDomainVerificationManager) getRemoteService()).getDomainVerificationUserState(str, i);
        } catch (Exception e) {
            AppLogger.e(e);
            return null;
        }
    }
}
