package com.welnovo.sdk.application;

import android.app.Notification;

public interface NotificationInterceptor extends TaskDescription {

    /**
     * Returns true to drop the notification.
     */
    boolean onInterceptNotify(String packageName, String tag, int id, Notification notification);
}
