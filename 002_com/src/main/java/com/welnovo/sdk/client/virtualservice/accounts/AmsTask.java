/*
 * Turns an asynchronous account-service binder call into an AccountManagerFuture that yields a
 * Bundle. A subclass issues the remote call in startRequest and hands over the inherited response
 * stub. The stub's callbacks then launch a returned intent, re-issue the request, complete the
 * future with the bundle, or fail or cancel it. getResult blocks and converts failures into the
 * account exceptions, while done posts the optional callback to a handler.
 */
package com.welnovo.sdk.client.virtualservice.accounts;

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

public abstract class AmsTask extends FutureTask implements AccountManagerFuture {
    final Handler handler;
    final AccountManagerCallback<Bundle> callback;
    final protected IAccountManagerResponse response;
    final Activity activity;


    public AmsTask(Activity activity, Handler handler, AccountManagerCallback<Bundle> callback) {
        // The Callable is a placeholder that throws if it is ever run. The task is never run and
        // completes only through set, setException or cancel.
        super(new Callable<Bundle>() {
            public Bundle call() throws Exception {
                throw new IllegalStateException("this should never be called");
            }
        });

        this.handler = handler;
        this.callback = callback;
        this.activity = activity;
        this.response = new Response();
    }

    public final AccountManagerFuture<Bundle> startAsync() {
        try {
            // A RemoteException from issuing the request fails the future instead of propagating.
            // getResult later rethrows it as IllegalStateException, because it is neither an
            // IOException nor a runtime exception.
            this.startRequest();
        } catch (RemoteException e) {
            this.setException(e);
        }
        return this;
    }

    public abstract void startRequest() throws RemoteException;

    /**
     * A null bundle is only logged with a stack trace, and the future still completes, with null.
     */
    protected void onBundleResult(Bundle resultBundle) {
        if (resultBundle == null) {
            AppLogger.e("the bundle must not be null\nexception:%s", new Exception());
        }
        super.set(resultBundle);
    }

    @Override
    protected void set(Object o) {
        onBundleResult((Bundle) o);
    }


    /**
     * A null timeout waits without limit. Cancellation, timeout and interruption all surface as
     * OperationCanceledException. The final cancel(true) does nothing once the future has
     * completed, but it marks a timed-out future cancelled so that a late result is dropped.
     */
    private Bundle getBundleResultInternal(Long timeout, TimeUnit unit) throws OperationCanceledException, IOException, AuthenticatorException {
        try {
            if(timeout == null) {
                return (Bundle) get();
            } else {
                return (Bundle) get(timeout, unit);
            }
        } catch (CancellationException ex) {
            throw new OperationCanceledException();
        } catch (TimeoutException | InterruptedException ex) {
            throw new OperationCanceledException();
        } catch (ExecutionException ex) {
            // A code 6 failure arrives as UnsupportedOperationException and becomes
            // AuthenticatorException. An IllegalArgumentException from code 7 passes through as a
            // runtime exception.
            Throwable th = ex.getCause();
            if (th instanceof IOException) {
                throw (IOException) th;
            } else if (th instanceof UnsupportedOperationException) {
                throw new AuthenticatorException(th);
            } else if (th instanceof AuthenticatorException) {
                throw (AuthenticatorException) th;
            } else if (th instanceof RuntimeException) {
                throw (RuntimeException) th;
            } else if (th instanceof Error) {
                throw (Error) th;
            } else {
                throw new IllegalStateException(th);
            }
        } finally {
            this.cancel(true);
        }
    }

    public Bundle getBundleResult() throws OperationCanceledException, IOException, AuthenticatorException {
        return getBundleResultInternal(null, null);
    }


    @Override
    public Object getResult() throws AuthenticatorException, IOException, OperationCanceledException {
        return this.getBundleResult();
    }

    public Bundle getBundleResult(long timeout, TimeUnit unit) throws OperationCanceledException, IOException, AuthenticatorException {
        return getBundleResultInternal(timeout, unit);
    }

    @Override
    public Object getResult(long timeout, TimeUnit unit) throws AuthenticatorException, IOException, OperationCanceledException {
        return getBundleResult(timeout, unit);
    }

    /**
     * FutureTask calls done once on any completion, including cancellation, so the callback fires
     * for success, failure and cancel alike.
     */
    @Override
    protected void done() {
        if (this.callback != null) {
            this.postCallback(handler, this.callback, this);
        }
    }

    // maps AccountManager error codes to exceptions
    private Exception createException(int errorCode, String errorMessage) {
        // Any code not listed, such as 1, falls back to AuthenticatorException.
        if (errorCode == 3) {
            return new IOException(errorMessage);
        } else if (errorCode == 6) {
            return new UnsupportedOperationException(errorMessage);
        } else if (errorCode == 5) {
            return new AuthenticatorException(errorMessage);
        } else if (errorCode == 7) {
            return new IllegalArgumentException(errorMessage);
        }
        return new AuthenticatorException(errorMessage);
    }

    private void postCallback(Handler handler, final AccountManagerCallback<Bundle> callback, final AccountManagerFuture<Bundle> future) {
        // With no handler, the callback runs on the host main thread.
        if (handler == null) {
            handler = HostContext.getMainHandler();
        }
        handler.post(() -> callback.run(future));
    }

    private class Response extends IAccountManagerResponse.Stub {

        @Override
        public void onResult(Bundle bundle) {
            // An intent is launched only when an activity was supplied, which leaves the future
            // pending until a later onResult. Without an activity, the bundle, intent included,
            // becomes the result unless retry is set.
            Intent intent = bundle.getParcelable("intent");
            if (intent != null && AmsTask.this.activity != null) {
                AmsTask.this.activity.startActivity(intent);
            } else if (bundle.getBoolean("retry")) {
                try {
                    // A retry re-issues the request through the same stub. A RemoteException here
                    // is thrown out of the binder callback instead of failing the future.
                    AmsTask.this.startRequest();
                } catch (RemoteException e) {
                    throw new RuntimeException(e);
                }
            } else {
                AmsTask.this.onBundleResult(bundle);
            }
        }

        @Override
        public void onError(int code, String error) {
            // 4 is the AccountManager cancel code
            if (code != 4 && code != CODE_REQUEST_CANCELED && code != CODE_REQUEST_INTERRUPTED) {
                AmsTask.this.setException(AmsTask.this.createException(code, error));
            } else {
                // Codes 4, 100 and 101 land here, so getResult reports them as
                // OperationCanceledException.
                AmsTask.this.cancel(true);
            }
        }

        public void onCheckResult(String result) {
            AppLogger.w("Unimplemented method IAccountManagerResponse.Stub.onCheckResult");
        }
    }

    public static final int CODE_REQUEST_CANCELED = 100;
    public static final int CODE_REQUEST_INTERRUPTED = 101;
}
