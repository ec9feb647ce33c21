package com.yy.mobile.yyprotocol.core;

/** A name of the one byte holder, Packet. */
public class ProtoPacket extends Packet {
}
