// Stand-in for ObjectBox's io.objectbox.Box: the entities of one class, read from and written to
// <base>/<Entity>.json (fastjson); the file before the last write is kept as <Entity>.json.bak.
package store;

import com.alibaba.fastjson.JSON;

import io.objectbox.exception.FileCorruptException;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.List;

public final class Box<T> {
    private final EntityInfo<T> info;
    private final File file;
    private final File previous;
    private final List<T> entities = new ArrayList<>();
    private long lastId;

    Box(BoxStore store, EntityInfo<T> info, boolean usePreviousCommit) {
        this.info = info;
        file = new File(store.baseDirectory, info.getEntityName() + ".json");
        previous = new File(store.baseDirectory, info.getEntityName() + ".json.bak");
        try {
            read(file);
        } catch (Exception e) {
            if (!usePreviousCommit) throw new FileCorruptException("Cannot read " + file, e);
            entities.clear();
            try {
                read(previous);
            } catch (Exception e2) {
                throw new FileCorruptException("Cannot read " + previous, e2);
            }
        }
        for (T entity : entities) lastId = Math.max(lastId, info.getId(entity));
    }

    private void read(File from) throws Exception {
        if (!from.exists()) return;
        List<T> list = JSON.parseArray(new String(Files.readAllBytes(from.toPath()), StandardCharsets.UTF_8), info.getEntityClass());
        if (list == null) throw new IllegalStateException("empty file");
        entities.addAll(list);
    }

    private void write() {
        try {
            File tmp = File.createTempFile(info.getEntityName(), ".tmp", file.getParentFile());
            Files.write(tmp.toPath(), JSON.toJSONString(entities).getBytes(StandardCharsets.UTF_8));
            if (file.exists()) Files.copy(file.toPath(), previous.toPath(), StandardCopyOption.REPLACE_EXISTING);
            Files.move(tmp.toPath(), file.toPath(), StandardCopyOption.REPLACE_EXISTING);
        } catch (Exception e) {
            throw new RuntimeException("Cannot write " + file, e);
        }
    }

    public synchronized List<T> getAll() {
        return new ArrayList<>(entities);
    }

    /**
     * Returns the stored instance itself, so changes to it show in getAll before any put, whereas
     * ObjectBox reads a new object from its database on each get.
     */
    public synchronized T get(long id) {
        for (T entity : entities) if (info.getId(entity) == id) return entity;
        return null;
    }

    /** Inserts (a new id for id 0) or replaces the entity of the same id; returns the id. */
    public synchronized long put(T entity) {
        long id = info.getId(entity);
        if (id == 0) {
            info.setId(entity, id = ++lastId);
        } else {
            lastId = Math.max(lastId, id);
            T old = get(id);
            if (old != null) entities.remove(old);
        }
        entities.add(entity);
        // Rewrites this entity's whole JSON file on every put and remove, copying the old file to
        // .json.bak first.
        write();
        return id;
    }

    public synchronized boolean remove(long id) {
        T old = get(id);
        if (old == null) return false;
        entities.remove(old);
        write();
        return true;
    }
}
