package app.billing;

import android.app.Activity;

import ads.AdEventListener;

import kotlinx.coroutines.g0_2;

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
        if (!enabled || g0_2.h > 10) {
            return;
        }

        g0_2.h++;
        g0_2.F0(adType, activity, placement);
    }

    @Override
    public final void onDismiss(String message) {
        g0_2.h = 0;
    }
}
