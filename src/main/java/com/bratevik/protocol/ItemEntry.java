/*
 * Plain data holder with public fields; it does no reading or writing of its own.
 */
package com.bratevik.protocol;

/** One item of an ItemListInPacket, in wire order. */
public class ItemEntry {
    public long id;
    public byte[] name;
    public byte[] value;
    public byte[] extra;
}
