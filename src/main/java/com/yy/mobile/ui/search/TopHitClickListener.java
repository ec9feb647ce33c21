/*
 * Click handler for the channel matched by a typed channel number. It joins that entry's top and
 * sub channel.
 */
package com.yy.mobile.ui.search;

import android.view.View;

import com.garvato.core.search.data.SearchChannelEntry;

/** The channel found for a channel number: enters it. */
final class TopHitClickListener implements View.OnClickListener {
    final SearchResultFragment fragment;
    final boolean noResult;
    final SearchChannelEntry entry;

    TopHitClickListener(SearchResultFragment fragment, boolean noResult, SearchChannelEntry entry) {
        this.fragment = fragment;
        this.noResult = noResult;
        this.entry = entry;
    }

    @Override
    public void onClick(View view) {
        // topCid and subCid come from the held SearchChannelEntry when the tap happens, and are
        // passed to the static joinChannel.
        SearchResultFragment.joinChannel(fragment, entry.topCid, entry.subCid);
    }
}
