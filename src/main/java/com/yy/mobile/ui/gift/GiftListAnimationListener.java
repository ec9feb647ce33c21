/*
 * On the send click callback, clears the gift_animation_only preference, tells the fragment's
 * callback the list is not hidden, and hides the list and its hint popups. It does this without
 * the animationFinished check that SendClickListener applies.
 */
package com.yy.mobile.ui.gift;

import com.yy.mobile.util.pref.SharedPrefs;

/**
 * 直接送礼按钮按下后的监听器
 */
final class GiftListAnimationListener implements NewAnchorInfoAvatarClick {

    final GiftListFragment fragment;

    GiftListAnimationListener(GiftListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSendClick() {
        SharedPrefs.getInstance().putBoolean("gift_animation_only", false);
        fragment.callback.isHide(false);
        fragment.hideGiftListAndHintPopups(true);
    }

}
