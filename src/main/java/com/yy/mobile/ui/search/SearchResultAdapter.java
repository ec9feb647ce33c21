/*
 * Adapter for suggestions while typing. setResults stores the keyword and replaces the rows.
 * getView fills the shared row through HotSearchAdapter.bindRow, then sets the highlighted text
 * and channel number itself. A tap enters the channel when topCid is positive. Otherwise it puts
 * the text into the search box and searches it on the tab chosen when SearchActivity was opened.
 */
package com.yy.mobile.ui.search;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.duowan.mobile.jlmusic.R;
import com.yy.mobile.ui.home.SearchFragment;
import com.yy.mobile.ui.search.item.SearchResultItem;
import com.yy.mobile.ui.utils.NavigationUtils;
import com.yy.mobile.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Suggestions while typing, the keyword highlighted: a channel (topCid set) is entered, any other
 * key is searched.
 */
public class SearchResultAdapter extends BaseAdapter {
    final SearchFragment fragment;
    private final List<SearchResultItem> results = new ArrayList<SearchResultItem>();
    /**
     * The keyword from the last setResults call. Before the first call it is null, and the text is
     * shown without highlight.
     */
    private String keyword;

    public SearchResultAdapter(SearchFragment fragment) {
        this.fragment = fragment;
    }

    public void setResults(String keyword, List<SearchResultItem> list) {
        // The keyword and the rows are replaced together, so the highlight always matches the list
        // on screen.
        this.keyword = keyword;
        results.clear();
        results.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return results.size();
    }

    @Override
    public Object getItem(int position) {
        return results.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final SearchResultItem item = results.get(position);
        View row = HotSearchAdapter.bindRow(convertView, parent, item);
        TextView title = (TextView) row.findViewById(R.id.search_row_title);
        // StringUtils.highlight colors the keyword inside the text with #ff8900. A null keyword
        // sets the plain text.
        title.setText(keyword == null ? item.text : StringUtils.highlight(item.text, keyword, Color.parseColor("#ff8900")));
        ((TextView) row.findViewById(R.id.search_row_subtitle)).setText(item.topCid > 0 ? String.valueOf(item.topCid) : "");
        row.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A positive topCid marks a channel suggestion: topCid 12345 shows "12345" as the
                // subtitle and enters channel 12345 with its subCid. A value of 0 or less runs a
                // text search.
                if (item.topCid > 0) {
                    NavigationUtils.toChannel(fragment.getActivity(), item.topCid, item.subCid, "SEARCH");
                } else {
                    // The box is filled first so the search field shows the chosen text. goSearch
                    // then runs with SearchActivity.defaultSearchType as the tab.
                    fragment.setEditText(item.text);
                    fragment.goSearch(item.text, SearchActivity.defaultSearchType);
                }
            }
        });
        return row;
    }
}
