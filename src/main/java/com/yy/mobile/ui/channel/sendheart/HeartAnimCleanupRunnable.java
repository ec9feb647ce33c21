package com.yy.mobile.ui.channel.sendheart;

import android.view.View;

/**
 * Stops the frame animation and hides its view instead of removing it, and also hides the
 * fragment's waveView. Each step is skipped when its target is null.
 */
final class HeartAnimCleanupRunnable implements Runnable {
    final HeartAnimEndListener listener;

    HeartAnimCleanupRunnable(HeartAnimEndListener l) {
        listener = l;
    }

    @Override
    public final void run() {
        if (listener.drawable != null) {
            listener.drawable.stop();
        }
        if (listener.view != null) {
            listener.view.setVisibility(View.GONE);
        }
        if (listener.fragment.waveView != null) {
            listener.fragment.waveView.setVisibility(View.GONE);
        }
    }
}
