/*
 * Click handler for the yz_go_ow_iv close icon. It hides the send-heart panel through
 * ChannelActivity.hideSendHeart when the activity passes checkActivityValid.
 */
package com.yy.mobile.ui.channel.sendheart;

import android.view.View;

import com.yy.mobile.ui.channel.ChannelActivity;

final class OuterCloseClickListener implements View.OnClickListener {
    final MainHeartFragment fragment;

    OuterCloseClickListener(MainHeartFragment f) {
        fragment = f;
    }

    @Override
    public final void onClick(View v) {
        if (fragment.checkActivityValid()) {
            ((ChannelActivity) fragment.getActivity()).hideSendHeart();
        }
    }
}
