package com.bratevik.protocol;

/** A LookupTable of int and blob properties, read by key with getInt/getBytes. */
public class RoomInfo extends LookupTable {
}
