package app.playarea.callbacks;

import ads.AdEventListener;

import com.elrovik.coloringbook.Launcher;

import kotlinx.coroutines.g0_2;

public final class AdLoadRunnable implements Runnable {

    public final Launcher launcher;

    public AdLoadRunnable(Launcher launcher){
        this.launcher = launcher;
    }

    @Override
    public void run() {
        // Failure and dismissal both call showAds, so the launcher moves on whether or not the ad
        // appears.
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
        g0_2.W0(launcher, adEventListener, "ca-app-pub-0000000000000000/0000000000");
    }
}
