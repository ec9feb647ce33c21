/*
 * Works directly on the button's fields outer, animation, inner and longPressRunnable. Start shows
 * the ring, starts its animation and schedules the long press. Release undoes all of start and any
 * dimming.
 */
package com.yy.mobile.ui.widget;

import android.view.View;

/**
 * The button's own look during a talk: the outer ring pulses while pressed, and the button dims
 * while the finger is outside it.
 */
final class VoiceTouchCallbackImpl implements VoiceTouchCallback {
    final ImTouchVoiceButton button;

    VoiceTouchCallbackImpl(ImTouchVoiceButton button) {
        this.button = button;
    }

    @Override
    public void onTouchStart() {
        button.outer.setVisibility(View.VISIBLE);
        button.animation.start();
        // longPressRunnable runs only if the press lasts 500 ms; release removes it first, so a
        // shorter tap never reaches it.
        button.postDelayed(button.longPressRunnable, 500);
    }

    @Override
    public void onTouchRelease() {
        button.removeCallbacks(button.longPressRunnable);
        button.animation.stop();
        button.outer.setVisibility(View.INVISIBLE);
        // Restored here because a release can follow a move out with no move back in.
        button.inner.setAlpha(1f);
    }

    @Override
    public void onMoveOut() {
        button.inner.setAlpha(0.5f);
    }

    @Override
    public void onMoveIn() {
        button.inner.setAlpha(1f);
    }
}
