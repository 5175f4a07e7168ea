/*
 * Drives the completion screen under Robolectric with native graphics. The test prepares a
 * finished record for item c1, writes its SVG and a 50 x 50 preview PNG, opens the activity, and
 * follows saving, sharing, watermark removal and the continue button. Helpers advance the main
 * looper until a condition holds and look for exact lines under the EventLogger log tag. While the
 * test object is registered on the default EventBus, it counts UINotifyEvent posts in rateEvents.
 */
package com.elrovik.coloringbook;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.*;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.*;
import android.view.View;
import androidx.activity.o_2;
import com.elrovik.coloringbook.item.UINotifyEvent;
import com.elrovik.coloringbook.orm.MyArt;
import org.greenrobot.eventbus.*;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.*;
import java.io.*;
import java.nio.file.Files;
import java.time.Duration;
import java.util.function.BooleanSupplier;
import ads.AdManager;
import ads.AdPlacements;
import app.util.UpdateManager;
import utils.*;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CompletedTest {
    int rateEvents;

    @Subscribe
    public void onEvent(UINotifyEvent event) {
        rateEvents++;
    }

    /**
     * Polls up to 500 times. Each round sleeps 10 ms of real time and advances the main looper by
     * 10 ms, so background work and delayed posts both get about five seconds before the final
     * assertion fails.
     */
    static void waitFor(BooleanSupplier done) throws Exception {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
        }
        assertTrue(done.getAsBoolean());
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    static boolean logged(String message) {
        return ShadowLog.getLogsForTag("EventLogger").stream().anyMatch(item -> item.msg.equals(message));
    }

    /** Completed for a finished picture of the store, with the files PlayArea leaves. */
    static Completed open() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        MyArt art = new MyArt();
        art.itemId = "c1";
        art.status = "completed";
        // Four filled ids, one for each region of PlayAreaTest.SVG; the painted-path count of 4
        // checked below depends on this.
        art.filledIds = "0,1,2,3";
        o_2.saveArt(art);
        Files.write(new File(o_2.svgPath(app, "c1")).toPath(), PlayAreaTest.SVG.getBytes("UTF-8"));
        try (FileOutputStream out = new FileOutputStream(o_2.previewPath(app, "c1"))) {
            Bitmap.createBitmap(50, 50, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        Completed c = Robolectric.buildActivity(Completed.class, new Intent(app, Completed.class).putExtra("itemId", "c1")).setup().get();
        // First the cover image gets a drawable, then it gives way: the progress layout must
        // become visible and the cover gone.
        waitFor(() -> c.coverImage.getDrawable() != null);
        waitFor(() -> c.findViewById(R.id.art_progress_layout).getVisibility() == View.VISIBLE
                && c.coverImage.getVisibility() == View.GONE);
        assertEquals(4, c.paintView.getPaintedPathCount());
        return c;
    }

    @Test
    public void finishedPictureSavesSharesRemovesWatermarkAndContinues() throws Exception {
        Completed c = open();
        File image = new File(ArtFiles.getImagePath("c1")), export = new File(o_2.exportPath(c, "c1"));
        // Clears activities started during setup, so the next getNextStartedActivity returns the
        // share intent.
        shadowOf(c).clearNextStartedActivities();
        c.findViewById(R.id.share_button).performClick(); // no permission to ask for from API 29 on
        waitFor(() -> "Saved".equals(ShadowToast.getTextOfLatestToast()));
        // This click must write both the image file and the export file, show the Saved toast and
        // log pic_finish_save for c1.
        assertTrue(image.exists() && export.exists() && logged("pic_finish_save: c1"));

        c.findViewById(R.id.save_button).performClick();
        idle();
        // This button starts an intent that wraps an ACTION_SEND in EXTRA_INTENT. Its stream must
        // be a content URI, and a file must now exist at the dest path.
        Intent send = shadowOf(c).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("content", ((Uri) send.getParcelableExtra(Intent.EXTRA_STREAM)).getScheme());
        assertTrue(new File(ArtFiles.getDestPath("c1")).exists());

        // the watermark goes only through a rewarded ad, then the next save exports again
        android.coloring.tm.monetize.AdSdk.ready[android.coloring.tm.monetize.AdSdk.REWARDED] = null;
        // With the rewarded entry cleared, the click only shows the not-ready toast. After a
        // rewarded ad is loaded, the same click hides the button and sets c1_watermark to false.
        c.removeWatermarkButton.performClick();
        assertEquals("Video not ready, try again later", ShadowToast.getTextOfLatestToast());
        AdManager.loadRewarded(0, c, AdPlacements.videoReward);
        idle();
        c.removeWatermarkButton.performClick();
        idle();
        assertEquals(View.GONE, c.removeWatermarkButton.getVisibility());
        assertFalse(PrivacyLogger.getBoolean(c, "c1_watermark", true));
        // Shrinks the export to one byte, so the next save can be seen rewriting it at full
        // length.
        Files.write(export.toPath(), new byte[1]);
        c.findViewById(R.id.share_button).performClick();
        waitFor(() -> !c.watermarkRemoved);
        assertTrue(export.length() > 1);

        Bundle args = new Bundle();
        args.putBoolean("didComplete", true);
        // Delivers a share result whose args carry didComplete=true, with result code -1
        // (RESULT_OK). After the looper drains, pic_share must be logged for c1.
        c.onActivityResult(64207, -1, new Intent().putExtra("com.facebook.platform.protocol.RESULT_ARGS", args));
        idle();
        assertTrue(logged("pic_share: c1"));

        // continue: the rate prompt is asked for only when not rated and not asked today
        EventBus.getDefault().register(this);
        // Storing today's date key means the prompt counts as asked today. Continuing must then
        // finish the activity with no UINotifyEvent posted, and UpdateManager must report
        // hasUpdate(this, 3).
        PrivacyLogger.putString(c, "sp:year:month:day", o_2.dateKey());
        c.findViewById(R.id.action_button).performClick();
        waitFor(c::isFinishing);
        assertTrue(UpdateManager.getInstance().hasUpdate(this, 3) && rateEvents == 0);
        // With an old date stored, message 1005 on the activity's handler must post exactly one
        // UINotifyEvent.
        PrivacyLogger.putString(c, "sp:year:month:day", "19990101");
        c.handler.sendEmptyMessage(1005);
        idle();
        assertEquals(1, rateEvents);
        // Unregisters so this instance stops counting events after the test.
        EventBus.getDefault().unregister(this);
    }
}
