/*
 * Gates entry to the tab fragment's page on login. A logged-in user goes straight in through
 * enterPage; anyone else is shown the login dialog.
 */
package com.yy.mobile.ui.sharpgirls;

import android.app.Activity;
import android.view.View;

import com.garvato.core.ApiUrls;
import com.garvato.core.CoreManager2;

final class LoginCheckClickListener implements View.OnClickListener {

    private final SharpTabFragment fragment;

    LoginCheckClickListener(SharpTabFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        // Login state is read fresh on every click, not cached when the listener is built.
        if (CoreManager2.getAuthCore().isLogined()) {
            Activity ctx = fragment.getActivity();
            String url = ApiUrls.bbsMobile;
            fragment.enterPage();
        } else {
            fragment.showLoginDialog();
        }
    }
}
