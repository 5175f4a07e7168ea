/*
 * Covers ResultDispatcher's two constructor shapes: one pairs a ConfigCache with a
 * ConfigContainer, the other pairs an ad object with a MotionEvent. The first is checked through
 * then() and the second through apply(). In each, a boolean flag decides whether the cache or the
 * ad is handed the values.
 */
package app.playarea.callbacks;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.view.MotionEvent;

import com.applovin.impl.sdk.ad.b_2;
import com.applovin.impl.tl;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.Date;

import configstore.ConfigCache;
import configstore.ConfigContainer;

@RunWith(RobolectricTestRunner.class)
public class ResultDispatcherTest {
    @Test
    public void sdkCasesReachTheCacheAndTheAd() throws Exception {
        // Passing Runnable::run as the executor makes the cache do its work on the calling thread,
        // so cachedTask can be checked as soon as then() returns.
        ConfigCache cache = new ConfigCache(Runnable::run, new File(RuntimeEnvironment.getApplication().getFilesDir(), "activate.json"));
        ConfigContainer config = new ConfigContainer(new JSONObject(), new Date(1), new JSONArray(), 1);
        // With the flag false, then() yields a task whose result is the same config, and nothing
        // is cached.
        assertSame(config, new ResultDispatcher(cache, config, false).then(null).getResult());
        assertNull(cache.cachedTask);
        // With the flag true, the same config also becomes the result of the cache's task.
        new ResultDispatcher(cache, config, true).then(null);
        assertSame(config, cache.cachedTask.getResult());

        b_2 ad = new b_2();
        MotionEvent event = MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0);
        tl mapped = new tl();
        // apply() returns its argument unchanged and hands the event, the flag and that argument
        // to ad, which keeps them in last in that order.
        assertSame(mapped, new ResultDispatcher(ad, event, true).apply(mapped));
        assertArrayEquals(new Object[]{event, true, mapped}, ad.last);
    }
}
