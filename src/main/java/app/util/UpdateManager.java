package app.util;

import java.util.HashSet;
import java.util.Set;

/**
 * Flags by id that a list must reload (1, 2: the home pages, 3: My Art); a flag is cleared once
 * read.
 */
public final class UpdateManager {
    public static final UpdateManager instance = new UpdateManager();
    public final Set<Integer> flagged = new HashSet<>();

    public static UpdateManager getInstance() {
        return instance;
    }

    public synchronized void notifyUpdate(int id) {
        flagged.add(id);
    }

    public synchronized boolean hasUpdate(int id) {
        return flagged.remove(id);
    }
}
