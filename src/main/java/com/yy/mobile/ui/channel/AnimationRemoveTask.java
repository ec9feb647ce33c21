/*
 * Runnable that ends a one-off animation in the chat fragment. It stops the drawable if it is
 * still running, then detaches the view from the fragment's animation container and hides that
 * container.
 */
package com.yy.mobile.ui.channel;

import android.graphics.drawable.AnimationDrawable;
import android.view.View;

final class AnimationRemoveTask implements Runnable {
    final ChatFragment fragment;
    View view;
    AnimationDrawable drawable;

    public AnimationRemoveTask(ChatFragment fragment, View view, AnimationDrawable drawable) {
        this.fragment = fragment;
        this.view = view;
        this.drawable = drawable;
    }

    @Override
    public final void run() {
        if (drawable.isRunning()) {
            drawable.stop();
        }
        // When animContainer is null, only the drawable is stopped and the view is left in place.
        if (fragment.animContainer != null) {
            fragment.animContainer.removeView(view);
            fragment.animContainer.setVisibility(View.GONE);
        }
    }
}
