/*
 * Reloads a rewarded ad with its own type and placement each time loading asks for a retry, and
 * counts the attempts in the shared AdManager.rewardedRetries. A dismissal resets that counter to
 * zero.
 */
package app.billing;

import android.app.Activity;

import ads.AdEventListener;
import ads.AdManager;

public final class RetryLimitAdListener extends AdEventListener {
    public final Activity activity;
    public final String placement;
    public final boolean enabled = true;
    public final int adType;

    public RetryLimitAdListener(int adType, Activity activity, String placement) {
        this.activity = activity;
        this.adType = adType;
        this.placement = placement;
    }

    @Override
    public final void onRetry(int type, String message) {
        // The counter is checked before it is raised, so starting from zero it allows eleven
        // reloads (values 0 through 10). The type and message passed to the callback are ignored.
        if (!enabled || AdManager.rewardedRetries > 10) {
            return;
        }

        AdManager.rewardedRetries++;
        AdManager.loadRewarded(adType, activity, placement);
    }

    @Override
    public final void onDismiss(String message) {
        AdManager.rewardedRetries = 0;
    }
}
