/*
 * Posted by RippleRemoveAnimListener one second after a ripple animation ends. It removes that
 * layout from the fragment's effect container, and skips the removal when either is null.
 */
package com.yy.mobile.ui.channel.sendheart;

final class DelayedRemoveRunnable implements Runnable {
    final RippleRemoveAnimListener listener;

    DelayedRemoveRunnable(RippleRemoveAnimListener l) {
        listener = l;
    }

    @Override
    public final void run() {
        if (listener.fragment.effectContainer != null && listener.layout != null) {
            listener.fragment.effectContainer.removeView(listener.layout);
        }
    }
}
