/*
 * Handles the enter-channel button for a typed channel number. The keyword is turned into a long
 * and joined as the top channel.
 */
package com.yy.mobile.ui.search;

import android.view.View;

import com.yy.mobile.util.StringUtils;

/** "进入频道" for a typed channel number that the search did not list: tries to enter it. */
final class ChannelEnterClickListener implements View.OnClickListener {
    final SearchResultFragment fragment;
    final boolean noResult;
    final String keyword;

    ChannelEnterClickListener(SearchResultFragment fragment, boolean noResult, String keyword) {
        this.fragment = fragment;
        this.noResult = noResult;
        this.keyword = keyword;
    }

    @Override
    public void onClick(View view) {
        // StringUtils.toLong parses the keyword, so "12345" becomes channel 12345. The sub channel
        // is always passed as 0 here.
        SearchResultFragment.joinChannel(fragment, StringUtils.toLong(keyword), 0L);
    }
}
