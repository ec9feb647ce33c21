/*
 * Holds one barrage message (nickname, content, display time and icon bitmaps), so
 * PendingBarrageRunnable can add it to the barrage view again later.
 */
package com.yy.mobile.ui.channel;

import android.graphics.Bitmap;

import java.util.Vector;

final class BarrageData {
    Vector<Bitmap> bitmaps;
    int displayTime;
    String nickname;
    String content;
    final ChannelVideoFragment fragment;

    public BarrageData(ChannelVideoFragment fragment, String nickname, String content, int displayTime, Vector bitmaps) {
        super();
        this.fragment = fragment;
        this.nickname = nickname;
        this.content = content;
        this.displayTime = displayTime;
        this.bitmaps = bitmaps;
    }
}
