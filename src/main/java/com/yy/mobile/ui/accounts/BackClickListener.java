/*
 * Click handler that makes a tap act like the system back key, by sending a back press to the host
 * activity of its fragment.
 */
package com.yy.mobile.ui.accounts;

import android.view.View;

final class BackClickListener implements View.OnClickListener {

    final ModifyPwdReqSMSCodeFragment fragment;

    BackClickListener(ModifyPwdReqSMSCodeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        fragment.getActivity().onBackPressed();
    }
}
