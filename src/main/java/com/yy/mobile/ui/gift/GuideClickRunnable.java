/*
 * Performs a click for the guide when run. In portrait it clicks the amount area; in landscape it
 * finds the send_gift view in the fragment's layout and clicks it, so the fragment view must exist
 * by then.
 */
package com.yy.mobile.ui.gift;

import com.duowan.mobile.jlmusic.R;
import android.view.View;

/**
 * 延时点击数量区域或送礼按钮
 *
 */
final class GuideClickRunnable implements Runnable {

    final GiftListFragment fragment;

    GuideClickRunnable(GiftListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        if (!fragment.landscape) {
            // 竖屏点击数量区域
            fragment.amountArea.performClick();
        } else {
            // 横屏点击送礼按钮
            View sendGiftView = fragment.getView().findViewById(R.id.send_gift);
            sendGiftView.performClick();
        }
    }

}
