// Stands in for Firebase's Deferred: a value whose handler runs once it is available.
package inject;

public interface DeferredValue {
    interface Handler {
        void handle(ValueProvider provider);
    }
}
