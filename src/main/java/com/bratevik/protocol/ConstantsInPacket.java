/*
 * Parses an inbound message holding an int code and one byte body after the common header.
 */
package com.bratevik.protocol;

public final class ConstantsInPacket extends BaseResponse {
    /**
     * These are public static and not final, so an assignment anywhere changes them for every
     * reader.
     */
    public static int TYPE_ONE = 8;
    public static int TYPE_TWO = 9;
    public static int TYPE_THREE = 11;
    public static int TYPE_FOUR = 12;

    public int code;
    public byte[] body;

    public ConstantsInPacket() { this.correlationId = 27; }

    public final void parse(byte[] data) {
        super.decode(data);
        code = readInt();
        body = readBytes();
    }
}
