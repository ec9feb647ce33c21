/*
 * The three steps of the user's presence in a channel, in declaration order.
 */
package com.garvato.core.channel;

/**
 * Where the user is: outside any channel, asked to join, or in one.
 */
public enum ChannelState {
    No_Channel,
    Entering_Channel,
    In_Channel
}
