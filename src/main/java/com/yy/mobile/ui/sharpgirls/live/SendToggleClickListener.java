/*
 * Send-button click: always clears gift_animation_only. It unhides the channel view and switches
 * the gift page with false only after the panel's show animation has ended (firstShow true).
 */
package com.yy.mobile.ui.sharpgirls.live;

import android.view.View;

import com.yy.mobile.util.log.Logger2;
import com.yy.mobile.util.pref.SharedPrefs;

final class SendToggleClickListener implements View.OnClickListener {
    final GiftList1931Fragment fragment;

    SendToggleClickListener(final GiftList1931Fragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(final View v) {
        Logger2.info(this, "mk--mSendOnClickListener=" + fragment.firstShow);
        SharedPrefs.getInstance().putBoolean("gift_animation_only", false);
        if (fragment.firstShow) {
            fragment.channelActivity.isHide(false);
            fragment.switchGiftPage(false);
        }
    }
}
