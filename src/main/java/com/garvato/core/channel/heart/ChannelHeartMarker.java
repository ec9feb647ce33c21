/*
 * Empty final class with no fields or methods.
 */
package com.garvato.core.channel.heart;

public final class ChannelHeartMarker {
}
