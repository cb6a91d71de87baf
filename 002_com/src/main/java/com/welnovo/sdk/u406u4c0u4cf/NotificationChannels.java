package com.welnovo.sdk.u406u4c0u4cf;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.ContentResolver;
import android.content.Context;
import android.net.Uri;
import android.os.Build;

import com.welnovo.sdk.context.HostContext;
import com.welnovo.sdk.logger.AppLogger;
import com.welnovo.sdk.proxy.ProxyProvider;
import com.welnovo.sdk.reflect.android.app.Ref_NotificationChannel;
import com.welnovo.sdk.utils.ContentProviderProxyUtils;

import java.util.Locale;

public class NotificationChannels {

    public static final String DEFAULT_CHANNEL = "notification_default";
    public static String defaultChannelId = DEFAULT_CHANNEL;

    public static final String DAEMON_CHANNEL = "notification_daemon";
    public static String daemonChannelId = DAEMON_CHANNEL;

    public static boolean shouldUseChannels() {
        // Channels are used above API 26 when the host also targets API 26 or higher
        return Build.VERSION.SDK_INT > 26 && HostContext.getTargetSdkVersion() >= 26;
    }


    public static String resolveChannel(Context hostContext, String channelId, String appName) {
        if (Build.VERSION.SDK_INT >= 26) {
            NotificationManager manager = (NotificationManager) hostContext.getSystemService(Context.NOTIFICATION_SERVICE);
            NotificationChannel hostChannel = manager.getNotificationChannel(channelId);
            if (hostChannel == null) {
                NotificationChannel channelNew = new NotificationChannel(
                        channelId,
                        appName,
                        NotificationManager.IMPORTANCE_DEFAULT);

                // Configure the notification channel.
                channelNew.setDescription(String.format(Locale.US, "Notification Channel for %s", appName));
                channelNew.setSound(null, null);

                channelNew.setShowBadge(false);
                try {
                    manager.createNotificationChannel(channelNew);
                } catch (Throwable e) {
                    AppLogger.w(e);
                }
            } else {
                Uri sound = hostChannel.getSound();
                if (sound != null && ContentResolver.SCHEME_ANDROID_RESOURCE.equals(sound.getScheme())) {
                    // Resource sounds of the guest package are routed through the proxy provider
                    String pkg = sound.getAuthority();
                    Uri soundNew = ContentProviderProxyUtils.buildResourceProxyUri(
                            ProxyProvider.getAuthority(),
                            pkg, sound);
                    String packageNameNew = hostContext.getPackageName();
                    channelId = NotificationIdMapper.getInstance().mapChannelId(channelId, packageNameNew, false);
                    if (manager.getNotificationChannel(channelId) != null) {
                        return channelId;
                    }
                    try {
                        hostChannel.setSound(soundNew, hostChannel.getAudioAttributes());
                        Ref_NotificationChannel.mId.set(hostChannel, channelId);
                        manager.createNotificationChannel(hostChannel);
                        return channelId;
                    } catch (Exception e) {
                        AppLogger.w(e);
                    }
                }
            }
        }
        return null;
    }


    public static Notification.Builder createBuilder(Context hostContext, String channelId) {
        if (Build.VERSION.SDK_INT >= 26 && HostContext.getTargetSdkVersion() >= 26) {
            return new Notification.Builder(hostContext, channelId);
        } else {
            return new Notification.Builder(hostContext);
        }
    }

}
