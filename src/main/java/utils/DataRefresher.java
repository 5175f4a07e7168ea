package utils;

import app.util.UpdateManager;

/** Flags a page id for reloading; the My Art pages read the flags through UpdateManager. */
public final class DataRefresher {
    private static final DataRefresher INSTANCE = new DataRefresher();

    public static DataRefresher getInstance() {
        return INSTANCE;
    }

    public static void refresh(int id) {
        UpdateManager.getInstance().notifyUpdate(id);
    }
}
