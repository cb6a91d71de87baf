/*
 * Started with the application and two switches for ANR and native-crash tracing.
 */
package com.welnovo.sdk.application;

import android.app.Application;

public interface TraceInterface {

    void init(Application application, boolean enableTraceAnr, boolean enableTraceNativeCrash);
}
