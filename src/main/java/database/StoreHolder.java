package database;

import store.BoxStore;

/**
 * The app's store, opened by GameApp.initServices.
 */
public final class StoreHolder {
    public static BoxStore store;
}
