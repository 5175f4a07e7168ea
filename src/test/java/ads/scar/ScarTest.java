/*
 * Checks the GMA scar adapter and signal generation on the Robolectric application. Loaded
 * interstitial and rewarded ads are kept in the adapter's map under their request keys. Signal
 * generation records each ad type's name and a query info per key. Unsupported types and failed
 * queries set the error message and take the task group to its completion callback.
 */
package ads.scar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.widget.RelativeLayout;

import androidx.lifecycle.r_2;

import com.unity3d.services.ads.gmascar.handlers.ScarBannerAdHandler;
import com.unity3d.services.ads.gmascar.handlers.ScarInterstitialAdHandler;
import com.unity3d.services.ads.gmascar.handlers.ScarRewardedAdHandler;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Map;
import java.util.Set;

import adformat.AdType;
import adloader.InterstitialLoader;
import adrequest.AdRequest2;
import concurrency.TaskGroup;
import obvinia.SignalGenerator;
import obvinia.SignalQueryCallback;
import results.SignalsResult;
import signals.SignalCallbackListener;

@RunWith(RobolectricTestRunner.class)
public class ScarTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void adapterKeepsLoadedInterstitialAndRewardedByKey() {
        GmaScarAdapter adapter = new GmaScarAdapter(null, "2000");
        adapter.a(context, new AdRequest2("i"), new ScarInterstitialAdHandler());
        adapter.c(context, new AdRequest2("r"), new ScarRewardedAdHandler());
        adapter.b(context, new RelativeLayout(context), new AdRequest2("b"), 320, 50, new ScarBannerAdHandler());
        // Runs whatever the loads posted to the main looper before the map is read.
        shadowOf(Looper.getMainLooper()).idle();
        // The banner key is absent, so only the interstitial and rewarded loads are kept.
        assertEquals(Set.of("i", "r"), adapter.b.keySet());
        assertTrue(adapter.b.get("i") instanceof InterstitialLoader);
    }

    @Test
    public void signalsMapTypesToFormatsAndCompleteTheGroupOnSuccessAndFailure() {
        r_2 storage = new r_2();
        SignalGenerator generator = new SignalGenerator(storage);
        int[] completions = new int[1];
        TaskGroup group = new TaskGroup();
        group.pendingCount = 4;
        group.onComplete = () -> completions[0]++;
        SignalsResult result = new SignalsResult();
        generator.generateSignal(context, "i", AdType.INTERSTITIAL, group, result);
        generator.generateSignal(context, "r", AdType.REWARDED, group, result);
        generator.generateSignal(context, "b", AdType.BANNER, group, result);
        // Each key maps to the name of its AdType, and storage holds one query info under each
        // key.
        assertEquals(Map.of("i", "INTERSTITIAL", "r", "REWARDED", "b", "BANNER"), result.signals);
        assertEquals(Set.of("i", "r", "b"), storage.queryInfos.keySet());
        // With a pending count of 4, the callback has not run after the three signals, and it runs
        // once after the unsupported call below.
        assertEquals(0, completions[0]);
        generator.signalUnsupported(context, AdType.BANNER, group, result);
        assertEquals(1, completions[0]);
        assertTrue(result.errorMessage.startsWith("Operation Not supported"));

        // Setting the pending count back to 1 lets the single failure below complete the group a
        // second time.
        group.pendingCount = 1;
        new SignalQueryCallback("x", new SignalCallbackListener<>(group, storage, result)).onFailure("no fill");
        assertEquals(2, completions[0]);
        assertEquals("no fill", result.errorMessage);
        // The failure's message replaces the earlier error, while the three recorded signals stay.
        assertEquals(3, result.signals.size());
    }
}
