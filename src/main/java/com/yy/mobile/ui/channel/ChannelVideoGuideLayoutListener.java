/*
 * A one-shot layout listener that registers up to two GuideLayout overlays once the video
 * fragment's views are laid out. Key 1 frames the no-network view and key 2 the header view, and a
 * key that is already registered is skipped. After the first layout pass the listener removes
 * itself from rootView's tree observer.
 */
package com.yy.mobile.ui.channel;

import com.duowan.mobile.jlmusic.R;
import android.graphics.Rect;
import android.view.ViewTreeObserver;

import com.yy.mobile.ui.screen.ScreenUtil;

final class ChannelVideoGuideLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

    final ChannelVideoFragment fragment;

    ChannelVideoGuideLayoutListener(final ChannelVideoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onGlobalLayout() {
        int statusBarHeight = ScreenUtil.getStatusBarHeight(fragment.getActivity());
        {
            if (!GuideLayout.hasGuide(1)) {
                int[] location = new int[2];
                fragment.noNetworkView.getLocationInWindow(location);
                // Window coordinates are moved up by the status bar height. A view at window y 300
                // and 100 tall, under a 50 px bar, gives top 250 and bottom 350.
                Rect rect = new Rect(location[0], location[1] - statusBarHeight,
                        location[0] + fragment.noNetworkView.getWidth(),
                        location[1] + fragment.noNetworkView.getHeight() - statusBarHeight);
                // The image is placed at half the view width minus 100, and at the view's bottom
                // minus 50.
                GuideLayout.registerGuide(1, new GuideItem(rect, R.drawable.guide_channel_3g,
                        fragment.noNetworkView.getWidth() / 2 - 100,
                        fragment.noNetworkView.getBottom() - 50));
            }
        }
        {
            if (!GuideLayout.hasGuide(2)) {
                int[] location = new int[2];
                fragment.headerView.getLocationInWindow(location);
                Rect rect = new Rect(location[0], location[1] - statusBarHeight,
                        location[0] + fragment.headerView.getWidth(),
                        location[1] + fragment.headerView.getHeight() - statusBarHeight);
                GuideLayout.registerGuide(2, new GuideItem(rect, R.drawable.guide_channel_video,
                        20,
                        fragment.headerView.getBottom() - 50));
            }
        }
        fragment.rootView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
    }
}
