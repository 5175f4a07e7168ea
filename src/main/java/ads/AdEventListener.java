package ads;

import android.coloring.tm.monetize.AdSdk;

/**
 * Base of the app's ad listeners: every event is ignored unless a subclass overrides it.
 */
public abstract class AdEventListener implements AdSdk.Listener {
    @Override public void onAdLoaded(String placement) {}
    @Override public void onFailure(int type, String message) {}
    @Override public void onRetry(int type, String message) {}
    @Override public void onShow(String message) {}
    @Override public void onImpression(String message) {}
    @Override public void onResult(int result, String message) {}
    @Override public void onDismiss(String message) {}
}
