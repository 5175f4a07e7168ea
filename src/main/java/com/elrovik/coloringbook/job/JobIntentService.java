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

import androidx.appcompat.widget.n_2;
import androidx.core.graphics.drawable.IconCompat;

import com.elrovik.coloringbook.Launcher;
import com.ironsource.sdk.mediation.R;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

import compat.NotificationAction;
import compat.NotificationBuilder;
import compat.NotificationSender;
import compat.ParentActivities;
import compat.PersonInfo;
import compat.ReplyInput;

/**
 * Handles notification replies. Each reply intent reposts the social notification with the typed
 * text as its reply history.
 */
public class JobIntentService extends IntentService
{

    public JobIntentService()
    {
        // This string only names the worker thread.
        super("BigPictureSocialIntentService");
    }

    @Override
    public final void onHandleIntent(final Intent intent)
    {
        // Any other action, and a null intent, is ignored.
        if (intent != null && "action.COMMENT".equals(intent.getAction())) {
            final Bundle resultsFromIntent = ReplyInput.ResultsReader.getResultsFromIntent(intent);
            CharSequence charSequence = null;
            if (resultsFromIntent != null) {
                charSequence = resultsFromIntent.getCharSequence("extra.COMMENT");
            }
            // Without reply text nothing is posted.
            if (charSequence != null) {
                // The builder in n_2.b_5 is reused across replies, and
                // PushNotifier.showNotification also overwrites it. A new one is assembled below
                // only when it is null.
                NotificationBuilder notificationBuilder = n_2.b_5;
                if (notificationBuilder == null) {
                    // Returns the process-wide config. The empty arguments apply only if no config
                    // exists yet; otherwise the one PushNotifier created is used.
                    final NotificationConfig.SocialConfig socialConfig = NotificationConfig.getSocialConfig("", "");

                    final PersonInfo personInfo = new PersonInfo();

                    final Bitmap decodeResource = BitmapFactory.decodeResource(getResources(), socialConfig.iconResId);
                    IconCompat iconCompat = null;
                    // A missing or undecodable bitmap leaves the person without an icon instead of
                    // failing.
                    if (decodeResource != null) {
                        iconCompat = new IconCompat(1);
                        iconCompat.mObj1 = decodeResource;
                    }
                    personInfo.icon = iconCompat;
                    personInfo.name = NotificationBuilder.safeText(socialConfig.sender);

                    personInfo.key = NotificationBuilder.safeText(socialConfig.subtitle);

                    personInfo.bot = true;

                    final Intent intent2 = new Intent(this, Launcher.class);

                    final ArrayList<Intent> arrayList = new ArrayList<>();

                    final ComponentName component = new ComponentName(this, Launcher.class);
                    final int i = arrayList.size();
                    try {
                        Intent parent;
                        for (parent = ParentActivities.getParentIntent(this, component); parent != null; parent = ParentActivities.getParentIntent(this,
                            parent.getComponent())) {
                            arrayList.add(i, parent);
                        }
                    } catch (final PackageManager.NameNotFoundException e3) {
                        Log.e("TaskStackBuilder", "Bad ComponentName while traversing activity parent metadata");
                        throw new IllegalArgumentException(e3);
                    }
                    arrayList.add(intent2);

                    final PendingIntent contentIntent = PendingIntent.getActivity(this, 0, intent2, 134217728);

                    final String string = getString(R.string.loading);
                    final Bundle extras = new Bundle();

                    final ReplyInput replyInput = new ReplyInput("extra.COMMENT",
                        string,
                        socialConfig.actions,
                        true,
                        extras,
                        new HashSet());
                    final PendingIntent pendingIntent;
                    // From API 24 the action targets this service with action.COMMENT, so replies
                    // loop back into onHandleIntent. Older versions open the launcher instead.
                    if (Build.VERSION.SDK_INT >= 24) {
                        final Intent intent3 = new Intent(this, JobIntentService.class);
                        intent3.setAction("action.COMMENT");
                        pendingIntent = PendingIntent.getService(this, 0, intent3, 0);
                    } else {
                        pendingIntent = contentIntent;
                    }

                    final IconCompat actionIcon = IconCompat.b("", 2131689472);
                    final Bundle bundle = new Bundle();
                    final CharSequence actionTitle = NotificationBuilder.safeText(string);

                    final ArrayList<ReplyInput> inputs = new ArrayList<>();
                    inputs.add(replyInput);
                    final ArrayList<ReplyInput> dataOnlyInputs = new ArrayList<>();
                    final ArrayList<ReplyInput> textInputs = new ArrayList<>();
                    for (final ReplyInput input : inputs) {
                        // an input without free-form text and choices that only accepts data types is data-only
                        final CharSequence[] choices = input.choices;
                        final Set<String> allowedDataTypes = input.allowedDataTypes;
                        final boolean dataOnly = !input.allowFreeFormInput
                            && (choices == null || choices.length == 0)
                            && allowedDataTypes != null
                            && !allowedDataTypes.isEmpty();
                        if (dataOnly) {
                            dataOnlyInputs.add(input);
                            continue;
                        }
                        textInputs.add(input);
                    }
                    // A group with no inputs is passed as null, not as a zero-length array.
                    final ReplyInput[] dataOnlyArray = dataOnlyInputs.isEmpty() ? null : dataOnlyInputs.toArray(new ReplyInput[dataOnlyInputs.size()]);
                    final ReplyInput[] textArray = textInputs.isEmpty() ? null : textInputs.toArray(new ReplyInput[textInputs.size()]);

                    final NotificationAction mAction = new NotificationAction(actionIcon,
                        actionTitle,
                        pendingIntent,
                        bundle,
                        textArray,
                        dataOnlyArray,
                        true,
                        0,
                        true,
                        false,
                        false);

                    notificationBuilder = new NotificationBuilder(getApplicationContext(), null);
                    // Stored before configuration, so later replies skip this whole setup block.
                    n_2.b_5 = notificationBuilder;
                    notificationBuilder.setStyle(personInfo);
                    notificationBuilder.contentTitle = NotificationBuilder.safeText(socialConfig.name);
                    notificationBuilder.contentText = NotificationBuilder.safeText(socialConfig.title);
                    notificationBuilder.notification.icon = 2131689472;
                    notificationBuilder.setLargeIcon(BitmapFactory.decodeResource(getResources(), 2131689472));
                    notificationBuilder.contentIntent = contentIntent;
                    notificationBuilder.color = getResources().getColor(2131099711);
                    notificationBuilder.actions.add(mAction);
                    notificationBuilder.category = "social";
                    notificationBuilder.priority = 1;

                    notificationBuilder.visibility = 0;
                    for (final String str2 : socialConfig.people) {
                        // Null and empty names are skipped.
                        if (!(str2 == null || str2.isEmpty())) {
                            notificationBuilder.people.add(str2);
                        }
                    }
                }

                // This replaces the history instead of appending to it, so only the latest reply
                // is shown.
                notificationBuilder.replyHistory = new CharSequence[]{charSequence};
                final Notification build = notificationBuilder.build();
                final Context applicationContext = getApplicationContext();

                final NotificationSender notificationSender = new NotificationSender(applicationContext);

                notificationSender.post(build);
            }
        }
    }
}
