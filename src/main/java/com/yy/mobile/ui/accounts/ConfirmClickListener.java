/*
 * Submit click handler for the SMS code step: it hides the soft keyboard first, then lets the
 * fragment check the code's length and move the flow on.
 */
package com.yy.mobile.ui.accounts;

import android.view.View;

import com.yy.mobile.util.KeyboardUtils;

final class ConfirmClickListener implements View.OnClickListener {
    final RegisterVerifySMSCodeFragment fragment;
    ConfirmClickListener(RegisterVerifySMSCodeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        KeyboardUtils.hideSoftInput(fragment.getActivity());
        fragment.checkCorrectness();
    }
}
