/*
 * Opens the subscriptions list for the fragment's anchorUid through ActivityNavigator. The uid is
 * read when the tap happens, so a later change of anchor is picked up.
 */
package com.yy.mobile.ui.profile.anchor;

import android.view.View;

import com.yy.mobile.ui.utils.ActivityNavigator;

/** The subscriptions entry of the anchor info tab: whom the anchor follows. */
final class AnchorDocumentSubscribeClick implements View.OnClickListener {
    final AnchorDocumentFragment fragment;

    AnchorDocumentSubscribeClick(AnchorDocumentFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        ActivityNavigator.openSubscribe(fragment.getActivity(), fragment.anchorUid);
    }
}
