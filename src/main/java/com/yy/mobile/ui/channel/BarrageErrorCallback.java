/*
 * Error path of a barrage HTTP request: it still shows the message, but with only the noble-level
 * icon. It shares ChannelVideoFragment's barrage view, container and pending cache with
 * BarrageImageCallback and TanmuShowRunnable. All three add the message the same way and then
 * leave a copy in pendingBarrageCache.
 */
package com.yy.mobile.ui.channel;

import android.graphics.BitmapFactory;
import android.widget.RelativeLayout;

import com.yy.mobile.http.ErrorListener;
import com.yy.mobile.http.RequestError;
import com.yy.mobile.ui.shenqu.tanmu.BarrageView;
import com.yy.mobile.ui.utils.NobleIconHelper;

import java.util.Vector;

final class BarrageErrorCallback implements ErrorListener {
    final String nickname;
    final int nobleLevel;
    final String content;
    final int displayTime;
    final ChannelVideoFragment fragment;

    BarrageErrorCallback(ChannelVideoFragment fragment, int nobleLevel, String nickname, String content,
            int displayTime) {
        super();
        this.fragment = fragment;
        this.nobleLevel = nobleLevel;
        this.nickname = nickname;
        this.content = content;
        this.displayTime = displayTime;
    }

    @Override
    public final void onErrorResponse(RequestError error) {
        // A result that arrives after barrage was switched off is dropped.
        if(!this.fragment.barrageEnabled) {
            return;
        }

        // The barrage view is created on first use: two rows, running, and sized to fill the
        // container (-1 is MATCH_PARENT).
        if(this.fragment.barrageView == null) {
            this.fragment.barrageView = new BarrageView(this.fragment.getContext());
            this.fragment.barrageView.setRowCount(2);
            this.fragment.barrageView.setRunning(Boolean.valueOf(true));
            this.fragment.barrageContainer.addView(this.fragment.barrageView, new RelativeLayout.LayoutParams(-1, -1));
        }

        this.fragment.barrageContainer.setVisibility(0);
        Vector bitmaps = new Vector();
        bitmaps.add(BitmapFactory.decodeResource(this.fragment.getActivity().getResources(),
                NobleIconHelper.getNobleIconRes(this.nobleLevel, 46)));
        this.fragment.barrageView.addMessageWithIcons(this.nickname + "：" + this.content, this.displayTime, bitmaps);
        // Replaces any earlier cached message; PendingBarrageRunnable reads this and clears it.
        this.fragment.pendingBarrageCache = new BarrageData(this.fragment, this.nickname, this.content, this.displayTime,
                bitmaps);
    }
}
