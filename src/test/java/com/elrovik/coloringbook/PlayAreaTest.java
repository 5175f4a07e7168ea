/*
 * Tests the colouring screen under Robolectric with native graphics, mostly with a four-region SVG
 * in which each colour appears twice. open builds the activity for an item and polls until loaded
 * becomes true. tap maps a point on the 0–100 viewBox to view pixels at zoom 1 and sends a down
 * and an up. The tests cover colouring a file from disk through to the completed screen, the
 * single preview written on finishing, the gradient chosen in settings, and a download followed by
 * hints, a rewarded hint and playback.
 */
package com.elrovik.coloringbook;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Message;
import android.os.Looper;
import android.view.MotionEvent;
import android.widget.TextView;

import androidx.activity.o_2;
import androidx.fragment.app.FragmentActivity;
import org.robolectric.RuntimeEnvironment;

import com.elrovik.coloringbook.Views.OilPaintImageView;
import com.elrovik.coloringbook.http.RequestClient;
import com.elrovik.coloringbook.orm.MyArt;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.net.InetSocketAddress;
import java.time.Duration;
import java.util.List;

import ads.AdManager;
import ads.AdPlacements;
import app.screen.SettingsTest;
import app.util.UpdateManager;
import dialog.OutOfHintsDialog;
import dialog.ProgressRewardDialog;
import svg.loader.ColorPair;
import svg.loader.ColorRepository;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PlayAreaTest {
    /** Two red and two blue regions, one per quarter of a 100 x 100 picture. */
    public static final String SVG = "<svg xmlns=\"http://www.w3.org/2000/svg\" viewBox=\"0 0 100 100\">"
            + "<path d=\"M0 0 H50 V50 H0 Z\" fill=\"#F00\"/>"
            + "<rect x=\"50\" y=\"0\" width=\"50\" height=\"50\" style=\"fill:#0000ff\"/>"
            + "<path d=\"m0 50 l50 0 v50 h-50 z\" fill=\"#ff0000\"/>"
            + "<g fill=\"blue\"><circle cx=\"75\" cy=\"75\" r=\"20\"/></g></svg>";

    /**
     * Polls up to 300 times, sleeping 10 ms and draining the main looper each round, so loading
     * gets about three seconds before the assertion.
     */
    public static ActivityController<PlayArea> open(String itemId) throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PlayArea.class).putExtra("itemId", itemId);
        ActivityController<PlayArea> controller = Robolectric.buildActivity(PlayArea.class, intent).setup();
        for (int i = 0; i < 300 && !controller.get().loaded; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(controller.get().loaded);
        return controller;
    }

    /**
     * Zoom is reset to 1 so the mapping holds. For example, a 200 x 300 view gives s = 2 and a
     * vertical offset of 50, so picture point (25, 75) becomes (50, 200).
     */
    public static void tap(OilPaintImageView view, float x, float y) {
        view.setZoom(1f);
        float s = Math.min(view.getWidth(), view.getHeight()) / 100f;
        x = (view.getWidth() - 100 * s) / 2 + x * s;
        y = (view.getHeight() - 100 * s) / 2 + y * s;
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    @Test
    public void colouringFromDiskKeepsFillsAndOpensCompleted() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        File file = new File(o_2.svgPath(app, "t1"));
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(SVG.getBytes("UTF-8"));
        }
        ActivityController<PlayArea> controller = open("t1");
        PlayArea area = controller.get();
        // The SVG mixes absolute and relative path commands, a style attribute, an inherited group
        // fill, and short, long and named colour forms, yet it must give exactly two colours.
        assertEquals(2, area.colorAdapter.getItemCount());
        assertEquals("#ff0000", area.paintView.paintState.currentColor);
        tap(area.paintView, 75, 25); // blue while red is selected: nothing
        // Red is selected first, so tapping a blue region leaves progress at 0. Progress counts
        // filled regions out of 4.
        assertEquals(0, area.progressBar.getProgress());
        tap(area.paintView, 25, 25);
        assertEquals(1, area.progressBar.getProgress());
        assertEquals(4, area.progressBar.getMax());
        tap(area.paintView, 25, 75); // half-way: the reward, and red is done so blue is next
        Dialog reward = ShadowDialog.getLatestDialog();
        assertTrue(reward instanceof ProgressRewardDialog && reward.isShowing());
        assertEquals("#0000ff", area.paintView.paintState.currentColor);
        int hints = o_2.z0().getHint();
        reward.findViewById(R.id.playarea_dialog_button).performClick(); // claims two hints
        // 2 s of looper time lets the two claimed hints reach the counter text.
        idle(2000);
        assertEquals(String.valueOf(hints + 2), area.hintCountText.getText().toString());
        tap(area.paintView, 75, 25);
        assertEquals(3, area.progressBar.getProgress());
        // The reward dialog appears only once: filling the third region must not replace it.
        assertSame(reward, ShadowDialog.getLatestDialog());
        AdManager.loadInterstitial(area, null, AdPlacements.pictureInterstitial); // leaving shows the loaded interstitial, then closes
        idle(100);
        area.onBackPressed();
        idle(100);
        assertTrue(area.isFinishing());
        assertTrue(UpdateManager.getInstance().hasUpdate(this, 3)); // My Art reloads
        controller.pause().stop().destroy();

        // Reopening restores three fills, stored in tap order as 0,2,1 and still in progress.
        // Filling the last blue region must mark the picture completed, start Completed for t1 and
        // finish this screen.
        PlayArea again = open("t1").get();
        assertEquals(3, again.progressBar.getProgress());
        assertEquals("0,2,1", o_2.findArt("t1").getFilledIds());
        assertEquals("inprogress", o_2.findArt("t1").getStatus());
        tap(again.paintView, 75, 75);
        idle(1000);
        Intent next = shadowOf(again).getNextStartedActivity();
        assertEquals(Completed.class.getName(), next.getComponent().getClassName());
        assertEquals("t1", next.getStringExtra("itemId"));
        assertEquals("completed", o_2.findArt("t1").getStatus());
        assertTrue(again.isFinishing());
    }

    /**
     * Counts the messages with this what on the main queue by walking the queue's private
     * mMessages list through each message's next field.
     */
    static int queued(int what) {
        int n = 0;
        Message m = ReflectionHelpers.getField(Looper.getMainLooper().getQueue(), "mMessages");
        for (; m != null; m = ReflectionHelpers.getField(m, "next")) {
            if (m.what == what) n++;
        }
        return n;
    }

    @Test
    public void finishingWritesOnePreviewInTheRightColours() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        String[] colours = {"#ff0000", "#00ff00", "#0000ff", "#ffff00"};
        StringBuilder svg = new StringBuilder("<svg xmlns=\"http://www.w3.org/2000/svg\" viewBox=\"0 0 100 100\">");
        StringBuilder filled = new StringBuilder("0");
        // Square i sits at x = (i mod 10)·10 and y = (i div 10)·10, in colour i mod 4. The filled
        // ids are 0 to 98, so only square 99 at (90, 90) is left. It is yellow, since 99 mod 4 =
        // 3, and it is the picked colour.
        for (int i = 0; i < 100; i++) {
            svg.append("<rect x=\"").append(i % 10 * 10).append("\" y=\"").append(i / 10 * 10)
                    .append("\" width=\"10\" height=\"10\" fill=\"").append(colours[i % 4]).append("\"/>");
            if (i > 0 && i < 99) filled.append(',').append(i);
        }
        File file = new File(o_2.svgPath(app, "t3"));
        file.getParentFile().mkdirs();
        java.nio.file.Files.write(file.toPath(), svg.append("</svg>").toString().getBytes("UTF-8"));
        MyArt art = new MyArt();
        art.itemId = "t3";
        art.status = "inprogress";
        art.filledIds = filled.toString();
        art.pickColor = colours[3];
        o_2.saveArt(art);
        PlayArea area = open("t3").get();
        // Tapping (95, 95) fills square 99 and finishes the picture. The loop then allows up to
        // 100 rounds of 10 ms looper time for the screen to finish.
        tap(area.paintView, 95, 95);
        for (int i = 0; i < 100 && !area.isFinishing(); i++) idle(10);
        shadowOf(Looper.getMainLooper()).idle(); // 8003
        // Waits up to 3 s of real time for a message with what 10011 to be queued. The extra 500
        // ms gives a duplicate time to appear before exactly one is required.
        for (int i = 0; i < 300 && queued(10011) == 0; i++) Thread.sleep(10);
        Thread.sleep(500);
        assertEquals(1, queued(10011));
        // Samples the centre of each square. The factor 10.24 maps the 100-unit viewBox onto 1024
        // preview pixels, so square 0 is read at (51, 51).
        Bitmap preview = BitmapFactory.decodeStream(new FileInputStream(o_2.previewPath(app, "t3")));
        for (int i = 0; i < 100; i++) {
            assertEquals(Color.parseColor(colours[i % 4]), preview.getPixel((int) ((i % 10 * 10 + 5) * 10.24f), (int) ((i / 10 * 10 + 5) * 10.24f)));
        }
        assertEquals("completed", o_2.findArt("t3").getStatus());
    }

    /** The colours the screen shows near the top-left and bottom-right corners of the top-left (red) region. */
    static int[] redCorners(OilPaintImageView view) {
        // Renders the view into a bitmap and samples picture points (2, 2) and (48, 48), using the
        // same centring as tap.
        Bitmap screen = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(screen));
        float s = Math.min(view.getWidth(), view.getHeight()) / 100f, x = (view.getWidth() - 100 * s) / 2, y = (view.getHeight() - 100 * s) / 2;
        return new int[]{screen.getPixel((int) (x + 2 * s), (int) (y + 2 * s)), screen.getPixel((int) (x + 48 * s), (int) (y + 48 * s))};
    }

    /**
     * Passes when the summed absolute difference over red, green and blue is under 30. For
     * example, expected #ff0000 against (240, 10, 5) sums to 15+10+5 = 30 and fails.
     */
    static void assertNear(String expected, int actual) {
        int e = Color.parseColor(expected);
        assertTrue(Math.abs(Color.red(e) - Color.red(actual)) + Math.abs(Color.green(e) - Color.green(actual))
                + Math.abs(Color.blue(e) - Color.blue(actual)) < 30);
    }

    @Test
    public void selectedColourIsShadedInTheGradientChosenInSettings() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        java.nio.file.Files.write(new File(o_2.svgPath(app, "t4")).toPath(), SVG.getBytes("UTF-8"));
        List<ColorPair> pairs = ColorRepository.getInstance().colorPairs;
        // By default, the red region's two corners must show the first and second colour of pair
        // 0. After the third swatch is clicked in settings, a reopened picture must show pair 2.
        int[] shown = redCorners(open("t4").get().paintView);
        assertNear(pairs.get(0).first, shown[0]);
        assertNear(pairs.get(0).second, shown[1]);
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        SettingsTest.show(host).swatchContainer.getChildAt(2).performClick();
        shown = redCorners(open("t4").get().paintView);
        assertNear(pairs.get(2).first, shown[0]);
        assertNear(pairs.get(2).second, shown[1]);
    }

    @Test
    public void downloadedPictureTakesHintsAndPlaysBack() throws Exception {
        // A local HTTP server on a system-chosen port serves the SVG at /t2.svg. Opening t2 must
        // leave the downloaded file at its svg path.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/t2.svg", exchange -> {
            byte[] body = SVG.getBytes("UTF-8");
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        RequestClient.requestServerAddress = "http://127.0.0.1:" + server.getAddress().getPort() + "/config.json";
        try {
            PlayArea area = open("t2").get();
            assertTrue(new File(o_2.svgPath(area, "t2")).exists());
            TextView count = area.hintCountText;
            // Adds the difference so that exactly two hints remain. A hint click must show the
            // returned total minus one and zoom to 3, focused on (25, 25), the centre of the first
            // red region.
            int hints = o_2.addHints(2 - o_2.z0().getHint());
            area.findViewById(R.id.hint_button).performClick();
            assertEquals(String.valueOf(hints - 1), count.getText().toString());
            assertEquals(3f, area.paintView.zoom, 0f);
            assertEquals(25f, area.paintView.focusX, 0.5f);
            assertEquals(25f, area.paintView.focusY, 0.5f);

            // With hints at zero and a rewarded ad loaded, a hint click must open the out-of-hints
            // dialog. After its button is clicked and 3 s of looper time pass, the counter must
            // read 1.
            o_2.addHints(-o_2.z0().getHint());
            AdManager.loadRewarded(0, area, AdPlacements.videoReward); // the rewarded video, as the launcher loads it
            idle(100);
            area.findViewById(R.id.hint_button).performClick();
            Dialog dialog = ShadowDialog.getLatestDialog();
            assertTrue(dialog instanceof OutOfHintsDialog);
            dialog.findViewById(R.id.playarea_dialog_button).performClick(); // the rewarded video pays one hint
            idle(3000);
            assertEquals("1", count.getText().toString());

            tap(area.paintView, 25, 25);
            area.findViewById(R.id.play_button).performClick();
            // After one fill, play starts a playback thread. Once it is joined for up to 2 s, its
            // data must hold exactly one entry.
            area.paintView.playbackThread.join(2000);
            assertEquals(1, area.paintView.playbackThread.data.size());
        } finally {
            // Stops the server even when an assertion above fails.
            server.stop(0);
        }
    }
}
