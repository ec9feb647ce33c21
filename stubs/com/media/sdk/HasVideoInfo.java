// Stand-in for the media SDK's HasVideoInfo: whether an app of the channel has video (code 105),
// sent only when a stand-in or test says so.
package com.media.sdk;

public class HasVideoInfo {
    public int appid;
    public int subsid;
    public int hasVideo;
}
