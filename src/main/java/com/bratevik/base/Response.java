/*
 * Reads a message body back in the order it was pushed. unmarshall wraps the bytes in a Pack, and
 * each pop call consumes the next value from it. The pop, read, blob and text names all reach the
 * same few Pack calls, so subclasses may use whichever naming they like and still share one
 * layout. Reading past the end fails, as noted above.
 */
package com.bratevik.base;

import com.yy.mobile.yyprotocol.core.Pack;
import com.yy.mobile.yyprotocol.core.Uint32;

import java.util.ArrayList;
import java.util.List;

/**
 * An incoming SDK message. decode/unmarshall take the bytes; subclasses then pop (or read) their
 * fields in order. The layout is the one of Request (the app's wire codec, see
 * com.yy.mobile.yyprotocol.core.Pack); a short buffer throws java.nio.BufferUnderflowException.
 */
public class Response implements LoginEvent {

    /**
     * Starts empty, so popping before unmarshall fails at once.
     */
    private Pack pack = new Pack(new byte[0]);

    public int getType() {
        return 0;
    }

    public int getSubType() {
        return 0;
    }

    public void unmarshall(byte[] data) {
        // Replaces the Pack, so reading restarts at the first byte of the new data; anything left
        // unread in the old buffer is dropped.
        pack = new Pack(data);
    }

    public void decode(byte[] data) {
        // Subclasses override unmarshall, so decode reaches their field reading too.
        unmarshall(data);
    }

    public int popInt() {
        return pack.popUint32().intValue();
    }

    public short popShort() {
        // The cast keeps the low 16 bits, so a wire value above 32767 comes back negative: 65535
        // gives -1.
        return (short) pack.popUint16().intValue();
    }

    public byte popByte() {
        // Same narrowing for one byte: 255 gives -1.
        return (byte) pack.popUint8().intValue();
    }

    public boolean popBool() {
        return pack.popBoolean();
    }

    public long popLong() {
        return pack.popInt64().longValue();
    }

    public byte[] popBytes() {
        return pack.popBytes();
    }

    public String popString() {
        return pack.popString();
    }

    public int[] popIntArray() {
        List<Uint32> items = new ArrayList<Uint32>();
        // Reads the layout pushIntArray writes, a count and then that many 4-byte items; a count
        // of 0 gives an empty array, never null.
        pack.popList(items, Uint32.class);
        int[] v = new int[items.size()];
        for (int i = 0; i < v.length; i++) {
            v[i] = items.get(i).intValue();
        }
        return v;
    }

    public byte[] popBlob() {
        return popBytes();
    }

    public String popText() {
        return popString();
    }

    public int readInt() {
        return popInt();
    }

    public short readShort() {
        return popShort();
    }

    public boolean readBoolean() {
        return popBool();
    }

    public long readLong() {
        return popLong();
    }

    public byte[] readBytes() {
        return popBytes();
    }

    public byte[] readBlob() {
        return popBytes();
    }

    public String readString() {
        return popString();
    }

    public int[] readIntArray() {
        return popIntArray();
    }
}
