/*
 * Declares what a video component exposes: callbacks for state, data rows, timing, id lists,
 * progress and packets, plus a Handler to use, attaching and detaching a YVideoView, start, stop,
 * mute and view release.
 */
package com.bratevik.protocol;

import android.os.Handler;

import com.duowan.mobile.mediaproxy.YVideoView;

import java.util.ArrayList;

public interface VideoCallback {
    void onState(int i);

    void onData(int streamIndex, int pointIndex, byte[] row);

    void onTime(long positionMs, long durationMs);

    void setHandler(Handler handler);

    void attachView(YVideoView view);

    void onList(ArrayList<Integer> ids);

    void setMuted(boolean mute);

    void onProgress(long currentMs, long totalMs);

    void detachView(YVideoView view);

    void start();

    void stop();

    void releaseView();

    void onPacket(int packetId, int subSid, byte[] data);
}
