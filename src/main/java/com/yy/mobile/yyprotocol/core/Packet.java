/*
 * One mutable byte array sits behind three getter names and two setter names, so bytes set under
 * one name are read under any.
 */
package com.yy.mobile.yyprotocol.core;

/**
 * Holds the bytes of one marshalled message. The other holder names (ProtoPacket, Payload,
 * MessageBuffer, ByteString, ...) stand on it; which one a message takes is up to the message
 * (see Marshallable), and MessageCodec fills and reads them.
 */
public class Packet {

    /**
     * Null until a setter runs; kept by reference, so later changes to the caller's array show
     * through.
     */
    private byte[] bytes;

    public byte[] getBytes() {
        return bytes;
    }

    public void setBytes(byte[] bytes) {
        this.bytes = bytes;
    }

    public byte[] getData() {
        return bytes;
    }

    public void setData(byte[] bytes) {
        this.bytes = bytes;
    }

    public byte[] getBuffer() {
        return bytes;
    }
}
