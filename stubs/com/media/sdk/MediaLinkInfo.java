// Stand-in for the media SDK's MediaLinkInfo: the state of the media link, sent to the media
// handler (code 101) only when a stand-in or test says so.
package com.media.sdk;

public class MediaLinkInfo {
    public int state;
}
