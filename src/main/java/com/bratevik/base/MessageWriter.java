/*
 * Gives Request's push methods write* names and adds getCode, which returns 0 unless overridden.
 */
package com.bratevik.base;

/**
 * A Request written with the write* names and told apart by its code; encode() returns the bytes.
 */
public class MessageWriter extends Request {

    public int getCode() {
        return 0;
    }

    /**
     * Same as marshall, so it also empties the request; a second call returns only what was
     * written after the first.
     */
    public byte[] encode() {
        return marshall();
    }

    public void writeInt(int v) {
        pushInt(v);
    }

    public void writeShort(short v) {
        pushShort(v);
    }

    public void writeBoolean(boolean v) {
        pushBool(v);
    }

    public void writeBytes(byte[] v) {
        pushBytes(v);
    }

    /**
     * Writes exactly as writeBytes does: a length, then the bytes.
     */
    public void writeBlob(byte[] v) {
        pushBytes(v);
    }

    public void writeString(String v) {
        pushString(v);
    }

    public void writeIntArray(int[] v) {
        pushIntArray(v);
    }
}
