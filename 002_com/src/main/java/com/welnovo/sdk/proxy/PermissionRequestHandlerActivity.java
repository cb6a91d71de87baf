/*
 * Runs permission requests from other components through one nearly invisible activity, one
 * request at a time. requestFromContext launches it with the permissions and a callback binder.
 * Each intent it receives, including ones delivered to the running instance, becomes a
 * PermissionRequest at the end of the queue. A worker thread peeks at the head, asks the system on
 * the UI thread, and blocks on the condition variable until onRequestPermissionsResult removes the
 * matching request, notifies its callbacks and reopens the condition. When the queue empties the
 * worker finishes the activity; if the activity stops first or an intent is rejected, every
 * request still queued is answered with the current grant state.
 */
package com.welnovo.sdk.proxy;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.ConditionVariable;
import android.os.IBinder;
import android.os.SystemClock;
import android.view.Gravity;
import android.view.Window;

import com.welnovo.sdk.compat.IntentBinderCompat;
import com.welnovo.sdk.compat.PermissionCompat;
import com.welnovo.sdk.context.HostContext;
import com.welnovo.sdk.context.MainPackageEnvironment;
import com.welnovo.sdk.logger.AppLogger;
import com.welnovo.sdk.server.IRequestPermissionsResult;
import com.welnovo.sdk.worker.WorkerExecutors;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Queue;
import java.util.concurrent.ExecutorService;

/**
 * 表面只是个Activity，其实背后管理着所有权限请求,分条处理
 */
public class PermissionRequestHandlerActivity extends Activity {


    /**
     * Runs the single queue-draining loop started in onCreate; completeRemaining shuts it down.
     */
    private final ExecutorService executor = WorkerExecutors.newExecutor();

    /**
     * Requests awaiting an answer, in arrival order. The worker thread reads it and UI-thread
     * callbacks change it. The head stays queued while its dialog shows and leaves only when its
     * result arrives or completeRemaining drains the queue.
     */
    private final Queue<PermissionRequest> pending = new LinkedList<>();

    /**
     * Gates the worker between requests: it is closed before waiting and opened by dispatchResult
     * whether or not a request matched.
     */
    private final ConditionVariable condition = new ConditionVariable();

    /**
     * Passed to every system request and reported to callbacks, including the default answers from
     * completeRemaining.
     */
    private static final int REQUEST_CODE = 666;

    /**
     * Set by the worker once it has emptied the queue; together with an empty queue it tells
     * completeRemaining there is nothing left to answer.
     */
    private boolean queueDrained = false;

    public static void requestFromContext(Context context, String[] permissions,
                                          IRequestPermissionsResult result) {
        // Runs on the main thread; NEW_TASK is added because the caller's context need not be an
        // activity. The extra names permissions and callback must match what handleIntent reads.
        HostContext.getMainHandler().post(() -> {
            Intent intent = new Intent();
            intent.setClassName(MainPackageEnvironment.getServerHostPkgName(),
                    PermissionRequestHandlerActivity.class.getName());
            intent.putExtra("permissions", permissions);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            IntentBinderCompat.putBinder(intent, "callback", result.asBinder());
            context.startActivity(intent);
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Zero transition animations here and in finish keep the launch and the exit from being
        // visible.
        overridePendingTransition(0, 0);
        super.onCreate(savedInstanceState);
        Window window = getWindow();
        // Shrinks the window to 2 by 2 pixels pinned to the bottom-start corner, so in practice
        // only the system permission dialog is seen.
        window.setLayout(2, 2);
        window.setGravity(Gravity.BOTTOM | Gravity.START);
        // The launch intent is queued before the worker starts.
        handleIntent(getIntent());
        startWorker();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // A later request delivered to this running instance joins the same queue and waits behind
        // the current one.
        handleIntent(intent);
    }

    private void handleIntent(Intent intent) {
        try {
            if (intent == null) {
                throw new NullPointerException("request permissions: intent is null");
            } else {
                String[] permissions = intent.getStringArrayExtra("permissions");
                // Absent permissions become an empty array rather than an error; the request is
                // still queued and answered.
                if (permissions == null) {
                    permissions = new String[0];
                }
                IBinder binder = IntentBinderCompat.getBinder(intent, "callback");
                // A missing callback is treated as an error: the catch below then answers every
                // request already queued and finishes the activity, not just this one.
                if (binder == null) {
                    throw new NullPointerException("request permissions: binder or permissions is null");
                }
                IRequestPermissionsResult result = IRequestPermissionsResult.Stub.asInterface(binder);
                PermissionRequest request = new PermissionRequest(permissions, result);
                pending.offer(request);
                AppLogger.d("request permissions add queue: " + binder + " -> " + request);
            }
        } catch (Exception e) {
            AppLogger.w(e);
            completeRemaining();
        }
    }

    private void startWorker() {
        executor.execute(() -> {
            for (; ; ) {
                // Polls every millisecond until a request is queued.
                SystemClock.sleep(1);
                if (pending.isEmpty()) {
                    continue;
                }
                try {
                    // peek leaves the request at the head so dispatchResult can find and remove it
                    // when its result comes back.
                    PermissionRequest pr = pending.peek();
                    if (pr != null) {
                        runOnUiThread(() -> requestPermissions(pr.permissions, REQUEST_CODE));
                        AppLogger.d("request permissions: " + pr.permissionsText);
                        // close then block waits until dispatchResult opens the condition after
                        // this request's result.
                        condition.close();
                        condition.block();
                    }
                } catch (Exception e) {
                    AppLogger.e(e);
                }
                // Loops to the next request; when none is left, it marks the queue drained,
                // finishes the activity on the UI thread and ends the worker.
                if (!pending.isEmpty()) {
                    continue;
                }
                queueDrained = true;
                runOnUiThread(() -> {
                    finish();
                });
                break;
            }
        });
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        dispatchResult(requestCode, permissions, grantResults);
    }

    private void dispatchResult(int requestCode, String[] permissions, int[] results) {
        PermissionRequest pr = null;
        try {
            for (Iterator<PermissionRequest> iterator = pending.iterator(); iterator.hasNext(); ) {
                PermissionRequest tmp = iterator.next();
                // Matches by the printed array, so order counts: a request for [A, B] matches a
                // result for [A, B] but not one for [B, A]. Only the first match is removed.
                if (tmp.matches(permissions)) {
                    pr = tmp;
                    iterator.remove();
                    break;
                }
            }
        } catch (Exception e) {
            AppLogger.e(e);
        }
        // The condition is opened even when nothing matched, so an unmatched result still releases
        // the worker.
        notifyCallbacks(pr, requestCode, permissions, results);
        condition.open();
    }

    private void notifyCallbacks(PermissionRequest info, int requestCode, String[] permissions, int[] results) {
        // null means no queued request matched, so nothing is reported.
        if (info == null) {
            return;
        }
        PermissionCompat.handleResults(permissions, results);
        AppLogger.d("request permissions: callback result requestCode = " +
                requestCode + " -> " + info.permissionsText + " -> " + Arrays.toString(results));
        // Each callback is called in its own try, so one failing remote does not stop the rest
        // from getting the result.
        for (int i = 0; i < info.callbacks.size(); i++) {
            try {
                info.callbacks.get(i).onResult(requestCode, permissions, results);
            } catch (Exception e) {
                AppLogger.e(e);
            }
        }
    }

    private void completeRemaining() {
        // Does nothing only when the worker already finished with an empty queue; reached from
        // onStop and from a rejected intent.
        if (!queueDrained || !pending.isEmpty()) {
            try {
                // shutdown stops the executor accepting tasks; it does not interrupt a worker
                // already running.
                executor.shutdown();
            } catch (Exception e) {
                AppLogger.e(e);
            }
            AppLogger.d("request permissions: default -> " + pending.size());
            // Answer every request still queued with the current permission state
            try {
                while (!pending.isEmpty()) {
                    PermissionRequest pr = pending.poll();
                    if (pr != null) {
                        String[] permissions = pr.permissions;
                        int[] results = new int[permissions.length];
                        for (int i = 0; i < permissions.length; i++) {
                            try {
                                // Each entry is the current grant state from checkSelfPermission;
                                // an exception counts as denied. For example, a queued [CAMERA]
                                // that is already granted is answered with [PERMISSION_GRANTED]
                                // without showing a dialog.
                                results[i] = checkSelfPermission(permissions[i]);
                            } catch (Exception e) {
                                results[i] = PackageManager.PERMISSION_DENIED;
                                AppLogger.e(e);
                            }
                        }
                        notifyCallbacks(pr, REQUEST_CODE, permissions, results);
                    }
                }
            } catch (Exception e) {
                AppLogger.e(e);
            }
            // Avoids calling finish again when finishing has already begun.
            if (!isFinishing()) {
                finish();
            }
        }
    }

    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(0, 0);
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Once the activity is stopped, whatever is still queued is answered with the current
        // state instead of through the dialog.
        completeRemaining();
    }

    /**
     * One queued request: its permissions, their printed form used for matching and logging, and
     * the remote callbacks to notify.
     */
    private static class PermissionRequest {
        public String[] permissions;
        public List<IRequestPermissionsResult> callbacks;
        private final String permissionsText;

        public PermissionRequest(String[] permissions, IRequestPermissionsResult callback) {
            this.callbacks = new ArrayList<>();
            this.callbacks.add(callback);
            // A null array becomes empty, so permissionsText is "[]".
            if (permissions == null) {
                permissions = new String[0];
            }
            this.permissions = permissions;
            this.permissionsText = Arrays.toString(permissions);
        }

        public boolean matches(String[] required) {
            return this.permissionsText.equals(Arrays.toString(required));
        }

        public void addCallback(IRequestPermissionsResult result) {
            this.callbacks.add(result);
        }

        @Override
        public String toString() {
            return "RequestPermissionInfo{" +
                    "permissions=" + permissionsText +
                    ", callbacks=" + callbacks +
                    '}';
        }
    }

    @Deprecated
    private boolean needsRationale(String[] permissions) {
        for (String permission : permissions) {
            AppLogger.d("request permissions: permission -> " +
                    checkSelfPermission(permission) + "----->" + shouldShowRequestPermissionRationale(permission));
            if (checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED ||
                    shouldShowRequestPermissionRationale(permission)) {
                return false;
            }
        }
        return true;
    }
}
