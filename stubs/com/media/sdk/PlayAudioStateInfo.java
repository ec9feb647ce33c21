// Stand-in for the media SDK's PlayAudioStateInfo: the audio playing state (code 206), sent only
// when a stand-in or test says so.
package com.media.sdk;

public class PlayAudioStateInfo {
    public int state;

    @Override
    public String toString() {
        return "PlayAudioStateInfo{state=" + state + "}";
    }
}
