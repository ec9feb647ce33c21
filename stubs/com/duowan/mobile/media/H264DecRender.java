// Stand-in for the media SDK's hardware H264 decoder of a YVideoView (a renderer): there is no
// decoder here, so every frame is refused (-1) and nothing is drawn.
package com.duowan.mobile.media;

import android.view.SurfaceView;

public class H264DecRender {
    private boolean configured;

    public H264DecRender(SurfaceView view) {
    }

    public H264DecRender(SurfaceView view, int width, int height) {
    }

    public boolean IsNeedConfig() {
        return !configured;
    }

    public void ConfigDone() {
        configured = true;
    }

    public long PushFrame(byte[] frame, long timestamp) {
        return -1;
    }

    public void release() {
        configured = false;
    }
}
