/*
 * Ad event listener that, when onShow fires, logs an interstitial entry event and then calls
 * PlayArea.onInterstitialEnter; the message argument is not used.
 */
package app.playarea.callbacks;

import com.elrovik.coloringbook.PlayArea;

public final class InterstitialCloseListener extends ads.AdEventListener {
    public final PlayArea playArea;

    public InterstitialCloseListener(PlayArea playArea) {
        this.playArea = playArea;
    }

    @Override
    public final void onShow(String message) {
        utils.EventLogger.logEvent("ad_interstitial_enter");
        this.playArea.onInterstitialEnter();
    }
}
