/*
 * onClose defaults to onDismiss, so overriding either one gets the close, and overriding neither
 * ignores it.
 */
package com.yy.mobile.ui.widget.dialog;

/**
 * Told when a message dialog is closed. Callers write it as onClose or onDismiss.
 */
public interface DialogCloseListener {

    default void onClose() {
        onDismiss();
    }

    default void onDismiss() {
    }
}
