/*
 * Registers guide 3 with the on-screen bounds of the chat fragment's normal bar, recomputed on
 * each global layout until that guide exists.
 */
package com.yy.mobile.ui.channel;

import com.duowan.mobile.jlmusic.R;
import android.graphics.Rect;
import android.view.ViewTreeObserver;

import com.yy.mobile.ui.statusbar.StatusBarUtils;
import com.yy.mobile.util.log.Logger2;

final class GuideLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final ChatFragment fragment;

    GuideLayoutListener(ChatFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public final void onGlobalLayout() {
        if(!GuideLayout.hasGuide(3)) {
            int statusBarHeight = StatusBarUtils.getStatusBarHeight(this.fragment.getActivity());
            int[] location = new int[2];
            this.fragment.normalBar.getLocationInWindow(location);
            // Window coordinates are shifted up by the status bar height. E.g. bar at (0,1200),
            // 1080x100, status bar 60 gives the rect (0,1140,1080,1240), and the item gets
            // 1200-250=950.
            Rect rect = new Rect(location[0], location[1] - statusBarHeight, location[0] + this.fragment.normalBar.getWidth(), this.fragment.normalBar.getHeight() + (location[1] - statusBarHeight));
            Logger2.debug(this, "[guide]barHeight = " + statusBarHeight + " conHeight = " + this.fragment.normalBar.getHeight() + " posY = " + location[1]);
            GuideLayout.registerGuide(3, new GuideItem(rect, R.drawable.channel_video_guide3, 100, location[1] - 250));
        }
    }
}
