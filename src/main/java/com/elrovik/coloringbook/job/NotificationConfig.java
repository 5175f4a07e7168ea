/*
 * Holds the channel and display settings for the app's social-style notifications. BaseConfig
 * declares the shared channel and display fields. SocialConfig fills them in its constructor along
 * with sender, subtitle, canned reply choices and a people list. getSocialConfig hands out a
 * single shared SocialConfig that both JobIntentService and PushNotifier read.
 */
package com.elrovik.coloringbook.job;

import android.app.NotificationManager;

import androidx.core.app.NotificationCompat;

import java.util.ArrayList;

public final class NotificationConfig
{

    public static abstract class BaseConfig
    {

        public String channelDescription;

        public String channelId;

        public String channelName;

        public int importance;

        public String name;

        public int priority;

        public String title;

        public boolean vibrate;
    }

    public static final class SocialConfig extends BaseConfig
    {

        public static SocialConfig instance;

        public final CharSequence[] actions;

        public final int iconResId = 2131230951;

        public final ArrayList<String> people;

        public final String sender;

        public final String subtitle;

        public SocialConfig(final String sender, final String subtitle)
        {
            this.name = sender;
            // The title is the subtitle with a fixed prefix character and a space in front; a
            // subtitle "Hi" gives that prefix, a space, then "Hi".
            this.title = "\ud83c\udfa8 " + subtitle;
            this.priority = NotificationCompat.PRIORITY_HIGH;
            this.sender = sender;
            this.subtitle = subtitle;
            // These become the quick-reply choices of the RemoteInput that JobIntentService
            // builds.
            this.actions = new CharSequence[]{"Yes", "No", "Maybe?"};
            this.people = new ArrayList<>();
            this.people.add("Sam Rivera");
            // The id is fixed, so every SocialConfig maps to the same channel that ChannelHelper
            // registers.
            this.channelId = "channel_social_1";
            this.channelName = "Sample Social";
            this.channelDescription = "Sample Social Notifications";
            this.importance = NotificationManager.IMPORTANCE_HIGH;
            this.vibrate = true;
        }

        @Override
        public final String toString()
        {
            // Joins the name and title with " - ", for example "Ann - " followed by the prefixed
            // subtitle.
            return this.name + " - " + this.title;
        }
    }

    /**
     * Double-checked creation: only the first caller's sender and subtitle are used, and later
     * calls return that same instance and ignore their arguments. A title passed in by
     * PushNotifier therefore shapes the config only when it makes the first request.
     */
    public final static SocialConfig getSocialConfig(final String sender, final String subtitle)
    {

        if (SocialConfig.instance == null) {
            synchronized (SocialConfig.class) {
                if (SocialConfig.instance == null) {
                    SocialConfig.instance = new SocialConfig(sender, subtitle);
                }
            }
        }
        return SocialConfig.instance;
    }

}
