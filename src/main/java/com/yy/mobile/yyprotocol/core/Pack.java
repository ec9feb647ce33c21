/*
 * A single Cursor holds the buffer, the next position and end, the count of valid bytes. Writers
 * grow the buffer and move pos and end forward; readers move pos toward end and never past it. The
 * as method gives structs this same cursor under another class, so whatever a struct writes or
 * reads happens at the current position and moves it on for the caller. Reading and writing share
 * pos: a no-arg Pack starts with end 0, so any read throws at once, and a Pack built from bytes
 * writes from position 0 over those bytes.
 */
package com.yy.mobile.yyprotocol.core;

import java.nio.BufferUnderflowException;
import java.nio.charset.StandardCharsets;
import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

/**
 * The app's one wire codec: a cursor that writes (push/write/append) and reads (pop/read) the
 * protocol. Every reader and writer name (Unpack, Packer, Unpacker, ProtoWriter, ProtoReader,
 * Marshaller, Unmarshaller, ...) stands on it, the container helpers call it, and
 * com.bratevik.base encodes with it too.
 *
 * Wire layout, little-endian throughout:
 * - Uint8 1 byte, Uint16 2, Uint32 4, Int64 and Uint64 8, boolean 1 byte (1 true, 0 false);
 * - a string is its UTF-8 length as a Uint32, then the UTF-8 bytes; a byte[] likewise;
 * - a collection is its count as a Uint32, then each item; a map is its count as a Uint32, then
 *   key and value of each entry; nested containers nest the same way;
 * - a struct (ProtocolData, a message) is its fields in declaration order, with no tags or length.
 * Reading past the end of the bytes (a short or malformed buffer) throws
 * java.nio.BufferUnderflowException, an unchecked exception.
 */
public class Pack {

    /** Bytes and position, shared by the views of one cursor under other names. */
    static final class Cursor {
        /**
         * May be longer than the data; bytes past end hold nothing meaningful.
         */
        byte[] buf;
        /**
         * Next byte to read or write; it only moves forward.
         */
        int pos;
        /**
         * Count of valid bytes: the input length for a reader, the furthest write for a writer.
         */
        int end;
    }

    /**
     * Package-private and not final so that as can point a new view at this cursor.
     */
    Cursor c = new Cursor();

    public Pack() {
        // 64 bytes to start with end 0; put grows the buffer as needed.
        c.buf = new byte[64];
    }

    public Pack(byte[] bytes) {
        // Null is treated as an empty input, so the first read throws BufferUnderflowException.
        // The given array is used as it is, so writes through this Pack land in it until the
        // buffer grows.
        c.buf = bytes == null ? new byte[0] : bytes;
        c.end = c.buf.length;
    }

    /** This cursor seen as another reader/writer name: same bytes, same position. */
    final <T extends Pack> T as(Class<T> type) {
        // An object that already is the requested type is returned as it is, with no view created.
        if (type.isInstance(this)) {
            return type.cast(this);
        }
        try {
            // The view's own constructor allocates a buffer that is dropped when the view is
            // pointed at the shared cursor. The type needs an accessible no-arg constructor, or an
            // IllegalStateException results.
            T view = type.getDeclaredConstructor().newInstance();
            view.c = c;
            return view;
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    private void put(long v, int width) {
        if (c.pos + width > c.buf.length) {
            // The buffer doubles, or grows to an exact fit if doubling is too small. A 64-byte
            // buffer at pos 62 writing 4 bytes grows to 128. A zero-length buffer from Pack(null)
            // doubles to 0, so pos plus width is used.
            byte[] b = new byte[Math.max(c.buf.length * 2, c.pos + width)];
            // Only the first end bytes are copied, since nothing valid lies beyond them.
            System.arraycopy(c.buf, 0, b, 0, c.end);
            c.buf = b;
        }
        for (int i = 0; i < width; i++) {
            // Low byte first; bits above width times 8 are dropped. put(0x01020304, 2) writes 04
            // then 03.
            c.buf[c.pos++] = (byte) (v >>> (8 * i));
        }
        // end keeps the furthest byte written, which toBytes uses as the data length.
        c.end = Math.max(c.end, c.pos);
    }

    private long take(int width) {
        // The check comes before any byte is taken, so pos is unchanged when the read underflows.
        if (c.end - c.pos < width) {
            throw new BufferUnderflowException();
        }
        long v = 0;
        for (int i = 0; i < width; i++) {
            // Masking with 0xFF stops sign extension: bytes FF 00 read as 255, not -1.
            v |= (c.buf[c.pos++] & 0xFFL) << (8 * i);
        }
        return v;
    }

    private int popCount() {
        long n = take(4);
        // The count must not exceed the bytes left. A count of 0xFFFFFFFF with 10 bytes remaining
        // throws instead of allocating, and this keeps the int cast in range.
        if (n > c.end - c.pos) {
            throw new BufferUnderflowException();
        }
        return (int) n;
    }

    public byte[] toBytes() {
        // Copies the first end bytes whatever pos is, so a reader's toBytes returns its whole
        // input.
        byte[] out = new byte[c.end];
        System.arraycopy(c.buf, 0, out, 0, c.end);
        return out;
    }

    public byte[] toData() {
        return toBytes();
    }

    public byte[] getBytes() {
        return toBytes();
    }

    public byte[] getData() {
        return toBytes();
    }

    public Pack push(Uint8 v) { put(v.value, 1); return this; }
    public Pack push(Uint16 v) { put(v.value, 2); return this; }
    public Pack push(Uint32 v) { put(v.value, 4); return this; }
    public Pack push(Uint64 v) { put(v.value, 8); return this; }
    public Pack push(Int64 v) { put(v.value, 8); return this; }
    /**
     * true is written as 1 and false as 0, one byte each.
     */
    public Pack push(boolean v) { put(v ? 1 : 0, 1); return this; }

    public Pack push(String v) {
        // The prefix counts UTF-8 bytes, not characters: "é" is one character and a length of 2. A
        // null string throws NullPointerException.
        return push(v.getBytes(StandardCharsets.UTF_8));
    }

    public Pack push(byte[] v) {
        // The length prefix comes first, then each byte is written through put one at a time.
        put(v.length, 4);
        for (byte b : v) {
            put(b, 1);
        }
        return this;
    }

    public Pack push(Map<?, ?> map) {
        // Entries follow the map's iteration order, which for a HashMap can differ between equal
        // maps. popMap rebuilds by key, so readers are not affected.
        put(map.size(), 4);
        for (Map.Entry<?, ?> e : map.entrySet()) {
            pushValue(e.getKey());
            pushValue(e.getValue());
        }
        return this;
    }

    public Pack push(Collection<?> items) {
        put(items.size(), 4);
        for (Object o : items) {
            pushValue(o);
        }
        return this;
    }

    public Pack push(ProtocolData v) {
        // All three views share this cursor, so whichever overload the struct implements writes at
        // the current position, in this order.
        v.marshall(as(Pack.class));
        v.marshall(as(Marshaller.class));
        v.marshall(as(Packer.class));
        return this;
    }

    /** Writes any value of the protocol by its type: numbers, strings, bytes, structs, containers. */
    public Pack pushValue(Object v) {
        // A null value matches no check and ends in IllegalArgumentException. Plain Integer or
        // Long values also throw, so numbers must be wrapped in Uint8, Uint16, Uint32, Uint64 or
        // Int64 first.
        if (v instanceof Uint8) return push((Uint8) v);
        if (v instanceof Uint16) return push((Uint16) v);
        if (v instanceof Uint32) return push((Uint32) v);
        if (v instanceof Uint64) return push((Uint64) v);
        if (v instanceof Int64) return push((Int64) v);
        if (v instanceof Boolean) return push(((Boolean) v).booleanValue());
        if (v instanceof String) return push((String) v);
        if (v instanceof byte[]) return push((byte[]) v);
        if (v instanceof ProtocolData) return push((ProtocolData) v);
        if (v instanceof Map) return push((Map<?, ?>) v);
        if (v instanceof Collection) return push((Collection<?>) v);
        throw new IllegalArgumentException("no wire form for " + v);
    }

    public Pack pushUint8(Uint8 v) { return push(v); }
    public Pack pushUint16(Uint16 v) { return push(v); }
    public Pack pushUint32(Uint32 v) { return push(v); }
    public Pack pushUint64(Uint64 v) { return push(v); }
    public Pack pushInt64(Int64 v) { return push(v); }
    public Pack pushBoolean(boolean v) { return push(v); }
    public Pack pushString(String v) { return push(v); }
    public Pack pushBytes(byte[] v) { return push(v); }
    public Pack writeUint16(Uint16 v) { return push(v); }
    public Pack writeUint32(Uint32 v) { return push(v); }
    public Pack writeString(String v) { return push(v); }
    public Pack writeBytes(byte[] v) { return push(v); }
    /**
     * append accepts any value and dispatches it by runtime type, like pushValue.
     */
    public Pack append(Object v) { return pushValue(v); }

    public Uint16 readUint16() { return popUint16(); }
    public Uint32 readUint32() { return popUint32(); }
    public String readString() { return popString(); }
    public byte[] readBytes() { return popBytes(); }

    /**
     * Unsigned reads stay non-negative: Uint8 holds 0 to 255 and Uint16 0 to 65535.
     */
    public Uint8 popUint8() { return new Uint8((int) take(1)); }
    public Uint16 popUint16() { return new Uint16((int) take(2)); }
    /**
     * Uint32 is built from a long, so 0xFFFFFFFF reads as 4294967295, not -1.
     */
    public Uint32 popUint32() { return new Uint32(take(4)); }
    public Uint64 popUint64() { return new Uint64(take(8)); }
    /**
     * Eight bytes are reinterpreted as a signed long: all FF bytes read as -1.
     */
    public Int64 popInt64() { return new Int64(take(8)); }
    /**
     * Any non-zero byte reads as true.
     */
    public boolean popBoolean() { return take(1) != 0; }

    public byte[] popBytes() {
        // popCount guarantees n is at most the bytes left, so the copy below stays in bounds.
        int n = popCount();
        byte[] out = new byte[n];
        System.arraycopy(c.buf, c.pos, out, 0, n);
        c.pos += n;
        return out;
    }

    public String popString() {
        // Invalid UTF-8 sequences become replacement characters rather than throwing.
        return new String(popBytes(), StandardCharsets.UTF_8);
    }

    public <T extends ProtocolData> T pop(T v) {
        // The three reader views share this cursor, so the struct reads from the current position
        // through whichever overload it implements.
        v.unmarshall(as(Unpack.class));
        v.unmarshall(as(Unmarshaller.class));
        v.unmarshall(as(Unpacker.class));
        return v;
    }

    /** Reads one value of the given type (see pushValue). */
    @SuppressWarnings("unchecked")
    public <T> T popValue(Class<T> type) {
        Object v;
        // Only Boolean.class matches, not boolean.class. There is no Map or Collection branch, so
        // nested containers must be read with popMapList or by hand.
        if (type == Uint8.class) v = popUint8();
        else if (type == Uint16.class) v = popUint16();
        else if (type == Uint32.class) v = popUint32();
        else if (type == Uint64.class) v = popUint64();
        else if (type == Int64.class) v = popInt64();
        else if (type == Boolean.class) v = popBoolean();
        else if (type == String.class) v = popString();
        else if (type == byte[].class) v = popBytes();
        else if (ProtocolData.class.isAssignableFrom(type)) {
            try {
                // Structs are created through their no-arg constructor; a type without one throws
                // IllegalArgumentException.
                v = pop((ProtocolData) type.getDeclaredConstructor().newInstance());
            } catch (ReflectiveOperationException e) {
                throw new IllegalArgumentException(e);
            }
        } else throw new IllegalArgumentException("no wire form for " + type);
        return (T) v;
    }

    public <K, V> Map<K, V> popMap(Map<K, V> map, Class<K> key, Class<V> value) {
        // Entries are added to the caller's map without clearing it, and a repeated key keeps the
        // later value.
        for (int n = popCount(); n > 0; n--) {
            // The key is read before its value, matching the order push(Map) writes them.
            K k = popValue(key);
            map.put(k, popValue(value));
        }
        return map;
    }

    public <T> Collection<T> popList(Collection<T> items, Class<T> type) {
        for (int n = popCount(); n > 0; n--) {
            items.add(popValue(type));
        }
        return items;
    }

    public <K, V> Collection<Map<K, V>> popMapList(Collection<Map<K, V>> items, Class<K> key, Class<V> value) {
        for (int n = popCount(); n > 0; n--) {
            // Each inner map is a new HashMap filled by popMap.
            items.add(popMap(new HashMap<K, V>(), key, value));
        }
        return items;
    }
}
