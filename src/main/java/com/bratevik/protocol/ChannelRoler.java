/*
 * Plain holder filled by ChannelRolersEvent: sid and then roler, in read order.
 */
package com.bratevik.protocol;

/**
 * A user's role in one sub-channel.
 */
public class ChannelRoler {
    public int sid;
    public int roler;
}
