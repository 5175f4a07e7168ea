/*
 * Runs an interstitial loader on the main thread with a listener that, on a reported load, calls
 * adapter.b.put with request.key and this loader.
 */
package ads.scar;

import adloader.InterstitialLoader;

import adrequest.AdLoadListener;
import adrequest.AdRequest2;

public final class InterstitialLoadTask implements Runnable {
    public final GmaScarAdapter adapter;
    public final AdRequest2 request;
    public final InterstitialLoader loader;

    public InterstitialLoadTask(GmaScarAdapter adapter, InterstitialLoader loader, AdRequest2 request) {
        this.adapter = adapter;
        this.loader = loader;
        this.request = request;
    }

    @Override
    public final void run() {
        // inline AdLoadListener for load success
        AdLoadListener adLoadListener = new AdLoadListener() {
            @Override
            public final void onAdLoaded() {
                // Only onAdLoaded is overridden, so this put is the one effect the listener adds
                // to the load.
                adapter.b.put(request.key, loader);
            }
        };
        loader.load(adLoadListener);
    }
}
