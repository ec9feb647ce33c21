// Stand-in for the native SDK's video side: no stream ever arrives, so the app stays on its
// no-video path; it keeps the handler and the view it is given. A stream the app stops watching
// (onProgress) goes on: the anchor still sends it, so nothing reports it ended.
package com.bratevik.jni;

import android.os.Handler;

import com.bratevik.protocol.VideoCallback;
import com.duowan.mobile.mediaproxy.YVideoView;

import java.util.ArrayList;

final class YYVideo implements VideoCallback {
    private Handler handler;
    private YVideoView view;

    public void onState(int state) {
    }

    public void onData(int streamIndex, int pointIndex, byte[] row) {
    }

    public void onTime(long positionMs, long durationMs) {
    }

    public void setHandler(Handler handler) {
        this.handler = handler;
    }

    public void attachView(YVideoView view) {
        this.view = view;
    }

    public void onList(ArrayList<Integer> ids) {
    }

    public void setMuted(boolean mute) {
    }

    /** The app stops watching a stream (userGroupId, streamId). */
    public void onProgress(long userGroupId, long streamId) {
    }

    public void detachView(YVideoView view) {
        if (this.view == view) {
            this.view = null;
        }
    }

    public void start() {
    }

    public void stop() {
    }

    public void releaseView() {
        view = null;
    }

    public void onPacket(int packetId, int subSid, byte[] data) {
    }
}
