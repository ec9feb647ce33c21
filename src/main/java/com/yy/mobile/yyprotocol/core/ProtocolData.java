/*
 * The overloads differ only in cursor type, and Pack, Unpack, Unmarshaller, Packer and Unpacker
 * are all kinds of Pack. A struct that overrides none of the pairs writes and reads nothing.
 */
package com.yy.mobile.yyprotocol.core;

/**
 * A struct inside a message, written field by field onto the cursor of the message. Each struct
 * overrides the one pair it uses; Pack.push(ProtocolData) and Pack.pop(ProtocolData) call every
 * pair on the same cursor, so only that one acts.
 */
public interface ProtocolData {

    default void marshall(Pack out) {}
    default void unmarshall(Unpack in) {}
    default void marshall(Marshaller out) {}
    default void unmarshall(Unmarshaller in) {}
    default void marshall(Packer out) {}
    default void unmarshall(Unpacker in) {}
}
