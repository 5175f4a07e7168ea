/*
 * Turns push data maps into a custom-layout notification when the app is not in the foreground.
 * handleMessage picks a Greeting, either from the "t" value or from a time key looked up in the
 * static morning/afternoon/night table, and stores it in the shared greeting field.
 * notifyIfBackground then checks foreground state and the notification permission before
 * showNotification builds the layout. With an image URL under "u", Glide loads the image
 * asynchronously and the notification is posted from its callback; otherwise, or if loading fails,
 * postNotification posts it with the greeting image. Every post uses id 888 and refreshes the
 * BadgeCounter.
 */
package com.elrovik.coloringbook.job;

import ads.AdPlacements;
import text.HtmlText;

import android.annotation.SuppressLint;
import android.app.ActivityManager;
import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.Html;
import android.widget.RemoteViews;

import com.elrovik.coloringbook.Launcher;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;

import java.util.Calendar;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import push.Greeting;

import analytics.BadgeCounter;
import utils.EventLogger;

import target.ImageTarget;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

public final class PushNotifier
{

    /**
     * Single shared instance; greeting and notificationManager are instance fields that each
     * message overwrites, so overlapping messages share them.
     */
    public static final PushNotifier INSTANCE = new PushNotifier();
    public static final HashMap<String, Greeting> greetings;

    /**
     * Starts as a greeting built from an empty string and is replaced on each handleMessage call
     * before a notification is shown.
     */
    public Greeting greeting = new Greeting("");

    /**
     * Set by notifyIfBackground before it calls showNotification; postNotification and the Glide
     * callback post through it, so they rely on that order.
     */
    public NotificationManagerCompat notificationManager;

    public final void handleMessage(final Context context, final Map<String, String> data)
    {
        try {
            //check for 't' kind of message
            if (data.containsKey("t")) {

                // The "t" value both names the greeting and is passed on as the notification
                // title.
                final String source = data.get("t");
                // Built fresh from the value, not looked up in the greetings table.
                greeting = new Greeting(source);
                EventLogger.logEvent("notify_arrive", source);
                notifyIfBackground(context, source, data);
                // Returning here means a message with "t" never reaches the time-key path below.
                return;
            }

            //default time key (afternoon)
            String timeKey = "16";

            //time key sent with the message
            if (data.containsKey("time")) {
                // A "time" value replaces the default; a key absent from the table, such as "12",
                // falls through to the empty greeting below.
                timeKey = data.get("time");
            }

            //greeting for the time key
            if (!greetings.containsKey(timeKey)) {
                greeting = new Greeting("");
            } else {
                // Only "10", "16" and "20" are present, filled by the static block at the end.
                greeting = greetings.get(timeKey);
            }

            EventLogger.logEvent("notify_arrive", greeting.dot);
            // The empty title leaves the layout's title text unset in showNotification.
            notifyIfBackground(context, "", data);

        } catch (Exception e) {

            e.printStackTrace();
            // Any failure, including a null data map, is caught and logged as "unexpected"
            // together with its stack trace instead of reaching the caller.
            EventLogger.logEvent("unexpected", e.getMessage() + ":" + EventLogger.stackTraceOf(e));
        }
    }

    @SuppressLint("WrongConstant")
    public final void showNotification(final Context context, final String title, final Map<String, String> data)
    {
        // Only the first SocialConfig request uses its arguments, so this title reaches the config
        // only if none existed yet; later calls get the cached instance.
        final NotificationConfig.SocialConfig socialConfig = NotificationConfig.getSocialConfig(title, title);
        // Null below Android O, and the builder then gets no channel id.
        final String channelId = ChannelHelper.createChannel(context, socialConfig);

        final NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(context, channelId);
        // Publishing the builder lets JobIntentService reuse it when an inline reply arrives.
        AdPlacements.notificationBuilder = notificationBuilder;

        final Intent intent = new Intent(context, Launcher.class);

        // Marks the launch as coming from a notification.
        intent.putExtra("src", "src_notify");
        // NEW_TASK is needed to start an activity from a non-activity context; SINGLE_TOP with
        // CLEAR_TOP brings an existing Launcher forward instead of stacking another one.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);

        // DEFAULT_ALL also sets the lights flag.
        notificationBuilder.setSmallIcon(2131689472).setDefaults(NotificationCompat.DEFAULT_ALL);

        notificationBuilder.setCategory(NotificationCompat.CATEGORY_SOCIAL);
        notificationBuilder.setPriority(socialConfig.priority);
        notificationBuilder.setVisibility(NotificationCompat.VISIBILITY_PRIVATE);

        // Copied to a local so the asynchronous Glide callback uses this call's greeting even if
        // handleMessage replaces the field in the meantime.
        final Greeting currentGreeting = greeting;

        final String packageName = context.getPackageName();
        //custom notification layout
        final RemoteViews remoteViews = new RemoteViews(packageName, 2131558431);

        // An empty title leaves the layout's own text. Otherwise the title is rendered as HTML,
        // through HtmlText on N and later and through the legacy Html.fromHtml before that.
        if (!"".equals(title)) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                remoteViews.setTextViewText(2131362391, HtmlText.fromHtml(title));
            } else {
                remoteViews.setTextViewText(2131362391, Html.fromHtml(title));
            }
        }

        if (currentGreeting != null) {
            // The "#" is prepended here, so a textColor of "FF0000" becomes "#FF0000". A value
            // parseColor rejects throws IllegalArgumentException, which reaches the catch in
            // notifyIfBackground, and nothing is posted.
            remoteViews.setTextColor(2131362391, Color.parseColor("#" + currentGreeting.textColor));
            remoteViews.setImageViewResource(2131362390, currentGreeting.imageRes);
        }

        // An image URL switches to the asynchronous path: the notification is posted only after
        // Glide delivers the bitmap or reports a failure.
        if (data.containsKey("u") && !"".equals(data.get("u"))) {
            final RequestManager requestManager = Glide.with(context);
            final String url = data.get("u");

            final RequestBuilder<Bitmap> requestBuilder = requestManager.asBitmap()
                .load(url);
            requestBuilder.into(new ImageTarget<Bitmap>()
                {
                    @Override
                    public final void onResourceReady(final Object resource)
                    {

                        final Bitmap bitmap = (Bitmap) resource;
                        // The downloaded bitmap replaces the greeting image set above.
                        remoteViews.setImageViewBitmap(2131362390, bitmap);

                        if (data.containsKey("c") && !"".equals(data.get("c"))) {
                            String color = data.get("c");
                            // "c" may come with or without "#": both "00FF00" and "#00FF00" end up
                            // as "#00FF00".
                            if (!color.startsWith("#")) {
                                color = "#" + color;
                            }
                            // A value that cannot be parsed keeps the greeting colour and is
                            // logged, so the notification still posts.
                            try {
                                remoteViews.setTextColor(2131362391, Color.parseColor(color));
                            } catch (IllegalArgumentException e) {
                                EventLogger.logEvent("unexpected", e.getMessage() + ":" + EventLogger.stackTraceOf(e));
                            }
                        }

                        // This path puts the title into the "dot" extra, whereas postNotification
                        // puts the greeting's dot there.
                        intent.putExtra("dot", title);
                        // Request code 1111 with FLAG_UPDATE_CURRENT reuses one PendingIntent, so
                        // the newest extras replace the earlier ones.
                        final PendingIntent contentIntent = PendingIntent.getActivity(context, 1111, intent, PendingIntent.FLAG_UPDATE_CURRENT);
                        notificationBuilder.setContent(remoteViews);
                        notificationBuilder.setContentIntent(contentIntent);
                        final Notification notification = notificationBuilder.build();
                        // Auto-cancel dismisses the notification once it is tapped.
                        notification.flags = Notification.FLAG_AUTO_CANCEL;
                        notificationManager.notify(888, notification);
                        // The badge counter is created lazily on the first post and refreshed
                        // after every post.
                        if (BadgeCounter.instance == null) {
                            BadgeCounter.instance = new BadgeCounter(context);
                        }
                        BadgeCounter.instance.update();
                    }

                    @Override
                    public final void onLoadFailed(final Drawable drawable)
                    {
                        // A failed download falls back to the greeting image already set on the
                        // layout.
                        postNotification(context, notificationBuilder, currentGreeting, intent, remoteViews);
                    }
                });
        } else {
            postNotification(context, notificationBuilder, currentGreeting, intent, remoteViews);
        }
    }

    public final void notifyIfBackground(final Context context, final String title, final Map<String, String> data)
    {
        boolean isAppInForegroundCompat;
        final ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // Can return null; that case counts as background below.
        final List<ActivityManager.RunningAppProcessInfo> runningAppProcesses = activityManager.getRunningAppProcesses();

        if (runningAppProcesses != null) {
            final Iterator<ActivityManager.RunningAppProcessInfo> iterator = runningAppProcesses.iterator();
            while (true) {
                if (!iterator.hasNext()) {
                    isAppInForegroundCompat = false;
                    break;
                }
                final ActivityManager.RunningAppProcessInfo processInfo = iterator.next();
                // The app counts as foreground when a process named after this package has
                // foreground importance.
                if (processInfo.processName.equals(context.getPackageName()) && processInfo.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                    isAppInForegroundCompat = true;
                    break;
                }
            }
        } else {
            isAppInForegroundCompat = false;
        }

        if (isAppInForegroundCompat) {

            // While the app is in the foreground nothing is shown; only the current hour of day is
            // logged.
            EventLogger.logEvent("notify_app_foreground", "" + Calendar.getInstance().get(Calendar.HOUR_OF_DAY));
            return;
        }
        // Has to be set before showNotification runs, because its posting paths use this field.
        notificationManager = NotificationManagerCompat.from(context);

        // When the user has blocked notifications nothing is built, and only the event is logged.
        if (!notificationManager.areNotificationsEnabled()) {
            EventLogger.logEvent("notify_disable");
        } else {
            try {
                showNotification(context, title, data);
                EventLogger.logEvent("notify_show");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Posts the builder with the layout as it stands. The caller must already have set
     * notificationManager and any image and title on remoteViews.
     */
    public final void postNotification(final Context context, final NotificationCompat.Builder notificationBuilder, final Greeting currentGreeting, final Intent intent, final RemoteViews remoteViews)
    {

        // The greeting's dot goes into the "dot" extra that Launcher receives.
        intent.putExtra("dot", currentGreeting.dot);
        final PendingIntent contentIntent = PendingIntent.getActivity(context, 1111, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        notificationBuilder.setContent(remoteViews);
        notificationBuilder.setContentIntent(contentIntent);
        final Notification notification = notificationBuilder.build();
        notification.flags = Notification.FLAG_AUTO_CANCEL;
        notificationManager.notify(888, notification);
        if (BadgeCounter.instance == null) {
            BadgeCounter.instance = new BadgeCounter(context);
        }
        BadgeCounter.instance.update();
    }

    static {
        // Keys are hour strings matched against the "time" value. Any other key gives an empty
        // greeting, and a message without "time" uses "16".
        greetings = new HashMap<>();
        greetings.put("10", new Greeting("morning"));
        greetings.put("16", new Greeting("afternoon"));
        greetings.put("20", new Greeting("night"));
    }
}
