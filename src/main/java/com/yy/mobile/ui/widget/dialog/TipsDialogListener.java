/*
 * onConfirm runs only for the positive button; the negative button just closes the dialog.
 */
package com.yy.mobile.ui.widget.dialog;

/**
 * Confirm of a dialog with a "don't show again" box; isCheck tells whether the box is ticked.
 */
public interface TipsDialogListener {

    void onConfirm(boolean isCheck);
}
