package com.welnovo.sdk.application;

import android.content.Intent;
import android.content.pm.ActivityInfo;

/**
 * Extend this class to take part in activity starts on the server side.
 */
public abstract class ActivityManagerServiceDelegate implements TaskDescription {

    /**
     * Returns true to stop the start.
     */
    public boolean onInterceptStartActivity(int callingPid, Intent intent, ActivityInfo info) {
        return false;
    }

    public void onPreStartActivity(int callingPid, Intent intent, ActivityInfo targetInfo) {
    }
}
