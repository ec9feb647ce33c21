/*
 * onClick defaults to onItemClick, which defaults to onConfirm, so a listener that overrides any
 * one of the three is reached.
 */
package com.yy.mobile.ui.widget.dialog;

/**
 * Told when its dialog item is picked. Callers write the callback as onClick, onItemClick or
 * onConfirm; the dialog calls onClick, which reaches whichever of them is written.
 */
public interface DialogItemListener {

    default void onClick() {
        onItemClick();
    }

    default void onItemClick() {
        onConfirm();
    }

    default void onConfirm() {
    }
}
