/*
 * Wraps a delegate for interstitial ads, retrying loads and relaying events to whichever listener
 * AdManager.waitingListener currently holds. A failure goes to the delegate, then once to the
 * waiting listener, which is cleared after the time is recorded in AdManager.lastFailureTime;
 * another interstitial load then starts. Retries count against the static
 * AdManager.interstitialRetries.
 */
package app.billing;

import android.app.Activity;

import ads.AdEventListener;
import ads.AdManager;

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

        // Clearing waitingListener after notifying it means a later failure does not reach the
        // same listener again.
        if (AdManager.waitingListener != null) {
            AdManager.waitingListener.onFailure(type, message);
            AdManager.lastFailureTime = System.currentTimeMillis();
            AdManager.waitingListener = null;
        }

        if (retryOnFailure) {
            AdManager.loadInterstitial(activity, delegate, message);
        }
    }

    @Override
    public final void onRetry(int type, String message) {
        // The counter is checked before it is raised, so eleven retries run from zero; after that
        // the retry is handed to the delegate instead. Nothing in this listener resets the
        // counter.
        if (!retryOnFailure || AdManager.interstitialRetries > 10) {
            if (delegate != null) {
                delegate.onRetry(type, message);
            }
            return;
        }
        AdManager.interstitialRetries++;
        AdManager.loadInterstitial(activity, delegate, placement);
    }

    @Override
    public final void onShow(String message) {
        // A show is reported only to the waiting listener, never to the delegate.
        if (AdManager.waitingListener != null) {
            AdManager.waitingListener.onShow(message);
        }
    }

    @Override
    public final void onDismiss(String s) {
        if (delegate != null) {
            delegate.onDismiss(s);
        }
    }
}
