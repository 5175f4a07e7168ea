// Stands in for the data transport runtime's DefaultScheduler: its event store keeps events by
// context, its work scheduler the contexts due for upload with their attempt number.
package scheduling;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import transport.TransportContext;
import transport.TransportEvent;

public final class DefaultScheduler {
    public final EventStore eventStore = new EventStore();
    public final WorkScheduler workScheduler = new WorkScheduler();

    public static final class EventStore {
        public final Map<TransportContext, List<TransportEvent>> events = new HashMap<>();

        public synchronized void persist(TransportContext context, TransportEvent event) {
            List<TransportEvent> list = events.get(context);
            if (list == null) events.put(context, list = new ArrayList<>());
            list.add(event);
        }
    }

    public static final class WorkScheduler {
        public final Map<TransportContext, Integer> due = new HashMap<>();

        public synchronized void schedule(TransportContext context, int attempt) {
            due.put(context, attempt);
        }
    }
}
