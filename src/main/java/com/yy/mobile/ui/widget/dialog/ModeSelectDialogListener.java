/*
 * chooseAudioMode and chooseVideoMode must be written; openTrafficPage defaults to nothing, for
 * dialogs without the traffic button.
 */
package com.yy.mobile.ui.widget.dialog;

/**
 * The choice between audio and video on a mobile network; the dialog may also offer the traffic page.
 */
public interface ModeSelectDialogListener {

    void chooseAudioMode();

    void chooseVideoMode();

    default void openTrafficPage() {
    }
}
