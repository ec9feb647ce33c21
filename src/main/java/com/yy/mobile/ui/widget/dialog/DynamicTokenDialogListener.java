/*
 * Gets showDynamicToken's typed digits, or its cancel from the button or the manager.
 */
package com.yy.mobile.ui.widget.dialog;

/**
 * The dynamic-token dialog of a login: the typed token, or cancel.
 */
public interface DynamicTokenDialogListener {

    void onConfirm(String token);

    void onCancel();
}
