package com.welnovo.sdk.application;

import android.app.ActivityManager;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.os.Bundle;

/**
 * Extend this class to change or stop activity starts of the apps inside.
 */
public abstract class IntentInterceptor implements TaskDescription {

    public static final int START_SUCCESS = ActivityManager.START_SUCCESS;

    /**
     * Returns the intent that asks for runtime permissions in place of the system's, or null for the system's.
     */
    public Intent buildCustomRequestPermissionsIntent(ApplicationInfo applicationInfo, String[] permissions, Intent originIntent) {
        return null;
    }

    /**
     * Returns null to go on with the start, or the result that ends it.
     */
    public Integer onInterceptStartActivity(Intent intent, Bundle options) {
        return null;
    }
}
