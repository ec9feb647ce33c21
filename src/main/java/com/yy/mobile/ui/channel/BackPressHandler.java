/*
 * Consumes the back key only in fullscreen, where it returns the screen to portrait; otherwise it
 * returns false and leaves the key unhandled.
 */
package com.yy.mobile.ui.channel;

final class BackPressHandler implements KeyEventListener {
    final ChannelVideoFragment fragment;

    BackPressHandler(ChannelVideoFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public final boolean onBackKey() {
        boolean handled;
        if(this.fragment.isFullscreen) {
            this.fragment.setScreenPortrait();
            handled = true;
        }
        else {
            handled = false;
        }

        return handled;
    }
}
