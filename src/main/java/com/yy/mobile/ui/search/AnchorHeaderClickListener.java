/*
 * Click handler for the anchor tab's top anchor when that anchor is not live. It only shows a
 * short toast with the resting text, using the tapped view's context.
 */
package com.yy.mobile.ui.search;

import android.view.View;
import android.widget.Toast;

/** The top anchor (anchor tab) is resting: a tap only says so. */
final class AnchorHeaderClickListener implements View.OnClickListener {
    final SearchResultFragment fragment;

    AnchorHeaderClickListener(SearchResultFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        Toast.makeText(view.getContext(), "休息中", Toast.LENGTH_SHORT).show();
    }
}
