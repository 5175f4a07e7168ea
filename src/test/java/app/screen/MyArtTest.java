/*
 * Runs the My Art screens end to end, using a TabsFragment in a FragmentActivity and the detail
 * dialog opened from a list item. Page 0 lists in-progress pictures and page 1 completed ones.
 * art() seeds a stored record with its SVG and preview files, page() builds the host once per test
 * and lets the lists load, open() clicks the first item and confirm() presses OK on the latest
 * dialog. Work done off the main thread is waited for by idle(), which alternates looper runs with
 * real sleeps. The tests cover list reloads, restarting, saving through the pre-29 permission
 * path, sharing, the watermark stamp, continuing and deleting.
 */
package app.screen;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Build;
import android.os.Looper;
import android.view.View;

import androidx.activity.o_2;
import androidx.core.content.FileProvider;
import androidx.fragment.app.FragmentActivity;

import app.coloring.myart.MyArtDetailDialog;
import app.util.UpdateManager;

import com.elrovik.coloringbook.Launcher;
import com.elrovik.coloringbook.PlayArea;
import com.elrovik.coloringbook.PlayAreaTest;
import com.elrovik.coloringbook.R;
import com.elrovik.coloringbook.orm.MyArt;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.time.Duration;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import utils.ArtFiles;
import utils.PrivacyLogger;

@RunWith(RobolectricTestRunner.class)
public class MyArtTest {
    ActivityController<FragmentActivity> host;
    TabsFragment tabs;

    /**
     * Saves a MyArt with the given id and status and one filled id. It then writes a one-path SVG
     * filled with #E91E63 and an 8 by 8 PNG preview to the paths o_2 gives for that id.
     */
    static void art(Context c, String id, String status) throws Exception {
        MyArt art = new MyArt();
        art.itemId = id;
        art.status = status;
        art.filledIds = "0";
        o_2.saveArt(art);
        try (FileOutputStream out = new FileOutputStream(o_2.svgPath(c, id))) {
            out.write("<svg viewBox=\"0 0 9 9\"><path fill=\"#E91E63\" d=\"M0 0 L9 0 L9 9 Z\"/></svg>".getBytes());
        }
        try (FileOutputStream out = new FileOutputStream(o_2.previewPath(c, id))) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    /** FileProvider caches its roots statically; the files dir is new in each test. */
    @Before
    @After
    public void forgetShareRoots() throws Exception {
        // getDeclaredField throws when the private field is absent, so this hook fails in every
        // test if the library drops the field.
        Field cache = FileProvider.class.getDeclaredField("sCache");
        cache.setAccessible(true);
        ((Map<?, ?>) cache.get(null)).clear();
    }

    /**
     * Sleeps in real time between looper runs so background threads can finish and post back. For
     * 100 ms that means five runs, 20 ms apart.
     */
    static void idle(int ms) throws Exception {
        for (int i = 0; i < ms; i += 20, Thread.sleep(20)) shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * The host and tabs are built only on the first call, so later calls in the same test reuse
     * the same activity and fragments. Each call still waits 100 ms so that a pending reload can
     * finish.
     */
    ArtListFragment page(int i) throws Exception {
        if (host == null) {
            host = Robolectric.buildActivity(FragmentActivity.class).setup();
            tabs = new TabsFragment();
            host.get().getSupportFragmentManager().beginTransaction().add(android.R.id.content, tabs).commitNow();
        }
        idle(100);
        return (ArtListFragment) tabs.pagerAdapter.fragments.get(i);
    }

    /**
     * Returns whatever dialog was shown last, which is expected to be the one the first item's
     * click opened.
     */
    MyArtDetailDialog open(int page) throws Exception {
        page(page).recyclerView.findViewHolderForAdapterPosition(0).itemView.performClick();
        return (MyArtDetailDialog) ShadowDialog.getLatestDialog();
    }

    void confirm() {
        ShadowDialog.getLatestDialog().findViewById(R.id.message_ok).performClick();
    }

    /**
     * Each call consumes one started intent, so calls must follow the order of the launches.
     */
    Intent started() {
        return shadowOf(host.get()).getNextStartedActivity();
    }

    @Test
    public void listsShowTheStoredPicturesAndReloadWhenFlagged() throws Exception {
        Context c = RuntimeEnvironment.getApplication();
        UpdateManager.getInstance().flagged.clear(); // flags left by an earlier test
        art(c, "p1", "completed");
        // Only a completed picture exists, so page 0 shows its empty holder and page 1 lists one
        // item.
        assertEquals(View.VISIBLE, page(0).rootView.findViewById(R.id.ll_empty_holder).getVisibility());
        assertEquals(1, page(1).adapter.getItemCount());
        art(c, "p2", "inprogress");
        // A pause and resume alone does not reload page 0. Only after notifyUpdate(3) does the
        // next resume pick up p2 and hide the empty holder.
        host.pause().resume();
        assertEquals(0, page(0).adapter.getItemCount());
        UpdateManager.getInstance().notifyUpdate(3);
        host.pause().resume();
        assertEquals(1, page(0).adapter.getItemCount());
        assertEquals(View.GONE, page(0).rootView.findViewById(R.id.ll_empty_holder).getVisibility());
        MyArtDetailDialog d = open(1);
        // The dialog opened from page 1 is marked finished and carries the item's id.
        assertTrue(d.isShowing() && d.isFinished && "p1".equals(d.itemId));
    }

    @Test
    public void restartedPictureMovesFromCompletedToInProgress() throws Exception {
        Context c = RuntimeEnvironment.getApplication();
        art(c, "p1", "completed");
        // The seeded SVG is replaced by PlayAreaTest.SVG so that the play screen opened below has
        // a picture to tap.
        Files.write(new File(o_2.svgPath(c, "p1")).toPath(), PlayAreaTest.SVG.getBytes("UTF-8"));
        assertEquals(1, page(1).adapter.getItemCount());
        open(1).findViewById(R.id.menu_restart).performClick();
        confirm();
        // After the restart is confirmed, the play screen is opened with the id from the intent,
        // tapped once and left with back. On resume the picture has moved from page 1 to page 0.
        host.pause();
        PlayArea area = PlayAreaTest.open(started().getStringExtra("itemId")).get();
        PlayAreaTest.tap(area.paintView, 25, 25);
        area.onBackPressed();
        idle(200);
        host.resume();
        assertEquals(1, page(0).adapter.getItemCount());
        assertEquals(0, page(1).adapter.getItemCount());
    }

    @Test
    public void saveBeforeApi29AsksAndSavesWhenLauncherHearsTheGrant() throws Exception {
        Context c = RuntimeEnvironment.getApplication();
        art(c, "p1", "completed");
        // Launcher is the activity that requests the permission and receives the result below, so
        // the My Art tab is reached through its bottom navigation.
        ActivityController<Launcher> launcher = Robolectric.buildActivity(Launcher.class).setup();
        Launcher a = launcher.get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        a.handler.sendEmptyMessage(19); // the splash ends
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        // Bottom navigation child 2 shows the pager page that holds the TabsFragment. Its page 1
        // lists the completed p1.
        a.bottomNavigation.getChildAt(2).performClick();
        tabs = (TabsFragment) a.pagerAdapter.pages.get(2);
        idle(100);
        ((ArtListFragment) tabs.pagerAdapter.fragments.get(1)).recyclerView.findViewHolderForAdapterPosition(0).itemView.performClick();
        // SDK_INT is lowered to 28 only around the click that saves. The finally puts 35 back even
        // if the click throws.
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", 28);
        try {
            ShadowDialog.getLatestDialog().findViewById(R.id.menu_play).performClick();
        } finally {
            ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", 35);
        }
        // Below API 29 the click asks for permission with request code 0 and saves nothing yet.
        assertEquals(0, shadowOf(a).getLastRequestedPermission().requestCode);
        assertFalse(new File(ArtFiles.getImagePath("p1")).exists());
        // A grant result of 0 is PackageManager.PERMISSION_GRANTED, so the save goes ahead and the
        // image file appears along with the success toast.
        a.onRequestPermissionsResult(0, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, new int[]{0});
        idle(1000);
        assertEquals(c.getString(R.string.coloring_myart_save_success), ShadowToast.getTextOfLatestToast());
        assertTrue(new File(ArtFiles.getImagePath("p1")).exists());
        launcher.pause().stop().destroy();
    }

    /**
     * Native graphics mode gives real bitmap pixels, which the check of the exported image needs.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void detailSavesSharesStampsRestartsContinuesAndDeletes() throws Exception {
        Context c = RuntimeEnvironment.getApplication();
        art(c, "p1", "completed");
        art(c, "p2", "inprogress");
        MyArtDetailDialog saved = open(1);
        // Waits up to 100 rounds of idle(20) for the detail view's replay thread to start.
        for (int i = 0; i < 100 && saved.paintView.playbackThread == null; i++) idle(20);
        saved.findViewById(R.id.menu_play).performClick(); // while the opening replay shows nothing yet
        idle(1000);
        assertEquals(c.getString(R.string.coloring_myart_save_success), ShadowToast.getTextOfLatestToast());
        assertTrue(new File(ArtFiles.getImagePath("p1")).exists());
        // The exported image's pixel at (1000, 20) must have the SVG's fill colour, so the export
        // is drawn far larger than the 9-unit viewBox.
        assertEquals(Color.parseColor("#E91E63"), BitmapFactory.decodeStream(new FileInputStream(o_2.exportPath(c, "p1"))).getPixel(1000, 20));

        open(1).findViewById(R.id.menu_share).performClick();
        idle(1000);
        // The first share opens a chooser. With checkActivities(true), a launch that no activity
        // can handle fails, and the dialog logs its share error instead of starting anything. The
        // setting is turned back off afterwards.
        assertEquals(Intent.ACTION_CHOOSER, started().getAction());
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true); // no app takes the share
        open(1).findViewById(R.id.menu_share).performClick();
        idle(1000);
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(false);
        assertTrue(ShadowLog.getLogs().stream().anyMatch(l -> l.msg != null && l.msg.contains("MyArDetail share file error")));

        MyArtDetailDialog d = open(1);
        // Clicking the visible stamp hides it and stores p1_watermark as false.
        assertEquals(View.VISIBLE, d.stampImg.getVisibility());
        d.stampImg.performClick();
        idle(100);
        assertEquals(View.GONE, d.stampImg.getVisibility());
        assertFalse(PrivacyLogger.getFlag(c, "p1_watermark", true));

        // Once confirmed, restarting deletes p1's record and starts PlayArea for p1.
        d.findViewById(R.id.menu_restart).performClick();
        confirm();
        Intent restart = started();
        assertEquals(PlayArea.class.getName(), restart.getComponent().getClassName());
        assertEquals("p1", restart.getStringExtra("itemId"));
        assertNull(o_2.findArt("p1"));

        // Play on an in-progress picture starts the play screen with its id straight away, with no
        // confirmation step.
        open(0).findViewById(R.id.menu_play).performClick();
        assertEquals("p2", started().getStringExtra("itemId"));

        d = open(0);
        // Delete waits for confirmation, and the dialog stays open until OK. After that the record
        // and preview file are gone, page 0 is empty and the dialog has closed.
        d.findViewById(R.id.menu_delete).performClick();
        assertTrue(d.isShowing());
        confirm();
        idle(200);
        assertNull(o_2.findArt("p2"));
        assertFalse(new File(o_2.previewPath(c, "p2")).exists());
        assertEquals(0, page(0).adapter.getItemCount());
        assertFalse(d.isShowing());
    }
}
