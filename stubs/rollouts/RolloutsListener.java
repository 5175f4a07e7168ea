// Stands in for Crashlytics' remote config listener: keeps the latest rollouts for crash reports.
package rollouts;

import rolloutsinterop.RolloutsState;
import rolloutsinterop.RolloutsSubscriber;

public final class RolloutsListener implements RolloutsSubscriber {
    public volatile RolloutsState state;

    @Override
    public void onRolloutsStateChanged(RolloutsState state) {
        this.state = state;
    }
}
