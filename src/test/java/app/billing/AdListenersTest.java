/*
 * Exercises AdManager's interstitial and rewarded flows against AdSdk, and records every callback
 * a listener hears as a string in events. Each test starts loads and shows, then runs the
 * Robolectric main looper so that posted callbacks and delayed reloads happen. AdSdk.failLoads
 * forces loads to fail and AdSdk.ready is emptied between tests. AdManager keeps its retry
 * counters and waitingListener in static fields, so reset() puts the switches back after every
 * test.
 */
package app.billing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.coloring.tm.monetize.AdSdk;
import android.os.Looper;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import ads.AdEventListener;
import ads.AdManager;
import ads.AdPlacements;

@RunWith(RobolectricTestRunner.class)
public class AdListenersTest {
    /**
     * Filled by recorder. The tests compare the order of these entries, and onResult folds its
     * result code into the entry, so a result of 1 is recorded as "result1".
     */
    final List<String> events = new ArrayList<>();
    final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    final AdEventListener recorder = new AdEventListener() {
        @Override public void onAdLoaded(String p) { events.add("loaded"); }
        @Override public void onFailure(int type, String m) { events.add("failure"); }
        @Override public void onRetry(int type, String m) { events.add("retry"); }
        @Override public void onShow(String m) { events.add("show"); }
        @Override public void onResult(int result, String m) { events.add("result" + result); }
        @Override public void onDismiss(String m) { events.add("dismiss"); }
    };

    /**
     * Runs only tasks that are already due and does not move the clock forward, so delayed work
     * such as the reload after a show needs idleFor instead.
     */
    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * These fields are static, so without this a later test would start with retries already
     * counted or ads already loaded.
     */
    @After
    public void reset() {
        AdSdk.failLoads = false;
        AdManager.interstitialRetries = 0;
        AdManager.rewardedRetries = 0;
        java.util.Arrays.fill(AdSdk.ready, null);
    }

    @Test
    public void failedLoadsRetryABoundedNumberOfTimes() {
        // With every load failing, both counters stop at 11. The recorder still hears only one
        // "retry" and nothing else, and no rewarded ad becomes ready.
        AdSdk.failLoads = true;
        AdManager.loadInterstitial(activity, recorder, AdPlacements.launchInterstitial);
        AdManager.loadRewarded(0, activity, AdPlacements.videoReward);
        idle();
        assertEquals(11, AdManager.interstitialRetries);
        assertEquals(11, AdManager.rewardedRetries);
        assertEquals(List.of("retry"), events);
        assertFalse(AdManager.isRewardedReady());
    }

    @Test
    public void rewardedShowReachesTheCallerAndLoadsTheNext() {
        // Starting from 5 shows that a successful show resets the rewarded counter to 0.
        AdManager.rewardedRetries = 5;
        AdManager.loadRewarded(0, activity, AdPlacements.videoReward);
        idle();
        assertTrue(AdManager.isRewardedReady());
        AdManager.showRewarded(activity, recorder, AdPlacements.videoReward);
        idle();
        // The rewarded ad reports show, a result of 1 and dismiss in that order, and is used up at
        // once. A replacement becomes ready within three seconds of looper time.
        assertEquals(List.of("show", "result1", "dismiss"), events);
        assertEquals(0, AdManager.rewardedRetries);
        assertFalse(AdManager.isRewardedReady());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertTrue(AdManager.isRewardedReady());
    }

    @Test
    public void interstitialLoadsThenShowsToTheWaitingListener() {
        // The load's listener hears "loaded". Because showInterstitial is passed null, the show's
        // onShow goes to waitingListener, while result and dismiss still reach the listener given
        // at load.
        AdManager.loadInterstitial(activity, recorder, AdPlacements.pictureInterstitial);
        idle();
        assertTrue(AdManager.shouldShowInterstitial(activity));
        List<String> waiting = new ArrayList<>();
        AdManager.waitingListener = new AdEventListener() {
            @Override public void onShow(String m) { waiting.add("show"); }
        };
        AdManager.showInterstitial(activity, null, AdPlacements.pictureInterstitial);
        idle();
        assertEquals(List.of("loaded", "result1", "dismiss"), events);
        assertEquals(List.of("show"), waiting);
        // The only loaded interstitial is already used, so a second show reports failure as the
        // fourth recorded event.
        AdManager.showInterstitial(activity, recorder, AdPlacements.pictureInterstitial);
        idle();
        assertEquals("failure", events.get(3));
    }
}
