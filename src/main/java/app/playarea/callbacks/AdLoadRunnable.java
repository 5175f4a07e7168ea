/*
 * Shows an interstitial ad for the launcher when run, and calls launcher.showAds() when the ad
 * either fails or is dismissed, so the launcher continues the same way after both outcomes.
 */
package app.playarea.callbacks;

import ads.AdEventListener;
import ads.AdManager;

import com.elrovik.coloringbook.Launcher;

public final class AdLoadRunnable implements Runnable {

    public final Launcher launcher;

    public AdLoadRunnable(Launcher launcher){
        this.launcher = launcher;
    }

    @Override
    public void run() {
        // Both callbacks ignore their arguments.
        AdEventListener adEventListener = new AdEventListener(){
            @Override
            public void onFailure(int errorCode, String errorMessage) {
                launcher.showAds();
            }

            @Override
            public void onDismiss(String errorMessage) {
                launcher.showAds();
            }
        };
        AdManager.showInterstitial(launcher, adEventListener, "ca-app-pub-0000000000000000/0000000000");
    }
}
