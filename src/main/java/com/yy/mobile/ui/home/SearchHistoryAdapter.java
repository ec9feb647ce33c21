/*
 * Backs the search history list. It shows at most maxLines of the stored keys and sizes the
 * ListView so those rows fit without scrolling. Numeric keys get an extra tappable area that opens
 * the channel with that number. The fragment's callbacks change items directly, then call
 * refreshHeight and notifyDataSetChanged.
 */
package com.yy.mobile.ui.home;

import com.duowan.mobile.jlmusic.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import com.yy.mobile.util.DisplayUtils;
import com.yy.mobile.util.StringUtils;
import com.yy.mobile.util.log.Logger2;

public final class SearchHistoryAdapter extends BaseAdapter {
    /**
     * Full list of keys; it may hold more entries than are shown.
     */
    public List<String> items = new ArrayList<>();
    ListView listView;
    /**
     * Holds two rows until setMaxLine raises it.
     */
    int maxLines = 2;
    final SearchFragment fragment;

    @Override
    public final Object getItem(int i) {
        return getItemAt(i);
    }

    public SearchHistoryAdapter(SearchFragment searchFragment, ListView listView) {
        this.fragment = searchFragment;
        this.listView = listView;
    }

    public final void setItems(List<String> list) {
        // The old list is emptied first, then replaced by the caller's list, which the adapter
        // uses directly from then on.
        this.items.clear();
        this.items = list;
        notifyDataSetChanged();
        refreshHeight();
    }

    /** Sizes the list to show all visible rows without scrolling. */
    public final void refreshHeight() {
        // Example: 5 keys with maxLines 2 give 2 rows, so the height is 2 × the pixel size of 49
        // dp; an empty list gives a height of 0.
        int size = this.items.size() <= this.maxLines ? this.items.size() : this.maxLines;
        ViewGroup.LayoutParams layoutParams = this.listView.getLayoutParams();
        layoutParams.height = (int) (((float) size) * DisplayUtils.dipToPx(49.0f, this.fragment.getContext()));
        this.listView.setLayoutParams(layoutParams);
        notifyDataSetChanged();
    }

    public final void setMaxLine(int i) {
        Logger2.info("[search-dev]", "setMaxLine line=" + i);
        this.maxLines = i;
        refreshHeight();
    }

    /**
     * Uses the same cap as refreshHeight, so the list asks for no row beyond maxLines.
     */
    @Override
    public final int getCount() {
        return this.items.size() > this.maxLines ? this.maxLines : this.items.size();
    }

    public final String getItemAt(int i) {
        return this.items.get(i);
    }

    @Override
    public final long getItemId(int i) {
        return (long) i;
    }

    @Override
    public final View getView(int i, View view, ViewGroup viewGroup) {
        SearchHistoryViewHolder searchHistoryViewHolder;
        String itemAt = getItemAt(i);
        // A recycled row reuses the holder stored in its tag instead of looking up the text view
        // again.
        if (view == null) {
            SearchHistoryViewHolder searchHistoryViewHolder2 = new SearchHistoryViewHolder(this);
            view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_search_history, viewGroup, false);
            searchHistoryViewHolder2.textView = (TextView) view.findViewById(R.id.tv_item_search_history);
            view.setTag(searchHistoryViewHolder2);
            searchHistoryViewHolder = searchHistoryViewHolder2;
        } else {
            searchHistoryViewHolder = (SearchHistoryViewHolder) view.getTag();
        }
        searchHistoryViewHolder.textView.setText(itemAt);
        View findViewById = view.findViewById(R.id.layout_search_history_plane);
        // The area is hidden for non-numeric keys, so a recycled row does not keep an earlier
        // key's listener visible.
        if (StringUtils.isNumeric(itemAt)) {
            findViewById.setVisibility(0);
            findViewById.setOnClickListener(new SearchHistoryDeleteClickListener(this, itemAt));
        } else {
            findViewById.setVisibility(8);
        }
        return view;
    }
}
