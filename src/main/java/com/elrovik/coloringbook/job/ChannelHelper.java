/*
 * Registers a notification channel built from a SocialConfig and returns the channel's id.
 */
package com.elrovik.coloringbook.job;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;

public final class ChannelHelper
{

    public static String createChannel(final Context context, final NotificationConfig.SocialConfig socialConfig)
    {
        // Channels exist only from API 26 (Android O), so older releases get null.
        // PushNotifier.showNotification passes that null on as the builder's channel id.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            return null;
        }
        final String channelId = socialConfig.channelId;
        final String channelName = socialConfig.channelName;
        final String channelDescription = socialConfig.channelDescription;
        final int importance = socialConfig.importance;
        final boolean vibrate = socialConfig.vibrate;
        // When a channel with this id already exists, Android keeps it and only updates its name
        // and description, so repeated calls don't add channels.
        final NotificationChannel notificationChannel = new NotificationChannel(channelId, channelName, importance);
        notificationChannel.setDescription(channelDescription);
        notificationChannel.enableVibration(vibrate);
        // Private visibility hides the notification's content on a secure lock screen.
        notificationChannel.setLockscreenVisibility(Notification.VISIBILITY_PRIVATE);
        final NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        notificationManager.createNotificationChannel(notificationChannel);
        return channelId;
    }
}
