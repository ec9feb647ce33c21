/*
 * Keeps ListView's scrolling and recycling but swaps in HeaderAdapter. HeaderAdapter forwards
 * counts, ids, view types and change notices to the given adapter, and builds every row as a
 * vertical LinearLayout. A header goes into a row only when that row starts a new group, so
 * headers scroll with their first items. Adapters that are not a StickyListHeadersAdapter are set
 * unchanged.
 */
package com.yy.mobile.ui.widget.stickyListHeaders;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;

/**
 * A list that shows each group's header above the first item of the group. A StickyListHeadersAdapter
 * given to setAdapter is wrapped so that every row carries its header when the header id changes.
 */
public class StickyListHeadersListView extends ListView {

    public StickyListHeadersListView(Context context) {
        super(context);
    }

    public StickyListHeadersListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        // Only this type is wrapped, since the header calls need its two extra methods.
        super.setAdapter(adapter instanceof StickyListHeadersAdapter
                ? new HeaderAdapter((StickyListHeadersAdapter) adapter) : adapter);
    }

    private static final class HeaderAdapter extends BaseAdapter {
        private final StickyListHeadersAdapter delegate;

        HeaderAdapter(StickyListHeadersAdapter delegate) {
            this.delegate = delegate;
            // Relays the wrapped adapter's change notices, so its notifyDataSetChanged still
            // refreshes the list through the wrapper.
            delegate.registerDataSetObserver(new DataSetObserver() {
                @Override
                public void onChanged() {
                    notifyDataSetChanged();
                }

                @Override
                public void onInvalidated() {
                    notifyDataSetInvalidated();
                }
            });
        }

        @Override
        public int getCount() {
            return delegate.getCount();
        }

        @Override
        public Object getItem(int position) {
            return delegate.getItem(position);
        }

        @Override
        public long getItemId(int position) {
            return delegate.getItemId(position);
        }

        @Override
        public int getViewTypeCount() {
            // The wrapped adapter's types pass through, so a recycled row comes from a position of
            // the same item type.
            return delegate.getViewTypeCount();
        }

        @Override
        public int getItemViewType(int position) {
            return delegate.getItemViewType(position);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A row is a vertical pair: the group header (only on a group's first item) and the item.
            LinearLayout row = convertView instanceof LinearLayout ? (LinearLayout) convertView : null;
            // A recycled row with two children had a header, which is offered back to
            // getHeaderView; the item is always the last child.
            View oldHeader = row != null && row.getChildCount() == 2 ? row.getChildAt(0) : null;
            View oldItem = row != null ? row.getChildAt(row.getChildCount() - 1) : null;
            if (row == null) {
                row = new LinearLayout(parent.getContext());
                row.setOrientation(LinearLayout.VERTICAL);
            }
            // Detaching first lets the old header and item be added again, since a view that still
            // has a parent cannot be added elsewhere.
            row.removeAllViews();
            // Example: header ids 1, 1, 2 put headers in rows 0 and 2 only.
            if (position == 0 || delegate.getHeaderId(position) != delegate.getHeaderId(position - 1)) {
                row.addView(delegate.getHeaderView(position, oldHeader, row));
            }
            // Every row gets its item, with or without a header above it.
            row.addView(delegate.getView(position, oldItem, row));
            return row;
        }
    }
}
