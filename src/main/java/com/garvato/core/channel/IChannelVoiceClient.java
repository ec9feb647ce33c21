/*
 * Single callback that reports a voice ban being set or lifted, with the channel, sub-channel and
 * user.
 */
package com.garvato.core.channel;

import com.garvato.core.ICoreClient;

/**
 * Voice bans on the logged-in user.
 */
public interface IChannelVoiceClient extends ICoreClient {

    void disableVoice(long topSid, long subSid, long uid, boolean disable);
}
