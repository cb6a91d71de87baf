/*
 * Starts an add-account request on a held IAccountManager and returns it as an
 * AccountManagerFuture. addAccount copies the options into a fresh Bundle and builds an AmsTask
 * whose doWork forwards to doAddAccount with the task's response binder, so the reply later
 * reaches the future through that response. setAccountManager must be called first; otherwise
 * doAddAccount throws NullPointerException, which is logged and leaves the future waiting.
 */
package com.welnovo.sdk.systemservice.accounts;

import android.accounts.AccountManagerCallback;
import android.accounts.AccountManagerFuture;
import android.accounts.IAccountManagerResponse;
import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.RemoteException;

import com.welnovo.sdk.logger.AppLogger;
import com.welnovo.sdk.server.virtualservice.accounts.IAccountManager;

public class AccountManagerWrapper {

    private IAccountManager accountManager;

    public void setAccountManager(IAccountManager accountManager) {
        this.accountManager = accountManager;
    }

    public AccountManagerFuture<Bundle> addAccount(final String accountType, final
    String authTokenType, final String[] features, final Bundle options, final Activity activity,
                                                   AccountManagerCallback<Bundle> callback, Handler handler) {
        if (accountType == null) throw new IllegalArgumentException("accountType is null");
        // Copying keeps later changes to the caller's Bundle out of the request, and a null
        // options becomes an empty Bundle.
        final Bundle optionsIn = new Bundle();
        if (options != null) {
            optionsIn.putAll(options);
        }
        return new AmsTask(activity, handler, callback) {
            @Override
            public void doWork() throws RemoteException {
                // expectActivityLaunch is true only when an Activity was passed, which matches
                // AmsTask.Response starting a returned intent only when it holds an activity.
                doAddAccount(response, accountType, authTokenType, features, activity != null,
                        optionsIn);
            }
        }.start();
    }

    public void doAddAccount(IAccountManagerResponse response, String accountType, String authTokenType, String[] requiredFeatures, boolean expectActivityLaunch, Bundle optionsIn) {
        // Exceptions, RemoteException included, are logged and not rethrown, so AmsTask.start
        // never receives a RemoteException from this path and the future gets no exception.
        try {
            accountManager.addAccount(response, accountType, authTokenType, requiredFeatures, expectActivityLaunch, optionsIn);
        } catch (Exception e) {
            AppLogger.e(e);
        }
    }
}
