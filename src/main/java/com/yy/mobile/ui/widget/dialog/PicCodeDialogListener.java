/*
 * onCancel comes from the cancel button or the manager; a new picture goes in with
 * DialogManager.updatePicCode.
 */
package com.yy.mobile.ui.widget.dialog;

/**
 * The picture-code dialog of a login: the typed code, a tap on the picture for a new one, or cancel.
 */
public interface PicCodeDialogListener {

    void onConfirm(String code);

    void onRefresh();

    void onCancel();
}
