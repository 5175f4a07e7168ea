/*
 * Collects ad query signals for the SCAR path. generateSignal asks QueryInfo for a query for one
 * placement, and the SignalQueryCallback it creates reports to a SignalCallbackListener tied to
 * the shared TaskGroup, the lifecycle object and the result holder. signalUnsupported records an
 * error on the result holder and leaves the group directly. Each call stands for one participant
 * in the group, whose onComplete callback runs once its pending count falls to zero or below.
 */
package obvinia;

import adformat.AdType;

import android.content.Context;

import androidx.lifecycle.r_2;

import com.google.android.gms.ads.AdFormat;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.query.QueryInfo;

import concurrency.TaskGroup;

import results.SignalsResult;

import signals.SignalCallbackListener;
import signals.SignalsCollectorBase;

/**
 * Handles signal generation for GMA v2000 - SCAR
 */
public final class SignalGenerator extends SignalsCollectorBase {

    public final r_2 lifecycle;

    public SignalGenerator(r_2 lifecycle) {
        this.lifecycle = lifecycle;
    }

    @Override
    public final void signalUnsupported(Context context, AdType adType, TaskGroup signalCountDownLatch, SignalsResult signalHolder) {
        signalHolder.errorMessage = String.format("Operation Not supported: %s.", "GMA v2000 - SCAR signal retrieval without a placementId not relevant");
        // Leave the group; the completion callback runs once nothing is pending
        synchronized (signalCountDownLatch) {
            // The decrement and the test run under the group's lock, so concurrent decrements are
            // not lost. onComplete also runs while that lock is held.
            if (--signalCountDownLatch.pendingCount <= 0) {
                Runnable onComplete = signalCountDownLatch.onComplete;
                if (onComplete != null) {
                    onComplete.run();
                }
            }
        }
    }

    @Override
    public final void generateSignal(Context context, String placementId, AdType adType, TaskGroup signalCountDownLatch, SignalsResult signalHolder) {
        AdRequest adRequest = new AdRequest.Builder().build();
        SignalQueryCallback queryInfoCallback = new SignalQueryCallback(placementId, new SignalCallbackListener<>(signalCountDownLatch, lifecycle, signalHolder));
        AdFormat adFormat;
        // The mapping follows AdType's ordinal: 0 is interstitial, 1 is rewarded, and 2 or any
        // other ordinal is banner, so reordering AdType changes the result.
        switch (adType.ordinal()) {
            case 0:
                adFormat = AdFormat.INTERSTITIAL;
                break;
            case 1:
                adFormat = AdFormat.REWARDED;
                break;
            case 2:
                adFormat = AdFormat.BANNER;
                break;
            default:
                adFormat = AdFormat.BANNER;
        }
        // The result arrives asynchronously through queryInfoCallback. This method does not leave
        // the group.
        QueryInfo.generate(context, adFormat, adRequest, queryInfoCallback);
    }

}
