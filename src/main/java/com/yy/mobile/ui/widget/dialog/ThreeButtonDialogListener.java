/*
 * The positive, neutral and negative buttons of DialogManager.showOptionsDialog, in that order.
 */
package com.yy.mobile.ui.widget.dialog;

public interface ThreeButtonDialogListener {

    void onFirstButtonClick();

    void onSecondButtonClick();

    void onCancel();
}
