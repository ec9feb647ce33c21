/*
 * Runnable that ends a helper-bar gift animation. It stops the drawable when one was given, then,
 * if the helper bar exists and the fragment is alive, sets the bar's background to the
 * book-highlight logo.
 */
package com.yy.mobile.ui.channel;

import com.duowan.mobile.jlmusic.R;
import android.graphics.drawable.AnimationDrawable;

final class GiftAnimationResetTask implements Runnable {
    final ChannelWebViewClient holder;
    final AnimationDrawable drawable;

    GiftAnimationResetTask(ChannelWebViewClient holder, AnimationDrawable drawable) {
        this.holder = holder;
        this.drawable = drawable;
    }

    @Override
    public final void run() {
        if (drawable != null) {
            drawable.stop();
        }
        if (holder.fragment.helperBar != null && holder.fragment.isFragmentAlive()) {
            holder.fragment.helperBar.setBackgroundResource(R.drawable.icon_book_highlight_logo);
        }
    }
}
