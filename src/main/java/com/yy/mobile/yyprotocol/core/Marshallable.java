/*
 * Overloads differ only by parameter type, and several types recur across the pairs. ProtoPacket
 * is taken by marshall, encode and marshal, while Payload, ProtoBuffer and PacketData each appear
 * in two pairs. MessageCodec hands each of these one shared holder, so every pair over that type
 * sees the same bytes.
 */
package com.yy.mobile.yyprotocol.core;

/**
 * A message that writes itself to and reads itself from a byte holder. Each message overrides the
 * one pair it uses; the others stay empty. MessageCodec calls every pair, so only that one acts.
 */
public interface Marshallable {

    default void marshall(Packet out) {}
    default void unmarshall(Packet in) {}
    default void marshall(MessageBuffer out) {}
    default void unmarshall(MessageBuffer in) {}
    /**
     * The ProtoPacket pairs here, at encode and at marshal all receive the same ProtoPacket holder
     * from MessageCodec.
     */
    default void marshall(ProtoPacket out) {}
    default void unmarshall(ProtoPacket in) {}
    default void marshall(PacketData out) {}
    default void unmarshall(PacketData in) {}
    default void marshall(ProtoBuffer out) {}
    default void unmarshall(ProtoBuffer in) {}

    default void encode(ByteString out) {}
    default void decode(ByteString in) {}
    default void encode(ProtoPacket out) {}
    default void decode(ProtoPacket in) {}
    /**
     * encode(Payload) and writeTo(Payload) share one Payload holder in MessageCodec.
     */
    default void encode(Payload out) {}
    default void decode(Payload in) {}
    default void encode(ProtoBuffer out) {}
    default void decode(ProtoBuffer in) {}
    default void encode(PacketHolder out) {}
    default void decode(PacketHolder in) {}
    default void encode(PacketData out) {}
    default void decode(PacketData in) {}
    default void encode(PackBuffer out) {}
    default void decode(PackBuffer in) {}
    default void encode(PacketBuffer out) {}
    default void decode(PacketBuffer in) {}

    default void writeTo(Payload out) {}
    default void readFrom(Payload in) {}

    default void marshal(ProtoBytes out) {}
    default void unmarshal(ProtoBytes in) {}
    default void marshal(ProtoPacket out) {}
    default void unmarshal(ProtoPacket in) {}
}
