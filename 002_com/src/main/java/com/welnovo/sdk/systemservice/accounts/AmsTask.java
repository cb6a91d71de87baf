/*
 * Implements AccountManagerFuture on a FutureTask whose callable is never run; the result or error
 * instead arrives through a Response binder that subclasses pass to the account service in doWork.
 * start runs doWork once on the calling thread and returns this future. The Response then launches
 * a returned intent, reruns doWork on a retry flag, sets the result bundle, cancels, or sets an
 * exception mapped from the error code. getResult blocks on the FutureTask and turns its outcome
 * into account-manager exceptions, and done posts the callback to a handler once the task
 * completes.
 */
package com.welnovo.sdk.systemservice.accounts;

import android.accounts.AccountManager;
import android.accounts.AccountManagerCallback;
import android.accounts.AccountManagerFuture;
import android.accounts.AuthenticatorException;
import android.accounts.IAccountManagerResponse;
import android.accounts.OperationCanceledException;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.RemoteException;

import com.welnovo.sdk.context.HostContext;
import com.welnovo.sdk.logger.AppLogger;

import java.io.IOException;
import java.util.concurrent.Callable;
import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

public abstract class AmsTask extends FutureTask<Bundle> implements AccountManagerFuture<Bundle> {

    final AccountManagerCallback<Bundle> callback;
    final Handler handler;
    final Activity activity;
    protected final IAccountManagerResponse response;
    /**
     * Extra error codes that Response.onError treats as cancellation, along with code 4.
     */
    public static final int CODE_CANCEL_A = 100;
    public static final int CODE_CANCEL_B = 101;

    public AmsTask(Activity activity, Handler handler, AccountManagerCallback<Bundle> callback) {
        // The callable only guards against FutureTask.run being called; completion comes from set,
        // setException or cancel.
        super(new Callable<Bundle>() {

            @Override
            public Bundle call() throws Exception {
                throw new IllegalStateException("this should never be called");
            }
        });

        this.handler = handler;
        this.callback = callback;
        this.activity = activity;
        // One Response per task, so every reply from the service, retries included, completes this
        // same future.
        this.response = new Response();
    }

    public final AccountManagerFuture<Bundle> start() {
        try {
            doWork();
        } catch (RemoteException e) {
            // A RemoteException from doWork completes the future exceptionally. getResult then
            // rethrows it as IllegalStateException, since it is neither an IOException nor a
            // runtime exception.
            setException(e);
        }
        return this;
    }

    public abstract void doWork() throws RemoteException;

    /**
     * Routes FutureTask.set through setResultBundle so every result passes the null check.
     */
    @Override
    protected void set(Bundle bundle) {
        setResultBundle(bundle);
    }

    protected void setResultBundle(Bundle bundle) {
        // A null bundle is only logged, with a fresh exception for the stack trace; it is still
        // set, so getResult returns null.
        if (bundle == null) {
            AppLogger.e("the bundle must not be null\nexception:%s", new Exception());
        }
        super.set(bundle);
    }

    private Bundle internalGetResult(Long timeout, TimeUnit unit)
            throws OperationCanceledException, IOException, AuthenticatorException {
        try {
            // A null timeout means waiting with no limit.
            if (timeout == null) {
                return get();
            } else {
                return get(timeout, unit);
            }
        } catch (CancellationException e) {
            throw new OperationCanceledException();
        } catch (TimeoutException | InterruptedException e) {
            Exception t = e;
            throw new OperationCanceledException();
        } catch (ExecutionException e) {
            // Example: onError with code 3 sets an IOException, so get throws an
            // ExecutionException wrapping it, and this rethrows the IOException. Code 6 yields
            // UnsupportedOperationException, which is rethrown here as AuthenticatorException.
            final Throwable cause = e.getCause();
            if (cause instanceof IOException) {
                throw (IOException) cause;
            } else if (cause instanceof UnsupportedOperationException) {
                throw new AuthenticatorException(cause);
            } else if (cause instanceof AuthenticatorException) {
                throw (AuthenticatorException) cause;
            } else if (cause instanceof RuntimeException) {
                throw (RuntimeException) cause;
            } else if (cause instanceof Error) {
                throw (Error) cause;
            } else {
                throw new IllegalStateException(cause);
            }
        } finally {
            // Runs after every outcome. cancel has no effect on a completed task, but after a
            // timeout it cancels the pending task, so a later reply cannot complete it.
            cancel(true);
        }
    }

    public Bundle getResult()
            throws OperationCanceledException, IOException, AuthenticatorException {
        return internalGetResult(null, null);
    }

    public Bundle getResult(long timeout, TimeUnit unit)
            throws OperationCanceledException, IOException, AuthenticatorException {
        return internalGetResult(timeout, unit);
    }

    /**
     * FutureTask calls done once on completion by result, exception or cancel, so the callback
     * runs at most once.
     */
    protected void done() {
        if (callback != null) {
            postCallback(handler, callback, AmsTask.this);
        }
    }

    /**
     * Code 5 and any unlisted code both map to AuthenticatorException; code 7 yields
     * IllegalArgumentException, which getResult rethrows unchanged.
     */
    private Exception convertErrorToException(int code, String message) {
        if (code == 3) {
            return new IOException(message);
        }
        if (code == 6) {
            return new UnsupportedOperationException(message);
        }
        if (code == 5) {
            return new AuthenticatorException(message);
        }
        if (code == 7) {
            return new IllegalArgumentException(message);
        }
        return new AuthenticatorException(message);
    }

    private void postCallback(Handler handler, final AccountManagerCallback<Bundle> callback,
                              final AccountManagerFuture<Bundle> future) {
        // Without a caller handler, the callback runs on the host's main handler.
        if (handler == null) {
            handler = HostContext.getMainHandler();
        }
        handler.post(() -> callback.run(future));
    }

    private class Response extends IAccountManagerResponse.Stub {

        public void onResult(Bundle bundle) {
            // bundle is dereferenced with no null check, so a null reply throws here.
            Intent intent = bundle.getParcelable(AccountManager.KEY_INTENT);
            // With an intent but no activity, and no retry flag, the bundle with the intent inside
            // becomes the result.
            if (intent != null && activity != null) {
                // Starting the intent does not complete the future; it waits for a later onResult
                // or onError.
                activity.startActivity(intent);
            } else if (bundle.getBoolean("retry")) {
                try {
                    // A retry reruns doWork with this same Response; a RemoteException is rethrown
                    // unchecked instead of being set on the future.
                    doWork();
                } catch (RemoteException e) {
                    throw new RuntimeException(e);
                }
            } else {
                setResultBundle(bundle);
            }
        }

        public void onError(int code, String message) {
            // Codes 4, 100 and 101 cancel the task instead of setting an exception, so getResult
            // throws OperationCanceledException.
            if ((code == 4)
                    || (code == CODE_CANCEL_A)
                    || (code == CODE_CANCEL_B)
            ) {
                AmsTask.this.cancel(true);
                return;
            }
            setException(convertErrorToException(code, message));
        }

        public void onCheckResult(String str) {
            // Only logs; no result or exception is set.
            AppLogger.w("Unimplemented method IAccountManagerResponse.Stub.onCheckResult");
        }

    }

}
