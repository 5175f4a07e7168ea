// Stands in for the data transport runtime's EventInternal: one event to send.
package transport;

public final class TransportEvent {
    public final String transportName;
    public final byte[] payload;

    public TransportEvent(String transportName, byte[] payload) {
        this.transportName = transportName;
        this.payload = payload;
    }
}
