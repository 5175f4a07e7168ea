/*
 * Handles inline replies typed into the app's notification. For an intent with action
 * "action.COMMENT", it reads the reply text from the RemoteInput results and takes the shared
 * builder in AdPlacements. If no builder exists, it first creates one with a big-picture style, a
 * launch intent and a reply action, and stores it back. It then records the reply as remote-input
 * history and reposts the notification under id 888. On Android N and later the reply action
 * targets this same service, so each further reply comes back through here; intents with another
 * action or no reply text are ignored.
 */
package com.elrovik.coloringbook.job;

import android.app.IntentService;
import android.app.Notification;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;

import androidx.core.graphics.drawable.IconCompat;

import com.elrovik.coloringbook.Launcher;
import com.ironsource.sdk.mediation.R;

import java.util.ArrayList;

import androidx.core.app.NavUtils;
import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;
import androidx.core.app.RemoteInput;

import ads.AdPlacements;

public class JobIntentService extends IntentService
{

    public JobIntentService()
    {
        // IntentService uses this name only to label its worker thread.
        super("BigPictureSocialIntentService");
    }

    /**
     * IntentService runs this on its worker thread, one queued intent at a time, so the bitmap
     * decoding and notification posting below don't block the main thread.
     */
    @Override
    public final void onHandleIntent(final Intent intent)
    {
        if (intent != null && "action.COMMENT".equals(intent.getAction())) {
            // Returns null when the intent carries no RemoteInput results; replyText then stays
            // null and nothing is posted.
            final Bundle resultsFromIntent = RemoteInput.getResultsFromIntent(intent);
            CharSequence replyText = null;
            if (resultsFromIntent != null) {
                // This key must match the one given to RemoteInput.Builder below, or the typed
                // reply is never found.
                replyText = resultsFromIntent.getCharSequence("extra.COMMENT");
            }
            if (replyText != null) {
                // The builder in AdPlacements.notificationBuilder is reused across replies, and
                // PushNotifier.showNotification also overwrites it. A new one is assembled below
                // only when it is null.
                NotificationCompat.Builder notificationBuilder = AdPlacements.notificationBuilder;
                if (notificationBuilder == null) {
                    // getSocialConfig returns the cached config when one exists, so the empty
                    // sender and subtitle are used only if no config was created before, for
                    // example by PushNotifier.showNotification.
                    final NotificationConfig.SocialConfig socialConfig = NotificationConfig.getSocialConfig("", "");

                    final NotificationCompat.BigPictureStyle bigPictureStyle = new NotificationCompat.BigPictureStyle();

                    final Bitmap decodeResource = BitmapFactory.decodeResource(getResources(), socialConfig.iconResId);
                    // A missing or undecodable bitmap leaves the style without a picture instead of
                    // failing.
                    if (decodeResource != null) {
                        bigPictureStyle.bigPicture(decodeResource);
                    }
                    bigPictureStyle.setBigContentTitle(socialConfig.sender);

                    bigPictureStyle.setSummaryText(socialConfig.subtitle);

                    // Tapping the notification body opens Launcher.
                    final Intent launchIntent = new Intent(this, Launcher.class);

                    final ArrayList<Intent> arrayList = new ArrayList<>();

                    final ComponentName component = new ComponentName(this, Launcher.class);
                    final int i = arrayList.size();
                    try {
                        Intent parent;
                        for (parent = NavUtils.getParentActivityIntent(this, component); parent != null; parent = NavUtils.getParentActivityIntent(this,
                            parent.getComponent())) {
                            arrayList.add(i, parent);
                        }
                    } catch (final PackageManager.NameNotFoundException e) {
                        Log.e("TaskStackBuilder", "Bad ComponentName while traversing activity parent metadata");
                        throw new IllegalArgumentException(e);
                    }
                    arrayList.add(launchIntent);

                    // Request code 0 with FLAG_UPDATE_CURRENT reuses one PendingIntent for this
                    // launch intent and refreshes its extras instead of creating another one.
                    final PendingIntent contentIntent = PendingIntent.getActivity(this, 0, launchIntent, PendingIntent.FLAG_UPDATE_CURRENT);

                    // The same text serves as the reply field's hint and as the action's title.
                    final String replyLabel = getString(R.string.loading);
                    final Bundle extras = new Bundle();

                    // setChoices offers the config's canned answers next to free-form text, and
                    // the key ties this input to the lookup at the top of the method.
                    final RemoteInput replyInput = new RemoteInput.Builder("extra.COMMENT")
                        .setLabel(replyLabel)
                        .setChoices(socialConfig.actions)
                        .setAllowFreeFormInput(true)
                        .addExtras(extras)
                        .build();
                    final PendingIntent pendingIntent;
                    // Inline notification replies start at API 24 (Android N), so older releases
                    // fall back to the content intent, which just opens Launcher.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        final Intent replyIntent = new Intent(this, JobIntentService.class);
                        replyIntent.setAction("action.COMMENT");
                        pendingIntent = PendingIntent.getService(this, 0, replyIntent, 0);
                    } else {
                        pendingIntent = contentIntent;
                    }

                    final IconCompat actionIcon = IconCompat.createWithResource(null, "", 2131689472);
                    final Bundle bundle = new Bundle();

                    // The builder sorts the inputs into free-text and data-only ones.
                    final NotificationCompat.Action replyAction = new NotificationCompat.Action.Builder(actionIcon,
                        replyLabel,
                        pendingIntent)
                        .addExtras(bundle)
                        .addRemoteInput(replyInput)
                        .setAllowGeneratedReplies(true)
                        .setSemanticAction(NotificationCompat.Action.SEMANTIC_ACTION_NONE)
                        .setShowsUserInterface(true)
                        .setContextual(false)
                        .build();

                    notificationBuilder = new NotificationCompat.Builder(getApplicationContext(), (String) null);
                    // Storing the new builder makes later replies reuse it instead of assembling
                    // everything again.
                    AdPlacements.notificationBuilder = notificationBuilder;
                    notificationBuilder.setStyle(bigPictureStyle);
                    notificationBuilder.setContentTitle(socialConfig.name);
                    notificationBuilder.setContentText(socialConfig.title);
                    notificationBuilder.setSmallIcon(2131689472);
                    notificationBuilder.setLargeIcon(BitmapFactory.decodeResource(getResources(), 2131689472));
                    notificationBuilder.setContentIntent(contentIntent);
                    notificationBuilder.setColor(getResources().getColor(2131099711));
                    notificationBuilder.addAction(replyAction);
                    notificationBuilder.setCategory(NotificationCompat.CATEGORY_SOCIAL);
                    notificationBuilder.setPriority(NotificationCompat.PRIORITY_HIGH);

                    notificationBuilder.setVisibility(NotificationCompat.VISIBILITY_PRIVATE);
                    // Null or empty names are skipped, so only real entries reach addPerson.
                    for (final String person : socialConfig.people) {
                        if (!(person == null || person.isEmpty())) {
                            notificationBuilder.addPerson(person);
                        }
                    }
                }

                // Each call installs a new one-element array, so the history shows only the latest
                // reply rather than a growing list.
                notificationBuilder.setRemoteInputHistory(new CharSequence[]{replyText});
                final Notification notification = notificationBuilder.build();
                final Context applicationContext = getApplicationContext();

                final NotificationManagerCompat notificationSender = NotificationManagerCompat.from(applicationContext);

                // Id 888 is the same one PushNotifier posts under, so this replaces that
                // notification instead of adding a second one.
                notificationSender.notify(888, notification);
            }
        }
    }
}
