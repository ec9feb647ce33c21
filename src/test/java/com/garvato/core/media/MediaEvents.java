/*
 * Posts the message the media SDK sends when the anchor's video stream arrives, message 102
 * carrying a VideoStreamInfo, onto MediaCore2's handler. sendToTarget only queues it, so callers
 * must run that handler's looper before the stream shows.
 */
package com.garvato.core.media;

import com.garvato.core.CoreManager2;
import com.media.sdk.VideoStreamInfo;

/** What the media SDK reports when the anchor goes live (its stand-in reports no stream): posted to the media core's handler. */
public final class MediaEvents {

    /** The anchor's video stream arrives (code 102, type 1). */
    public static void streamArrives() {
        VideoStreamInfo stream = new VideoStreamInfo();
        stream.type = 1;
        stream.userGroupId = 1;
        stream.streamId = 1L << 32;
        ((MediaCore2) CoreManager2.getMediaCore()).handler.obtainMessage(102, stream).sendToTarget();
    }
}
