package com.yy.mobile.ui.channel;

import android.view.View;

/**
 * Holds the view, and sets it to View.GONE when callback b fires. Callbacks a and c do nothing.
 */
final class ChannelVideoFadeOutListener implements com.nineoldandroids.a.b_2 {
    final ChannelVideoFragment fragment;
    final View view;

    ChannelVideoFadeOutListener(ChannelVideoFragment fragment, View view) {
        this.fragment = fragment;
        this.view = view;
    }

    @Override
    public final void a(com.nineoldandroids.a.a_2 animator) {
    }

    @Override
    public final void b(com.nineoldandroids.a.a_2 animator) {
        // 8 is View.GONE.
        this.view.setVisibility(8);
    }

    @Override
    public final void c(com.nineoldandroids.a.a_2 animator) {
    }
}
