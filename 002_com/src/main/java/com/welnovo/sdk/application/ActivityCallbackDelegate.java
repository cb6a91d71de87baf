package com.welnovo.sdk.application;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;

public interface ActivityCallbackDelegate extends TaskDescription {

    void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data);

    void onRequestPermissionsResult(Activity activity, String[] permissions, int[] grantResults);

    /**
     * Returns 2 to skip the configuration change, 1 to apply it without restarting the activity,
     * anything else for the default handling.
     */
    int interceptorConfigurationChanged(Activity activity, Configuration configuration);
}
