/*
 * Click handler on the all tab's top anchor info. It passes the uid of the AnchorData given at
 * construction to SearchResultFragment.openUserInfo.
 */
package com.yy.mobile.ui.search;

import android.view.View;

import com.garvato.core.search.data.AnchorData;

/** The top anchor's info (all tab): opens the anchor's user page. */
final class AvatarClickListener implements View.OnClickListener {
    final SearchResultFragment fragment;
    final AnchorData data;

    AvatarClickListener(SearchResultFragment fragment, AnchorData data) {
        this.fragment = fragment;
        this.data = data;
    }

    @Override
    public void onClick(View view) {
        // uid is read from the held AnchorData when the tap happens, not when the listener is
        // made.
        SearchResultFragment.openUserInfo(fragment, data.uid);
    }
}
