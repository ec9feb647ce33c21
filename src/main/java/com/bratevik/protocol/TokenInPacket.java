/*
 * Parses an int code followed by three byte fields, nonce, signature and body, read in that order
 * after the common header.
 */
package com.bratevik.protocol;

public final class TokenInPacket extends BaseResponse {
    public int code;
    public byte[] nonce;
    public byte[] signature;
    public byte[] body;

    public TokenInPacket() { this.correlationId = 25; }

    public final void parse(byte[] data) {
        super.decode(data);
        code = readInt();
        nonce = readBytes();
        signature = readBytes();
        body = readBytes();
    }
}
