package com.yy.mobile.ui.channel;

import android.graphics.BitmapFactory;

import com.yy.mobile.ui.utils.NobleIconHelper;
import com.yy.mobile.util.log.Logger2;
import com.garvato.core.utils.StringChecker;

import java.util.Map;
import java.util.Vector;

/**
 * Shows one barrage message in the channel video view. When the message's medal info has a medal
 * URL, the work goes to loadBarrageMedal and nothing is shown here. Otherwise it shows the message
 * with the noble-level icon and caches it in pendingBarrageCache.
 */
final class TanmuShowRunnable implements Runnable {
    final Map medalInfo;
    final String nickname;
    final String content;
    final int nobleLevel;
    final int displayTime;
    final ChannelVideoFragment fragment;

    TanmuShowRunnable(ChannelVideoFragment fragment, Map medalInfo, String nickname, String content, int nobleLevel,
            int displayTime) {
        super();
        this.fragment = fragment;
        this.medalInfo = medalInfo;
        this.nickname = nickname;
        this.content = content;
        this.nobleLevel = nobleLevel;
        this.displayTime = displayTime;
    }

    @Override
    public final void run() {
        // Messages that arrive before the barrage view exists are dropped; this runnable never
        // creates it.
        if(this.fragment.barrageView == null) {
            return;
        }

        // A non-empty "medalUrl" hands the message to loadBarrageMedal, which receives all the
        // display data.
        if(!StringChecker.isEmpty((String) this.medalInfo.get("medalUrl"))) {
            this.fragment.loadBarrageMedal((String) this.medalInfo.get("medalUrl"), this.nickname, this.content,
                    this.nobleLevel, this.displayTime);
            return;
        }

        Vector bitmaps = new Vector();
        bitmaps.add(BitmapFactory.decodeResource(this.fragment.getActivity().getResources(),
                NobleIconHelper.getNobleIconRes(this.nobleLevel, 46)));
        Logger2.info("devuser", "tanmutanmu first tanmuView");
        this.fragment.barrageView.addMessageWithIcons(this.nickname + "：" + this.content, this.displayTime, bitmaps);
        // Caching here matches the callbacks, so PendingBarrageRunnable can add this message
        // again.
        this.fragment.pendingBarrageCache = new BarrageData(this.fragment, this.nickname, this.content, this.displayTime,
                bitmaps);
    }
}
