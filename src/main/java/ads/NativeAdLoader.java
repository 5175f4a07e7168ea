/*
 * Loads native ads and either shows each one in a given layout or keeps it in a queue.
 * loadNativeAd builds an AdLoader whose loaded callback is a MultiCallback holding this loader,
 * the layout and the activity. That callback fills the layout through populateNativeAd when the
 * activity is still alive, and otherwise adds the ad to adQueue. After each impression a new load
 * starts with a null layout, so the next ad is queued before it is needed.
 */
package ads;

import android.app.Activity;
import android.coloring.tm.monetize.nat.NativeTemplateView;
import android.view.View;
import android.widget.LinearLayout;

import com.elrovik.coloringbook.R;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdOptions;

import java.util.concurrent.LinkedBlockingQueue;


public final class NativeAdLoader implements NativeAdProvider {

    /**
     * Holds ads that arrived while no layout or no live activity was available.
     */
    public final LinkedBlockingQueue<NativeAd> adQueue = new LinkedBlockingQueue<>();

    public static void populateNativeAd(LinearLayout adLayout, NativeAd bannerAd) {
        // A null ad returns before the layout is made visible.
        if (bannerAd == null) return;

        try {
            adLayout.setVisibility(View.VISIBLE);
            NativeTemplateView adView = adLayout.findViewById(R.id.ad_view);
            adView.setStyles(new AdTemplateStyle());
            adView.setNativeAd(bannerAd);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public final void loadNativeAd(final Activity activity, LinearLayout adLayout, final String adUnitId) {
        // A destroyed or finishing activity starts no request at all.
        if (activity == null || activity.isDestroyed() || activity.isFinishing()) return;

        AdLoader adLoader = new AdLoader.Builder(activity, adUnitId)
                .forNativeAd(new MultiCallback(this, adLayout, activity,0)).withAdListener(new AdListener() {
                    @Override
                    public final void onAdFailedToLoad(LoadAdError loadAdError) {
                        AdManager.log("onAdFailedToLoad:" + loadAdError.getMessage());
                    }

                    @Override
                    public final void onAdImpression() {
                        super.onAdImpression();
                        // The reload carries no layout, so its ad goes to adQueue.
                        loadNativeAd(activity, null, adUnitId);
                    }
                }).withNativeAdOptions(new NativeAdOptions.Builder().build()).build();
        adLoader.loadAd(new AdRequest.Builder().build());
    }
}
