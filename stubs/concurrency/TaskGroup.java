// Stands in for Unity SCAR's DispatchGroup: pending members, and what runs when none is left.
package concurrency;

public class TaskGroup {
    public int pendingCount;
    public Runnable onComplete;
}
