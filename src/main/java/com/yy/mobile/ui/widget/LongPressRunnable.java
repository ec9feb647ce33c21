/*
 * Calls performLongClick on the held ImTouchVoiceButton; posting and cancelling it are left to the
 * caller.
 */
package com.yy.mobile.ui.widget;

/**
 * Runs when the talk button has been held long enough: the press becomes a long press.
 */
final class LongPressRunnable implements Runnable {
    final ImTouchVoiceButton button;

    LongPressRunnable(ImTouchVoiceButton button) {
        this.button = button;
    }

    @Override
    public void run() {
        button.performLongClick();
    }
}
