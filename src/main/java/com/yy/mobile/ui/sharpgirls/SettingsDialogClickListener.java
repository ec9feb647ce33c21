/*
 * Positive-button handler of the login-required dialog: it opens the login screen when the
 * fragment still has an activity, then dismisses the dialog.
 */
package com.yy.mobile.ui.sharpgirls;

import android.content.Context;
import android.content.DialogInterface;
import android.support.v4.app.FragmentActivity;

import com.yy.mobile.ui.utils.ActivityNavigator;

final class SettingsDialogClickListener implements android.content.DialogInterface.OnClickListener {
    final JsCallbackHandler parent;

    SettingsDialogClickListener(JsCallbackHandler jscallbackhandler) {
        parent = jscallbackhandler;
    }

    public final void onClick(DialogInterface dialoginterface, int i) {
        FragmentActivity fragmentactivity = parent.fragment.getActivity();
        // getActivity returns null once the fragment is detached; login is then skipped, but the
        // dialog still closes.
        if (fragmentactivity != null)
            ActivityNavigator.toLogin((Context) fragmentactivity);
        dialoginterface.dismiss();
    }
}
