/*
 * Serves the account-manager binder interface by passing nearly every call straight to one
 * AccountManagerServiceBase, which holds the account state and produces the results. The base is
 * built with an inner listener that turns its change events into broadcasts and observer
 * callbacks. When accounts are updated, the listener sends a login-accounts-changed broadcast
 * through the virtual activity manager, may send a rate-limited checkin broadcast, and then calls
 * each registered AccountObserver. Removals reach only the observers. One process-wide instance is
 * created lazily by getDefault, and the Activity-based addAccount overload runs through an
 * AccountManagerClient that is attached to this service first.
 */
package com.welnovo.sdk.server.virtualservice.accounts;

import android.accounts.Account;
import android.accounts.AccountManagerCallback;
import android.accounts.AccountManagerFuture;
import android.accounts.AuthenticatorDescription;
import android.accounts.IAccountManagerResponse;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.RemoteException;

import com.welnovo.sdk.logger.AppLogger;
import com.welnovo.sdk.server.customservice.config.ConfigurationManagerService;
import com.welnovo.sdk.server.virtualservice.am.VirtualActivityManagerService;
import com.welnovo.sdk.systemservice.accounts.AccountManagerClient;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Extends the generated binder stub, so the single instance can be handed out wherever an
 * IAccountManager binder is expected; it keeps no account data itself.
 */
public class VirtualAccountManagerService extends IAccountManager.Stub {

    /**
     * Written only inside getDefault while holding the class lock, and never reset afterwards.
     */
    private static VirtualAccountManagerService instance;

    /**
     * Creates the instance on first use under the class monitor, so callers racing on the first
     * call all get the same object; every later call still takes the lock before returning it.
     */
    public static VirtualAccountManagerService getDefault() {
        synchronized (VirtualAccountManagerService.class) {
            if (instance == null) {
                instance = new VirtualAccountManagerService();
            }
            return instance;
        }
    }

    /**
     * One client object is reused for the life of the service; getAccountService attaches it to
     * this service before each use.
     */
    private final AccountManagerClient accountService = new AccountManagerClient();
    /**
     * Guarded by its own monitor in registration and in both listener callbacks; duplicates are
     * kept out by equals, and no path here removes entries.
     */
    private final List<AccountObserver> observers = new ArrayList<>();
    /**
     * The anonymous listener's state, such as lastCheckin, lives as long as this service, because
     * the base holds the only reference to it.
     */
    private final AccountManagerServiceBase baseService = new AccountManagerServiceBase(new AccountListener() {
        // Starting at 0 makes the first update always check in, since the current time is far more
        // than twelve hours past the epoch.
        private long lastCheckin = 0L;
        // 12 * 60 * 60 * 1000 = 43,200,000 ms, or twelve hours; the product fits in an int and is
        // then widened to long.
        private static final long CHECKIN_INTERVAL = 12 * 60 * 60 * 1000;

        // Read from the configuration service on every call, so configuration changes are seen
        // without restarting this service.
        @Override
        public List<String> getTimelessAccountTypes() {
            return ConfigurationManagerService.getDefault().getConfiguration().getTimelessAccountTypes();
        }

        // Runs three steps in order: the accounts-changed broadcast, the rate-limited checkin,
        // then the observers. The type value is passed unchanged to both the checkin and each
        // observer.
        @Override
        public void onAccountsUpdated(int type) {

            Intent intent = new Intent("android.accounts.LOGIN_ACCOUNTS_CHANGED");
            VirtualActivityManagerService.getDefault().sendBroadcast(intent);

            checkin(type);
            synchronized (observers) {
                // The try wraps the whole loop, so a Throwable from one observer is logged and
                // ends the loop; observers after it are not called for this update, and the caller
                // never sees the error.
                try {
                    for (AccountObserver observer : observers) {
                        observer.onAccountChanged(type);
                    }
                } catch (Throwable e) {
                    AppLogger.w(e);
                }
            }
        }

        @Override
        public void onAccountRemoved(Account account, String accountType, int uid) {
            synchronized (observers) {
                try {
                    for (AccountObserver observer : observers) {
                        observer.onAccountRemoved(account, accountType, uid);
                    }
                } catch (Throwable e) {
                    AppLogger.w(e);
                }
            }
        }

        // Broadcasts a checkin request at most once per interval
        private void checkin(int uid) {
            // Math.abs makes a clock moved backwards count as elapsed time. Example: a checkin at
            // T, an update at T+6h gives 21,600,000 ≤ 43,200,000 and returns; an update at T+13h
            // goes on, sets lastCheckin and broadcasts. A clock set back by more than twelve hours
            // also triggers a checkin.
            long now = System.currentTimeMillis();
            if (Math.abs(now - lastCheckin) <= CHECKIN_INTERVAL) {
                return;
            }
            // Set before sending, so the window counts from when the checkin started, not from
            // when the broadcast finished.
            lastCheckin = now;
            Intent intent = new Intent("android.server.checkin.CHECKIN_NOW");
            VirtualActivityManagerService.getDefault().sendBroadcast(intent);
        }
    });

    /**
     * Attaching on every access binds the shared client to this service before any call goes
     * through it, so use this getter rather than the field.
     */
    private AccountManagerClient getAccountService() {
        accountService.attach(this);
        return accountService;
    }

    /**
     * Registering the same observer twice has no effect, so each observer gets one callback per
     * event.
     */
    public void registerAccountObserver(AccountObserver observer) {
        synchronized (observers) {
            if (!observers.contains(observer)) {
                observers.add(observer);
            }
        }
    }

    /**
     * From here on each binder method passes its arguments to baseService unchanged and returns
     * whatever it returns; argument checks, response callbacks and thrown errors all come from
     * baseService.
     */
    @Override
    public void registerAccountListener(String[] accountTypes, String opPackageName) throws RemoteException {

        baseService.registerAccountListener(accountTypes, opPackageName);
    }

    @Override
    public void unregisterAccountListener(String[] accountTypes, String opPackageName) throws RemoteException {

        baseService.unregisterAccountListener(accountTypes, opPackageName);

    }

    @Override
    public void editProperties(IAccountManagerResponse response, String accountType, boolean expectActivity) throws RemoteException {

        baseService.editProperties(response, accountType, expectActivity);

    }

    @Override
    public String getPassword(Account account) {

        return baseService.getPassword(account);

    }

    @Override
    public String getUserData(Account account, String key) {

        return baseService.getUserData(account, key);
    }

    @Override
    public AuthenticatorDescription[] getAuthenticatorTypes(int userId) {

        return baseService.getAuthenticatorTypes(userId);
    }

    /**
     * Filtering by package, uid and calling package is left entirely to baseService; nothing in
     * this class checks the caller.
     */
    @Override
    public Account[] getAccountsForPackage(String packageName, int uid, String opPackageName) {

        return baseService.getAccountsForPackage(packageName, uid, opPackageName);
    }

    @Override
    public Account[] getAccountsByTypeForPackage(String type, String packageName, String opPackageName) throws RemoteException {

        return baseService.getAccountsByTypeForPackage(type, packageName, opPackageName);

    }

    @Override
    public Account[] getAccounts(String type, String opPackageName) {

        return baseService.getAccounts(type, opPackageName);
    }

    @Override
    public Account[] getAccountsAsUser(String type, int userId, String opPackageName) throws RemoteException {

        return baseService.getAccountsAsUser(type, userId, opPackageName);

    }

    @Override
    public void hasFeatures(IAccountManagerResponse response, Account account, String[] features, String opPackageName) throws RemoteException {

        baseService.hasFeatures(response, account, features, opPackageName);
    }

    @Override
    public void getAccountsByFeatures(IAccountManagerResponse response, String type, String[] features, String opPackageName) throws RemoteException {

        baseService.getAccountsByFeatures(response, type, features, opPackageName);

    }

    /**
     * The change listener is fed from inside baseService, so any broadcast or observer call
     * happens within baseService's handling of this call.
     */
    @Override
    public boolean addAccountExplicitly(Account account, String password, Bundle extras) throws RemoteException {

        return baseService.addAccountExplicitly(account, password, extras);

    }

    @Override
    public void removeAccount(IAccountManagerResponse response, Account account, boolean expectActivity) throws RemoteException {

        baseService.removeAccount(response, account, expectActivity);
    }

    @Override
    public void removeAccountAsUser(IAccountManagerResponse response, Account account, boolean expectActivity, int userId) throws RemoteException {

        baseService.removeAccountAsUser(response, account, expectActivity, userId);
    }

    @Override
    public boolean removeAccountExplicitly(Account account) {

        return baseService.removeAccountExplicitly(account);
    }

    @Override
    public void invalidateAuthToken(String accountType, String authToken) {

        baseService.invalidateAuthToken(accountType, authToken);

    }

    @Override
    public String peekAuthToken(Account account, String authTokenType) {

        return baseService.peekAuthToken(account, authTokenType);
    }

    @Override
    public void setAuthToken(Account account, String authTokenType, String authToken) {

        baseService.setAuthToken(account, authTokenType, authToken);
    }

    @Override
    public void setPassword(Account account, String password) throws RemoteException {

        baseService.setPassword(account, password);
    }

    @Override
    public void clearPassword(Account account) throws RemoteException {

        baseService.clearPassword(account);

    }

    @Override
    public void setUserData(Account account, String key, String value) throws RemoteException {

        baseService.setUserData(account, key, value);
    }

    @Override
    public void getAuthToken(IAccountManagerResponse response, Account account, String authTokenType, boolean notifyAuthFailure, boolean expectActivity, Bundle loginOptions) throws RemoteException {

        baseService.getAuthToken(response, account, authTokenType, notifyAuthFailure, expectActivity, loginOptions);

    }

    @Override
    public void addAccount(IAccountManagerResponse response, String accountType, String authTokenType, String[] requiredFeatures, boolean expectActivity, Bundle options) {

        baseService.addAccount(response, accountType, authTokenType, requiredFeatures, expectActivity, options);

    }

    @Override
    public void addAccountAsUser(IAccountManagerResponse response, String accountType, String authTokenType, String[] requiredFeatures, boolean expectActivity, Bundle options, int userId) throws RemoteException {

        baseService.addAccountAsUser(response, accountType, authTokenType, requiredFeatures, expectActivity, options, userId);
    }

    @Override
    public void updateCredentials(IAccountManagerResponse response, Account account, String authTokenType, boolean expectActivity, Bundle loginOptions) throws RemoteException {

        baseService.updateCredentials(response, account, authTokenType, expectActivity, loginOptions);
    }

    @Override
    public void confirmCredentialsAsUser(IAccountManagerResponse response, Account account, Bundle options, boolean expectActivity, int userId) throws RemoteException {

        baseService.confirmCredentialsAsUser(response, account, options, expectActivity, userId);
    }

    @Override
    public boolean accountAuthenticated(Account account) throws RemoteException {

        return baseService.accountAuthenticated(account);
    }

    @Override
    public void getAuthTokenLabel(IAccountManagerResponse response, String accountType, String authTokenType) throws RemoteException {

        baseService.getAuthTokenLabel(response, accountType, authTokenType);

    }

    @Override
    public void renameAccount(IAccountManagerResponse response, Account account, String newName) throws RemoteException {

        baseService.renameAccount(response, account, newName);
    }

    @Override
    public String getPreviousName(Account account) throws RemoteException {

        return baseService.getPreviousName(account);

    }

    @Override
    public void startAddAccountSession(IAccountManagerResponse response, String accountType, String authTokenType, String[] requiredFeatures, boolean expectActivity, Bundle options) throws RemoteException {

        baseService.startAddAccountSession(response, accountType, authTokenType, requiredFeatures, expectActivity, options);
    }

    @Override
    public void startUpdateCredentialsSession(IAccountManagerResponse response, Account account, String authTokenType, boolean expectActivity, Bundle loginOptions) throws RemoteException {

        baseService.startUpdateCredentialsSession(response, account, authTokenType, expectActivity, loginOptions);

    }

    @Override
    public void finishSessionAsUser(IAccountManagerResponse response, Bundle sessionBundle, boolean expectActivity, Bundle appInfo, int userId) throws RemoteException {

        baseService.finishSessionAsUser(response, sessionBundle, expectActivity, appInfo, userId);
    }

    @Override
    public void isCredentialsUpdateSuggested(IAccountManagerResponse response, Account account, String statusToken) throws RemoteException {

        baseService.isCredentialsUpdateSuggested(response, account, statusToken);
    }

    /**
     * Raw Map types match the generated interface; the map's contents and ownership are whatever
     * baseService returns.
     */
    @Override
    public Map getPackagesAndVisibilityForAccount(Account account) throws RemoteException {

        return baseService.getPackagesAndVisibilityForAccount(account);
    }

    @Override
    public boolean addAccountExplicitlyWithVisibility(Account account, String password, Bundle extras, Map visibility) throws RemoteException {

        return baseService.addAccountExplicitlyWithVisibility(account, password, extras, visibility);
    }

    @Override
    public boolean setAccountVisibility(Account a, String packageName, int newVisibility) {

        return baseService.setAccountVisibility(a, packageName, newVisibility);
    }

    @Override
    public int getAccountVisibility(Account a, String packageName) {

        return baseService.getAccountVisibility(a, packageName);
    }

    @Override
    public Map getAccountsAndVisibilityForPackage(String packageName, String accountType) {

        return baseService.getAccountsAndVisibilityForPackage(packageName, accountType);

    }

    /**
     * Not part of the binder interface. It returns the base's VirtualAccount records rather than
     * Account objects, and asks for them with a one-element int array holding 0.
     */
    public VirtualAccount[] getAllAccounts() {

        return baseService.getAllAccounts(new int[] {0});
    }

    /**
     * Delegated like the binder methods above; how an account type is judged visible is decided in
     * baseService.
     */
    @Override
    public boolean isMyVisibleAccountType(String accountType) {

        return baseService.isMyVisibleAccountType(accountType);

    }

    /**
     * Unlike the binder addAccount, this overload goes through the client, which is attached to
     * this service first. The result is delivered through the returned future and the given
     * callback and handler, as the client produces them.
     */
    public AccountManagerFuture<Bundle> addAccount(String type, String authTokenType, String[] requiredFeatures, Bundle addAccountOptions, android.app.Activity activity, AccountManagerCallback<Bundle> callback, Handler handler) {
        return getAccountService().addAccount(type, authTokenType, requiredFeatures, addAccountOptions, activity, callback, handler);
    }

}
