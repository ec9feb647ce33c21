/*
 * Package-private, so it is implemented inside this widget package, as by VoiceTouchCallbackImpl
 * for ImTouchVoiceButton.
 */
package com.yy.mobile.ui.widget;

/**
 * The talk gesture on an {@link ImTouchVoiceButton}: press, release, and the finger leaving and
 * coming back to the button.
 */
interface VoiceTouchCallback {

    void onTouchStart();

    void onTouchRelease();

    void onMoveOut();

    void onMoveIn();
}
