// Stands in for the data transport runtime's SynchronizationGuard: runs a critical section under
// one lock.
package guard;

public final class SynchronizationGuard {
    public interface CriticalSection {
        Object execute();
    }

    public synchronized Object runCriticalSection(CriticalSection section) {
        return section.execute();
    }
}
