/*
 * Client-side facade for the virtual account service registered under the name "account". Each
 * method casts the binder from the base class's getService to IAccountManager and forwards the
 * call. Synchronous queries catch any exception, log it and return a neutral value (null, false, 0
 * or an empty array). Response-based calls only log, so the supplied IAccountManagerResponse gets
 * no callback when the call fails. Adding accounts goes through an AccountActivityHelper that is
 * rebound to the current service each time it is fetched, and a few calls fill in the current
 * virtual user id or the virtual client package name for the caller.
 */
package com.welnovo.sdk.client.virtualservice.accounts;

import android.accounts.Account;
import android.accounts.AccountManagerCallback;
import android.accounts.AccountManagerFuture;
import android.accounts.AuthenticatorDescription;
import android.accounts.IAccountManagerResponse;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.IInterface;

import com.welnovo.sdk.client.VirtualClient;
import com.welnovo.sdk.client.virtualservice.VirtualServiceClient;
import com.welnovo.sdk.logger.AppLogger;
import com.welnovo.sdk.proxy.VUserHandle;
import com.welnovo.sdk.server.virtualservice.accounts.IAccountManager;
import com.welnovo.sdk.systemservice.accounts.AccountActivityHelper;

import java.util.Map;

public class VirtualAccountManager extends VirtualServiceClient {
    /**
     * Options key under which addAccount records the virtual client package name.
     */
    public static final String KEY_ANDROID_PACKAGE_NAME = "androidPackageName";
  public static final int DEFAULT_VALUE = 0;

    /**
     * Delegates to getAccountManager, so the interface handed back is the IAccountManager proxy
     * for the given binder.
     */
    @Override
    public IInterface asInterface(IBinder binder) {
        return getAccountManager(binder);
    }

    private static VirtualAccountManager sInstance;

    /**
     * Lazy singleton. Creation is guarded by the class lock, so concurrent first calls build only
     * one instance. The read after the block returns the instance that this thread either created
     * or found inside the lock.
     */
    public static VirtualAccountManager getInstance() {
        synchronized (VirtualAccountManager.class){
            if (sInstance == null) {
                sInstance = new VirtualAccountManager();
            }
        }
        return sInstance;
    }

    /**
     * One helper is shared by every caller of this singleton. Its account-manager reference is
     * overwritten on each getActivityHelper call.
     */
    private final AccountActivityHelper activityHelper = new AccountActivityHelper();

    private VirtualAccountManager() {
        super("account");
    }

    public IAccountManager getAccountManager(IBinder binder) {
        return IAccountManager.Stub.asInterface(binder);
    }

    /**
     * Rebinding before each use points the helper at the service getService returns now, rather
     * than at one bound by an earlier caller.
     */
    public AccountActivityHelper getActivityHelper() {
        activityHelper.setAccountManager((IAccountManager) getService());
        return activityHelper;
    }

    /**
     * Returns null when the call throws, so a null result cannot tell a missing password from a
     * failed call.
     */
    public String getPassword(Account account) {
        try {
            return ((IAccountManager) getService()).getPassword(account);
        } catch (Exception e) {
            AppLogger.e(e);
            return null;
        }
    }

    /**
     * As with getPassword, null covers both an absent key and a failed call.
     */
    public String getUserData(Account account, String key) {
        try {
            return ((IAccountManager) getService()).getUserData(account, key);
        } catch (Exception e) {
            AppLogger.e(e);
            return null;
        }
    }

    /**
     * Asks for the authenticators of the current virtual user. A failure yields an empty array,
     * never null.
     */
    public AuthenticatorDescription[] getAuthenticatorTypes() {
        try {
            return ((IAccountManager) getService()).getAuthenticatorTypes(VUserHandle.myUserId());
        } catch (Exception e) {
            AppLogger.e(e);
            return new AuthenticatorDescription[0];
        }
    }

    /**
     * opPackageName is passed straight through. A failure returns an empty array, so callers can
     * iterate without a null check.
     */
    public Account[] getAccounts(String accountType, String opPackageName) {

        //获取该插件对应的虚拟账号
                try {
                    return ((IAccountManager) getService()).getAccounts(accountType, opPackageName);
                } catch (Exception e) {
                    AppLogger.e(e);
                    return new Account[0];
                }

    }



    /**
     * Fills opPackageName with VirtualClient's virtual client package name.
     */
    public Account[] getAccountsForType(String type) {
        return getAccounts(type,VirtualClient.getInst().getVirtualClientPkgName());
    }

    /**
     * The answer arrives through response. If the binder call throws, the exception is only logged
     * and response is never invoked, so a caller waiting on it gets no answer.
     */
    public void hasFeatures(IAccountManagerResponse response, Account account, String[] features, String opPackageName) {
        try {
            ((IAccountManager) getService()).hasFeatures(response, account, features, opPackageName);
        } catch (Exception e) {
            AppLogger.e(e);
        }
    }

    public void getAccountsByFeatures(IAccountManagerResponse response, String accountType, String[] features, String opPackageName) {
        try {
            ((IAccountManager) getService()).getAccountsByFeatures(response, accountType, features, opPackageName);
        } catch (Exception e) {
            AppLogger.e(e);
        }
    }

    /**
     * false means either that the service refused the account or that the call failed.
     */
    public boolean addAccountExplicitly(Account account, String password, Bundle extras) {
        try {
            return ((IAccountManager) getService()).addAccountExplicitly(account, password, extras);
        } catch (Exception e) {
            AppLogger.e(e);
            return false;
        }
    }

    public void removeAccount(IAccountManagerResponse response, Account account, boolean expectActivityLaunch) {
        try {
            ((IAccountManager) getService()).removeAccount(response, account, expectActivityLaunch);
        } catch (Exception e) {
            AppLogger.e(e);
        }
    }

    /**
     * As with addAccountExplicitly, false does not separate a refusal from a failed call.
     */
    public boolean removeAccountExplicitly(Account account) {
        try {
            return ((IAccountManager) getService()).removeAccountExplicitly(account);
        } catch (Exception e) {
            AppLogger.e(e);
            return false;
        }
    }

    /**
     * Void calls such as this one and the setters below give the caller no sign of failure beyond
     * the log.
     */
    public void invalidateAuthToken(String accountType, String authToken) {
        try {
            ((IAccountManager) getService()).invalidateAuthToken(accountType, authToken);
        } catch (Exception e) {
            AppLogger.e(e);
        }
    }

    /**
     * null means either no cached token or a failed call.
     */
    public String peekAuthToken(Account account, String authTokenType) {
        try {
            return ((IAccountManager) getService()).peekAuthToken(account, authTokenType);
        } catch (Exception e) {
            AppLogger.e(e);
            return null;
        }
    }

    public void setAuthToken(Account account, String authTokenType, String authToken) {
        try {
            ((IAccountManager) getService()).setAuthToken(account, authTokenType, authToken);
        } catch (Exception e) {
            AppLogger.e(e);
        }
    }

    public void setPassword(Account account, String password) {
        try {
            ((IAccountManager) getService()).setPassword(account, password);
        } catch (Exception e) {
            AppLogger.e(e);
        }
    }

    public void clearPassword(Account account) {
        try {
            ((IAccountManager) getService()).clearPassword(account);
        } catch (Exception e) {
            AppLogger.e(e);
        }
    }

    public void setUserData(Account account, String key, String value) {
        try {
            ((IAccountManager) getService()).setUserData(account, key, value);
        } catch (Exception e) {
            AppLogger.e(e);
        }
    }

    /**
     * loginOptions are forwarded unchanged. Unlike addAccount, no package name is added here.
     */
    public void getAuthToken(IAccountManagerResponse response, Account account, String authTokenType, boolean notifyAuthFailure, boolean expectActivityLaunch, Bundle loginOptions) {
        try {
            ((IAccountManager) getService()).getAuthToken(response, account, authTokenType, notifyAuthFailure, expectActivityLaunch, loginOptions);
        } catch (Exception e) {
            AppLogger.e(e);
        }
    }

    /**
     * A null options bundle is replaced by an empty one, while a caller-supplied bundle is changed
     * in place. Example: with null options before VirtualClient is initialised, an empty bundle
     * goes on. After initialisation, the bundle holds just androidPackageName.
     */
    public AccountManagerFuture<Bundle> addAccount(String accountType, String authTokenType, String[] requiredFeatures, Bundle options, android.app.Activity activity, AccountManagerCallback<Bundle> callback, Handler handler) {
        Bundle newOptions = options;
        if (newOptions == null){
            newOptions = new Bundle();
        }
        if (VirtualClient.getInst().hasInit()) {

            //设置key值
            newOptions.putString(KEY_ANDROID_PACKAGE_NAME, VirtualClient.getInst().getVirtualClientPkgName());
        }
        return getActivityHelper().addAccount(accountType, authTokenType, requiredFeatures, newOptions, activity, callback, handler);
    }

    /**
     * Unlike addAccount, the options reach the helper untouched, so no package name is inserted.
     */
    public void startAddAccount(IAccountManagerResponse response, String accountType, String authTokenType, String[] requiredFeatures, boolean expectActivityLaunch, Bundle options) {
        getActivityHelper().startAddAccount(response, accountType, authTokenType, requiredFeatures, expectActivityLaunch, options);
    }

    /**
     * The credential outcome comes back only through response.
     */
    public void updateCredentials(IAccountManagerResponse response, Account account, String authTokenType, boolean expectActivityLaunch, Bundle loginOptions) {
        try {
            ((IAccountManager) getService()).updateCredentials(response, account, authTokenType, expectActivityLaunch, loginOptions);
        } catch (Exception e) {
            AppLogger.e(e);
        }
    }

    public void editProperties(IAccountManagerResponse response, String accountType, boolean expectActivityLaunch) {
        try {
            ((IAccountManager) getService()).editProperties(response, accountType, expectActivityLaunch);
        } catch (Exception e) {
            AppLogger.e(e);
        }
    }

    /**
     * Routed to the AsUser variant with the current virtual user id added.
     */
    public void confirmCredentials(IAccountManagerResponse response, Account account, Bundle options, boolean expectActivityLaunch) {
        try {
            ((IAccountManager) getService()).confirmCredentialsAsUser(response, account, options, expectActivityLaunch, VUserHandle.myUserId());
        } catch (Exception e) {
            AppLogger.e(e);
        }
    }

    public boolean accountAuthenticated(Account account) {
        try {
            return ((IAccountManager) getService()).accountAuthenticated(account);
        } catch (Exception e) {
            AppLogger.e(e);
            return false;
        }
    }

    public void getAuthTokenLabel(IAccountManagerResponse response, String accountType, String authTokenType) {
        try {
            ((IAccountManager) getService()).getAuthTokenLabel(response, accountType, authTokenType);
        } catch (Exception e) {
            AppLogger.e(e);
        }
    }

    /**
     * The renamed account is delivered through response. A thrown exception leaves response
     * uncalled.
     */
    public void renameAccount(IAccountManagerResponse response, Account accountToRename, String newName) {
        try {
            ((IAccountManager) getService()).renameAccount(response, accountToRename, newName);
        } catch (Exception e) {
            AppLogger.e(e);
        }
    }

    /**
     * Returns null on failure, the same value as an account that was never renamed.
     */
    public String getPreviousName(Account account) {
        try {
            return ((IAccountManager) getService()).getPreviousName(account);
        } catch (Exception e) {
            AppLogger.e(e);
            return null;
        }
    }

    /**
     * Session calls forward options as given. Results arrive only through response.
     */
    public void startAddAccountSession(IAccountManagerResponse response, String accountType, String authTokenType, String[] requiredFeatures, boolean expectActivityLaunch, Bundle options) {
        try {
            ((IAccountManager) getService()).startAddAccountSession(response, accountType, authTokenType, requiredFeatures, expectActivityLaunch, options);
        } catch (Exception e) {
            AppLogger.e(e);
        }
    }

    public void startUpdateCredentialsSession(IAccountManagerResponse response, Account account, String authTokenType, boolean expectActivityLaunch, Bundle loginOptions) {
        try {
            ((IAccountManager) getService()).startUpdateCredentialsSession(response, account, authTokenType, expectActivityLaunch, loginOptions);
        } catch (Exception e) {
            AppLogger.e(e);
        }
    }

    /**
     * Convenience form fixed to the current virtual user id.
     */
    public void finishSession(IAccountManagerResponse response, Bundle sessionBundle, boolean expectActivityLaunch, Bundle appInfo) {
        finishSessionAsUser(response, sessionBundle, expectActivityLaunch, appInfo, VUserHandle.myUserId());
    }

    /**
     * userId is forwarded as given, so callers can target a user other than their own.
     */
    public void finishSessionAsUser(IAccountManagerResponse response, Bundle sessionBundle, boolean expectActivityLaunch, Bundle appInfo, int userId) {
        try {
            ((IAccountManager) getService()).finishSessionAsUser(response, sessionBundle, expectActivityLaunch, appInfo, userId);
        } catch (Exception e) {
            AppLogger.e(e);
        }
    }

    public void isCredentialsUpdateSuggested(IAccountManagerResponse response, Account account, String statusToken) {
        try {
            ((IAccountManager) getService()).isCredentialsUpdateSuggested(response, account, statusToken);
        } catch (Exception e) {
            AppLogger.e(e);
        }
    }

    /**
     * A failure returns null rather than an empty map, so callers must check for null.
     */
    public Map<String, Integer> getPackagesAndVisibilityForAccount(Account account) {
        try {
            return ((IAccountManager) getService()).getPackagesAndVisibilityForAccount(account);
        } catch (Exception e) {
            AppLogger.e(e);
            return null;
        }
    }

    /**
     * The raw visibility map is passed through without type checking.
     */
    public boolean addAccountExplicitlyWithVisibility(Account account, String password, Bundle extras, Map visibility) {
        try {
            return ((IAccountManager) getService()).addAccountExplicitlyWithVisibility(account, password, extras, visibility);
        } catch (Exception e) {
            AppLogger.e(e);
            return false;
        }
    }

    /**
     * false covers both a rejected change and a failed call.
     */
    public boolean setAccountVisibility(Account a, String packageName, int newVisibility) {
        try {
            return ((IAccountManager) getService()).setAccountVisibility(a, packageName, newVisibility);
        } catch (Exception e) {
            AppLogger.e(e);
            return false;
        }
    }

    /**
     * 0 is returned on failure, which callers cannot tell apart from a visibility of 0 reported by
     * the service.
     */
    public int getAccountVisibility(Account a, String packageName) {
        try {
            return ((IAccountManager) getService()).getAccountVisibility(a, packageName);
        } catch (Exception e) {
            AppLogger.e(e);
            return 0;
        }
    }

    /**
     * A failure returns null rather than an empty map.
     */
    public Map<Account, Integer> getAccountsAndVisibilityForPackage(String packageName, String accountType) {
        try {
            return ((IAccountManager) getService()).getAccountsAndVisibilityForPackage(packageName, accountType);
        } catch (Exception e) {
            AppLogger.e(e);
            return null;
        }
    }

    /**
     * Registration failures are only logged, so the listener may silently never be registered.
     */
    public void registerAccountListener(String[] accountTypes, String opPackageName) {
        try {
            ((IAccountManager) getService()).registerAccountListener(accountTypes, opPackageName);
        } catch (Exception e) {
            AppLogger.e(e);
        }
    }

    /**
     * Unregistration failures are likewise only logged.
     */
    public void unregisterAccountListener(String[] accountTypes, String opPackageName) {
        try {
            ((IAccountManager) getService()).unregisterAccountListener(accountTypes, opPackageName);
        } catch (Exception e) {
            AppLogger.e(e);
        }
    }

    /**
     * false is returned both for types that are not visible and for failed calls.
     */
    public boolean isMyVisibleAccountType(String accountType) {
        try {
            return ((IAccountManager) getService()).isMyVisibleAccountType(accountType);
        } catch (Exception e) {
            AppLogger.e(e);
            return false;
        }
    }
}
