/*
 * Plain holder pairing a channel id with one of its sub-channel ids.
 */
package com.garvato.core.channel;

/**
 * A channel's ids, as the channel list queries take them.
 */
public class ChannelIdInfo {
    public long topSid;
    public long subSid;
}
