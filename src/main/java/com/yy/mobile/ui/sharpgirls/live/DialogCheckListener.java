/*
 * Toggles the dialog's checkbox and mirrors its state into sendDialog.checked, which
 * ConfirmClickListener later passes to the callback.
 */
package com.yy.mobile.ui.sharpgirls.live;

import android.view.View;
import android.widget.CheckedTextView;

import com.yy.mobile.util.pref.SharedPrefs;
import com.garvato.core.sharpgirl.protocol.MoneyConfirmAction;

final class DialogCheckListener implements View.OnClickListener {
    final GiftSendDialog sendDialog;
    final CheckedTextView checkBox;

    DialogCheckListener(final GiftSendDialog sendDialog, final CheckedTextView checkBox) {
        this.sendDialog = sendDialog;
        this.checkBox = checkBox;
    }

    @Override
    public final void onClick(final View v) {
        // The new state is the inverse of what the box currently shows. It is saved under
        // gift_dialog_show except for MoneyConfirmAction callbacks.
        sendDialog.checked = !this.checkBox.isChecked();
        this.checkBox.setChecked(sendDialog.checked);
        if (!(sendDialog.callback instanceof MoneyConfirmAction)) {
            SharedPrefs.getInstance().putBoolean("gift_dialog_show", sendDialog.checked);
        }
    }
}
