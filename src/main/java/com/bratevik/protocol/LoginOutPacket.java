/*
 * Builds an outbound login message of type 4: a version int defaulting to 31, three client ints,
 * the UTF-16LE token, two counted key/blob maps, then the base text.
 */
package com.bratevik.protocol;

import android.util.SparseArray;

import java.io.UnsupportedEncodingException;

public final class LoginOutPacket extends BaseOutPacket {
    public int clientId;
    public int clientType;
    public int clientFlags;
    public String token;
    public SparseArray<byte[]> boolMap = new SparseArray<>();
    public SparseArray<byte[]> extraMap = new SparseArray<>();
    public int version = 31;

    public LoginOutPacket(int clientId, int clientType, int clientFlags, String token) {
        this.clientId = clientId;
        this.clientType = clientType;
        this.clientFlags = clientFlags;
        this.token = token;
    }

    @Override
    public final int getType() { return 4; }

    @Override
    public final byte[] encode() {
        writeInt(version);
        writeInt(clientId);
        writeInt(clientType);
        writeInt(clientFlags);
        // UTF-16LE gives two bytes per char, so the token "ab" becomes 4 bytes; Java always
        // supports this charset, and a null token throws before any map is written.
        try {
            writeBytes(token.getBytes("utf-16LE"));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        // keys of the first map go out as 16-bit values
        int cnt1 = boolMap.size();
        writeInt(cnt1);
        for (int i = 0; i < cnt1; i++) {
            int key = boolMap.keyAt(i);
            // The cast keeps only the low 16 bits, so key 70000 is sent as 4464 and key 40000 as
            // -25536.
            writeShort((short) key);
            writeBlob(boolMap.get(key));
        }
        int cnt2 = extraMap.size();
        writeInt(cnt2);
        for (int i = 0; i < cnt2; i++) {
            int key = extraMap.keyAt(i);
            writeInt(key);
            writeBlob(extraMap.get(key));
        }
        return super.encode();
    }
}
