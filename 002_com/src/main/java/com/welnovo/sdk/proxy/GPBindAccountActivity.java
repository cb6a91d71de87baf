/*
 * Runs an add-account flow for the "com.google" account type through the virtual account manager
 * service and hands the resulting account back to the caller. onCreate builds the add options from
 * the launching intent and asks VirtualAccountManagerService to add an account, with this activity
 * as the callback. run receives that result and, when the authenticator returns an intent,
 * snapshots the current accounts and starts the intent for result under request code 2.
 * onActivityResult then reports the account name and type, read from the returned data or found by
 * comparing current accounts with the snapshot. The activity sets a result and finishes with no
 * transition animation.
 */
package com.welnovo.sdk.proxy;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.accounts.AccountManagerCallback;
import android.accounts.AccountManagerFuture;
import android.accounts.AuthenticatorException;
import android.accounts.OperationCanceledException;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;

import com.welnovo.sdk.R;
import com.welnovo.sdk.decoder.DecoderState;
import com.welnovo.sdk.logger.AppLogger;
import com.welnovo.sdk.reflect.android.app.Ref_Activity;
import com.welnovo.sdk.server.virtualservice.accounts.VirtualAccountManagerService;
import com.welnovo.sdk.server.virtualservice.am.VirtualActivityManagerService;

import java.io.IOException;
import java.util.HashSet;
import java.util.Set;

/**
 * Also serves as the AccountManagerCallback for its own addAccount request, so run is invoked when
 * the virtual service completes.
 */
public class GPBindAccountActivity extends Activity implements AccountManagerCallback<Bundle> {

    /**
     * Intent extra key for the user id read in addAccount; a missing extra gives 0.
     */
    public static final String USER_ID_EXTRA = "_virtualfd_user_id_";
    /**
     * Same value as the literal 2 passed to startActivityForResult in run and checked in
     * onActivityResult.
     */
    public static final int REQUEST_CODE_ADD_ACCOUNT = 2;
    private final String accountType = "com.google";
    /**
     * Accounts of the requested type taken in run just before the authenticator intent is
     * launched. onActivityResult treats any account absent from this snapshot as the newly added
     * one.
     */
    private Parcelable[] existingAccounts = null;
    private int userId = 0;

    public static char[] sScrambleTable = {};
    /**
     * Shared static counters that most methods advance modulo 128, so each stays in 0..127. The
     * parity of the new value picks a branch where there is one.
     */
    private static int sStateA = 1;
    private static int sStateB = 0;

    /**
     * Reports success as RESULT_OK, with the name and type under the standard AccountManager keys,
     * then closes the activity.
     */
    private void returnAccountResult(String authAccount, String accountType) {
        Bundle result = new Bundle();
        result.putString(AccountManager.KEY_ACCOUNT_NAME, authAccount);
        result.putString(AccountManager.KEY_ACCOUNT_TYPE, accountType);
        setResult(RESULT_OK, new Intent().putExtras(result));
        finish();
        sStateB = (sStateA + 89) % 128;
        int i = sStateB % 2;
    }

    protected void addAccount(String accountType) {
        Intent intent = getIntent();
        // A caller-supplied options bundle is used as is. Only when it is absent is a new one
        // assembled from the caller uid, pid and package name found in the plain extras.
        Bundle options = intent.getBundleExtra("addAccountOptions");
        if (options == null) {
            options = new Bundle();
            Bundle extras = intent.getExtras();
            // flag is 1 when there are no extras at all, which skips copying any caller details
            // and leaves options empty.
            int flag = extras != null ? 0 : 1;
            if (flag != 1) {
                if (extras.containsKey(AccountManager.KEY_CALLER_UID)) {
                    sStateA = (sStateB + 85) % 128;
                    if (sStateA % 2 == 0) {
                        options.putInt(AccountManager.KEY_CALLER_UID, extras.getInt(AccountManager.KEY_CALLER_UID));
                    } else {
                        options.putInt(AccountManager.KEY_CALLER_UID, extras.getInt(AccountManager.KEY_CALLER_UID));
                    }
                }
                flag = extras.containsKey(AccountManager.KEY_CALLER_PID) ? 0 : 1;
                if (flag == 0) {
                    sStateA = (sStateB + 99) % 128;
                    if (sStateA % 2 == 0) {
                        options.putInt(AccountManager.KEY_CALLER_PID, extras.getInt(AccountManager.KEY_CALLER_PID));
                        int length = ((Object[]) null).length;
                    } else {
                        options.putInt(AccountManager.KEY_CALLER_PID, extras.getInt(AccountManager.KEY_CALLER_PID));
                    }
                }
                // 95 means the package name key is present and gets copied. 55 means it is absent
                // and nothing is copied.
                flag = !extras.containsKey(AccountManager.KEY_ANDROID_PACKAGE_NAME) ? 55 : 95;
                if (flag != 55) {
                    options.putString(AccountManager.KEY_ANDROID_PACKAGE_NAME, extras.getString(AccountManager.KEY_ANDROID_PACKAGE_NAME));
                    sStateB = (sStateA + 13) % 128;
                    int i = sStateB % 2;
                }
            }
        }
        String[] requiredFeatures = getIntent().getStringArrayExtra("addAccountRequiredFeatures");
        String authTokenType = getIntent().getStringExtra("authTokenType");
        userId = getIntent().getIntExtra(USER_ID_EXTRA, 0);
        // Passes this activity as the callback, so the outcome arrives in run rather than as a
        // return value.
        VirtualAccountManagerService.getDefault().addAccount(accountType, authTokenType, requiredFeatures, options, null, this, null);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        sStateB = (sStateA + 23) % 128;
        int i = sStateB % 2;
        // Passing 0 for both animations suppresses the enter transition. finish does the same for
        // the exit transition.
        overridePendingTransition(0, 0);
        getWindow().getDecorView();
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_google_add_account);
        // Starts the flow during creation, after the layout is set, so the activity only hosts the
        // asynchronous request.
        addAccount(accountType);
        sStateB = (sStateA + 43) % 128;
        int i2 = sStateB % 2;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        int flag = 1;
        // resultCode 0 is RESULT_CANCELED. The activity ends at once and never attempts the
        // account lookup.
        if (resultCode == 0) {
            sStateA = (sStateB + 83) % 128;
            if (sStateA % 2 == 0) {
                setResult(1);
            } else {
                setResult(0);
            }
            finish();
            return;
        }
        // Only RESULT_OK (-1) keeps flag at 1. Any other code falls through to the cancelled
        // result at the end.
        if (resultCode != -1) {
            flag = 0;
        }
        if (flag != 0) {
            sStateA = (sStateB + 97) % 128;
            int i = sStateA % 2;
            if (requestCode == 2) {
                String accountName = null;
                String accountType = null;
                if (data != null) {
                    sStateA = (sStateB + 79) % 128;
                    flag = sStateA % 2 == 0 ? 4 : 41;
                    if (flag != 41) {
                        accountName = data.getStringExtra(AccountManager.KEY_ACCOUNT_NAME);
                        accountType = data.getStringExtra(AccountManager.KEY_ACCOUNT_TYPE);
                        int length = ((Object[]) null).length;
                    } else {
                        accountName = data.getStringExtra(AccountManager.KEY_ACCOUNT_NAME);
                        accountType = data.getStringExtra(AccountManager.KEY_ACCOUNT_TYPE);
                    }
                }
                // Without a full result, pick the first account that did not exist before the add flow.
                lookup:
                {
                    // The lookup is skipped only when both name and type arrived in the returned
                    // data. If either is missing, both are overwritten from the first new account,
                    // if one exists.
                    if (accountName != null) {
                        sStateB = (sStateA + 99) % 128;
                        int j = sStateB % 2;
                        if (accountType != null) {
                            break lookup;
                        }
                    }
                    VirtualAccountManagerService service = VirtualAccountManagerService.getDefault();
                    int[] number = {};
                    Object[] result = new Object[1];
                    decodeString(false, "", number, result);
                    Account[] accounts = service.getAccounts(accountType, ((String) result[0]).intern());
                    Set<Account> existingAccountsSet = new HashSet<>();
                    // Turning the snapshot into a HashSet makes each contains check depend on
                    // Account equality, which compares name and type.
                    for (Parcelable parcelable : this.existingAccounts) {
                        existingAccountsSet.add((Account) parcelable);
                    }
                    int length = accounts.length;
                    sStateA = (sStateB + 59) % 128;
                    int i2 = sStateA % 2;
                    for (int i3 = 0; i3 < length; i3++) {
                        Account account = accounts[i3];
                        if (!existingAccountsSet.contains(account)) {
                            accountName = account.name;
                            accountType = account.type;
                            break;
                        }
                    }
                }
                // If no new account was found and the data carried neither field, control reaches
                // the RESULT_CANCELED exit below.
                if (accountName != null || accountType != null) {
                    returnAccountResult(accountName, accountType);
                    return;
                }
            }
        }
        // Shared exit for cancelled, non-OK or unmatched results and for other request codes.
        setResult(0);
        finish();
        sStateA = (sStateB + 77) % 128;
        if (sStateA % 2 == 0) {
            int length = ((Object[]) null).length;
        }
    }

    @Override
    public void run(AccountManagerFuture<Bundle> future) {
        try {
            Bundle bundle = future.getResult();
            Intent intent = (Intent) bundle.getParcelable(AccountManager.KEY_INTENT);
            String accountType = bundle.getString(AccountManager.KEY_ACCOUNT_TYPE);
            // An intent in the bundle means the authenticator needs its own UI. Without one, the
            // method falls through to the error result.
            if (intent != null) {
                sStateB = (sStateA + 57) % 128;
                int i = sStateB % 2;
                VirtualAccountManagerService service = VirtualAccountManagerService.getDefault();
                int[] number = {};
                Object[] result = new Object[1];
                decodeString(false, "", number, result);
                // The snapshot must be taken before the authenticator runs; otherwise the new
                // account would already be in it and onActivityResult could not single it out.
                this.existingAccounts = service.getAccounts(accountType, ((String) result[0]).intern());
                // Clear FLAG_ACTIVITY_NEW_TASK so the result comes back to this activity.
                intent.setFlags(intent.getFlags() & -268435457);
                // Launches through the virtual activity manager with this activity's token, read
                // by reflection, as the result target, under the add-account request code.
                VirtualActivityManagerService.getDefault().startActivityForResult(intent, 2, Ref_Activity.mToken.get(this));
                finish();
                return;
            }
        } catch (OperationCanceledException e) {
            // User cancellation maps to RESULT_CANCELED with no error message.
            setResult(0);
            finish();
            return;
        } catch (IOException | AuthenticatorException e) {
            // I/O and authenticator failures are logged and then reported like a missing intent.
            AppLogger.w(e);
        }
        Bundle bundle2 = new Bundle();
        bundle2.putString(AccountManager.KEY_ERROR_MESSAGE, "failed communicating with server");
        // The error is delivered as RESULT_OK with KEY_ERROR_MESSAGE set, so callers must check
        // for that key and not only the result code.
        setResult(-1, new Intent().putExtras(bundle2));
        finish();
        sStateA = (sStateB + 29) % 128;
        if (sStateA % 2 == 0) {
            int i2 = 91 / 0;
        }
    }

    @Override
    public void finish() {
        sStateA = (sStateB + 107) % 128;
        int i = sStateA % 2;
        super.finish();
        // Called after super.finish so the exit transition is suppressed as well.
        overridePendingTransition(0, 0);
        sStateB = (sStateA + 53) % 128;
        if (sStateB % 2 != 0) {
            int i2 = 29 / 0;
        }
    }

    // Rebuilds a string from a slice of sScrambleTable and stores it in out[0].
    private static void decodeString(boolean reverse, String mask, int[] params, Object[] out) {
        try {
            byte[] maskBytes = mask != null ? mask.getBytes("ISO-8859-1") : null;
            String decoded;
            synchronized (DecoderState.LOCK) {
                int offset = params[0];
                int length = params[1];
                int shift = params[2];
                int rotation = params[3];
                char[] table = sScrambleTable;
                char[] chars = new char[length];
                System.arraycopy(table, offset, chars, 0, length);
                if (maskBytes != null) {
                    char[] unmasked = new char[length];
                    DecoderState.position = 0;
                    char previous = '\0';
                    while (DecoderState.position < length) {
                        if (maskBytes[DecoderState.position] == 1) {
                            unmasked[DecoderState.position] = (char) ((chars[DecoderState.position] << 1) + 1 - previous);
                        } else {
                            unmasked[DecoderState.position] = (char) ((chars[DecoderState.position] << 1) - previous);
                        }
                        previous = unmasked[DecoderState.position];
                        DecoderState.position++;
                    }
                    chars = unmasked;
                }
                // The first rotation chars move to the end. With length 5 and rotation 2, "abcde"
                // becomes "cdeab".
                if (rotation > 0) {
                    char[] copy = new char[length];
                    System.arraycopy(chars, 0, copy, 0, length);
                    int split = length - rotation;
                    System.arraycopy(copy, 0, chars, split, rotation);
                    System.arraycopy(copy, rotation, chars, 0, split);
                }
                if (reverse) {
                    char[] reversed = new char[length];
                    DecoderState.position = 0;
                    while (DecoderState.position < length) {
                        reversed[DecoderState.position] = chars[length - DecoderState.position - 1];
                        DecoderState.position++;
                    }
                    chars = reversed;
                }
                // Subtracts shift from each char. For example, 'd' with shift 3 becomes 'a'.
                if (shift > 0) {
                    DecoderState.position = 0;
                    while (DecoderState.position < length) {
                        chars[DecoderState.position] = (char) (chars[DecoderState.position] - params[2]);
                        DecoderState.position++;
                    }
                }
                decoded = new String(chars);
            }
            out[0] = decoded;
        } catch (Throwable t) {
            // Rethrows anything raised during decoding, including the checked exception from
            // getBytes, without wrapping it.
            throw sneakyThrow(t);
        }
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

}
