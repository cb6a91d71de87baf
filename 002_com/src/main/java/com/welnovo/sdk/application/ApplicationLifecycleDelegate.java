package com.welnovo.sdk.application;

import android.app.Application;
import android.content.pm.ApplicationInfo;

public interface ApplicationLifecycleDelegate extends TaskDescription {

    /** Called before the app's Application object is made. */
    void onPreMakeApplication(ApplicationInfo applicationInfo);

    void onApplicationCreate(Application application);
}
