/*
 * Hook taking an integer event code and Bundle, returning a boolean.
 */
package com.welnovo.sdk.application;

import android.os.Bundle;

public interface EventInterceptor extends TaskDescription {

    public boolean onInterceptEvent(int eventCode, Bundle message) throws Throwable;
}
