// Stand-in for the media SDK's VideoStreamInfo: a video stream arrived (type 1), started (2) or
// stopped (3) (code 102). The stand-in reports no video stream unless a stand-in or test sends one.
package com.media.sdk;

public class VideoStreamInfo {
    public int type;
    public long streamId;
    public long userGroupId;
    public long publishId;
    public int streamFlag;
}
