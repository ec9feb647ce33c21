/*
 * Handles the send button of the gift list. After the list animation ends, it tells the callback
 * the list is not hidden. It then either hides the list with its hint popups or, in comboMode 1
 * with a combo group other than 1 selected, sends the gift.
 */
package com.yy.mobile.ui.gift;

import android.view.View;

import com.yy.mobile.util.log.Logger;
import com.yy.mobile.util.pref.SharedPrefs;

/**
 * 送礼按钮监听器
 *
 */
final class SendClickListener implements View.OnClickListener {

    final GiftListFragment fragment;

    SendClickListener(GiftListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        Logger.info(this, "ly--mSendOnClickListener=" + fragment.animationFinished);
        // Written before the animation check, so even a tap that is ignored mid-animation clears
        // gift_animation_only.
        SharedPrefs.getInstance().putBoolean("gift_animation_only", false);

        if (!fragment.animationFinished) {
            return;
        }

        fragment.callback.isHide(false);
        if (fragment.comboMode == 0) {
            fragment.hideGiftListAndHintPopups(false);
        } else if (fragment.comboMode == 1) {
            // 只有对混合送礼模式，才需要根据combo次数隐藏礼物列表
            if (fragment.comboView.getSelectedGroup() == 1) {
                // 单击，隐藏礼物列表
                fragment.hideGiftListAndHintPopups(false);
            } else {
                // 多击，开始送礼
                fragment.sendGift();
            }
        }
    }

}
