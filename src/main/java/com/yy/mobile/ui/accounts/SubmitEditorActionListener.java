/*
 * Editor-action handler for the SMS code field: the keyboard's next action triggers the fragment's
 * code check, and returning false leaves the action unconsumed, so the default handling still
 * runs.
 */
package com.yy.mobile.ui.accounts;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

final class SubmitEditorActionListener implements TextView.OnEditorActionListener {

    final RegisterVerifySMSCodeFragment fragment;

    SubmitEditorActionListener(RegisterVerifySMSCodeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
        if (actionId == EditorInfo.IME_ACTION_NEXT) {
            fragment.checkCorrectness();
        }
        return false;
    }
}
