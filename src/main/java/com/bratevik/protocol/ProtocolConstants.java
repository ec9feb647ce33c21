/*
 * Declares an empty final class with no members.
 */
package com.bratevik.protocol;

public final class ProtocolConstants {
}
