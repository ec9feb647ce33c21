/*
 * Both directions build eleven new holders of distinct Packet types and call every overload of the
 * message with its matching holder. The message's overridden writer or reader gets a holder, and
 * the empty defaults do nothing. toBytes then returns the bytes of the first holder in array order
 * whose getBytes is non-null; fromBytes gives every holder the same input array.
 */
package com.yy.mobile.yyprotocol.core;

/**
 * Turns any Marshallable (an EntMessage) into its bytes and back, whichever holder pair the
 * message overrides. The ent core and the server stand-in both go through here.
 */
public final class MessageCodec {

    private MessageCodec() {
    }

    /** The message's marshalled bytes; an empty array when it writes nothing. */
    public static byte[] toBytes(Marshallable m) {
        // Holders get null bytes, so writers start from no prior content.
        Packet[] h = holders(null);
        m.marshall(h[0]);
        // Each cast picks the overload at compile time. The indices must match the order built in
        // holders, or the cast throws ClassCastException.
        m.marshall((MessageBuffer) h[1]);
        m.marshall((ProtoPacket) h[2]);
        m.marshall((PacketData) h[3]);
        m.marshall((ProtoBuffer) h[4]);
        m.encode((ByteString) h[5]);
        // h[2] reaches marshall, encode and marshal, and h[6] reaches encode and writeTo, so two
        // overrides over one type write into the same holder in this order.
        m.encode((ProtoPacket) h[2]);
        m.encode((Payload) h[6]);
        m.encode((ProtoBuffer) h[4]);
        m.encode((PacketHolder) h[7]);
        m.encode((PacketData) h[3]);
        m.encode((PackBuffer) h[8]);
        m.encode((PacketBuffer) h[9]);
        m.writeTo((Payload) h[6]);
        m.marshal((ProtoBytes) h[10]);
        m.marshal((ProtoPacket) h[2]);
        // Array order decides which holder's bytes are returned when more than one reports bytes.
        for (Packet p : h) {
            if (p.getBytes() != null) {
                return p.getBytes();
            }
        }
        // Reached only when every holder's getBytes returns null.
        return new byte[0];
    }

    /**
     * Fills the message from its bytes and returns it. A short or malformed buffer throws
     * java.nio.BufferUnderflowException (see Pack).
     */
    public static <T extends Marshallable> T fromBytes(T m, byte[] bytes) {
        // Every holder is given the same array, so whichever reader the message overrides starts
        // from that input.
        Packet[] h = holders(bytes);
        m.unmarshall(h[0]);
        m.unmarshall((MessageBuffer) h[1]);
        m.unmarshall((ProtoPacket) h[2]);
        m.unmarshall((PacketData) h[3]);
        m.unmarshall((ProtoBuffer) h[4]);
        m.decode((ByteString) h[5]);
        m.decode((ProtoPacket) h[2]);
        m.decode((Payload) h[6]);
        m.decode((ProtoBuffer) h[4]);
        m.decode((PacketHolder) h[7]);
        m.decode((PacketData) h[3]);
        m.decode((PackBuffer) h[8]);
        m.decode((PacketBuffer) h[9]);
        m.readFrom((Payload) h[6]);
        m.unmarshal((ProtoBytes) h[10]);
        m.unmarshal((ProtoPacket) h[2]);
        // The same object that was passed in is returned, filled, so a caller can write
        // fromBytes(new X(), bytes).
        return m;
    }

    private static Packet[] holders(byte[] bytes) {
        // This order defines the indices that the casts in toBytes and fromBytes rely on.
        Packet[] h = {new Packet(), new MessageBuffer(), new ProtoPacket(), new PacketData(), new ProtoBuffer(),
                new ByteString(), new Payload(), new PacketHolder(), new PackBuffer(), new PacketBuffer(), new ProtoBytes()};
        for (Packet p : h) {
            p.setBytes(bytes);
        }
        return h;
    }
}
