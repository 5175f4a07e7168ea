/*
 * Passes failure, retry and show callbacks for an ad through to a delegate listener, and ignores
 * them when no delegate is set. After forwarding a show, it also asks AdManager to load a rewarded
 * ad for the same activity, passing 2000 and the shown message.
 */
package app.billing;

import android.app.Activity;

import ads.AdEventListener;
import ads.AdManager;

public final class ForwardingAdListener extends AdEventListener {
    public final Activity activity;
    public final AdEventListener delegate;

    public ForwardingAdListener(Activity activity, AdEventListener delegate) {
        this.delegate = delegate;
        this.activity = activity;
    }

    @Override
    public final void onFailure(int type, String message) {
        if (delegate != null) {
            delegate.onFailure(type, message);
        }
    }

    @Override
    public final void onRetry(int type, String message) {
        if (delegate != null) {
            delegate.onRetry(type, message);
        }
    }

    @Override
    public final void onShow(String message) {
        if (delegate != null) {
            delegate.onShow(message);
            AdManager.loadRewarded(2000, activity, message);
        }
    }
}
