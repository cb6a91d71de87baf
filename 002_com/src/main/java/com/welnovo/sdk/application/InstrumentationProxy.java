/*
 * Wraps an Instrumentation so that a subclass can act around activity lifecycle calls. Each of the
 * six overrides passes the same arguments to baseInstrumentation and does nothing more. An
 * override that does not call super therefore keeps the call from the base instrumentation.
 */
package com.welnovo.sdk.application;

import android.app.Activity;
import android.app.Instrumentation;
import android.content.Intent;
import android.os.Bundle;

/**
 * Extend this class to follow the activity callbacks of the apps inside; each call goes on to the
 * base instrumentation.
 */
public class InstrumentationProxy extends Instrumentation {

    /**
     * Only the six lifecycle calls below are forwarded to this instance; other Instrumentation
     * methods run this object's inherited behaviour.
     */
    protected final Instrumentation baseInstrumentation;

    public InstrumentationProxy(Instrumentation baseInstrumentation) {
        this.baseInstrumentation = baseInstrumentation;
    }

    @Override
    public void callActivityOnCreate(Activity activity, Bundle icicle) {
        baseInstrumentation.callActivityOnCreate(activity, icicle);
    }

    @Override
    public void callActivityOnNewIntent(Activity activity, Intent intent) {
        baseInstrumentation.callActivityOnNewIntent(activity, intent);
    }

    @Override
    public void callActivityOnRestart(Activity activity) {
        baseInstrumentation.callActivityOnRestart(activity);
    }

    @Override
    public void callActivityOnResume(Activity activity) {
        baseInstrumentation.callActivityOnResume(activity);
    }

    @Override
    public void callActivityOnPause(Activity activity) {
        baseInstrumentation.callActivityOnPause(activity);
    }

    @Override
    public void callActivityOnDestroy(Activity activity) {
        baseInstrumentation.callActivityOnDestroy(activity);
    }
}
