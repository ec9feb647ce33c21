/*
 * Request with subtype 7 that pushes two bytes, two ints, four strings, two blobs, an int, a blob,
 * a long timestamp and a key-blob property list, then the base context.
 */
package com.bratevik.protocol;

import android.util.SparseArray;

public final class ProfileRequest extends BaseRequest {
    public long timestamp;
    public int clientVersion;
    public int platform;
    public String nickname = "";
    public String avatar = "";
    public String signature = "";
    public String fourthText = "";
    public byte[] ticket = null;
    public byte[] session = null;
    public int thirdInt;
    public byte[] key = null;
    public SparseArray<byte[]> properties;
    public byte flag = 0;
    public byte type;

    public ProfileRequest(byte b) {
        this.properties = new SparseArray<>();
        this.type = b;
    }

    @Override
    public final int getSubType() {
        return 7;
    }

    @Override
    public final byte[] marshall() {
        // The order of these pushes is the layout the receiver reads, so reordering any line
        // changes the meaning of every field after it.
        pushByte(this.flag);
        pushByte(this.type);
        pushInt(this.clientVersion);
        pushInt(this.platform);
        pushString(this.nickname);
        pushString(this.avatar);
        pushString(this.signature);
        pushString(this.fourthText);
        pushBytes(this.ticket);
        pushBytes(this.session);
        pushInt(this.thirdInt);
        pushBytes(this.key);
        pushLong(this.timestamp);
        int size = this.properties.size();
        pushInt(size);
        for (int i = 0; i < size; i++) {
            int keyAt = this.properties.keyAt(i);
            // Keys are narrowed to 16 bits on the wire, so 40000 goes out as -25536 while its blob
            // is still looked up under 40000.
            pushShort((short) keyAt);
            pushBytes(this.properties.get(keyAt));
        }
        return super.marshall();
    }
}
