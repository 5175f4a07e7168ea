/*
 * Builds a new loader for each ad request and schedules its load on the main thread through
 * AdPlacements.runOnMainThread. The constructor makes one AdStore from the version string and puts
 * it in a new AdMediationHandler assigned to the inherited field a. Every loader created later
 * gets that same store and the inherited d, so all loads share them. Banner tasks get only the
 * loader. Interstitial and rewarded tasks also get the adapter and the request, because their
 * listeners write to the adapter after a load.
 */
package ads.scar;

import android.content.Context;
import android.widget.RelativeLayout;

import com.unity3d.scar.adapter.common.c_2;
import com.unity3d.scar.adapter.common.i_2;
import com.unity3d.scar.adapter.common.j_2;
import com.unity3d.services.ads.gmascar.handlers.ScarBannerAdHandler;
import com.unity3d.services.ads.gmascar.handlers.ScarInterstitialAdHandler;
import com.unity3d.services.ads.gmascar.handlers.ScarRewardedAdHandler;

import ads.AdPlacements;
import adstore.AdStore;
import adloader.BannerLoader;
import adloader.InterstitialLoader;
import adloader.RewardedLoader;
import admediation.AdMediationHandler;
import adconfig.AdConfig;
import adrequest.AdRequest2;

/**
 * Each request gets a new loader, handed to AdPlacements.runOnMainThread inside a task.
 * Interstitial and rewarded loaders are kept by request key once loaded.
 */
public final class GmaScarAdapter extends i_2 {
    public final AdStore store;

    public GmaScarAdapter(c_2<j_2> listener, String version) {
        super(listener);
        // The store is created once per adapter, so each later request shares it with the
        // mediation handler.
        store = new AdStore(new AdConfig(version));
        a = new AdMediationHandler(store);
    }

    @Override
    public final void a(Context context, AdRequest2 request, ScarInterstitialAdHandler interstitialHandler) {
        final InterstitialLoader loader = new InterstitialLoader(context, store, request, d, interstitialHandler);
        AdPlacements.runOnMainThread(new InterstitialLoadTask(this, loader, request));
    }

    @Override
    public final void b(Context context, RelativeLayout bannerAdView, AdRequest2 request, int width, int height, ScarBannerAdHandler scarBannerAdHandler) {
        // Width and height go straight to the loader along with the view the banner is placed in.
        final BannerLoader loader = new BannerLoader(context, bannerAdView, store, request, width, height, d, scarBannerAdHandler);
        AdPlacements.runOnMainThread(new BannerLoadTask(loader));
    }

    @Override
    public final void c(Context context, AdRequest2 request, ScarRewardedAdHandler rewardedHandler) {
        final RewardedLoader loader = new RewardedLoader(context, store, request, d, rewardedHandler);
        AdPlacements.runOnMainThread(new RewardedLoadTask(this, loader, request));
    }
}
