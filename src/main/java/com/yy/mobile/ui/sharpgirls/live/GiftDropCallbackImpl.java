/*
 * Handles a gift dropped on the target: clears gift_animation_only, unhides the channel view and
 * switches the gift page with true, where the send button passes false.
 */
package com.yy.mobile.ui.sharpgirls.live;

import com.yy.mobile.util.pref.SharedPrefs;

final class GiftDropCallbackImpl implements GiftDropCallback {
    final GiftList1931Fragment fragment;

    GiftDropCallbackImpl(GiftList1931Fragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onGiftDropped() {
        SharedPrefs.getInstance().putBoolean("gift_animation_only", false);
        fragment.channelActivity.isHide(false);
        fragment.switchGiftPage(true);
    }
}
