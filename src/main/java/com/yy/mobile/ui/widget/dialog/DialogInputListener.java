/*
 * Another name for InputDialogListener, adding no members of its own.
 */
package com.yy.mobile.ui.widget.dialog;

public interface DialogInputListener extends InputDialogListener {
}
