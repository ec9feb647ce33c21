/*
 * Click handler for sending a heart. When the network check passes, it reads the count shown in
 * heartNumText. If the user and top mic are known, it plays the send animation and sends one heart
 * to the top mic user.
 */
package com.yy.mobile.ui.channel.sendheart;

import android.view.View;

import com.yy.mobile.util.log.Logger2;
import com.garvato.core.CoreManager;
import com.garvato.core.CoreManager2;
import com.garvato.core.channel.heart.IChannelHeartCore;

final class SendHeartClickListener implements View.OnClickListener {
    final SendHeartFragment sendFragment;

    SendHeartClickListener(SendHeartFragment f) {
        sendFragment = f;
    }

    @Override
    public final void onClick(View v) {
        if (sendFragment.checkNetToast()) {
            long uid = CoreManager2.getAuthCore().getUserId();
            try {
                // Non-numeric text throws NumberFormatException, which the catch below logs;
                // nothing is sent then.
                int totalcount = Integer.valueOf(sendFragment.heartNumText.getText().toString());
                // Requires a uid above 0 and a top mic id above 0. The count must also be
                // positive, so a displayed 0 sends nothing. The amount sent is always 1, not
                // totalcount.
                if (uid > 0 && sendFragment.channelClient.getCurrentTopMicId() > 0 && sendFragment.checkNetToast()) {
                    if (totalcount > 0) {
                        Logger2.debug(this, "shobal  sendheart UserInfo=" + uid + ", zhubo id =" + sendFragment.channelClient.getCurrentTopMicId());
                        SendHeartFragment.sendHeartAnim(sendFragment);
                        CoreManager.getCore(IChannelHeartCore.class).sendHeart(sendFragment.channelClient.getCurrentTopMicId(), uid, 1);
                    }

                } else {
                    return;
                }
            } catch (Exception e) {
                Logger2.error(this, "shobal error=" + e.getMessage(), e);
            }


        }
    }
}
