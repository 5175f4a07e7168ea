package app.util;

import java.util.HashMap;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * Flags by id that a list must reload (1, 2: the home pages, 3: My Art); each reader sees a flag
 * once, so every list that checks an id reloads.
 */
public final class UpdateManager {
    public static final UpdateManager instance = new UpdateManager();
    /** How often each id was flagged, and what each reader had seen of it. */
    public final Map<Integer, Integer> flagged = new HashMap<>();
    public final Map<Object, Map<Integer, Integer>> seen = new WeakHashMap<>();

    public static UpdateManager getInstance() {
        return instance;
    }

    public synchronized void notifyUpdate(int id) {
        Integer count = flagged.get(id);
        flagged.put(id, count == null ? 1 : count + 1);
    }

    public synchronized boolean hasUpdate(Object reader, int id) {
        Map<Integer, Integer> read = seen.get(reader);
        if (read == null) seen.put(reader, read = new HashMap<>());
        Integer count = flagged.get(id);
        return count != null && !count.equals(read.put(id, count));
    }
}
