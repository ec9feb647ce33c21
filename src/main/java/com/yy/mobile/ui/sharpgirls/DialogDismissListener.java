/*
 * Cancel-button handler of the login-required dialog built in JsCallbackHandler; it only dismisses
 * the dialog and has no other effect.
 */
package com.yy.mobile.ui.sharpgirls;

import android.content.DialogInterface;

final class DialogDismissListener implements android.content.DialogInterface.OnClickListener {
    final JsCallbackHandler parent;

    DialogDismissListener(JsCallbackHandler jscallbackhandler) {
        parent = jscallbackhandler;
    }

    public final void onClick(DialogInterface dialoginterface, int i) {
        dialoginterface.dismiss();
    }
}
