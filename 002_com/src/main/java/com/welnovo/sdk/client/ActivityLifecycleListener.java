/*
 * Turns activity lifecycle callbacks into event 1006 and hands each one to EventDispatcher. The
 * event carries the activity's class name, the step name and its hashCode as a string. Every
 * callback except onActivitySaveInstanceState goes through dispatchLifecycle, and
 * onActivityResumed also passes the package name to VirtualClient.
 */
package com.welnovo.sdk.client;

import android.app.Activity;
import android.os.Bundle;

import com.welnovo.sdk.event.EventDispatcher;
import com.welnovo.sdk.internal.EventSettings;
import com.welnovo.sdk.logger.AppLogger;

class ActivityLifecycleListener implements android.app.Application.ActivityLifecycleCallbacks {

    // Reports the lifecycle step as event 1006 when that event is enabled
    private void dispatchLifecycle(Activity activity, String lifecycle) {
        // An Exception from the settings lookup, the bundle building or the dispatch is logged
        // here, so it never propagates into the activity's lifecycle callback.
        try {
            if (EventSettings.getInstance().isEventEnabled(1006)) {
                Bundle bundle = new Bundle();
                bundle.putString("class_name", activity.getClass().getName());
                bundle.putString("method_name", lifecycle);
                // object_id separates two live instances of the same activity class, which share
                // the same class_name but differ in their hash strings.
                bundle.putString("object_id", String.valueOf(activity.hashCode()));
                EventDispatcher.dispatchEvent(1006, bundle);
            }
        } catch (Exception e) {
            AppLogger.e("dispatch activity lifecycle exception : " + e.getMessage());
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        dispatchLifecycle(activity, "onCreate");
    }

    @Override
    public void onActivityStarted(Activity activity) {
        dispatchLifecycle(activity, "onStart");
    }

    @Override
    public void onActivityResumed(Activity activity) {
        dispatchLifecycle(activity, "onResume");
        // This call runs on every resume, after the event is sent, and outside dispatchLifecycle's
        // try, so that method's catch does not cover its exceptions.
        VirtualClient.getInst().requestPostLaunchDex2OatIfNeed(activity.getPackageName());
    }

    @Override
    public void onActivityPaused(Activity activity) {
        dispatchLifecycle(activity, "onPause");
    }

    @Override
    public void onActivityStopped(Activity activity) {
        dispatchLifecycle(activity, "onStop");
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        dispatchLifecycle(activity, "onDestroy");
    }
}
