/*
 * Adapter over the list a SearchResultFragment owns. It keeps no copy: count and rows are read
 * from fragment.items on every call, so the fragment must call notifyDataSetChanged after it
 * changes that list. Each row is filled by HotSearchAdapter.bindRow and gets a click that branches
 * on the item's type to the fragment's static helpers.
 */
package com.yy.mobile.ui.search;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.yy.mobile.ui.search.item.AnchorItem;
import com.yy.mobile.ui.search.item.ListItem;
import com.yy.mobile.ui.search.item.LiveRecommendItem;
import com.yy.mobile.ui.search.item.MoreItem;
import com.yy.mobile.ui.search.item.RelatedSongItem;
import com.yy.mobile.ui.search.item.SearchSongItem;

/**
 * The rows of one result tab (SearchResultFragment.items): a live opens its channel, an anchor its
 * user page, a song plays, "more" switches to its tab.
 */
public class SearchResultAdapter2 extends BaseAdapter {
    final SearchResultFragment fragment;

    public SearchResultAdapter2(SearchResultFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public int getCount() {
        return fragment.items.size();
    }

    @Override
    public Object getItem(int position) {
        return fragment.items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The same item instance is captured for the click, so the tap acts on the row's item as
        // it was at bind time.
        final ListItem item = fragment.items.get(position);
        View row = HotSearchAdapter.bindRow(convertView, parent, item);
        // A listener is set on every row, so a recycled row never keeps an older item's handler.
        // Header rows get one too, but no branch matches them and the tap does nothing.
        row.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (item instanceof LiveRecommendItem) {
                    SearchResultFragment.joinChannel(fragment, ((LiveRecommendItem) item).sid, ((LiveRecommendItem) item).ssid);
                } else if (item instanceof AnchorItem) {
                    SearchResultFragment.openUserInfo(fragment, ((AnchorItem) item).uid);
                } else if (item instanceof SearchSongItem) {
                    // Both song kinds play by songId and playUrl. The two branches differ only in
                    // the cast.
                    SearchResultFragment.playSong(fragment, ((SearchSongItem) item).songId, ((SearchSongItem) item).playUrl);
                } else if (item instanceof RelatedSongItem) {
                    SearchResultFragment.playSong(fragment, ((RelatedSongItem) item).songId, ((RelatedSongItem) item).playUrl);
                } else if (item instanceof MoreItem) {
                    // switchSearchTab is static and takes only the more row's type; type 2, for
                    // example, moves to the song tab.
                    SearchResultFragment.switchSearchTab(((MoreItem) item).type);
                }
            }
        });
        return row;
    }
}
