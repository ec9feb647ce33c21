/*
 * Click handler for the all tab's top song. It plays the song described by the RelatedSongData
 * given at construction.
 */
package com.yy.mobile.ui.search;

import android.view.View;

import com.garvato.core.search.data.RelatedSongData;

/** The top song (all tab): plays it. */
final class SongDetailClickListener implements View.OnClickListener {
    final SearchResultFragment fragment;
    final RelatedSongData data;

    SongDetailClickListener(SearchResultFragment fragment, RelatedSongData data) {
        this.fragment = fragment;
        this.data = data;
    }

    @Override
    public void onClick(View view) {
        // songId and playUrl are read from the held data when the tap happens and passed to the
        // fragment's static playSong.
        SearchResultFragment.playSong(fragment, data.songId, data.playUrl);
    }
}
