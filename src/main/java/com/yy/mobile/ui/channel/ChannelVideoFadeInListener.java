package com.yy.mobile.ui.channel;

import android.view.View;

/**
 * Holds the view, and sets it to View.VISIBLE when callback a fires. Callbacks b and c do nothing.
 */
final class ChannelVideoFadeInListener implements com.nineoldandroids.a.b_2 {
    final ChannelVideoFragment fragment;
    final View view;

    ChannelVideoFadeInListener(ChannelVideoFragment fragment, View view) {
        this.fragment = fragment;
        this.view = view;
    }

    @Override
    public final void a(com.nineoldandroids.a.a_2 animator) {
        // 0 is View.VISIBLE.
        this.view.setVisibility(0);
    }

    @Override
    public final void b(com.nineoldandroids.a.a_2 animator) {
    }

    @Override
    public final void c(com.nineoldandroids.a.a_2 animator) {
    }
}
