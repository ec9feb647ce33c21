/*
 * Click on the first song picture of an anchor. Whichever anchor is tapped, it always switches the
 * search pager to tab 2, the song tab.
 */
package com.yy.mobile.ui.search;

import android.view.View;

import com.garvato.core.search.data.AnchorData;

/** The anchor's first song picture: the songs are listed on the song tab. */
final class ThumbClickListener implements View.OnClickListener {
    final SearchResultFragment fragment;
    final AnchorData data;

    ThumbClickListener(SearchResultFragment fragment, AnchorData data) {
        this.fragment = fragment;
        this.data = data;
    }

    @Override
    public void onClick(View view) {
        SearchResultFragment.switchSearchTab(2);
    }
}
