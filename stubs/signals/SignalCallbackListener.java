// Stands in for Unity SCAR's SignalCallbackListener: keeps a placement's signal and query info,
// then leaves the group.
package signals;

import androidx.lifecycle.r_2;

import concurrency.TaskGroup;
import results.SignalsResult;

public class SignalCallbackListener<T> {
    public final TaskGroup group;
    public final r_2 storage;
    public final SignalsResult result;

    public SignalCallbackListener(TaskGroup group, r_2 storage, SignalsResult result) {
        this.group = group;
        this.storage = storage;
        this.result = result;
    }

    public void onSuccess(String placementId, String signal, T info) {
        result.signals.put(placementId, signal);
        storage.queryInfos.put(placementId, info);
        synchronized (group) {
            if (--group.pendingCount <= 0 && group.onComplete != null) {
                group.onComplete.run();
            }
        }
    }
}
