/*
 * Click handler that opens the anchor info page for the current top mic user through
 * ActivityNavigator.
 */
package com.yy.mobile.ui.channel.sendheart;

import android.view.View;

import com.yy.mobile.ui.utils.ActivityNavigator;
import com.yy.mobile.util.log.Logger2;
import com.garvato.core.channel.ChannelInfo;

final class ZhuboPageClickListener implements View.OnClickListener {
    final SendHeartFragment sendFragment;

    ZhuboPageClickListener(SendHeartFragment f) {
        sendFragment = f;
    }

    @Override
    public final void onClick(View v) {
        // Needs the network check to pass and a non-zero top mic id. Free_Mode channels are
        // skipped, so nothing opens in that mode.
        if (sendFragment.checkNetToast() && sendFragment.channelClient.getCurrentTopMicId() != 0) {

            if (SendHeartFragment.getChannelMode(sendFragment) != ChannelInfo.ChannelMode.Free_Mode) {
                ActivityNavigator.openAnchorInfo(sendFragment.getActivity(), sendFragment.channelClient.getCurrentTopMicId());
                Logger2.debug(this, "shobal-d go to zhubo page");
            }
        }
    }
}
