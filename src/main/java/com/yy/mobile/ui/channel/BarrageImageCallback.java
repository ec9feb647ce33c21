/*
 * Success path of the barrage medal request: it shows the message with the downloaded medal
 * followed by the noble-level icon. It creates the shared barrage view on first use, makes the
 * container visible, and caches the message in pendingBarrageCache. That cache is the same one
 * BarrageErrorCallback and TanmuShowRunnable fill.
 */
package com.yy.mobile.ui.channel;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.RelativeLayout;

import com.yy.mobile.http.HttpResponse2;
import com.yy.mobile.http.ResponseListener;
import com.yy.mobile.image.BitmapLoader;
import com.yy.mobile.image.ImageOptions;
import com.yy.mobile.ui.shenqu.tanmu.BarrageView;
import com.yy.mobile.ui.utils.NobleIconHelper;

import java.util.Vector;

final class BarrageImageCallback implements ResponseListener {
    final String nickname;
    final int nobleLevel;
    final String content;
    final int displayTime;
    final ChannelVideoFragment fragment;

    BarrageImageCallback(ChannelVideoFragment fragment, int nobleLevel, String nickname, String content,
            int displayTime) {
        super();
        this.fragment = fragment;
        this.nobleLevel = nobleLevel;
        this.nickname = nickname;
        this.content = content;
        this.displayTime = displayTime;
    }

    @Override
    public final void onResponse(Object result) {
        HttpResponse2 response = (HttpResponse2) result;
        // If barrage was turned off while the request was in flight, the response is ignored.
        if(!this.fragment.barrageEnabled) {
            return;
        }

        if(this.fragment.barrageView == null) {
            this.fragment.barrageView = new BarrageView(this.fragment.getContext());
            this.fragment.barrageView.setRowCount(2);
            this.fragment.barrageView.setRunning(Boolean.valueOf(true));
            this.fragment.barrageContainer.addView(this.fragment.barrageView, new RelativeLayout.LayoutParams(-1, -1));
        }

        this.fragment.barrageContainer.setVisibility(0);
        Vector bitmaps = new Vector();
        // The response bytes are decoded as the medal; when decoding yields null, the medal is
        // left out and only the noble icon remains.
        Bitmap medal = BitmapLoader.decodeBitmap(response.data, ImageOptions.defaultOptions());
        if(medal != null) {
            bitmaps.add(medal);
        }

        // The noble icon is added after the medal, so the medal comes first in the icon list.
        bitmaps.add(BitmapFactory.decodeResource(this.fragment.getActivity().getResources(),
                NobleIconHelper.getNobleIconRes(this.nobleLevel, 46)));
        this.fragment.barrageView.addMessageWithIcons(this.nickname + "：" + this.content, this.displayTime, bitmaps);
        // Caches the same bitmap vector that was just displayed, so a replay shows the same icons.
        this.fragment.pendingBarrageCache = new BarrageData(this.fragment, this.nickname, this.content, this.displayTime,
                bitmaps);
    }
}
