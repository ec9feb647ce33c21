package com.yy.mobile.ui.widget.dialog;

/**
 * Told when the message dialog about a refused amount is closed.
 */
public interface InsufficientDialogListener extends DialogCloseListener {
}
