package ads;

import android.app.Activity;
import android.coloring.tm.monetize.AdSdk;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;

import androidx.activity.o_2;

import com.elrovik.coloringbook.job.PushNotifier;

import java.util.Map;

import app.billing.ForwardingAdListener;
import app.billing.RetryLimitAdListener;
import app.billing.RetryingAdListener;
import buffers.TableBufferBuilder;

/**
 * The app's ad manager over the ad SDK, with dp/screen helpers, the model's id struct and the
 * push hand-over.
 */
public final class AdManager {

    /** Time of the last interstitial failure that a waiting listener was told of. */
    public static long lastFailureTime;
    /** Interstitial and rewarded load retries. */
    public static int interstitialRetries;
    public static int rewardedRetries;
    /** The listener waiting for the next interstitial to show. */
    public static AdEventListener waitingListener;

    /**
     * Sends failure, retry and show to the app's retrying listener, and the loaded, result,
     * impression and dismiss events to the caller's listener.
     */
    static final class Split extends AdEventListener {
        final AdEventListener retrying;
        final AdEventListener caller;

        Split(AdEventListener retrying, AdEventListener caller) {
            this.retrying = retrying;
            this.caller = caller;
        }

        @Override public void onFailure(int type, String message) { retrying.onFailure(type, message); }
        @Override public void onRetry(int type, String message) { retrying.onRetry(type, message); }
        @Override public void onShow(String message) { retrying.onShow(message); }
        @Override public void onAdLoaded(String message) { if (caller != null) caller.onAdLoaded(message); }
        @Override public void onResult(int result, String message) { if (caller != null) caller.onResult(result, message); }
        @Override public void onImpression(String message) { if (caller != null) caller.onImpression(message); }
        @Override public void onDismiss(String message) { if (caller != null) caller.onDismiss(message); }
    }

    /** Starts the ads for an activity and preloads the interstitial for a user who has not paid. */
    public static void startAds(Activity activity) {
        if (!o_2.M0(activity) && !AdSdk.isReady(AdSdk.INTERSTITIAL)) {
            loadInterstitial(activity, null, AdPlacements.pictureInterstitial);
        }
    }

    /** Loads an interstitial; a failed load is retried a bounded number of times. */
    public static void loadInterstitial(Activity activity, AdEventListener listener, String placement) {
        AdSdk.load(AdSdk.INTERSTITIAL, placement, new Split(new RetryingAdListener(activity, listener, placement), listener));
    }

    /** Loads a rewarded ad after delayMs; a failed load is retried a bounded number of times. */
    public static void loadRewarded(final int delayMs, final Activity activity, final String placement) {
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                AdSdk.load(AdSdk.REWARDED, placement, new RetryLimitAdListener(delayMs, activity, placement));
            }
        }, delayMs);
    }

    /** Whether an interstitial should show now: the user has not paid and one is loaded. */
    public static boolean shouldShowInterstitial(Activity activity) {
        return !o_2.M0(activity) && AdSdk.isReady(AdSdk.INTERSTITIAL);
    }

    /** Shows the loaded interstitial; its events reach the listener. */
    public static void showInterstitial(Activity activity, AdEventListener listener, String placement) {
        AdSdk.show(activity, AdSdk.INTERSTITIAL, placement, listener);
    }

    /** Whether a rewarded ad is loaded. */
    public static boolean isRewardedReady() {
        return AdSdk.isReady(AdSdk.REWARDED);
    }

    /** Shows the loaded rewarded ad; the next one is loaded once it shows. */
    public static void showRewarded(Activity activity, AdEventListener listener, String placement) {
        AdSdk.show(activity, AdSdk.REWARDED, placement, new Split(new ForwardingAdListener(activity, listener), listener));
    }

    /** Puts a banner into the layout, or hides the layout for a user who has paid. */
    public static void showBanner(Activity activity, LinearLayout layout) {
        if (layout == null) return;
        if (o_2.M0(activity)) {
            layout.setVisibility(View.GONE);
            return;
        }
        layout.removeAllViews();
        layout.addView(AdSdk.banner(activity));
        layout.setVisibility(View.VISIBLE);
    }

    public static void log(String message) {
        Log.d("AdManager", message);
    }

    public static int dpToPx(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    /** The screen width in pixels. */
    public static int screenWidth(Activity activity) {
        return activity.getResources().getDisplayMetrics().widthPixels;
    }

    /** Hands a push message's data to the notifier. */
    public static void handlePush(Context context, Map<String, String> data) {
        PushNotifier.INSTANCE.handleMessage(context, data);
    }

    /** Writes the model's id/uid struct (int id, 4 bytes padding, long uid) and returns its offset. */
    public static int createIdUid(TableBufferBuilder builder, int id, long uid) {
        builder.prep(8, 16);
        builder.putLong(uid);
        builder.pad(4);
        builder.putInt(id);
        return builder.offset();
    }
}
