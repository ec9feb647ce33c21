/*
 * A false confirm keeps the dialog open so the text can be corrected.
 */
package com.yy.mobile.ui.widget.dialog;

/**
 * An input dialog's buttons: confirm gets the text and returns true to close the dialog.
 */
public interface InputDialogListener {

    boolean confirm(String input);

    void cancel();
}
