// Stand-in for ObjectBox's io.objectbox.ModelBuilder: encodes entities and their properties into
// the model buffer (flatBuffer) that GameApp finishes.
package store;

import ads.AdManager;
import buffers.TableBufferBuilder;

import java.util.ArrayList;
import java.util.List;

public final class ModelSchemaBuilder {
    public final TableBufferBuilder flatBuffer = new TableBufferBuilder();
    public final List<Integer> entityOffsets = new ArrayList<>();
    public Integer lastEntityId;
    public long lastEntityUid;
    public Integer lastIndexId;
    public long lastIndexUid;
    public Integer lastRelationId;
    public long lastRelationUid;

    public int createOffsetVector(List<Integer> offsets) {
        flatBuffer.startVector(4, offsets.size(), 4);
        for (int i = offsets.size() - 1; i >= 0; i--) flatBuffer.addOffset(offsets.get(i));
        return flatBuffer.endVector();
    }

    public final class EntitySchemaBuilder {
        final String name;
        final List<Integer> propertyOffsets = new ArrayList<>();
        PropertySchemaBuilder current;
        boolean finished;
        public Integer lastPropertyId;
        public long lastPropertyUid;
        public Integer id;
        public long uid;
        public int flags;

        public EntitySchemaBuilder(String name) {
            this.name = name;
        }

        public void checkNotFinished() {
            if (finished) throw new IllegalStateException("Already finished");
        }

        /**
         * Takes the type before the name, the reverse of ObjectBox's EntityBuilder.property(name,
         * type).
         */
        public PropertySchemaBuilder property(int type, String name) {
            checkNotFinished();
            finishProperty();
            return current = new PropertySchemaBuilder(type, flatBuffer.createString(name));
        }

        void finishProperty() {
            if (current != null) propertyOffsets.add(current.finish());
            current = null;
        }

        public void finish() {
            checkNotFinished();
            finishProperty();
            finished = true;
            int nameOffset = flatBuffer.createString(name);
            int properties = createOffsetVector(propertyOffsets);
            flatBuffer.startTable(7);
            flatBuffer.addOffset(1, nameOffset);
            flatBuffer.addOffset(2, properties);
            flatBuffer.addInt(3, flags);
            if (id != null) flatBuffer.addStruct(0, AdManager.createIdUid(flatBuffer, id, uid));
            if (lastPropertyId != null) flatBuffer.addStruct(4, AdManager.createIdUid(flatBuffer, lastPropertyId, lastPropertyUid));
            entityOffsets.add(flatBuffer.endTable());
        }
    }

    public final class PropertySchemaBuilder {
        final int type;
        final int nameOffset;
        int id;
        long uid;
        public boolean finished;
        /**
         * Set by assigning this field, where ObjectBox's PropertyBuilder offers a flags(int)
         * method.
         */
        public int flags;

        PropertySchemaBuilder(int type, int nameOffset) {
            this.type = type;
            this.nameOffset = nameOffset;
        }

        public PropertySchemaBuilder id(int id, long uid) {
            if (finished) throw new IllegalStateException("Already finished");
            this.id = id;
            this.uid = uid;
            return this;
        }

        int finish() {
            finished = true;
            flatBuffer.startTable(5);
            flatBuffer.addOffset(1, nameOffset);
            flatBuffer.addInt(2, type);
            flatBuffer.addInt(3, flags);
            flatBuffer.addStruct(0, AdManager.createIdUid(flatBuffer, id, uid));
            return flatBuffer.endTable();
        }
    }
}
