/*
 * Marker subtype of ChannelMessage that adds no fields or behaviour.
 */
package com.garvato.core.noble;

import com.garvato.core.channel.ChannelMessage;

public final class NobleChannelEvent extends ChannelMessage {
}
