/*
 * Builds a silent, ongoing notification for a Service, then either posts it or uses it to put the
 * service in the foreground. On API 26 and above, both paths create the channel first.
 */
package com.valdanix.nexusapp.box.utils;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.os.Build;

import androidx.core.app.NotificationCompat;

public class ServiceUtils {

    private static Notification createForegroundNotification(Service service, String channelId, String channelName, int smallIcon, String title) {
        NotificationManager nm = (NotificationManager) service.getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= 26) {
            // Re-creating an existing channel id keeps the sound and vibration settings it was
            // first created with. The silencing here only takes effect when the channel is first
            // created.
            NotificationChannel notificationChannel = new NotificationChannel(channelId, channelName,
                    NotificationManager.IMPORTANCE_DEFAULT);
            notificationChannel.setVibrationPattern(new long[]{});
            notificationChannel.setSound(null, null);
            notificationChannel.enableVibration(false);
            nm.createNotificationChannel(notificationChannel);
        }
        // On API 26 and above, the channel settings govern sound and vibration. The builder's null
        // vibrate and sound values cover older releases.
        Notification notification = new NotificationCompat.Builder(service, channelId)
                .setVibrate(null).setSound(null)
                .setSmallIcon(smallIcon)
                .setContentTitle(title)
                .setAutoCancel(false)
                .setOngoing(true)
                .build();
        return notification;
    }

    public static void notifyForeground(Service service, String channelId, String channelName, int smallIcon, String title) {
        NotificationManager nm = (NotificationManager) service.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification notification = createForegroundNotification(service, channelId, channelName, smallIcon, title);
        // The id is channelId.hashCode(), the same id startForeground uses. This updates the
        // foreground notification for that channel in place rather than adding a second one.
        nm.notify(channelId.hashCode(), notification);
    }

    public static void startForeground(Service service, String channelId, String channelName, int smallIcon, String title) {
        Notification notification = createForegroundNotification(service, channelId, channelName, smallIcon, title);
        service.startForeground(channelId.hashCode(), notification);
    }
}
