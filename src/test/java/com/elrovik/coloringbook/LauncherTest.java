/*
 * Exercises the launcher activity under Robolectric. The tests cover splash progress and page
 * building, the first-run policy dialog, the catalogue from a local server or a bundled asset, the
 * hide-coloured setting, bottom tabs, the exit sheet, rate prompts and request replay. Each test
 * starts with the config and registry singletons cleared, and the after-hook destroys any activity
 * and stops any server the test left. Time moves by advancing the main looper, either by a fixed
 * amount through idle or by polling through until.
 */
package com.elrovik.coloringbook;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.dialog.ExitSheetDialog;
import app.dialog.PolicyDialog;
import app.dialog.WebPageDialog;
import app.screen.CategoryFragment;
import app.screen.HomeFragment;
import app.screen.TabsFragment;

import com.elrovik.coloringbook.http.ApiRegistry;
import com.elrovik.coloringbook.http.RequestClient;
import com.elrovik.coloringbook.http.RequestRegistry;
import com.elrovik.coloringbook.item.AppConfig;
import com.elrovik.coloringbook.item.CommonData;
import com.elrovik.coloringbook.item.DataResponseEvent;
import com.elrovik.coloringbook.item.UINotifyEvent;
import com.elrovik.coloringbook.orm.MyArt;
import com.sun.net.httpserver.HttpServer;

import dialogs.RateDialog;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.io.File;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import server.ContentServer;
import utils.PrivacyLogger;

@RunWith(RobolectricTestRunner.class)
public class LauncherTest {
    ActivityController<Launcher> controller;
    HttpServer server;

    /**
     * Clears singletons that would otherwise carry config or registered requests from one test
     * into the next. It points requests at localhost port 1, where the catalogue test expects the
     * asset fallback.
     */
    @Before
    public void reset() {
        AppConfig.config = null;
        RequestRegistry.instance = null;
        ApiRegistry.instance = null;
        RequestClient.requestServerAddress = "http://localhost:1/";
    }

    /**
     * Either field may be null: a test may never have set it, or, as in the splash test, set
     * controller back to null after destroying the activity itself.
     */
    @After
    public void close() {
        if (controller != null) controller.pause().stop().destroy();
        if (server != null) server.stop(0);
    }

    Launcher launch() {
        controller = Robolectric.buildActivity(Launcher.class).setup();
        return controller.get();
    }

    String serve() throws Exception {
        // Port 0 lets the system choose a free port. The returned URL is built from the bound host
        // and port and names config.json.
        server = ContentServer.start(0, new File("stubs/server/content"));
        return "http://" + server.getAddress().getAddress().getHostAddress() + ":" + server.getAddress().getPort() + "/config.json";
    }

    static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /**
     * Polls up to 300 times, with a 20 ms real sleep and a full main-looper drain each round,
     * about six seconds, then asserts the condition.
     */
    static void until(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 300 && !condition.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(condition.getAsBoolean());
    }

    /**
     * Unlike an exact match, this searches every tag for a line that contains the text, and skips
     * lines with a null message.
     */
    static boolean logged(String event) {
        return ShadowLog.getLogs().stream().anyMatch(l -> l.msg != null && l.msg.contains(event));
    }

    /**
     * The home fragment is page 0 of the launcher's pager adapter.
     */
    static HomeFragment home(Launcher a) {
        return (HomeFragment) a.pagerAdapter.pages.get(0);
    }

    @Test
    public void splashCountsUpThenMessagesBuildHomeAndEndSplash() {
        Launcher a = launch();
        ProgressBar bar = a.findViewById(R.id.progress_bar);
        // After 400 ms the bar has moved but no pages exist yet. 200 ms later the bar has moved
        // further and three pages and three nav items are built.
        idle(400);
        int early = bar.getProgress();
        assertTrue(early > 0);
        assertNull(a.pagerAdapter);
        idle(200);
        assertTrue(bar.getProgress() > early);
        assertEquals(3, a.bottomNavigation.items.size());
        assertEquals(3, a.pagerAdapter.getCount());
        assertTrue(a.pagerAdapter.pages.get(1) instanceof CategoryFragment);
        assertTrue(a.pagerAdapter.pages.get(2) instanceof TabsFragment);
        // With adReady set, message 19 fills the bar to its max and shows the splash container.
        // 600 ms later the splash container is hidden and the main container is shown.
        a.adReady = true;
        a.handler.sendEmptyMessage(19);
        idle(0);
        assertEquals(bar.getMax(), bar.getProgress());
        assertEquals(View.VISIBLE, a.findViewById(R.id.container_TPSplash).getVisibility());
        idle(600);
        assertEquals(View.GONE, a.findViewById(R.id.container_TPSplash).getVisibility());
        assertEquals(View.VISIBLE, a.findViewById(R.id.container).getVisibility());

        // On the second launch the activity is destroyed mid-splash. After 11 s of looper time the
        // bar must be unchanged, no pages must exist and no dialog must have been shown.
        controller.pause().stop().destroy();
        ShadowDialog.reset();
        Launcher gone = launch();
        idle(400);
        ProgressBar goneBar = gone.findViewById(R.id.progress_bar);
        int left = goneBar.getProgress();
        controller.pause().stop().destroy();
        // Set to null so the after-hook does not destroy the activity a second time.
        controller = null;
        idle(11000);
        assertEquals(left, goneBar.getProgress());
        assertNull(gone.pagerAdapter);
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void policyShowsOnFirstRunUntilAccepted() {
        Launcher a = launch();
        // On a first run, 10.1 s of looper time must bring up the policy dialog over the visible
        // main container and log the consent success line.
        idle(10100);
        Dialog policy = ShadowDialog.getLatestDialog();
        assertTrue(policy instanceof PolicyDialog && policy.isShowing());
        assertEquals(View.VISIBLE, a.findViewById(R.id.container).getVisibility());
        assertTrue(logged("consent_info_update_success"));
        // The view with this raw id opens a WebPageDialog. The action button then dismisses the
        // policy and stores 1 under sp:privacy:show.
        policy.findViewById(2131362454).performClick();
        assertTrue(ShadowDialog.getLatestDialog() instanceof WebPageDialog);
        policy.findViewById(R.id.action_button).performClick();
        assertFalse(policy.isShowing());
        assertEquals("1", String.valueOf(PrivacyLogger.getPreferences(a).getAll().get("sp:privacy:show")));
        controller.pause().stop().destroy();
        ShadowDialog.reset();
        // After the same wait, a relaunch with that preference stored must show no policy dialog.
        launch();
        idle(10100);
        assertFalse(ShadowDialog.getLatestDialog() instanceof PolicyDialog);
    }

    @Test
    public void catalogueComesFromServerElseFromAsset() throws Exception {
        Launcher a = launch();
        // With no server reachable, the home list must hold the two asset items, with Flower
        // first.
        idle(600);
        a.handler.sendEmptyMessage(19);
        until(() -> home(a).items.size() == 2);
        assertEquals("Flower", ((CommonData) home(a).items.get(0)).getMsg());
        // Once the local server is serving, the next launch writes config.dat and builds five
        // items, with Butterfly first.
        RequestClient.requestServerAddress = serve();
        controller.pause().stop().destroy();
        Launcher b = launch();
        until(() -> new File(b.getFilesDir(), "config.dat").exists());
        idle(600);
        b.handler.sendEmptyMessage(19);
        until(() -> home(b).items.size() == 5);
        assertEquals("Butterfly", ((CommonData) home(b).items.get(0)).getMsg());
        // Posting DataResponseEvent 2 while an empty AppConfig is installed must empty the home
        // list. Restoring the served config and posting event 1 must fill it again.
        AppConfig served = AppConfig.config;
        AppConfig.config = new AppConfig();
        EventBus.getDefault().post(new DataResponseEvent(2));
        idle(0);
        assertTrue(home(b).items.isEmpty());
        AppConfig.config = served;
        EventBus.getDefault().post(new DataResponseEvent(1));
        idle(100);
        RecyclerView list = home(b).list;
        assertEquals("Butterfly", ((TextView) list.getChildAt(0)).getText().toString());
        // Clicking the first row must start PlayArea with itemId p001.
        list.getChildAt(0).performClick();
        Intent play = shadowOf(b).getNextStartedActivity();
        assertEquals(PlayArea.class.getName(), play.getComponent().getClassName());
        assertEquals("p001", play.getStringExtra("itemId"));
        b.bottomNavigation.getChildAt(1).performClick();
        idle(100);
        RecyclerView themes = ((CategoryFragment) b.pagerAdapter.pages.get(1)).list;
        assertEquals(3, themes.getAdapter().getItemCount());
        // The first theme row may have no package name, in which case the second row is used. Its
        // more button must start an intent whose data contains that package name.
        app.screen.ThemeHost row = (app.screen.ThemeHost) themes.findViewHolderForAdapterPosition(0);
        if (row.theme.getPackageName() == null) row = (app.screen.ThemeHost) themes.findViewHolderForAdapterPosition(1);
        row.more.performClick();
        assertTrue(shadowOf(b).getNextStartedActivity().getDataString().contains(row.theme.getPackageName()));
    }

    /**
     * Returns how many pictures the Animals row shows among the first three theme rows, or −1 if
     * none of them is Animals.
     */
    static int animals(Launcher a) {
        RecyclerView themes = ((CategoryFragment) a.pagerAdapter.pages.get(1)).list;
        for (int i = 0; i < 3; i++) {
            app.screen.ThemeHost row = (app.screen.ThemeHost) themes.findViewHolderForAdapterPosition(i);
            if (row.theme.getId().equals("Animals")) return row.pictures.getChildCount();
        }
        return -1;
    }

    @Test
    @Config(qualifiers = "h1200dp") // all theme rows laid out
    public void hideColoredSwitchLeavesOutFinishedPicturesOnReturn() throws Exception {
        RequestClient.requestServerAddress = serve();
        Launcher a = launch();
        until(() -> new File(a.getFilesDir(), "config.dat").exists());
        idle(600);
        a.handler.sendEmptyMessage(19);
        until(() -> home(a).items.size() == 5);
        // Marks p001, the Butterfly item, as completed before the settings tab is opened.
        MyArt butterfly = new MyArt();
        butterfly.itemId = "p001";
        butterfly.status = "completed";
        androidx.activity.o_2.saveArt(butterfly);
        a.bottomNavigation.getChildAt(2).performClick();
        idle(100);
        // The settings view is the third fragment inside the tabs page's own pager.
        View settings = ((TabsFragment) a.pagerAdapter.pages.get(2)).pagerAdapter.fragments.get(2).getView();
        assertEquals(1, animals(a));
        settings.findViewById(R.id.switch_hide_colored).performClick(); // on
        // Pause and resume apply the switch. With it on, Butterfly leaves home, five items become
        // four with House first, and the Animals row drops from one picture to none. Turning it
        // off restores both.
        controller.pause().resume();
        idle(100);
        assertEquals(4, home(a).items.size());
        assertEquals("House", ((CommonData) home(a).items.get(0)).getMsg());
        assertEquals(0, animals(a));
        settings.findViewById(R.id.switch_hide_colored).performClick(); // off
        controller.pause().resume();
        idle(100);
        assertEquals("Butterfly", ((CommonData) home(a).items.get(0)).getMsg());
        assertEquals(1, animals(a));
    }

    @Test
    public void tabsSwitchPagesAndThirdClearsBadge() {
        Launcher a = launch();
        idle(600);
        a.handler.sendEmptyMessage(19);
        idle(0);
        // Fakes a badge of 3 on the third tab. Selecting that tab must clear the text to empty and
        // hide the badge.
        a.bottomNavigation.notifications.get(2).text = "3";
        a.bottomNavigation.refreshNotification(2, false);
        a.bottomNavigation.getChildAt(1).performClick();
        // Clicking the second tab must move both the pager item and currentFragment to page 1.
        assertEquals(1, a.viewPager.getCurrentItem());
        assertEquals(a.pagerAdapter.pages.get(1), a.currentFragment);
        a.bottomNavigation.getChildAt(2).performClick();
        assertEquals(2, a.viewPager.getCurrentItem());
        assertEquals("", a.bottomNavigation.notifications.get(2).text);
        assertEquals(View.GONE, a.bottomNavigation.badges.get(2).getVisibility());
    }

    @Test
    public void backOpensExitSheetWhoseButtonOrBackKeyFinishes() {
        Launcher a = launch();
        // Back does not finish the activity; it opens the exit sheet. The sheet's button with this
        // raw id finishes the activity, and on a fresh launch a back key-up inside the sheet does
        // the same.
        a.onBackPressed();
        ExitSheetDialog sheet = (ExitSheetDialog) ShadowDialog.getLatestDialog();
        assertTrue(sheet.isShowing() && !a.isFinishing());
        sheet.findViewById(2131362670).performClick();
        assertTrue(a.isFinishing());
        Launcher b = launch();
        b.onBackPressed();
        ShadowDialog.getLatestDialog().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertTrue(b.isFinishing());
    }

    @Test
    public void finishedPictureShowsRateDialogUntilRated() {
        Launcher a = launch();
        // UINotifyEvent(0) must show the rate dialog after 2.1 s and store today's date key. Once
        // p_is_rated_us is true, the same event must show no dialog.
        EventBus.getDefault().post(new UINotifyEvent(0));
        idle(2100);
        assertTrue(ShadowDialog.getLatestDialog() instanceof RateDialog);
        assertEquals(androidx.activity.o_2.dateKey(), PrivacyLogger.getString(a, "sp:year:month:day", null));
        ShadowDialog.reset();
        PrivacyLogger.putBoolean(a, "p_is_rated_us", true);
        EventBus.getDefault().post(new UINotifyEvent(0));
        idle(2100);
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void subscriptionOnceAndRegisteredRequestsReplay() throws Exception {
        Launcher a = launch();
        // Waits until the config request is registered before sending any handler messages.
        until(() -> RequestRegistry.getInstance().map.containsKey("config"));
        // The first message 9 must store "s" under the subscription key. After the log is cleared,
        // a second message 9 must log no subscribe success line.
        a.handler.sendEmptyMessage(9);
        until(() -> "s".equals(PrivacyLogger.getString(a, "sp:firebase:sub", "")));
        ShadowLog.clear();
        a.handler.sendEmptyMessage(9);
        // The 200 ms real sleep gives background work time to log before the looper drains and the
        // log is checked.
        Thread.sleep(200);
        idle(0);
        assertFalse(logged("firebase_subscribe_success"));
        RequestClient.requestServerAddress = serve();
        // With a server available, message 17 must write config.dat, and message 18 afterwards
        // must log event_code: 3.
        a.handler.sendEmptyMessage(17);
        until(() -> new File(a.getFilesDir(), "config.dat").exists());
        a.handler.sendEmptyMessage(18);
        idle(0);
        assertTrue(logged("event_code: 3"));
    }
}
