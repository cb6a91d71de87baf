/*
 * Activity stub that parses pending intent data from its launch intent on a background executor,
 * resolves the carried intent with the virtual activity manager and starts it. Two credential
 * provider proxy activities are started for a result with this stub as receiver, and the stub
 * hands that result to its own caller; any other target is started directly and the stub finishes.
 * finishActivity posts finish to the UI thread because resolveAndLaunch runs on the executor
 * thread.
 */
package com.welnovo.sdk.proxy;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;

import com.welnovo.sdk.logger.AppLogger;
import com.welnovo.sdk.pending.ExecutorProvider;
import com.welnovo.sdk.pending.PendingIntentData;
import com.welnovo.sdk.reflect.android.app.Ref_Activity;
import com.welnovo.sdk.server.virtualservice.am.VirtualActivityManagerService;
import com.welnovo.sdk.utils.PrintUtils;

import java.util.concurrent.ExecutorService;

public class DelayedActivityStub extends Activity {

    /**
     * Boolean extra put on intents started through the result bridge.
     */
    private static final String CREDENTIAL_BRIDGE_EXTRA = "_virtualfd_credential_result_bridge_";

    private static final int REQUEST_CODE_CREDENTIAL = 9001;

    private final ExecutorService executor = ExecutorProvider.newExecutor();

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        // Copied so the background task works on its own intent rather than the one getIntent
        // returns.
        Intent originalIntent = new Intent(getIntent());

        executor.execute(() -> resolveAndLaunch(originalIntent));

    }

    private void resolveAndLaunch(Intent originalIntent) {
        PendingIntentData loadedPendingIntent = null;

        try {
            loadedPendingIntent = PendingIntentData.parse(originalIntent, true);
        } catch (Throwable e) {
            AppLogger.w(e);
        }

        if (loadedPendingIntent != null) {

            if (!(loadedPendingIntent.callingUid == -1)) {
                Intent fixedIntent = loadedPendingIntent.intent;

                ActivityInfo activityInfo = VirtualActivityManagerService.getDefault()
                        .resolveActivityInfo(fixedIntent, 0, UserHelper.myUserId());

                if (activityInfo == null) {
                    AppLogger.e("failed to resolve intent: " + originalIntent);
                    finishActivity();
                    return;
                }

                if (needsBridge(fixedIntent)) {

                    // The target reports its result to this stub, which passes it on in onActivityResult.
                    fixedIntent.putExtra(CREDENTIAL_BRIDGE_EXTRA, true);
                    // Clearing FLAG_ACTIVITY_NEW_TASK matters because Android cancels a for-result
                    // launch into a new task at once, so the real result would never reach
                    // onActivityResult.
                    fixedIntent.setFlags(fixedIntent.getFlags() &
                            ~Intent.FLAG_ACTIVITY_NEW_TASK);
                    int result = VirtualActivityManagerService.getDefault()
                            .startActivity(fixedIntent, activityInfo,
                                    Ref_Activity.mToken.get(this),
                                    loadedPendingIntent.options,
                                    null, REQUEST_CODE_CREDENTIAL,
                                    loadedPendingIntent.userId);

                    AppLogger.d("PendingActivity credential result bridge start=" + result);
                    // A negative start result is treated as failure, so the stub finishes instead
                    // of waiting for a result that will not arrive.
                    if (result < 0) {

                        finishActivity();

                    }

                    return;
                }

                finishActivity();

                // When the caller supplied a result receiver and this stub is not the task root,
                // the target reports to that receiver with the original request code; otherwise it
                // starts in a new task with request code -1, so no result is sent.
                if (loadedPendingIntent.resultTo != null && !isTaskRoot()) {

                    VirtualActivityManagerService.getDefault()
                            .startActivity(fixedIntent, activityInfo,
                                    loadedPendingIntent.resultTo,
                                    loadedPendingIntent.options,
                                    null, loadedPendingIntent.requestCode,
                                    loadedPendingIntent.userId);

                } else {

                    fixedIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

                    VirtualActivityManagerService.getDefault()
                            .startActivity(fixedIntent, activityInfo, null,
                                    loadedPendingIntent.options,
                                    null, -1, loadedPendingIntent.userId);

                }

            } else {

                finishActivity();

            }

        } else {

            finishActivity();

        }

        // Reached by the direct-start and failed-parse paths; the failed-resolve and bridge paths
        // return before this log.
        if (AppLogger.isCanPrintln()) {
            AppLogger.d(this + PrintUtils.toPrintString(originalIntent));
        }
    }

    /**
     * Matches on the component's class name only; an intent without an explicit component never
     * uses the bridge.
     */
    private static boolean needsBridge(Intent intent) {
        if (intent != null && intent.getComponent() != null) {
            String className = intent.getComponent().getClassName();
            return "org.microg.gms.auth.credentials.provider.SignInProxyActivity".equals(className)
                    || "org.microg.gms.auth.credentials.provider.PublicKeyProxyActivity".equals(className);
        }

        return false;
    }

    private void finishActivity() {

        runOnUiThread(() -> finish());

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == REQUEST_CODE_CREDENTIAL) {

            AppLogger.d("PendingActivity credential result=" + resultCode);

            // Passes the target's result code and data unchanged to whoever started this stub.
            setResult(resultCode, data);

            finish();

        }

    }
}
