/*
 * Another name for TipsDialogListener, taken by one showConfirmDialog overload.
 */
package com.yy.mobile.ui.widget.dialog;

public interface CheckboxDialogListener extends TipsDialogListener {
}
