/*
 * Back-key handler that MainHeartFragment registers with ChannelActivity in onActivityCreated.
 */
package com.yy.mobile.ui.channel.sendheart;

import com.yy.mobile.ui.channel.ChannelActivity;
import com.yy.mobile.ui.channel.KeyEventListener;
import com.yy.mobile.util.log.Logger2;

final class NormalModeKeyListener implements KeyEventListener {
    final MainHeartFragment fragment;

    NormalModeKeyListener(MainHeartFragment f) {
        fragment = f;
    }

    @Override
    public final boolean onBackKey() {
        // While the fragment is visible, the key closes the panel and is consumed by returning
        // true. When the fragment is hidden, it returns false and leaves the key unconsumed.
        if (!fragment.isHidden()) {
            Logger2.info("shobal", "MainHeartFragment mScreenPortraitKey setNormalMode ");

            if (fragment.checkActivityValid()) {
                ((ChannelActivity) fragment.getActivity()).hideSendHeart();
            }
            return true;
        } else {
            Logger2.info("shobal", "MainHeartFragment mScreenPortraitKey not setNormalMode ");

            return false;
        }

    }
}
