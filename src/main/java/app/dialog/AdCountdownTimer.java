/*
 * Counts down once per second while the rewarded ad is being fetched, shows the remaining count on
 * the popup, and opens the ad as soon as it is ready. Both callbacks read and write the popup's
 * countdown, ad and rewarded fields. Every path that shows the ad sets rewarded before dismissing,
 * so the popup's dismiss skips its close event.
 */
package app.dialog;

import android.os.CountDownTimer;
import android.widget.TextView;
import android.widget.Toast;

import ads.AdHolder;
import ads.AdLoader2;
import ads.AdManager;
import ads.AdPlacements;
import ads.AdShowTask;
import utils.EventLogger;

public final class AdCountdownTimer extends CountDownTimer {
    public final TextView countdownText;
    public final AdPopupDialog popup;

    public AdCountdownTimer(AdPopupDialog adPopupDialog, long millisInFuture, TextView textView, String text) {
        super(millisInFuture, 1000L);
        this.popup = adPopupDialog;
        this.countdownText = textView;
    }

    @Override
    public final void onFinish() {
        AdPopupDialog adPopupDialog = this.popup;
        // ad must be an AdHolder when set, since both branches cast it; with no ad the popup is
        // only dismissed and nothing is logged.
        if (adPopupDialog.ad != null) {
            if (AdManager.isRewardedReady()) {
                adPopupDialog.rewarded = true;
                AdHolder adHolder = (AdHolder) adPopupDialog.ad;
                AdLoader2 adLoader2 = adHolder.loader;
                AdManager.showRewarded(adLoader2.activity, new AdShowTask(adLoader2, adHolder.target, adHolder.listener), AdPlacements.videoReward);
            } else {
                // rewarded stays false on this path, so the dismiss below also logs the popup
                // close, after the failure event and a fresh load request.
                AdHolder adHolder = (AdHolder) adPopupDialog.ad;
                AdLoader2 adLoader2 = adHolder.loader;
                EventLogger.logEvent("pic_video_fail", "ad load failed:" + AdPlacements.videoReward);
                Toast.makeText(adLoader2.activity, 2131886597, Toast.LENGTH_LONG).show();
                AdManager.loadRewarded(0, adLoader2.activity, AdPlacements.videoReward);
            }
        }
        adPopupDialog.dismiss();
    }

    @Override
    public final void onTick(long millisUntilFinished) {
        AdPopupDialog adPopupDialog = this.popup;
        int count = adPopupDialog.countdown;
        // The count is shown and then lowered: from 5, the first tick shows "5" and leaves 4; once
        // it reaches 0 the text stops changing.
        if (count != 0) {
            this.countdownText.setText(count + "");
            adPopupDialog.countdown--;
        }
        if (adPopupDialog.ad != null && AdManager.isRewardedReady()) {
            adPopupDialog.rewarded = true;
            AdHolder adHolder = (AdHolder) adPopupDialog.ad;
            AdLoader2 adLoader2 = adHolder.loader;
            AdManager.showRewarded(adLoader2.activity, new AdShowTask(adLoader2, adHolder.target, adHolder.listener), AdPlacements.videoReward);
            // Dismissing cancels this timer, so onFinish does not also run after the ad was opened
            // from a tick.
            adPopupDialog.dismiss();
        }
    }
}
