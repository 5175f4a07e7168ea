package utils;

import app.util.UpdateManager;

/** Flags the pages that show pictures for a reload; the ids are UpdateManager's. */
public final class CacheCleaner {
    public static UpdateManager getInstance() {
        return UpdateManager.getInstance();
    }

    public static void doClear(int id) {
        UpdateManager.getInstance().notifyUpdate(id);
    }
}
