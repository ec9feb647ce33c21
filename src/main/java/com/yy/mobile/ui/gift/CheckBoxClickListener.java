/*
 * Toggles the confirm dialog's remember checkbox and copies the new state into the dialog's
 * rememberChoice field. For any item that is not a GiftConfirmRequest, it also stores the state
 * under gift_dialog_show, which GiftSendController reads to skip the dialog.
 */
package com.yy.mobile.ui.gift;

import android.view.View;
import android.widget.CheckedTextView;

import com.garvato.core.gift.GiftConfirmRequest;
import com.yy.mobile.util.pref.SharedPrefs;

final class CheckBoxClickListener implements View.OnClickListener {

    final GiftConfirmDialog dialog;
    final CheckedTextView checkBox;

    CheckBoxClickListener(GiftConfirmDialog dialog, CheckedTextView checkBox) {
        this.dialog = dialog;
        this.checkBox = checkBox;
    }

    @Override
    public void onClick(View v) {
        // Flips from the box's current state: a checked box that is tapped gives false, and a
        // second tap gives true.
        dialog.rememberChoice = !checkBox.isChecked();
        checkBox.setChecked(dialog.rememberChoice);
        if (!(dialog.currentItem instanceof GiftConfirmRequest)) {
            SharedPrefs.getInstance().putBoolean("gift_dialog_show", dialog.rememberChoice);
        }
    }

}
