/*
 * Video view that also holds the state and stream info of the stream it shows; both are plain
 * fields with getters and setters, starting as Video_NULL and null.
 */
package com.garvato.core.media;

import android.content.Context;
import android.util.AttributeSet;

import com.duowan.mobile.mediaproxy.YVideoView;
import com.media.sdk.VideoStreamInfo;

public class YYVideoView extends YVideoView {

    /** The state of the stream a view shows: none, waiting for its first frame, playing. */
    public enum VideoState {
        Video_NULL,
        Video_Loading,
        Video_Start
    }

    public YYVideoView(Context mContext, AttributeSet attrs) {
        super(mContext, attrs);
    }

    /**
     * MediaHandler keeps the same enum for each stream key in MediaCore2.videoStates.
     */
    private VideoState videoState = VideoState.Video_NULL;

    /**
     * Null until setStreamInfo is called.
     */
    private VideoStreamInfo streamInfo;

    public final VideoState getVideoState() {
        return videoState;
    }

    public final void setVideoState(VideoState videoState) {
        this.videoState = videoState;
    }

    public final VideoStreamInfo getStreamInfo() {
        return streamInfo;
    }

    public final void setStreamInfo(VideoStreamInfo streamInfo) {
        this.streamInfo = streamInfo;
    }
}
