package com.elrovik.coloringbook;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.coloring.tm.monetize.AdSdk;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Environment;
import android.os.Looper;
import android.view.View;

import androidx.activity.o_2;
import androidx.appcompat.widget.n_2;

import com.elrovik.coloringbook.item.UINotifyEvent;
import com.elrovik.coloringbook.orm.MyArt;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import app.util.UpdateManager;
import kotlinx.coroutines.g0_2;
import utils.ArtFiles;
import utils.PrivacyLogger;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CompletedTest {
    int rateEvents;

    @Subscribe
    public void onEvent(UINotifyEvent event) {
        rateEvents++;
    }

    static void waitFor(BooleanSupplier done) throws Exception {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
        }
        assertTrue(done.getAsBoolean());
    }

    static boolean logged(String message) {
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("EventLogger")) if (item.msg.equals(message)) return true;
        return false;
    }

    /** A finished picture of the store, as PlayArea leaves it, shown by Completed. */
    static Completed open() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        MyArt art = new MyArt();
        art.itemId = "c1";
        art.status = "completed";
        art.filledIds = "0,1,2,3";
        o_2.saveArt(art);
        File svg = new File(o_2.w0(app, "c1"));
        try (FileOutputStream out = new FileOutputStream(svg)) {
            out.write(PlayAreaTest.SVG.getBytes("UTF-8"));
        }
        try (FileOutputStream out = new FileOutputStream(o_2.y0(app, "c1"))) {
            Bitmap.createBitmap(50, 50, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        Intent intent = new Intent(app, Completed.class).putExtra("itemId", "c1");
        Completed c = Robolectric.buildActivity(Completed.class, intent).setup().get();
        waitFor(() -> c.coverImage.getDrawable() != null);
        waitFor(() -> c.findViewById(R.id.art_progress_layout).getVisibility() == View.VISIBLE
                && c.coverImage.getVisibility() == View.GONE);
        assertTrue(c.progressDrawable.getLevel() >= 8000);
        assertEquals(4, c.paintView.getPaintedPathCount());
        return c;
    }

    @Test
    public void finishedPictureSavesSharesRemovesWatermarkAndContinues() throws Exception {
        Completed c = open();
        Application app = c.getApplication();
        File image = new File(ArtFiles.getImagePath("c1")), export = new File(o_2.B0(c, "c1"));
        c.findViewById(R.id.share_button).performClick();
        assertEquals(0, shadowOf(c).getLastRequestedPermission().requestCode);
        assertFalse(image.exists());
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        c.findViewById(R.id.share_button).performClick();
        waitFor(() -> "Saved".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(image.exists() && export.exists());
        assertTrue(logged("pic_finish_save: c1"));
        shadowOf(c).clearNextStartedActivities();

        c.findViewById(R.id.save_button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent chooser = shadowOf(c).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("content", ((android.net.Uri) send.getParcelableExtra(Intent.EXTRA_STREAM)).getScheme());
        assertTrue(new File(ArtFiles.getDestPath("c1")).exists());

        // the watermark goes only through a rewarded ad, then the next save exports again
        c.removeWatermarkButton.performClick();
        assertEquals("Video not ready, try again later", ShadowToast.getTextOfLatestToast());
        g0_2.F0(0, c, n_2.f);
        shadowOf(Looper.getMainLooper()).idle();
        c.removeWatermarkButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, c.removeWatermarkButton.getVisibility());
        assertFalse(PrivacyLogger.getBoolean(c, "c1_watermark", true));
        assertTrue(c.watermarkRemoved);
        try (FileOutputStream out = new FileOutputStream(export)) {
            out.write(1);
        }
        c.findViewById(R.id.share_button).performClick();
        waitFor(() -> !c.watermarkRemoved);
        assertTrue(export.length() > 1);

        Bundle args = new Bundle();
        args.putBoolean("didComplete", true);
        c.onActivityResult(64207, Activity.RESULT_OK, new Intent().putExtra("com.facebook.platform.protocol.RESULT_ARGS", args));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(logged("pic_share: c1"));

        // continue: the rate prompt is asked for only when not rated and not asked today
        EventBus.getDefault().register(this);
        PrivacyLogger.putString(c, "sp:year:month:day", o_2.C0());
        c.findViewById(R.id.action_button).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        assertTrue(c.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(c).getResultCode());
        assertEquals(0, rateEvents);
        assertTrue(UpdateManager.getInstance().hasUpdate(3));
        PrivacyLogger.putString(c, "sp:year:month:day", "19990101");
        c.handler.sendEmptyMessage(1005);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, rateEvents);
        EventBus.getDefault().unregister(this);
    }
}
