/*
 * Click handler for the panel's back_iv icon. It closes the send-heart panel through
 * ChannelActivity.hideSendHeart, but only while checkActivityValid passes.
 */
package com.yy.mobile.ui.channel.sendheart;

import android.view.View;

import com.yy.mobile.ui.channel.ChannelActivity;

final class BackCloseClickListener implements View.OnClickListener {
    final MainHeartFragment fragment;

    BackCloseClickListener(MainHeartFragment f) {
        fragment = f;
    }

    @Override
    public final void onClick(View v) {
        if (fragment.checkActivityValid()) {
            ((ChannelActivity) fragment.getActivity()).hideSendHeart();
        }
    }
}
