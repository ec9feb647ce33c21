/*
 * Click on the second song picture of an anchor. Whichever anchor was tapped, it calls the static
 * SearchResultFragment.switchSearchTab with 2, which shows the song tab.
 */
package com.yy.mobile.ui.search;

import android.view.View;

import com.garvato.core.search.data.AnchorData;

/** The anchor's second song picture: the songs are listed on the song tab. */
final class SecondThumbClickListener implements View.OnClickListener {
    final SearchResultFragment fragment;
    final AnchorData data;

    SecondThumbClickListener(SearchResultFragment fragment, AnchorData data) {
        this.fragment = fragment;
        this.data = data;
    }

    @Override
    public void onClick(View view) {
        SearchResultFragment.switchSearchTab(2);
    }
}
