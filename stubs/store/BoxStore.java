// Stand-in for ObjectBox's io.objectbox.BoxStore: one Box per entity, each kept as a JSON file
// under the base directory.
package store;

import java.io.File;
import java.io.FileOutputStream;
import java.util.HashMap;
import java.util.Map;

public final class BoxStore {
    public final File baseDirectory;
    private final Map<Class<?>, Box<?>> boxes = new HashMap<>();

    BoxStore(StoreBuilder builder) {
        baseDirectory = builder.baseDirectory;
        baseDirectory.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(baseDirectory, "model"))) {
            out.write(builder.model);
        } catch (Exception e) {
            throw new RuntimeException("Cannot write the model", e);
        }
        // Each box loads its whole JSON file into memory when the store opens, unlike ObjectBox,
        // which reads entities from its database on demand.
        for (EntityInfo<?> info : builder.entityInfos) {
            boxes.put(info.getEntityClass(), new Box<>(this, info, builder.usePreviousCommit));
        }
    }

    @SuppressWarnings("unchecked")
    public <T> Box<T> boxFor(Class<T> entityClass) {
        Box<T> box = (Box<T>) boxes.get(entityClass);
        if (box == null) throw new IllegalArgumentException(entityClass + " is not in the store");
        return box;
    }
}
