package app.billing;

import android.app.Activity;

import ads.AdEventListener;

import kotlinx.coroutines.g0_2;

public final class RetryingAdListener extends AdEventListener {
    public final Activity activity;
    public final String placement;
    public final AdEventListener delegate;
    public final boolean retryOnFailure = true;

    public RetryingAdListener(Activity activity, AdEventListener delegate, String placement) {
        this.activity = activity;
        this.placement = placement;
        this.delegate = delegate;
    }

    @Override
    public final void onFailure(int type, String message) {
        if (delegate != null) {
            delegate.onFailure(type, message);
        }

        if (g0_2.j != null) {
            g0_2.j.onFailure(type, message);
            g0_2.f = System.currentTimeMillis();
            g0_2.j = null;
        }

        if (retryOnFailure) {
            g0_2.E0(activity, delegate, message);
        }
    }

    @Override
    public final void onRetry(int type, String message) {
        if (!retryOnFailure || g0_2.g > 10) {
            if (delegate != null) {
                delegate.onRetry(type, message);
            }
            return;
        }
        g0_2.g++;
        g0_2.E0(activity, delegate, placement);
    }

    @Override
    public final void onShow(String message) {
        if (g0_2.j != null) {
            g0_2.j.onShow(message);
        }
    }

    @Override
    public final void onDismiss(String s) {
        if (delegate != null) {
            delegate.onDismiss(s);
        }
    }
}
