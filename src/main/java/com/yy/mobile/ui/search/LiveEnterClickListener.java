/*
 * Click handler for the watch-live button on the all tab's top anchor. It joins the channel named
 * by the held AnchorData.
 */
package com.yy.mobile.ui.search;

import android.view.View;

import com.garvato.core.search.data.AnchorData;

/** "看直播" on the top anchor (all tab): enters the anchor's live channel. */
final class LiveEnterClickListener implements View.OnClickListener {
    final SearchResultFragment fragment;
    final AnchorData data;

    LiveEnterClickListener(SearchResultFragment fragment, AnchorData data) {
        this.fragment = fragment;
        this.data = data;
    }

    @Override
    public void onClick(View view) {
        // sid and ssid are read from the held AnchorData when the tap happens, and are passed as
        // the top and sub channel.
        SearchResultFragment.joinChannel(fragment, data.sid, data.ssid);
    }
}
