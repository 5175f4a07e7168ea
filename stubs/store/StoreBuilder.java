// Stand-in for ObjectBox's io.objectbox.BoxStoreBuilder: opens the small file store (BoxStore).
package store;

import java.io.File;
import java.util.ArrayList;

public final class StoreBuilder {
    /** The encoded model, kept as the store's "model" file. */
    public final byte[] model;
    public final ArrayList<EntityInfo<?>> entityInfos = new ArrayList<>();
    public Object context;
    public File baseDirectory;
    /** Read each entity's previous commit when its current file is corrupt. */
    public boolean usePreviousCommit;

    public StoreBuilder(byte[] model) {
        this.model = model;
    }

    public BoxStore build() {
        return new BoxStore(this);
    }
}
