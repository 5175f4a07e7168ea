// Stands in for Firebase's switch-style runnable; kind 19 hands a rollouts state to its
// subscriber.
package runnables;

import rolloutsinterop.RolloutsState;
import rolloutsinterop.RolloutsSubscriber;

public final class SwitchRunnable implements Runnable {
    public final Object first, second;

    public SwitchRunnable(int kind, Object first, Object second) {
        this.first = first;
        this.second = second;
    }

    @Override
    public void run() {
        ((RolloutsSubscriber) first).onRolloutsStateChanged((RolloutsState) second);
    }
}
