/*
 * Receives the result of a QueryInfo signal request for one placement and reports it to a
 * SignalCallbackListener. On success it hands over the placement, the query string and the
 * QueryInfo. On failure it stores the error on the listener's result and leaves the listener's
 * TaskGroup itself.
 */
package obvinia;

import com.google.android.gms.ads.query.QueryInfo;
import com.google.android.gms.ads.query.QueryInfoGenerationCallback;

import concurrency.TaskGroup;

import signals.SignalCallbackListener;

public final class SignalQueryCallback extends QueryInfoGenerationCallback {
    public final String placementId;
    public final SignalCallbackListener signalHolder;

    public SignalQueryCallback(String placementId, SignalCallbackListener signalHolder) {
        this.placementId = placementId;
        this.signalHolder = signalHolder;
    }

    @Override
    public final void onSuccess(QueryInfo info) {
        String signal = info.getQuery();
        // This path does not decrement the group, unlike onFailure.
        signalHolder.onSuccess(placementId, signal, info);
    }

    @Override
    public final void onFailure(String error) {
        // The error is recorded before the count drops, so an onComplete that runs below already
        // sees it.
        signalHolder.result.errorMessage = error;
        TaskGroup group = signalHolder.group;
        // Leave the group; the completion callback runs once nothing is pending
        synchronized (group) {
            if (--group.pendingCount <= 0) {
                Runnable onComplete = group.onComplete;
                if (onComplete != null) {
                    onComplete.run();
                }
            }
        }
    }
}
