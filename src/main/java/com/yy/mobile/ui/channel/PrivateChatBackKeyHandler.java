/*
 * Handles the back key for the private chat fragment and returns true when the key is consumed.
 */
package com.yy.mobile.ui.channel;

import com.yy.mobile.util.log.Logger2;

final class PrivateChatBackKeyHandler implements KeyEventListener {
    final PrivateChatFragment fragment;

    PrivateChatBackKeyHandler(PrivateChatFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final boolean onBackKey() {
    	Logger2.info(this, "zs--- isShow "+fragment.hiddenFlag+" isFullScreen "+fragment.fullScreen);
        // While hiddenFlag is set, the key is left unconsumed, so the next handler or the default
        // back action runs.
        if (this.fragment.hiddenFlag) {
            Logger2.info("ss", "PrivateChatFragment Key mScreenPortraitKey not setNormalMode ");
            return false;
        }
        // Full screen takes priority and calls setOldWindow. The chat closes only when
        // emoticonsView exists, its panel is not VISIBLE (0) and checkActivityValid passes.
        if (this.fragment.fullScreen) {
            this.fragment.setOldWindow();
        } else if (!(this.fragment.emoticonsView == null || this.fragment.emoticonsView.getPanelVisibility() == 0 || !this.fragment.checkActivityValid())) {
            ((ChannelActivity) this.fragment.getActivity()).hidePrivateChat();
        }
        this.fragment.hideSofKeyboard();
        Logger2.info("zs", "PrivateChatFragment Key mScreenPortraitKey setNormalMode ");
        return true;
    }
}
