/*
 * Provides shared crash reporting for trace implementations: reportCrash packs six crash details
 * into a Bundle under fixed keys and dispatches it as event 1005 through EventDispatcher.
 */
package com.welnovo.sdk.trace;

import android.os.Bundle;

import com.welnovo.sdk.application.TraceInterface;
import com.welnovo.sdk.event.EventDispatcher;

public abstract class BaseTrace implements TraceInterface {
    public void reportCrash(String crashType, String crashName, String crashMessage, String stackTrace, String threadName, String threadId) {
        Bundle bundle = new Bundle();
        bundle.putString("crash_type", crashType);
        bundle.putString("crash_name", crashName);
        bundle.putString("crash_message", crashMessage);
        bundle.putString("stack_trace", stackTrace);
        bundle.putString("thread_name", threadName);
        bundle.putString("thread_id", threadId);
        EventDispatcher.dispatchEvent(1005, bundle);
    }
}
