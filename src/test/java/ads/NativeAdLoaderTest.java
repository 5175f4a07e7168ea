package ads;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.coloring.tm.monetize.nat.NativeTemplateView;
import android.os.Looper;
import android.view.View;
import android.widget.LinearLayout;
import com.elrovik.coloringbook.R;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;

/** J17: native ads with nothing to show them queue; with a layout on a live activity they are shown. */
@RunWith(RobolectricTestRunner.class)
public class NativeAdLoaderTest {
    @Test
    public void loadedNativeAdsQueueOrShow() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        NativeAdLoader loader = (NativeAdLoader) new adcore.AdProvider(1, 0).loader;
        LinearLayout layout = new LinearLayout(activity), late = new LinearLayout(activity);
        layout.setVisibility(View.GONE);
        NativeTemplateView view = new NativeTemplateView(activity, null);
        view.setId(R.id.ad_view);
        layout.addView(view);
        loader.loadNativeAd(activity, null, "u"); // the Launcher's preload
        loader.loadNativeAd(activity, layout, "u");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, loader.adQueue.size());
        assertEquals(View.VISIBLE, layout.getVisibility());
        assertNotNull(view.nativeAd);
        // an ad arriving after its activity finished is queued, not shown
        loader.loadNativeAd(activity, late, "u");
        activity.finish();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, loader.adQueue.size());
    }
}
