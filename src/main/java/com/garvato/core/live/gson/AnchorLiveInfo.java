/*
 * A live reply counts only when validate finds a positive liveId, so a zero or negative id fails.
 */
package com.garvato.core.live.gson;

/**
 * The anchor live in a channel now (channelLiveAnchor), with the snapshot of the stream.
 */
public class AnchorLiveInfo extends LiveInfo {
    public String snapshot;

    /**
     * A reply names a live only when it carries its live id.
     */
    public boolean validate() {
        return liveId > 0;
    }
}
