// Stands in for Unity SCAR's SignalsCollectorBase: one signal per placement, or an unsupported one.
package signals;

import android.content.Context;

import adformat.AdType;
import concurrency.TaskGroup;
import results.SignalsResult;

public abstract class SignalsCollectorBase {
    public abstract void signalUnsupported(Context context, AdType adType, TaskGroup group, SignalsResult result);

    public abstract void generateSignal(Context context, String placementId, AdType adType, TaskGroup group, SignalsResult result);
}
