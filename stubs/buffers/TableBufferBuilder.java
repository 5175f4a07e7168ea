// Stand-in for the FlatBuffers builder (com.google.flatbuffers.FlatBufferBuilder) that encodes
// the store's model: the buffer is filled from its end towards its start.
package buffers;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;

public class TableBufferBuilder {
    public ByteBuffer buffer = ByteBuffer.allocate(1024).order(ByteOrder.LITTLE_ENDIAN);
    /** Start of the written bytes: they run from space to the end of the buffer. */
    public int space = buffer.capacity();
    public int minAlign = 1;
    public boolean finished;
    public boolean forceDefaults;
    private int[] vtable;
    private int objectStart;
    private int vectorLength;

    public int offset() {
        return buffer.capacity() - space;
    }

    public void pad(int bytes) {
        for (int i = 0; i < bytes; i++) buffer.put(--space, (byte) 0);
    }

    /** Makes room for size bytes (plus additional ones) aligned to size. */
    public void prep(int size, int additional) {
        if (size > minAlign) minAlign = size;
        int align = (~(buffer.capacity() - space + additional) + 1) & (size - 1);
        while (space < align + size + additional) {
            int old = buffer.capacity();
            ByteBuffer grown = ByteBuffer.allocate(old * 2).order(ByteOrder.LITTLE_ENDIAN);
            grown.position(old);
            grown.put((ByteBuffer) buffer.duplicate().clear());
            buffer = grown;
            space += old;
        }
        pad(align);
    }

    public void putInt(int x) {
        buffer.putInt(space -= 4, x);
    }

    public void putLong(long x) {
        buffer.putLong(space -= 8, x);
    }

    private void addShort(int x) {
        prep(2, 0);
        buffer.putShort(space -= 2, (short) x);
    }

    public void slot(int field) {
        vtable[field] = offset();
    }

    /**
     * Always writes the value, whereas FlatBufferBuilder's addInt takes a default and skips a
     * value equal to it unless force defaults is set; this stub never reads forceDefaults.
     */
    public void addInt(int field, int x) {
        prep(4, 0);
        putInt(x);
        slot(field);
    }

    public void addOffset(int off) {
        prep(4, 0);
        putInt(offset() - off + 4);
    }

    public void addOffset(int field, int off) {
        addOffset(off);
        slot(field);
    }

    /** Registers a struct written just before, in place. */
    public void addStruct(int field, int off) {
        if (off != offset()) throw new IllegalStateException("struct must be serialized inline");
        slot(field);
    }

    public int createString(String s) {
        byte[] bytes = s.getBytes(StandardCharsets.UTF_8);
        prep(1, 0);
        buffer.put(--space, (byte) 0);
        startVector(1, bytes.length, 1);
        space -= bytes.length;
        for (int i = 0; i < bytes.length; i++) buffer.put(space + i, bytes[i]);
        return endVector();
    }

    public void startVector(int elemSize, int count, int alignment) {
        prep(4, elemSize * count);
        prep(alignment, elemSize * count);
        vectorLength = count;
    }

    public int endVector() {
        putInt(vectorLength);
        return offset();
    }

    public void startTable(int fields) {
        vtable = new int[fields];
        objectStart = offset();
    }

    /** Writes the table's vtable (without sharing) and returns the table's offset. */
    public int endTable() {
        prep(4, 0);
        putInt(0);
        int table = offset();
        int used = vtable.length;
        while (used > 0 && vtable[used - 1] == 0) used--;
        for (int i = used - 1; i >= 0; i--) addShort(vtable[i] != 0 ? table - vtable[i] : 0);
        addShort(table - objectStart);
        addShort((used + 2) * 2);
        buffer.putInt(buffer.capacity() - table, offset() - table);
        vtable = null;
        return table;
    }

    /**
     * Copies the written bytes without checking finished, whereas FlatBufferBuilder's
     * sizedByteArray throws until finish has been called.
     */
    public byte[] sizedByteArray() {
        return Arrays.copyOfRange(buffer.array(), space, buffer.capacity());
    }
}
