/*
 * Tests the app's push handling under Robolectric. Data messages go straight into
 * PaintFirebaseMessagingService, and the notification posted under id 888 is inflated from its
 * RemoteViews so its text colour, text and image can be read. Before each test the running-process
 * list is emptied so the app counts as in the background. A local content server supplies the push
 * image, and the reply test calls JobIntentService directly with a RemoteInput result.
 */
package com.elrovik.coloringbook.job;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.app.RemoteInput;

import com.google.firebase.messaging.RemoteMessage;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowNotificationManager;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;

import ads.AdPlacements;
import server.ContentServer;

@RunWith(RobolectricTestRunner.class)
public class PushTest {
    final Application app = RuntimeEnvironment.getApplication();
    final NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
    final ShadowNotificationManager notifications = shadowOf(manager);
    HttpServer server;

    @Before
    public void background() {
        // An empty process list means the app has no foreground process when the service checks.
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setProcesses(new ArrayList<>());
    }

    @After
    public void close() {
        // Only the image test starts a server, hence the null check.
        if (server != null) server.stop(0);
    }

    /**
     * Arguments alternate key and value, so receive("time", "20") gives a bundle with time=20; an
     * odd count throws ArrayIndexOutOfBoundsException.
     */
    void receive(String... pairs) {
        Bundle data = new Bundle();
        for (int i = 0; i < pairs.length; i += 2) data.putString(pairs[i], pairs[i + 1]);
        Robolectric.setupService(PaintFirebaseMessagingService.class).onMessageReceived(new RemoteMessage(data));
    }

    /**
     * Polls up to 300 times, sleeping 20 ms and draining the main looper each time (about 6 s),
     * because the notification may appear only after background work such as the image download;
     * if it never does, the next lines throw a NullPointerException.
     */
    View shown() throws InterruptedException {
        for (int i = 0; i < 300 && notifications.getNotification(888) == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        Notification notification = notifications.getNotification(888);
        // 0x7f0d001f is 2131558431, the notification_push id checked in ResourcesTest.
        assertEquals(0x7f0d001f, notification.contentView.getLayoutId());
        return notification.contentView.apply(app, new FrameLayout(app));
    }

    /**
     * Scans every captured log line, from any tag, for a message containing the event text.
     */
    static boolean logged(String event) {
        return ShadowLog.getLogs().stream().anyMatch(l -> l.msg != null && l.msg.contains(event));
    }

    @Test
    public void backgroundPushShowsServedImageAndColourAndCountsBadge() throws Exception {
        server = ContentServer.start(0, new File("stubs/server/content"));
        String base = "http://" + server.getAddress().getAddress().getHostAddress() + ":" + server.getAddress().getPort() + "/";
        // The time, image URL u and hex colour c keys drive the notification's contents.
        receive("time", "20", "u", base + "more_puzzle.png", "c", "00AA00");
        View view = shown();
        // The hex colour 00AA00 comes back with full alpha as 0xFF00AA00.
        assertEquals(0xFF00AA00, ((TextView) view.findViewById(2131362391)).getCurrentTextColor());
        assertEquals(48, ((BitmapDrawable) ((ImageView) view.findViewById(2131362390)).getDrawable()).getBitmap().getWidth());
        // The newest broadcast carries the badge count, which reaches 1 after this first push.
        Intent badge = shadowOf(app).getBroadcastIntents().get(shadowOf(app).getBroadcastIntents().size() - 1);
        assertEquals(1, badge.getIntExtra("badge_count", 0));
        // Clearing the notifications makes shown() wait for the next notification instead of
        // returning this one.
        manager.cancelAll();
        receive("time", "20", "u", base + "more_puzzle.png", "c", "green!");
        // The unreadable colour "green!" falls back to 0xFF283593.
        assertEquals(0xFF283593, ((TextView) shown().findViewById(2131362391)).getCurrentTextColor());
    }

    @Test
    public void greetingByTimeOrTitleOnlyInBackgroundAndWhenEnabled() throws Exception {
        receive("time", "10");
        // With no title, an hour of 10 picks the greeting colour 0xFFE65100.
        assertEquals(0xFFE65100, ((TextView) shown().findViewById(2131362391)).getCurrentTextColor());
        manager.cancelAll();
        receive("t", "Hi <b>Ann</b>");
        // HTML tags in the title are stripped from the text shown.
        assertEquals("Hi Ann", ((TextView) shown().findViewById(2131362391)).getText().toString());
        manager.cancelAll();
        ActivityManager.RunningAppProcessInfo process = new ActivityManager.RunningAppProcessInfo(app.getPackageName(), 1, null);
        // 100 is ActivityManager's IMPORTANCE_FOREGROUND, so the app now counts as in the
        // foreground.
        process.importance = 100;
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setProcesses(Collections.singletonList(process));
        receive("time", "16");
        assertTrue(logged("notify_app_foreground"));
        background();
        // Turning notifications off, with the app back in the background, must log notify_disable
        // and post nothing.
        notifications.setNotificationsEnabled(false);
        receive("time", "16");
        assertTrue(logged("notify_disable"));
        assertNull(notifications.getNotification(888));
    }

    @Test
    public void replyRepostsSocialNotificationWithItAsHistory() {
        AdPlacements.notificationBuilder = null;
        Intent intent = new Intent("action.COMMENT");
        Bundle results = new Bundle();
        results.putCharSequence("extra.COMMENT", "Lovely colours");
        // Attaches the reply under the RemoteInput result key, as a notification reply action
        // delivers it.
        RemoteInput.addResultsToIntent(new RemoteInput[]{new RemoteInput.Builder("extra.COMMENT").build()}, intent, results);
        // onHandleIntent runs synchronously, so the notification can be read at once without
        // polling.
        Robolectric.setupService(JobIntentService.class).onHandleIntent(intent);
        Notification notification = notifications.getNotification(888);
        assertEquals("Lovely colours", notification.extras.getCharSequenceArray(Notification.EXTRA_REMOTE_INPUT_HISTORY)[0].toString());
        assertEquals("extra.COMMENT", notification.actions[0].getRemoteInputs()[0].getResultKey());
    }
}
