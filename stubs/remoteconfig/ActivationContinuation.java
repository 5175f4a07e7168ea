// Stands in for FirebaseRemoteConfig's end of activation: once the fetched config is written as
// the active one, the fetched cache is cleared and TRUE returned; a failed write returns FALSE.
package remoteconfig;

import android.util.Log;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;

public final class ActivationContinuation implements Continuation<Object, Boolean> {
    private final RemoteConfig owner;

    public ActivationContinuation(RemoteConfig owner) {
        this.owner = owner;
    }

    @Override
    public Boolean then(Task<Object> task) {
        if (!task.isSuccessful()) return false;
        owner.fetchedConfigs.clear();
        if (task.getResult() == null) Log.e("FirebaseRemoteConfig", "Activated configs written to disk are null.");
        return true;
    }
}
