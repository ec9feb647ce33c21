/*
 * Outbound message carrying three ints and a byte array, written as appId, platform, reserved and
 * extra, then the base text.
 */
package com.bratevik.protocol;

public final class BytesOutPacket extends BaseOutPacket {
    public int appId;
    public int platform;
    public int reserved;
    public byte[] extra;

    public BytesOutPacket(int appId, int platform, byte[] extra) {
        this.appId = appId;
        this.platform = platform;
        // reserved starts at 0 and is still written as its own int between platform and extra.
        this.reserved = 0;
        this.extra = extra;
    }

    @Override
    public final int getType() { return 1; }

    @Override
    public final byte[] encode() {
        writeInt(appId);
        writeInt(platform);
        writeInt(reserved);
        writeBytes(extra);
        return super.encode();
    }
}
