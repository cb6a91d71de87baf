/*
 * Intercepts the Android main thread's message handler so that activity launches, new intents,
 * activity results, configuration changes and package broadcasts for apps run inside the virtual
 * client are rewritten before the framework sees them. handleMessage sorts each message by its
 * what code and routes it to a helper. The static initializer reads those codes once through
 * reflection, choosing them by platform version. A helper returning false makes handleMessage
 * return true, so the framework never processes that message. Field names, log text and extra keys
 * all come from decode, which needs initDecodeTable to have run first and shares DecodeState with
 * other callers under its lock.
 */
package com.welnovo.sdk.client.hook.service.am;

import android.app.Activity;
import android.app.ResultInfo;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.ImageFormat;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.media.AudioTrack;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Message;
import android.os.RemoteException;
import android.os.SystemClock;
import android.telephony.cdma.CdmaCellLocation;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import com.welnovo.sdk.VirtualAppConfig;
import com.welnovo.sdk.application.ActivityCallbackDelegate;
import com.welnovo.sdk.client.VirtualClient;
import com.welnovo.sdk.client.hook.service.app.VirtualAppInstrumentation;
import com.welnovo.sdk.compat.AndroidVersionCompat;
import com.welnovo.sdk.context.HostContext;
import com.welnovo.sdk.context.systemservice.HostActivityManager;
import com.welnovo.sdk.core.ActivityClientControllerProxy;
import com.welnovo.sdk.core.DecodeState;
import com.welnovo.sdk.core.DelegateRegistry;
import com.welnovo.sdk.core.PermissionResultManager;
import com.welnovo.sdk.core.VirtualActivityManager;
import com.welnovo.sdk.core.VirtualAppManager;
import com.welnovo.sdk.event.EventDispatcher;
import com.welnovo.sdk.logger.AppLogger;
import com.welnovo.sdk.reflect.RefHelper;
import com.welnovo.sdk.reflect.android.app.Ref_Activity;
import com.welnovo.sdk.reflect.android.app.Ref_ActivityClient;
import com.welnovo.sdk.reflect.android.app.Ref_ActivityManagerNative;
import com.welnovo.sdk.reflect.android.app.Ref_ActivityThread;
import com.welnovo.sdk.reflect.android.app.Ref_ClientTransactionHandler;
import com.welnovo.sdk.reflect.android.app.Ref_IActivityManager;
import com.welnovo.sdk.reflect.android.app.servertransaction.Ref_ActivityConfigurationChangeItem;
import com.welnovo.sdk.reflect.android.app.servertransaction.Ref_ActivityResultItem;
import com.welnovo.sdk.reflect.android.app.servertransaction.Ref_ClientTransaction;
import com.welnovo.sdk.reflect.android.app.servertransaction.Ref_ConfigurationChangeItem;
import com.welnovo.sdk.reflect.android.app.servertransaction.Ref_LaunchActivityItem;
import com.welnovo.sdk.reflect.android.app.servertransaction.Ref_MoveToDisplayItem;
import com.welnovo.sdk.reflect.android.app.servertransaction.Ref_NewIntentItem;
import com.welnovo.sdk.reflect.android.app.servertransaction.Ref_TopResumedActivityChangeItem;
import com.welnovo.sdk.reflect.com.android.internal.content.Ref_ReferrerIntent;
import com.welnovo.sdk.server.virtualservice.am.UnpackedIntent;
import com.welnovo.sdk.utils.ArrayUtils;
import com.welnovo.sdk.utils.ComponentUtils;

import java.lang.reflect.Field;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * A Handler.Callback installed ahead of the main thread's handler. Returning true from
 * handleMessage consumes a message, and returning false lets the Handler run its own handleMessage
 * afterwards.
 */
public class ActivityThreadCallback implements Handler.Callback {
    /**
     * The callback that was in place before this one. It is given each message that the hook logic
     * lets through, and may be null.
     */
    private Handler.Callback wrappedCallback;
    /**
     * Set while a message is being processed, so that a nested handleMessage call on the same
     * thread skips the rewriting and only runs the final errorWhat check.
     */
    private boolean handlingMessage = false;

    public ActivityThreadCallback(Handler.Callback callback) {
        wrappedCallback = callback;
    }

    public Handler.Callback getCallback() {
        return wrappedCallback;
    }

    public void setCallback(Handler.Callback callback) {
        wrappedCallback = callback;
    }

    /**
     * Returns true to drop a message and false to let the framework handle it. When a helper
     * returns false, the message is dropped here; otherwise it goes on to wrappedCallback. Only a
     * re-entrant call, or a null wrappedCallback, reaches the errorWhat check at the end.
     */
    @Override
    public boolean handleMessage(Message msg) {
        // re-entrant calls skip the hook handling
        if (!handlingMessage) {
            handlingMessage = true;
            try {
                // launchActivityWhat is -1 on Pie and later, so this branch only fires on older
                // platforms, where the launch arrives as its own message.
                if (launchActivityWhat == msg.what) {
                    if (!handleLaunchActivity(msg, msg.obj)) {
                        return true;
                    }
                } else if (AndroidVersionCompat.isPie() && executeTransactionWhat == msg.what) {
                    if (!handleTransaction(msg)) {
                        return true;
                    }
                } else if (scheduleCrashWhat == msg.what) {
                    // Builds the default crash text with decode. The start, XOR character and
                    // length are computed from platform calls on constant inputs.
                    int i = (ViewConfiguration.getMaximumFlingVelocity() >> 16) + 974;
                    char c = (char) Drawable.resolveOpacity(0, 0);
                    long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
                    int len = (zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1) + 12;
                    Object[] objArr = new Object[1];
                    decode(i, c, len, objArr);
                    String st = ((String) objArr[0]).intern();
                    Object obj = msg.obj;
                    if (obj instanceof String) {
                        st = (String) obj;
                    }
                    // The crash is only logged here as a RemoteException stack trace. Returning
                    // false still lets the framework carry out its own crash handling.
                    new RemoteException(st).printStackTrace();
                    return false;
                } else if (newIntentWhat != msg.what) {
                    if (optionalWhat == msg.what) {
                        // optionalWhat stays -1 on Pie and later, and also when its reflective
                        // lookup failed, so result delivery here only happens through that pre-Pie
                        // code.
                        deliverResults(msg);
                    } else if (dispatchPackageBroadcastWhat == msg.what) {
                        // True means every listed package was removed, so the whole broadcast is
                        // dropped instead of being delivered empty.
                        if (filterPackages(msg)) return true;
                    } else if (configurationChangedWhat == msg.what) {
                        // The pending configuration is refreshed before the adjuster rewrites this
                        // Configuration in place. The framework then applies the adjusted object.
                        Configuration configuration = (Configuration) msg.obj;
                        VirtualAppConfig.get().getConfigurationAdjusterDelegate()
                                .updateConfigurationControllerPendingConfiguration();
                        VirtualAppConfig.get().getConfigurationAdjusterDelegate().configurationAdjuster(configuration);
                    }
                } else if (!handleNewIntent(msg, msg.obj)) {
                    return true;
                }

                // Reached only when no branch above returned early, so the previous callback sees
                // messages after this class has rewritten them.
                if (wrappedCallback != null) {
                    return wrappedCallback.handleMessage(msg);
                }
            } finally {
                // Cleared in finally so that an exception or an early return cannot leave later
                // messages stuck in the re-entrant path.
                handlingMessage = false;
            }
        }
        // errorWhat holds the CREATE_SERVICE code. Such a message is dropped when its object's
        // text contains the decoded marker, and every other message falls through to false.
        if (errorWhat == msg.what) {
            String msgStr = msg.obj.toString();
            int i = (ViewConfiguration.getMaximumFlingVelocity() >> 16) + 987;
            char c = (char) (TextUtils.indexOf("", '0') + 1);
            int len = 42 - View.MeasureSpec.getMode(0);
            Object[] objArr = new Object[1];
            decode(i, c, len, objArr);
            if (msgStr.contains(((String) objArr[0]).intern())) {
                return true;
            }
        }
        return false;
    }

    /**
     * Removes the virtual client's own package name from a package broadcast for user 0. For
     * example, ["a", client] becomes ["a"], while [client] alone returns true so that the caller
     * drops the message. Before VirtualClient is initialised, no entry matches and the list is
     * kept whole.
     */
    private boolean filterPackages(Message msg) {
        try {
            int userId = msg.arg1;
            String[] pkgList = (String[]) msg.obj;
            // Broadcasts for other users, or with no package array, are left untouched.
            if (userId != 0 || pkgList == null) {
                return false;
            }
            List<String> allowPackages = new ArrayList<>();
            for (int i = 0; i < pkgList.length; i++) {
                String pkg = pkgList[i];
                if (!VirtualClient.getInst().hasInit()
                        || !VirtualClient.getInst().getVirtualClientPkgName().equals(pkg)) {
                    allowPackages.add(pkg);
                }
            }
            // The filtered list replaces msg.obj in place, so the wrapped callback and the
            // framework both see the shorter array.
            if (!allowPackages.isEmpty()) {
                msg.obj = allowPackages.toArray(new String[0]);
            } else {
                return true;
            }
        } catch (Throwable e) {
            AppLogger.w(e);
        }
        return false;
    }

    /**
     * Handles the pre-Pie result message. It reads the activity token and the result list by
     * reflection from msg.obj, finds the activity record in the main thread's mActivities map, and
     * passes both on to deliverResultList.
     */
    private void deliverResults(Message msg) {
        try {
            Object obj = msg.obj;
            int i = -1 - ImageFormat.getBitsPerPixel(0);
            char c = (char) (KeyEvent.getDeadChar(0, 0) + 7203);
            int len = 4 - ExpandableListView.getPackedPositionChild(0L);
            Object[] objArr = new Object[1];
            decode(i, c, len, objArr);
            IBinder token = (IBinder) RefHelper.getObjectField(obj, ((String) objArr[0]).intern());
            // Looks the record up in the ActivityThread's own activity map, keyed by token. A
            // token that is not in the map yields a null record.
            Object activityRecord = Ref_ActivityThread.mActivities.get(token);
            int i2 = Color.blue(0) + 5;
            long currentThreadTimeMillis = SystemClock.currentThreadTimeMillis();
            char c2 = (char) ((currentThreadTimeMillis < -1L ? -1 : currentThreadTimeMillis == -1L ? 0 : 1) + 9757);
            int len2 = (ViewConfiguration.getTapTimeout() >> 16) + 7;
            Object[] objArr2 = new Object[1];
            decode(i2, c2, len2, objArr2);
            List results = (List) RefHelper.getObjectField(obj, ((String) objArr2[0]).intern());
            deliverResultList(activityRecord, results);
        } catch (Throwable e) {
            AppLogger.w(e);
        }
    }

    /**
     * Reports each ResultInfo to the registered ActivityCallbackDelegate, then logs the whole
     * list. It is used by both the pre-Pie path and the Pie transaction path, with the client
     * record as activityRecord. Nothing happens when the list is null or empty, or before
     * VirtualClient is initialised.
     */
    private void deliverResultList(Object activityRecord, List<ResultInfo> results) {
        if (results == null || results.size() == 0) return;

        if (VirtualClient.getInst().hasInit()) {
            int i = 12 - TextUtils.indexOf("", "");
            char c = (char) (24723 - (ViewConfiguration.getScrollDefaultDelay() >> 16));
            int len = 8 - Color.argb(0, 0, 0, 0);
            Object[] objArr = new Object[1];
            decode(i, c, len, objArr);
            // Reads the Activity out of the client record through a reflected field whose name
            // comes from decode.
            Activity activity = (Activity) RefHelper.getObjectField(activityRecord, ((String) objArr[0]).intern());
            for (int index = 0; index < results.size(); index++) {
                ResultInfo resultInfo = results.get(index);
                if (resultInfo == null) continue;

                Intent data = null;
                if (resultInfo.mData != null) {
                    // The delegate receives a copy of mData with the virtual client's class loader
                    // set, so that extras from the hosted app can be unparcelled. The original
                    // mData is still delivered by the framework.
                    data = new Intent(resultInfo.mData);
                    data.setExtrasClassLoader(VirtualClient.getInst().getClassLoader());
                }

                ActivityCallbackDelegate callbackDelegate = DelegateRegistry.get().getActivityCallbackDelegate();
                // A result with no mResultWho is treated as a plain activity result. A result
                // whose mResultWho starts with resultWhoPrefix is treated as a permission result,
                // and any other result is skipped.
                if (resultInfo.mResultWho == null) {
                    if (callbackDelegate != null) {
                        callbackDelegate.onActivityResult(activity, resultInfo.mRequestCode, resultInfo.mResultCode, data);
                    }
                } else if (resultInfo.mResultWho.startsWith(resultWhoPrefix)) {
                    dispatchResult(activity, resultInfo, data, callbackDelegate);
                }
            }
            int i2 = TextUtils.getCapsMode("", 0, 0) + 20;
            char c2 = (char) ExpandableListView.getPackedPositionType(0L);
            float length = PointF.length(0.0F, 0.0F);
            int len2 = 27 - (length > 0.0F ? 1 : length == 0.0F ? 0 : -1);
            Object[] objArr2 = new Object[1];
            decode(i2, c2, len2, objArr2);
            String prefix = ((String) objArr2[0]).intern();
            String activityText = String.valueOf(activity);
            int i3 = 46 - ExpandableListView.getPackedPositionChild(0L);
            char c3 = (char) (ViewConfiguration.getTapTimeout() >> 16);
            int len3 = android.os.Process.getGidForName("") + 10;
            Object[] objArr3 = new Object[1];
            decode(i3, c3, len3, objArr3);
            AppLogger.d(prefix + activityText + ((String) objArr3[0]).intern() + results);
        }
    }

    /**
     * Handles a permission-request result. It reads the permission and grant arrays from the
     * copied intent and records them. When PermissionResultManager asks for rewriting, it writes
     * merged arrays back into the original resultInfo.mData, so the framework delivers the merged
     * values to the activity. The delegate then gets the arrays that are in effect.
     */
    private void dispatchResult(Activity activity, ResultInfo resultInfo, Intent intent,
                                ActivityCallbackDelegate callbackDelegate) {
        // A null copy means resultInfo.mData was null, so there are no extras to read and nothing
        // to write back.
        if (intent == null) return;

        int i = TextUtils.getCapsMode("", 0, 0) + 56;
        char c = (char) ((ViewConfiguration.getWindowTouchSlop() >> 8) + 31430);
        int len = (ViewConfiguration.getScrollBarFadeDuration() >> 16) + 50;
        Object[] objArr = new Object[1];
        decode(i, c, len, objArr);
        String[] permissions = intent.getStringArrayExtra(((String) objArr[0]).intern());
        long elapsedRealtime = SystemClock.elapsedRealtime();
        int i2 = 107 - (elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1);
        char c2 = (char) (62154 - TextUtils.getOffsetBefore("", 0));
        long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
        int len2 = (elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1) + 51;
        Object[] objArr2 = new Object[1];
        decode(i2, c2, len2, objArr2);
        int[] grantResults = intent.getIntArrayExtra(((String) objArr2[0]).intern());

        PermissionResultManager.get().recordResults(permissions, grantResults);

        if (PermissionResultManager.get().shouldRewriteResults()) {
            Map<String, Integer> resultMap = PermissionResultManager.get()
                    .mergeResults(permissions, grantResults);
            // Each key and its result are paired by position, which relies on keySet and values
            // iterating in the same order.
            permissions = resultMap.keySet().toArray(new String[0]);
            grantResults = ArrayUtils.toIntArray(resultMap.values());

            long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
            int i3 = 57 - (globalActionKeyTimeout < 0L ? -1 : globalActionKeyTimeout == 0L ? 0 : 1);
            char c3 = (char) (31430 - Color.blue(0));
            int len3 = Color.alpha(0) + 50;
            Object[] objArr3 = new Object[1];
            decode(i3, c3, len3, objArr3);
            // Writes into resultInfo.mData rather than the copy, because the copy is only seen by
            // the delegate.
            resultInfo.mData.putExtra(((String) objArr3[0]).intern(), permissions);
            long uptimeMillis = SystemClock.uptimeMillis();
            int i4 = (uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1) + 105;
            char c4 = (char) (62154 - (ViewConfiguration.getScrollDefaultDelay() >> 16));
            int len4 = 51 - TextUtils.lastIndexOf("", '0', 0);
            Object[] objArr4 = new Object[1];
            decode(i4, c4, len4, objArr4);
            resultInfo.mData.putExtra(((String) objArr4[0]).intern(), grantResults);
        }

        if (callbackDelegate != null) {
            callbackDelegate.onRequestPermissionsResult(activity, permissions, grantResults);
        }
    }

    /**
     * Looks only at the first callback item of a Pie-style ClientTransaction. Returning true lets
     * the transaction run, and returning false drops it. When no client record exists yet for the
     * token, only launch, configuration-change and move-to-display items are acted on. Every other
     * item is passed through.
     */
    @SuppressWarnings({"ConstantConditions", "deprecation"})
    private boolean handleTransaction(Message msg) {
        Object transaction = msg.obj;
        // The token can be null when the transaction carries neither an activity token nor a
        // lifecycle request. In that case getActivityClient is simply asked about a null token.
        IBinder token = getActivityToken(transaction);
        Object clientRecord = Ref_ClientTransactionHandler.getActivityClient
                .invoke(HostContext.getMainThread(), token);
        List<Object> callbacks = Ref_ClientTransaction.mActivityCallbacks.get(transaction);
        // A transaction without callbacks, such as one carrying only a lifecycle request, is
        // passed through untouched.
        if (callbacks == null || callbacks.isEmpty()) return true;

        Object callbackItem = callbacks.get(0);
        if (callbackItem == null) return true;

        Class<?> itemClass = callbackItem.getClass();
        // A null client record means the activity does not exist yet, which is the only case in
        // which a launch item can appear.
        if (clientRecord == null) {
            if (Ref_LaunchActivityItem.TYPE == itemClass) {
                return handleLaunchActivity(msg, callbackItem);
            } else {
                if (Ref_ConfigurationChangeItem.TYPE != null
                        && Ref_ConfigurationChangeItem.TYPE == itemClass) {
                    VirtualAppConfig.get().getConfigurationAdjusterDelegate()
                            .updateConfigurationControllerPendingConfiguration();
                    Configuration configuration = Ref_ConfigurationChangeItem.mConfiguration.get(callbackItem);
                    VirtualAppConfig.get().getConfigurationAdjusterDelegate()
                            .configurationAdjuster(configuration);
                    // Process-wide configuration items are adjusted in place and then always
                    // allowed through.
                    return true;
                }
                if (Ref_MoveToDisplayItem.TYPE != null && Ref_MoveToDisplayItem.TYPE == itemClass) {
                    VirtualAppConfig.get().getConfigurationAdjusterDelegate()
                            .updateConfigurationControllerPendingConfiguration();
                    Configuration configuration = Ref_MoveToDisplayItem.mConfiguration.get(callbackItem);
                    VirtualAppConfig.get().getConfigurationAdjusterDelegate()
                            .configurationAdjuster(configuration);
                }
                return true;
            }
        } else if (Ref_NewIntentItem.TYPE == itemClass) {
            return handleNewIntent(msg, callbackItem);
        } else if (Ref_ActivityResultItem.TYPE == itemClass) {
            try {
                int i = 158 - KeyEvent.keyCodeFromString("");
                char c = (char) (ViewConfiguration.getKeyRepeatDelay() >> 16);
                int len = 15 - (ViewConfiguration.getScrollDefaultDelay() >> 16);
                Object[] objArr = new Object[1];
                decode(i, c, len, objArr);
                List results = (List) RefHelper.getObjectField(callbackItem, ((String) objArr[0]).intern());
                deliverResultList(clientRecord, results);
            } catch (Throwable e) {
                AppLogger.w(e);
            }
        } else if (Ref_TopResumedActivityChangeItem.TYPE != null
                && Ref_TopResumedActivityChangeItem.TYPE == itemClass) {
            try {
                // When the item's on-top value differs from the record's current state, the change
                // is real and the transaction runs. When they are equal, the code logs it and
                // falls through to return false, which drops the transaction.
                if (Ref_TopResumedActivityChangeItem.mOnTop.get(callbackItem)
                        != Ref_ActivityThread.ActivityClientRecord.isTopResumedActivity.get(clientRecord)) {
                    return true;
                }
                int i = 173 - View.getDefaultSize(0, 0);
                char c = (char) (57990 - KeyEvent.normalizeMetaState(0));
                int len = TextUtils.indexOf("", '0') + 40;
                Object[] objArr = new Object[1];
                decode(i, c, len, objArr);
                AppLogger.e(((String) objArr[0]).intern()
                        + String.valueOf(Ref_TopResumedActivityChangeItem.mOnTop.get(callbackItem)));
            } catch (Throwable th) {
                // ignored, the transaction is dropped below
            }
            return false;
        } else {
            // Activity-level configuration changes may relaunch the activity. Any other item type
            // reaches the final return true and runs unchanged.
            if (Ref_ActivityConfigurationChangeItem.TYPE != null
                    && Ref_ActivityConfigurationChangeItem.TYPE == itemClass) {
                return handleConfigChange(token, callbackItem, clientRecord);
            }
        }
        return true;
    }

    /**
     * Decides whether an activity-level configuration change is applied in place (true, the
     * transaction runs) or turned into a relaunch (false, the transaction is dropped). newConfig
     * is adjusted in place and then compared with the activity's previous configuration. The
     * activity must be known to VirtualActivityManager under this token, because targetActivity is
     * dereferenced without a null check.
     */
    private boolean handleConfigChange(IBinder token, Object callbackItem, Object clientRecord) {
        Activity targetActivity = VirtualActivityManager.get().findActivityByToken(token);
        Configuration newConfig = Ref_ActivityConfigurationChangeItem.mConfiguration.get(callbackItem);

        VirtualAppConfig.get().getConfigurationAdjusterDelegate().configurationAdjuster(newConfig);

        String activityName = targetActivity.toString();
        // Previous configurations are cached per activity, keyed by the activity's toString().
        // When nothing is cached yet, the activity's current configuration is read instead.
        Configuration oldConfig = VirtualAppInstrumentation.configurationMap.get(activityName);
        if (oldConfig == null) {
            oldConfig = getActivityConfiguration(targetActivity);
        }

        // An adjusted copy of the old configuration. It is what the delegate is shown and what is
        // written back when the change is applied in place.
        Configuration configuration = new Configuration(oldConfig);
        VirtualAppConfig.get().getConfigurationAdjusterDelegate().configurationAdjuster(configuration);

        int configDiff = ConfigDiffHelper.getDiff(oldConfig, newConfig, token, targetActivity);
        boolean needRestart = false;
        int activityConfigChanges = Ref_Activity.mActivityInfo.get(targetActivity).configChanges;
        // Widens the bits the activity declares it handles itself. Any changed bit outside this
        // set can force a relaunch.
        int finalConfigChanges = adjustConfigChanges(activityConfigChanges);

        String className = targetActivity.getComponentName().getClassName();
        int i = (ViewConfiguration.getDoubleTapTimeout() >> 16) + 212;
        float complexToFraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
        char c = (char) (20325 - (complexToFraction > 0.0F ? 1 : complexToFraction == 0.0F ? 0 : -1));
        int len = 49 - (android.os.Process.getThreadPriority(0) + 20 >> 6);
        Object[] objArr = new Object[1];
        decode(i, c, len, objArr);
        // needRestart only becomes true when the activity's class name matches none of the four
        // decoded names. Those classes are never relaunched by this path unless the delegate
        // forces it.
        if (!className.equals(((String) objArr[0]).intern())) {
            int i2 = Color.argb(0, 0, 0, 0) + 261;
            long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
            char c2 = (char) (1 - (zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1));
            int len2 = KeyEvent.normalizeMetaState(0) + 41;
            Object[] objArr2 = new Object[1];
            decode(i2, c2, len2, objArr2);
            if (!targetActivity.getComponentName().getClassName().equals(((String) objArr2[0]).intern())) {
                int i3 = 301 - ExpandableListView.getPackedPositionChild(0L);
                char c3 = (char) View.combineMeasuredStates(0, 0);
                int len3 = TextUtils.getOffsetAfter("", 0) + 70;
                Object[] objArr3 = new Object[1];
                decode(i3, c3, len3, objArr3);
                if (!targetActivity.getComponentName().getClassName().equals(((String) objArr3[0]).intern())) {
                    long packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0);
                    int i4 = 371 - (packedPositionForChild < 0L ? -1 : packedPositionForChild == 0L ? 0 : 1);
                    long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
                    char c4 = (char) ((elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1) - 1);
                    int len4 = 35 - View.MeasureSpec.getMode(0);
                    Object[] objArr4 = new Object[1];
                    decode(i4, c4, len4, objArr4);
                    if (!targetActivity.getComponentName().getClassName().equals(((String) objArr4[0]).intern())) {
                        needRestart = true;
                    }
                }
            }
        }

        ActivityCallbackDelegate callbackDelegate = DelegateRegistry.get().getActivityCallbackDelegate();
        boolean jumpConfig = false;
        if (callbackDelegate != null) {
            // A delegate result of 2 sets jumpConfig, which sends the code down the relaunch path
            // even when needRestart is false. A result of 1 cancels a restart, and any other value
            // leaves needRestart as computed.
            int delegateResult = callbackDelegate.interceptorConfigurationChanged(targetActivity, configuration);
            if (delegateResult == 2) {
                jumpConfig = true;
            } else {
                jumpConfig = false;
                if (delegateResult == 1) {
                    needRestart = false;
                }
            }
        }

        // Caches a copy of the new configuration so that the next change to this activity is
        // compared against it.
        VirtualAppInstrumentation.configurationMap.put(targetActivity.toString(), new Configuration(newConfig));
        int i5 = 407 - (ViewConfiguration.getTouchSlop() >> 8);
        char c5 = (char) (19915 - (ViewConfiguration.getKeyRepeatTimeout() >> 16));
        int len5 = 43 - TextUtils.getOffsetBefore("", 0);
        Object[] objArr5 = new Object[1];
        decode(i5, c5, len5, objArr5);
        String diffLabel = ((String) objArr5[0]).intern();
        int i6 = 449 - android.os.Process.getGidForName("");
        char c6 = (char) (ExpandableListView.getPackedPositionChild(0L) + 1);
        int len6 = (ViewConfiguration.getDoubleTapTimeout() >> 16) + 23;
        Object[] objArr6 = new Object[1];
        decode(i6, c6, len6, objArr6);
        AppLogger.d(diffLabel + configDiff + ((String) objArr6[0]).intern() + finalConfigChanges);

        // relaunch when the activity does not declare the changed config bits
        boolean relaunch = needRestart && (configDiff & ~finalConfigChanges) != 0
                && targetActivity.getComponentName() != null;
        // Worked example, assuming targetSdkVersion is 13 or higher: configDiff 0x480 (orientation
        // and screen size) with declared 0x80 gives 0x480 & ~0x80 = 0x400. That is non-zero, so
        // the activity relaunches when needRestart holds. With targetSdkVersion below 13 the
        // declared set becomes 0xC80, the result is 0, and the change is applied in place.
        if (!relaunch && !jumpConfig) {
            int i7 = 550 - TextUtils.lastIndexOf("", '0');
            char c7 = (char) (ExpandableListView.getPackedPositionChild(0L) + 1);
            long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
            int len7 = 95 - (zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1);
            Object[] objArr7 = new Object[1];
            decode(i7, c7, len7, objArr7);
            AppLogger.d(((String) objArr7[0]).intern(), new Object[0]);
            try {
                Configuration activityConfig = getActivityConfiguration(targetActivity);
                Class[] paramTypes = {Configuration.class};
                int i8 = 645 - (ViewConfiguration.getJumpTapTimeout() >> 16);
                char c8 = (char) (ViewConfiguration.getTapTimeout() >> 16);
                int len8 = TextUtils.getOffsetAfter("", 0) + 14;
                Object[] objArr8 = new Object[1];
                decode(i8, c8, len8, objArr8);
                // Calls a one-argument method, chosen by decoded name, on the current
                // configuration with newConfig. When it returns 0, a decoded Activity field is
                // overwritten with the adjusted old configuration.
                if (((Integer) RefHelper.invokeNonStaticMethod(activityConfig, paramTypes,
                        ((String) objArr8[0]).intern(), new Object[]{newConfig})).intValue() == 0) {
                    int i9 = (ViewConfiguration.getMaximumFlingVelocity() >> 16) + 659;
                    char c9 = (char) ((ViewConfiguration.getDoubleTapTimeout() >> 16) + 44826);
                    int len9 = KeyEvent.keyCodeFromString("") + 14;
                    Object[] objArr9 = new Object[1];
                    decode(i9, c9, len9, objArr9);
                    Field configField = Ref_Activity.TYPE.getDeclaredField(((String) objArr9[0]).intern());
                    configField.setAccessible(true);
                    configField.set(targetActivity, configuration);
                }
            } catch (Exception e) {
                int i8 = (KeyEvent.getMaxKeyCode() >> 16) + 673;
                char c8 = (char) (55589 - Gravity.getAbsoluteGravity(0, 0));
                long elapsedRealtime = SystemClock.elapsedRealtime();
                int len8 = (elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1) + 35;
                Object[] objArr8 = new Object[1];
                decode(i8, c8, len8, objArr8);
                AppLogger.d(((String) objArr8[0]).intern(), new Object[]{e});
            }
            // The transaction still runs, so the framework delivers the configuration change to
            // the live activity.
            return true;
        }
        int i7 = (ViewConfiguration.getEdgeSlop() >> 16) + 473;
        char c7 = (char) (TextUtils.indexOf("", "", 0) + 22066);
        int len7 = (ViewConfiguration.getLongPressTimeout() >> 16) + 78;
        Object[] objArr7 = new Object[1];
        decode(i7, c7, len7, objArr7);
        AppLogger.d(((String) objArr7[0]).intern(), new Object[0]);
        // The relaunch path stores the adjusted new configuration on the client record before
        // asking ActivityThread to relaunch. The original transaction is then dropped by returning
        // false.
        setActivityRecordConfig(callbackItem, clientRecord);
        Ref_ActivityThread.scheduleRelaunchActivity.invoke(HostContext.getMainThread(), token);
        return false;
    }

    /**
     * Starts from the resources' configuration and replaces it with the value of a decoded
     * Activity field when reflection succeeds. On any reflection failure it logs and returns the
     * resources' value.
     */
    private Configuration getActivityConfiguration(Activity activity) {
        Configuration config = activity.getResources().getConfiguration();
        try {
            int i = (ViewConfiguration.getJumpTapTimeout() >> 16) + 659;
            float complexToFraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
            char c = (char) ((complexToFraction > 0.0F ? 1 : complexToFraction == 0.0F ? 0 : -1) + 44826);
            int len = 14 - TextUtils.indexOf("", "");
            Object[] objArr = new Object[1];
            decode(i, c, len, objArr);
            Field mCurrentConfig = Ref_Activity.TYPE.getDeclaredField(((String) objArr[0]).intern());
            mCurrentConfig.setAccessible(true);
            config = (Configuration) mCurrentConfig.get(activity);
        } catch (Exception e) {
            int i = View.resolveSize(0, 0) + 709;
            char c = (char) (10860 - Color.alpha(0));
            int len = ExpandableListView.getPackedPositionGroup(0L) + 56;
            Object[] objArr = new Object[1];
            decode(i, c, len, objArr);
            AppLogger.d(((String) objArr[0]).intern() + e);
        }
        return config;
    }

    /**
     * Apps targeting an SDK below 13 are treated as also handling screen-size and
     * smallest-screen-size changes. For example, 0x80 becomes 0x80 | 0x400 | 0x800 = 0xC80. The
     * host context's targetSdkVersion is the one used.
     */
    private int adjustConfigChanges(int configChanges) {
        int targetSdkVersion = HostContext.getContext().getApplicationInfo().targetSdkVersion;
        if (targetSdkVersion < 13) {
            configChanges |= ActivityInfo.CONFIG_SCREEN_SIZE | ActivityInfo.CONFIG_SMALLEST_SCREEN_SIZE;
        }
        return configChanges;
    }

    /**
     * Adjusts the item's configuration in place and stores it in a decoded field of
     * ActivityClientRecord, so that the following relaunch uses it. Failures are logged, and the
     * relaunch still goes ahead.
     */
    private void setActivityRecordConfig(Object callbackItem, Object clientRecord) {
        try {
            Configuration newMergedConfiguration = Ref_ActivityConfigurationChangeItem.mConfiguration.get(callbackItem);
            VirtualAppConfig.get().getConfigurationAdjusterDelegate().configurationAdjuster(newMergedConfiguration);
            int i = 764 - TextUtils.lastIndexOf("", '0', 0);
            char c = (char) (ImageFormat.getBitsPerPixel(0) + 1);
            int len = KeyEvent.normalizeMetaState(0) + 14;
            Object[] objArr = new Object[1];
            decode(i, c, len, objArr);
            Field field = Ref_ActivityThread.ActivityClientRecord.TYPE.getDeclaredField(((String) objArr[0]).intern());
            field.setAccessible(true);
            field.set(clientRecord, newMergedConfiguration);
        } catch (Exception e) {
            float scrollFriction = ViewConfiguration.getScrollFriction();
            int i = (scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1) + 778;
            char c = (char) (ViewConfiguration.getWindowTouchSlop() >> 8);
            int len = ExpandableListView.getPackedPositionType(0L) + 64;
            Object[] objArr = new Object[1];
            decode(i, c, len, objArr);
            AppLogger.e(((String) objArr[0]).intern() + e);
        }
    }

    /**
     * Replaces the wrapped launch intent and ActivityInfo with the real target from
     * UnpackedIntent, and registers the activity with VirtualActivityManager. r is the
     * LaunchActivityItem on Pie and later, and an ActivityClientRecord on older platforms. It
     * returns true to let the launch proceed, and false when it has re-posted the launch or
     * replaced it with another launch.
     */
    private boolean handleLaunchActivity(Message msg, Object r) {
        Intent realIntent = null;
        if (AndroidVersionCompat.isPie()) {
            realIntent = Ref_LaunchActivityItem.mIntent.get(r);
        } else {
            realIntent = Ref_ActivityThread.ActivityClientRecord.intent.get(r);
        }
        UnpackedIntent data = new UnpackedIntent(realIntent);
        Intent intent = data.intent;
        // A launch whose intent cannot be unpacked is not one of the virtual client's, so it is
        // passed through unchanged.
        if (intent == null) {
            return true;
        }
        IBinder token = null;
        if (AndroidVersionCompat.isPie()) {
            token = getActivityToken(msg.obj);
        } else {
            token = Ref_ActivityThread.ActivityClientRecord.token.get(r);
        }

        ActivityInfo activityInfo = data.info;
        if (activityInfo == null) {
            return true;
        }

        // Before the client process is bound, only launches for installed virtual apps are
        // handled. They are either deferred or redirected to a fresh start of the app.
        if (!VirtualClient.getInst().hasInit()) {
            if (!VirtualAppManager.get().isAppInstalled(activityInfo.packageName)) {
                return true;
            }
            if (VirtualActivityManager.get().shouldDeferLaunch(activityInfo.packageName, activityInfo.processName)) {
                Handler h = Ref_ActivityThread.mH.get(HostContext.getMainThread());
                // Message.obtain copies the message because the original is recycled once this
                // dispatch finishes. Putting the copy at the front of the queue retries this
                // launch next, and returning false drops the original.
                h.sendMessageAtFrontOfQueue(Message.obtain(msg));
                return false;
            }
            return relaunchOrFinish(token, activityInfo);
        }

        // A launch aimed at a different virtual process cannot run here, so the app is started
        // through the virtual manager instead.
        if (!TextUtils.equals(activityInfo.processName, VirtualClient.getInst().getVirtualClientProcessName())) {
            return relaunchOrFinish(token, activityInfo);
        }

        // Binds the application before the activity is instantiated, so that the class loader used
        // below exists.
        VirtualClient.getInst().bindApplication(activityInfo.packageName, activityInfo.processName);

        int taskId = Ref_IActivityManager.getTaskForActivity.invoke(Ref_ActivityManagerNative.getDefault.invoke(), token, false);
        VirtualActivityManager.get().onActivityCreated(data.record, token, taskId);

        // Unpacks the fill-in data inside the intent using the target app's class loader, ahead of
        // the framework reading the intent.
        ComponentUtils.unpackFillIn(intent, VirtualClient.getInst().getClassLoader(activityInfo.applicationInfo));

        if (AndroidVersionCompat.isPie()) {
            VirtualAppConfig.get().getConfigurationAdjusterDelegate().onActivityConfigAdjuster(r);
            // From S onward the framework may already hold a launching record for this token. That
            // record is patched too, so it does not keep the wrapped intent, ActivityInfo or
            // package info.
            if (AndroidVersionCompat.isS() && Ref_ActivityThread.getLaunchingActivity != null) {
                Object oldActivity = Ref_ActivityThread.getLaunchingActivity.invoke(HostContext.getMainThread(), token);
                if (oldActivity != null) {
                    Object compatInfo = Ref_ActivityThread.ActivityClientRecord.compatInfo.get(oldActivity);
                    Object pi = Ref_ActivityThread.getPackageInfoNoCheck.invoke(HostContext.getMainThread(), activityInfo.applicationInfo, compatInfo);
                    Ref_ActivityThread.ActivityClientRecord.intent.set(oldActivity, intent);
                    Ref_ActivityThread.ActivityClientRecord.activityInfo.set(oldActivity, activityInfo);
                    Ref_ActivityThread.ActivityClientRecord.packageInfo.set(oldActivity, pi);
                }
            }
            // When the item carries an activity client controller, the process-wide ActivityClient
            // singleton is pointed at ActivityClientControllerProxy.
            if (AndroidVersionCompat.isS() && Ref_LaunchActivityItem.mActivityClientController != null) {
                IInterface mActivityClientController = Ref_LaunchActivityItem.mActivityClientController.get(r);
                if (mActivityClientController != null) {
                    Ref_ActivityClient.ActivityClientControllerSingleton.mKnownInstance.set(
                            Ref_ActivityClient.INTERFACE_SINGLETON.get(), ActivityClientControllerProxy.instance);
                }
            }
            // A saved instance state from a hosted app needs the virtual client's class loader to
            // unparcel its own classes.
            Bundle mState = Ref_LaunchActivityItem.mState.get(r);
            if (mState != null) {
                mState.setClassLoader(VirtualClient.getInst().getClassLoader());
            }
            // Swapping the item's intent and info is what makes the framework instantiate the real
            // activity instead of the wrapper.
            Ref_LaunchActivityItem.mIntent.set(r, intent);
            Ref_LaunchActivityItem.mInfo.set(r, activityInfo);
        } else {
            Ref_ActivityThread.ActivityClientRecord.intent.set(r, intent);
            Ref_ActivityThread.ActivityClientRecord.activityInfo.set(r, activityInfo);
        }
        return true;
    }

    /**
     * Starts the app's launch intent through the virtual activity manager in place of the pending
     * launch. Before S, it posts a finish of the token's affinity and returns false, so the
     * pending launch is dropped. From S onward it clears the launching record's saved state and
     * returns true, so that launch still runs.
     */
    private boolean relaunchOrFinish(final IBinder token, ActivityInfo activityInfo) {
        Intent loadIntent = VirtualAppManager.get().getLaunchIntent(activityInfo.packageName);
        VirtualActivityManager.get().startActivity(loadIntent);
        if (!AndroidVersionCompat.isS()) {
            Handler h = Ref_ActivityThread.mH.get(HostContext.getMainThread());
            h.post(new Runnable() {
                @Override
                public void run() {
                    // Posted rather than called directly, so the finish runs after the current
                    // message has been handled.
                    HostActivityManager.get().finishActivityAffinity(token);
                }
            });
            return false;
        }
        try {
            Object oldActivity = Ref_ActivityThread.getLaunchingActivity.invoke(HostContext.getMainThread(), token);
            // Clearing both saved states stops the activity from being restored from state that
            // belongs to a different launch.
            Ref_ActivityThread.ActivityClientRecord.state.set(oldActivity, null);
            Ref_ActivityThread.ActivityClientRecord.persistentState.set(oldActivity, null);
        } catch (Throwable e) {
            AppLogger.w(e);
        }
        return true;
    }

    /**
     * Replaces each wrapped intent in a new-intent message or item with its unpacked form, keeping
     * each intent's referrer. The list is edited in place, so the framework delivers the
     * replacements. It always returns true; failures are logged and leave the list as it was.
     */
    @SuppressWarnings({"rawtypes", "unchecked"})
    private boolean handleNewIntent(Message msg, Object data) {
        try {
            List intents;
            if (AndroidVersionCompat.isPie()) {
                intents = Ref_NewIntentItem.mIntents.get(data);
            } else {
                intents = Ref_ActivityThread.NewIntentData.mIntents.get(data);
            }
            if (intents == null) {
                return true;
            }
            // An empty list is left alone. Otherwise a warning event is sent describing the first
            // intent's flags.
            if (intents.size() != 0) {
                Intent intent = (Intent) intents.get(0);
                int i = 843 - (ViewConfiguration.getFadingEdgeLength() >> 16);
                char c = (char) Gravity.getAbsoluteGravity(0, 0);
                int len = 8 - TextUtils.indexOf("", '0');
                Object[] objArr = new Object[1];
                decode(i, c, len, objArr);
                String eventTag = ((String) objArr[0]).intern();
                float length = PointF.length(0.0F, 0.0F);
                int i2 = (length > 0.0F ? 1 : length == 0.0F ? 0 : -1) + 852;
                char c2 = (char) ((ViewConfiguration.getScrollDefaultDelay() >> 16) + 19057);
                int len2 = 6 - (ViewConfiguration.getMaximumFlingVelocity() >> 16);
                Object[] objArr2 = new Object[1];
                decode(i2, c2, len2, objArr2);
                String flagLabel = ((String) objArr2[0]).intern();
                int flags = intent.getFlags();
                float maxVolume = AudioTrack.getMaxVolume();
                int i3 = 859 - (maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1);
                char c3 = (char) ExpandableListView.getPackedPositionType(0L);
                int len3 = 9 - TextUtils.lastIndexOf("", '0');
                Object[] objArr3 = new Object[1];
                decode(i3, c3, len3, objArr3);
                EventDispatcher.dispatchErrorWarnEvent(eventTag,
                        flagLabel + flags + ((String) objArr3[0]).intern() + intent, null);
                List<Intent> unpacked = new ArrayList<>();
                for (Object item : intents) {
                    Intent unboxed = new UnpackedIntent((Intent) item).intent;
                    // When any entry fails to unpack, a warning is sent and the method returns
                    // before the list is cleared, so none of the intents are replaced.
                    if (unboxed == null) {
                        int i4 = (android.os.Process.myTid() >> 22) + 843;
                        char c4 = (char) (-1 - ImageFormat.getBitsPerPixel(0));
                        long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
                        int len4 = (zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1) + 8;
                        Object[] objArr4 = new Object[1];
                        decode(i4, c4, len4, objArr4);
                        String failTag = ((String) objArr4[0]).intern();
                        int i5 = 868 - (ViewConfiguration.getMaximumDrawingCacheSize() >> 24);
                        float minVolume = AudioTrack.getMinVolume();
                        char c5 = (char) (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1);
                        double convertQuartSecToDecDegrees = CdmaCellLocation.convertQuartSecToDecDegrees(0);
                        int len5 = (convertQuartSecToDecDegrees > 0.0 ? 1 : convertQuartSecToDecDegrees == 0.0 ? 0 : -1)
                                + 25;
                        Object[] objArr5 = new Object[1];
                        decode(i5, c5, len5, objArr5);
                        EventDispatcher.dispatchErrorWarnEvent(failTag, ((String) objArr5[0]).intern() + intent, null);
                        return true;
                    }
                    // Each replacement is built as a ReferrerIntent carrying the original item's
                    // referrer, which keeps the list's element type.
                    unpacked.add((Intent) Ref_ReferrerIntent.ctor.newInstance(unboxed,
                            Ref_ReferrerIntent.mReferrer.get(item)));
                }
                // The list is cleared and refilled only after every entry has unpacked, so the
                // swap is all or nothing.
                intents.clear();
                intents.addAll(unpacked);
            }
        } catch (Throwable e) {
            AppLogger.w(e);
        }
        return true;
    }

    /**
     * Gets the activity token of a ClientTransaction. It reads mActivityToken when that field
     * exists; otherwise it reads a decoded field of the lifecycle state request. It returns null
     * when there is no request, and logs and returns null on reflection failure.
     */
    private static IBinder getActivityToken(Object clientTransaction) {
        try {
            if (Ref_ClientTransaction.mActivityToken != null) {
                return Ref_ClientTransaction.mActivityToken.get(clientTransaction);
            }
            Object lifecycleStateRequest = Ref_ClientTransaction.mLifecycleStateRequest.get(clientTransaction);
            if (lifecycleStateRequest == null) {
                return null;
            }
            int i = 893 - TextUtils.indexOf("", "");
            long uptimeMillis = SystemClock.uptimeMillis();
            char c = (char) ((uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1) + 11913);
            int len = 13 - TextUtils.indexOf("", '0');
            Object[] objArr = new Object[1];
            decode(i, c, len, objArr);
            return (IBinder) RefHelper.getObjectField(lifecycleStateRequest, ((String) objArr[0]).intern());
        } catch (Exception e) {
            AppLogger.e(e);
            return null;
        }
    }

    /**
     * Prefix marking results that come from a permission request. It is decoded once in the static
     * initializer.
     */
    private static String resultWhoPrefix;

    /**
     * Throws any Throwable, checked or not, without declaring it. The generic cast is unchecked,
     * so the original object is what propagates.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable paramThrowable) throws T {
        throw (T) paramThrowable;
    }

    // decodes an obfuscated string from the decode table
    private static void decode(int i, char c, int i2, Object[] objArr) {
        String str;
        // DecodeState.index is a shared static counter, so every decode call must hold the lock or
        // parallel calls would corrupt each other's position.
        synchronized (DecodeState.lock) {
            char[] cArr = new char[i2];
            DecodeState.index = 0;
            while (DecodeState.index < i2) {
                // Character k of the result is table[i + k] XOR (k * decodeKey) XOR c, cut to 16
                // bits. i2 sets the length, so i2 = 0 gives an empty string.
                cArr[DecodeState.index] = (char) ((decodeTable[DecodeState.index + i]
                        ^ DecodeState.index * decodeKey) ^ c);
                DecodeState.index++;
            }
            str = new String(cArr);
        }
        objArr[0] = str;
    }

    @SuppressWarnings("null")
    static void initDecodeTable() {
        try {
            decodeKey = -2851965358981822429L;
            char[] temp = new char[1029];
            ByteBuffer.wrap("".getBytes("ISO-8859-1"))
                    .asCharBuffer().get(temp, 0, temp.length);
            decodeTable = temp;
        } catch (Throwable th) {
            throw sneakyThrow(th);
        }
    }

    public static long decodeKey;
    public static char[] decodeTable;

    static {
        // Starts optionalWhat at -1, so that it keeps a value that matches no message if the
        // lookup below fails.
        optionalWhat = -1;
        initDecodeTable();
        int i = 1;
        int i2 = -1;
        int i3 = 106 + View.getDefaultSize(0, 0);
        char c = (char) (62154 - ExpandableListView.getPackedPositionGroup(0L));
        long elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos();
        int i4 = 53 - (elapsedRealtimeNanos < 0L ? -1 : elapsedRealtimeNanos == 0L ? 0 : 1);
        Object[] objArr = new Object[1];
        decode(i3, c, i4, objArr);
        activityField = ((String) objArr[0]).intern();
        float length = PointF.length(0.0f, 0.0f);
        int i5 = 56 + (length > 0.0F ? 1 : length == 0.0F ? 0 : -1);
        char c2 = (char) (31430 - Color.argb(0, 0, 0, 0));
        int i6 = 50 - (KeyEvent.getMaxKeyCode() >> 16);
        Object[] objArr2 = new Object[1];
        decode(i5, c2, i6, objArr2);
        activityInfoField = ((String) objArr2[0]).intern();
        // These codes are read from ActivityThread.H by reflection, so they match the running
        // platform rather than compile-time constants.
        errorWhat = Ref_ActivityThread.H.CREATE_SERVICE.get();
        scheduleCrashWhat = Ref_ActivityThread.H.SCHEDULE_CRASH.get();
        dispatchPackageBroadcastWhat = Ref_ActivityThread.H.DISPATCH_PACKAGE_BROADCAST.get();
        int i7 = 907 - Gravity.getAbsoluteGravity(0, 0);
        char c3 = (char) (33650 - (ViewConfiguration.getScrollBarFadeDuration() >> 16));
        int i8 = 28 - Color.blue(0);
        Object[] objArr3 = new Object[1];
        decode(i7, c3, i8, objArr3);
        resultWhoPrefix = ((String) objArr3[0]).intern();
        // On Pie and later, launch and new-intent codes are set to -1 and the transaction code is
        // read. On older platforms this is reversed, so only one set of branches in handleMessage
        // can match.
        launchActivityWhat = AndroidVersionCompat.isPie() ? -1 : Ref_ActivityThread.H.LAUNCH_ACTIVITY.get();
        configurationChangedWhat = Ref_ActivityThread.H.CONFIGURATION_CHANGED.get();
        executeTransactionWhat = AndroidVersionCompat.isPie() ? Ref_ActivityThread.H.EXECUTE_TRANSACTION.get() : -1;
        newIntentWhat = AndroidVersionCompat.isPie() ? -1 : Ref_ActivityThread.H.NEW_INTENT.get();
        try {
            // Before Pie, the result message code is read as a static int from a class whose name
            // and field are decoded. Errors are logged, and optionalWhat stays -1.
            if (!AndroidVersionCompat.isPie()) {
                int i9 = 935 - (ViewConfiguration.getPressedStateDuration() >> 16);
                float minVolume = AudioTrack.getMinVolume();
                char c4 = (char) ((minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1) + 37267);
                int i10 = 27 - TextUtils.indexOf("", '0', 0, 0);
                Object[] objArr4 = new Object[i];
                decode(i9, c4, i10, objArr4);
                Class<?> staticField = Class.forName(((String) objArr4[0]).intern());
                int i11 = 963 + (ViewConfiguration.getFadingEdgeLength() >> 16);
                float complexToFloat = TypedValue.complexToFloat(0);
                char c5 = (char) (complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1);
                int i12 = 11 + View.combineMeasuredStates(0, 0);
                Object[] objArr5 = new Object[1];
                decode(i11, c5, i12, objArr5);
                i2 = RefHelper.getStaticIntField(staticField, ((String) objArr5[0]).intern());
            }
            optionalWhat = i2;
        } catch (Throwable th) {
            AppLogger.w(th);
        }
    }

    /**
     * Decoded once in the static initializer and exposed as a public constant.
     */
    public static final String activityField;

    public static final String activityInfoField;

    private static final int errorWhat;

    private static final int dispatchPackageBroadcastWhat;

    private static final int launchActivityWhat;

    private static final int executeTransactionWhat;

    private static final int newIntentWhat;

    private static final int scheduleCrashWhat;

    private static final int configurationChangedWhat;

    /**
     * The only message code that is not final, because it is assigned inside the try block and
     * left at -1 when that block fails.
     */
    private static int optionalWhat;
}
