// Stand-in for the media SDK's ChannelAudioStateInfo: the channel's audio state (code 205), sent only
// when a stand-in or test says so.
package com.media.sdk;

public class ChannelAudioStateInfo {
    public int state;
}
