/*
 * Fallback trace that always reports itself available and does nothing on init; crash reporting
 * comes from BaseTrace.
 */
package com.welnovo.sdk.trace;

import android.app.Application;

public class DefaultTrace extends BaseTrace {
    public static boolean isAvailable() {
        return true;
    }

    @Override
    public void init(Application application, boolean enableTraceAnr, boolean enableTraceNativeCrash) {

    }
}
