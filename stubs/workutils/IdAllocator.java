// Stands in for WorkManager's IdGenerator: its class is the lock around handing out alarm ids.
package workutils;

public final class IdAllocator {
}
