/*
 * Click handler set on the tips view. Like the back and close icons, it hides the send-heart panel
 * through ChannelActivity, and does nothing when the activity check fails.
 */
package com.yy.mobile.ui.channel.sendheart;

import android.view.View;

import com.yy.mobile.ui.channel.ChannelActivity;

final class CloseSendHeartClickListener implements View.OnClickListener {
    final MainHeartFragment fragment;

    CloseSendHeartClickListener(MainHeartFragment f) {
        fragment = f;
    }

    @Override
    public final void onClick(View v) {
        if (fragment.checkActivityValid()) {
            ((ChannelActivity) fragment.getActivity()).hideSendHeart();
        }
    }
}
