// Stands in for the data transport runtime's SynchronizationGuard: only its CriticalSection
// interface (the work run under the guard's lock) is used.
package guard;

public final class SynchronizationGuard {
    public interface CriticalSection {
        Object execute();
    }
}
