// Stand-in for the media SDK's AudioSpeakerInfo: a user starts (state 1) or stops (state 2)
// speaking (code 202). The stand-in reports no speakers unless a stand-in or test sends one.
package com.media.sdk;

public class AudioSpeakerInfo {
    public int uid;
    public int state;
}
