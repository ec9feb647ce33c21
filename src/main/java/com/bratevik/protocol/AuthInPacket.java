/*
 * Parses an inbound message whose body, after the common header read by BaseResponse.decode, holds
 * an int code and then four byte fields in fixed order.
 */
package com.bratevik.protocol;

public final class AuthInPacket extends BaseResponse {
    public int code;
    public byte[] account;
    public byte[] password;
    public byte[] salt;
    public byte[] sign;

    public AuthInPacket() { this.correlationId = 28; }

    public final void parse(byte[] data) {
        super.decode(data);
        code = readInt();
        account = readBytes();
        password = readBytes();
        salt = readBytes();
        sign = readBytes();
    }
}
