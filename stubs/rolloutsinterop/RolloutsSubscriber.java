// Stands in for Firebase's RolloutsStateSubscriber interop interface.
package rolloutsinterop;

public interface RolloutsSubscriber {
    void onRolloutsStateChanged(RolloutsState state);
}
