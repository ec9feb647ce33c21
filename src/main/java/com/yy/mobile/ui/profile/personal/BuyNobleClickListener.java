/*
 * Builds the open-noble web address for the current user and opens it in the in-app web page.
 */
package com.yy.mobile.ui.profile.personal;

import android.view.View;

import com.garvato.core.CoreManager2;
import com.garvato.core.noble.EntIdentity;
import com.yy.mobile.ui.utils.ActivityNavigator;

/**
 * The noble entry of a user who is no noble: the page that opens one; a guest is asked to log in.
 */
final class BuyNobleClickListener implements View.OnClickListener {
    final ProfileFragment fragment;

    BuyNobleClickListener(ProfileFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        // Only when isDisconnectButHaveLogined is false is the login dialog shown, and then no
        // page opens.
        if (!CoreManager2.getAuthCore().isDisconnectButHaveLogined()) {
            fragment.showLoginDialog();
            return;
        }
        // The three zeros fill the builder's other parameters; only the entry and the user id vary
        // here.
        String url = EntIdentity.buildWebUrl(EntIdentity.WebEntry.open_noble, 0, 0, 0,
                CoreManager2.getAuthCore().getUserId());
        ActivityNavigator.openWebPage(fragment.getActivity(), url);
    }
}
