// Stands in for the data transport runtime's TransportContext: the backend events go to.
package transport;

public final class TransportContext {
    public final String backendName;

    public TransportContext(String backendName) {
        this.backendName = backendName;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof TransportContext && backendName.equals(((TransportContext) o).backendName);
    }

    @Override
    public int hashCode() {
        return backendName.hashCode();
    }
}
