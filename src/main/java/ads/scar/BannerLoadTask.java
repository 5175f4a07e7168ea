/*
 * Starts a banner loader's load with a null listener, unlike the interstitial and rewarded tasks.
 */
package ads.scar;

import adloader.BannerLoader;

public final class BannerLoadTask implements Runnable {
    public final BannerLoader loader;

    public BannerLoadTask(BannerLoader loader) {
        this.loader = loader;
    }

    @Override
    public final void run() {
        loader.load(null);
    }
}
