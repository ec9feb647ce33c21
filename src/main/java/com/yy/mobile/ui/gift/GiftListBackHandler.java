/*
 * Intercepts the back key for the gift list. A press closes the drag guide if it is visible,
 * otherwise it hides a visible gift list. Only when both are already gone does it return false,
 * letting the back key pass on.
 */
package com.yy.mobile.ui.gift;

import android.view.View;

import com.yy.mobile.ui.channel.KeyEventListener;
import com.yy.mobile.util.log.Logger;
import com.yy.mobile.util.pref.SharedPrefs;

/**
 * 返回监听器
 *
 */
final class GiftListBackHandler implements KeyEventListener {

    final GiftListFragment fragment;

    GiftListBackHandler(GiftListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onBackKey() {
        // 阻断此次事件，如果拖动引导View显示的话，则关闭拖动引导View。
        if (fragment.dragGuideView != null && fragment.dragGuideView.getVisibility() == View.VISIBLE) {
            fragment.dragGuideView.setVisibility(View.GONE);
            // Storing false keeps the drag guide from being asked to show again;
            // GuideDismissClickListener writes the same key.
            SharedPrefs.getInstance().putBoolean("pref_drag_guid_need_show", false);
        } else if (!fragment.isHidden()) {
            // 阻断此次事件，如果礼物列表正在显示的话，则收起礼物列表
            fragment.hideGiftList();
            Logger.info("hjinw", "GiftListFragmentKey mScreenPortraitKey setNormalMode ");
        } else {
            Logger.info("hjinw", "GiftListFragmentKey mScreenPortraitKey not setNormalMode ");
            return false;
        }
        return true;
    }

}
