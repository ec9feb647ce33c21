/*
 * Generic list adapter that inflates one layout per view type, reuses recycled views and passes
 * each row to the abstract bindItemView. Rows come from items until a filter result is published.
 * After that, filteredItems replaces items for counting, reading, adding and clearing. ItemFilter
 * matches each item's toString case-insensitively while holding the shared lock. Every mutation
 * notifies observers while notifyOnChange is set.
 */
package com.yy.mobile.ui.gamelive;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Locale;

public abstract class BaseListAdapter<T> extends BaseAdapter implements Filterable {

    /**
     * Builds filter results from items; publishResults then makes the result list the adapter's
     * visible and mutable contents.
     */
    private class ItemFilter extends Filter {

        @Override
        protected FilterResults performFiltering(CharSequence prefix) {
            FilterResults results;
            // items is read under the same lock that add, addAll and clear hold, so the copy is
            // not taken halfway through one of those changes.
            synchronized (lock) {
                results = new FilterResults();
                // A null or empty prefix copies all of items, so clearing the filter still leaves
                // filteredItems as a separate list rather than returning to items.
                if (prefix == null || prefix.length() == 0) {
                    ArrayList<T> list = new ArrayList<T>(items);
                    results.values = list;
                    results.count = list.size();
                } else {
                    // Example: the prefix "Ab" becomes "ab", and an item whose toString is "XaBc"
                    // matches, because containsIgnoreCase lowercases both sides again.
                    String filterString = prefix.toString().toLowerCase();
                    ArrayList<T> list = new ArrayList<T>();
                    for (int i = 0, size = items.size(); i < size; i++) {
                        T value = items.get(i);
                        if (containsIgnoreCase(value, filterString)) {
                            list.add(value);
                        }
                    }
                    results.values = list;
                    results.count = list.size();
                }
            }
            return results;
        }

        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {
            // The cast is unchecked, but performFiltering always stores an ArrayList<T> here.
            filteredItems = (ArrayList<T>) results.values;
            // A zero count invalidates the data set instead of only reporting a change.
            if (results.count > 0)
                notifyDataSetChanged();
            else
                notifyDataSetInvalidated();
        }
    }

    private LayoutInflater inflater;
    private int layoutIds[];
    private int dropDownLayoutIds[];
    private ItemFilter filter;
    private boolean notifyOnChange;
    /**
     * items is the unfiltered backing list; filteredItems stays null until the first filter result
     * and takes precedence everywhere after that.
     */
    List<T> items;
    ArrayList<T> filteredItems;
    final Object lock;

    private BaseListAdapter(Context context, List<T> list, int... layoutIds) {
        lock = new Object();
        notifyOnChange = true;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Drop-down rows use the same layout array as normal rows.
        this.dropDownLayoutIds = layoutIds;
        this.layoutIds = layoutIds;
        this.items = list;
    }

    public BaseListAdapter(Context context, int... layoutIds) {
        this(context, new ArrayList<T>(), layoutIds);
    }

    /**
     * Adds to whichever list getCount reads, so the new row shows at once; while a filter is
     * active, the item does not reach items.
     */
    public final void add(T object) {
        synchronized (lock) {
            if (filteredItems != null) {
                filteredItems.add(object);
            } else {
                items.add(object);
            }
        }
        if (notifyOnChange) {
            notifyDataSetChanged();
        }
    }

    public final void addAll(Collection<? extends T> collection) {
        synchronized (lock) {
            if (filteredItems != null) {
                filteredItems.addAll(collection);
            } else {
                items.addAll(collection);
            }
        }
        if (notifyOnChange) {
            notifyDataSetChanged();
        }
    }

    public final void clear() {
        synchronized (lock) {
            if (filteredItems != null) {
                filteredItems.clear();
            } else {
                items.clear();
            }
        }
        if (notifyOnChange) {
            notifyDataSetChanged();
        }
    }

    @Override
    public void notifyDataSetChanged() {
        super.notifyDataSetChanged();
        // Re-arms automatic notification after every explicit notify.
        notifyOnChange = true;
    }

    @Override
    public int getCount() {
        return filteredItems != null ? filteredItems.size() : items.size();
    }

    @Override
    public T getItem(int position) {
        return filteredItems != null ? filteredItems.get(position) : items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // BaseAdapter reports view type 0 unless getItemViewType is overridden, so by default
        // layoutIds[0] is used; getViewTypeCount returns layoutIds.length, which keeps any type
        // index in range.
        return getViewInternal(position, convertView, parent, layoutIds[getItemViewType(position)]);
    }

    protected abstract void bindItemView(View convertView, T data);

    protected static boolean containsIgnoreCase(Object value, CharSequence chars) {
        // Locale.CHINA fixes the case mapping, so matches do not depend on the device locale;
        // value must be non-null because its toString is called.
        return value.toString().toLowerCase(Locale.CHINA).contains(chars.toString().toLowerCase(Locale.CHINA));
    }

    private View getViewInternal(int position, View convertView, ViewGroup parent, int layoutId) {
        // A recycled view is reused as it is, so it must come from the same layout. A new view is
        // inflated without attaching it to parent.
        if (convertView == null) {
            convertView = inflater.inflate(layoutId, parent, false);
        }

        bindItemView(convertView, getItem(position));

        return convertView;
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        return getViewInternal(position, convertView, parent, dropDownLayoutIds[getItemViewType(position)]);
    }

    @Override
    public Filter getFilter() {
        // Created on first use and returned for every later call.
        if (filter == null)
            filter = new ItemFilter();
        return filter;
    }

    @Override
    public int getViewTypeCount() {
        return layoutIds.length;
    }
}
