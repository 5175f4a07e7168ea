package util;

import app.util.UpdateManager;

/**
 * Tells the lists that show a picture's progress to reload; the ids are UpdateManager's.
 */
public final class ProgressTracker {
    public static final ProgressTracker instance = new ProgressTracker();

    public static ProgressTracker getInstance() {
        return instance;
    }

    public final void update(int id) {
        UpdateManager.getInstance().notifyUpdate(id);
    }
}
