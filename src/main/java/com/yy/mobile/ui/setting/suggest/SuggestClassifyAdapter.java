/*
 * Feeds a list of suggestion categories to a list view and shows each row as its one-based
 * position, a dot and the category's top-level name. setItems copies the given entries into the
 * adapter's own list and asks the view to redraw. The item click listener reads entries back by
 * the same positions through getItems and getItemAt. Rows are recycled, and each row's text view
 * is cached in a holder stored as the view's tag.
 */
package com.yy.mobile.ui.setting.suggest;

import com.duowan.mobile.jlmusic.R;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.garvato.core.setting.SuggestClassify;

import java.util.ArrayList;
import java.util.List;

public final class SuggestClassifyAdapter extends BaseAdapter {

    /**
     * Owned by the adapter and never replaced, only cleared and refilled, so it is not null in
     * practice.
     */
    private List<SuggestClassify> items = new ArrayList<SuggestClassify>();
    final SuggestClassifyFragment fragment;
    private Context context;

    public SuggestClassifyAdapter(SuggestClassifyFragment fragment, Context context) {
        super();
        this.fragment = fragment;
        this.context = context;
    }

    /**
     * Copies the caller's entries instead of keeping that list, so later changes to it only show
     * after another setItems call. Null or empty input clears every row.
     */
    public final void setItems(List<SuggestClassify> items) {
        if (items != null && items.size() > 0) {
            this.items.clear();
            this.items.addAll(items);
        } else {
            this.items.clear();
        }
        notifyDataSetChanged();
    }

    public final List<SuggestClassify> getItems() {
        return items;
    }

    /**
     * Returns null only when the list is empty; otherwise position must be a valid index of the
     * list.
     */
    public final SuggestClassify getItemAt(int position) {
        if (items != null && items.size() > 0) {
            return items.get(position);
        } else {
            return null;
        }
    }

    public final int getCount() {
        if (items == null || items.size() <= 0) {
            return 0;
        }
        return items.size();
    }

    public final Object getItem(int position) {
        return findItem(position);
    }

    private SuggestClassify findItem(int position) {
        if (items == null || items.size() <= 0) {
            return null;
        }
        return (items.get(position));
    }

    /**
     * The row position serves as the id, so an id names a different category after setItems
     * reorders the list.
     */
    public final long getItemId(int position) {
        return position;
    }

    public final View getView(int position, View convertView, ViewGroup parent) {
        SuggestClassifyViewHolder holder;
        if (convertView == null) {
            holder = new SuggestClassifyViewHolder(fragment);
            // Inflated without a parent, so the list view supplies the row's layout params when it
            // attaches it.
            convertView = LayoutInflater.from(context).inflate(R.layout.setting_list_item_view_suggestclassiyt, null);
            holder.textView = (TextView)convertView.findViewById(R.id.suggest_classify_type);
            convertView.setTag(holder);
        } else {
            holder = (SuggestClassifyViewHolder) convertView.getTag();
        }
        if (items != null && items.size() > 0 && position < items.size()) {
            SuggestClassify classify = findItem(position);
            // An empty top-level name leaves the text as it was, so a recycled row keeps its
            // earlier label.
            if (!TextUtils.isEmpty(classify.getSuperClassify())) {
                // For position 0 and the name "Bug", the row reads "1.Bug".
                holder.textView.setText((position + 1) + "." + classify.getSuperClassify());
            }
        }
        return convertView;
    }
}
