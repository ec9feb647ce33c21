/*
 * Declares an empty final utility class with only a public no-argument constructor.
 */
package com.bratevik.protocol;

public final class PacketUtils {
    public PacketUtils() {}
}
