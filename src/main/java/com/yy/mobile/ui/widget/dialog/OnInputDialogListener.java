/*
 * A second alias of InputDialogListener with no members of its own.
 */
package com.yy.mobile.ui.widget.dialog;

public interface OnInputDialogListener extends InputDialogListener {
}
