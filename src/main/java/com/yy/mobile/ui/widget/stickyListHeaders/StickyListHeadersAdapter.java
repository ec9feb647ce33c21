/*
 * StickyListHeadersListView wraps it and puts getHeaderView above a row whenever getHeaderId
 * differs from the previous position's id.
 */
package com.yy.mobile.ui.widget.stickyListHeaders;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;

/**
 * A list adapter whose items fall into groups; each group has a header view, told apart by its id.
 */
public interface StickyListHeadersAdapter extends ListAdapter {

    View getHeaderView(int position, View convertView, ViewGroup parent);

    long getHeaderId(int position);
}
