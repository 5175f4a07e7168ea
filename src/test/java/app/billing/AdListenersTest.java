package app.billing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.coloring.tm.monetize.AdSdk;
import android.os.Looper;

import androidx.appcompat.widget.n_2;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import ads.AdEventListener;
import kotlinx.coroutines.g0_2;

@RunWith(RobolectricTestRunner.class)
public class AdListenersTest {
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

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @After
    public void reset() {
        AdSdk.failLoads = false;
        g0_2.g = 0;
        g0_2.h = 0;
        java.util.Arrays.fill(AdSdk.ready, null);
    }

    @Test
    public void failedLoadsRetryABoundedNumberOfTimes() {
        AdSdk.failLoads = true;
        g0_2.E0(activity, recorder, n_2.c);
        g0_2.F0(0, activity, n_2.f);
        idle();
        assertEquals(11, g0_2.g);
        assertEquals(11, g0_2.h);
        assertEquals(List.of("retry"), events);
        assertFalse(g0_2.t0());
    }

    @Test
    public void rewardedShowReachesTheCallerAndLoadsTheNext() {
        g0_2.h = 5;
        g0_2.F0(0, activity, n_2.f);
        idle();
        assertTrue(g0_2.t0());
        g0_2.Y0(activity, recorder, n_2.f);
        idle();
        assertEquals(List.of("show", "result1", "dismiss"), events);
        assertEquals(0, g0_2.h);
        assertFalse(g0_2.t0());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertTrue(g0_2.t0());
    }

    @Test
    public void interstitialLoadsThenShowsToTheWaitingListener() {
        g0_2.E0(activity, recorder, n_2.d);
        idle();
        assertTrue(g0_2.K(activity));
        List<String> waiting = new ArrayList<>();
        g0_2.j = new AdEventListener() {
            @Override public void onShow(String m) { waiting.add("show"); }
        };
        g0_2.W0(activity, null, n_2.d);
        idle();
        assertEquals(List.of("loaded", "result1", "dismiss"), events);
        assertEquals(List.of("show"), waiting);
        g0_2.W0(activity, recorder, n_2.d);
        idle();
        assertEquals("failure", events.get(3));
    }
}
