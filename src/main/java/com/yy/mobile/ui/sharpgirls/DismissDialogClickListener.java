/*
 * Closes the dialog it was built with when the view is clicked, and has no other effect.
 */
package com.yy.mobile.ui.sharpgirls;

import android.app.Dialog;
import android.view.View;

final class DismissDialogClickListener implements View.OnClickListener {

    private final Dialog dialog;

    DismissDialogClickListener(Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        dialog.dismiss();
    }
}
