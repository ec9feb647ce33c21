/*
 * Opens AnchorFansListActivity for the fragment's anchor. The uid goes under the "anchor_uid"
 * extra, and the list screen must read it under that same key.
 */
package com.yy.mobile.ui.profile.anchor;

import android.content.Intent;
import android.view.View;

/** The fans entry of the anchor info tab: the anchor's fans ranking. */
final class AnchorDocumentFansClick implements View.OnClickListener {
    final AnchorDocumentFragment fragment;

    AnchorDocumentFansClick(AnchorDocumentFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(fragment.getActivity(), AnchorFansListActivity.class);
        intent.putExtra("anchor_uid", fragment.anchorUid);
        fragment.startActivity(intent);
    }
}
