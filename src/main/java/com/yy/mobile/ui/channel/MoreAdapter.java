/*
 * Supplies grid cells for a list of MoreItem entries, each showing an item's title and image. The
 * row id reported to the list is the item's own id. setItems swaps in a new list and triggers a
 * redraw, and getView reuses a MoreViewHolder kept in the cell's tag.
 */
package com.yy.mobile.ui.channel;

import com.duowan.mobile.jlmusic.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.yy.mobile.image.ImageLoader;
import com.yy.mobile.image.ImageOptions;
import com.yy.mobile.image.RecycleImageView;
import com.yy.mobile.util.StringUtils2;

import java.util.ArrayList;
import java.util.List;

public final class MoreAdapter extends BaseAdapter {
    final MoreFragment fragment;
    /**
     * Starts as an empty list, so getCount is 0 before setItems runs; after that it is the
     * caller's list itself, not a copy.
     */
    List<MoreItem> items;

    @Override
    public final Object getItem(int position) {
        return getEntry(position);
    }

    public MoreAdapter(MoreFragment fragment) {
        this.items = new ArrayList();
        this.fragment = fragment;
    }

    /**
     * A list that StringUtils2.isEmpty reports as empty is ignored, so the previous items stay on
     * screen and no change is announced.
     */
    public final void setItems(List<MoreItem> items) {
        if (!StringUtils2.isEmpty(items)) {
            this.items = items;
            notifyDataSetChanged();
        }
    }

    @Override
    public final int getCount() {
        return this.items.size();
    }

    private MoreItem getEntry(int position) {
        return this.items.get(position);
    }

    @Override
    public final long getItemId(int position) {
        // Ids come from MoreItem.id rather than from the position, so two items with the same id
        // report equal ids.
        return (long) this.items.get(position).id;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        MoreViewHolder viewHolder;
        MoreItem entry = getEntry(position);
        // The holder is built only for a freshly inflated row. Id, text and image are rebound on
        // every call.
        if (convertView == null) {
            convertView = LayoutInflater.from(this.fragment.getContext()).inflate(R.layout.item_grid_living_more, parent, false);
            viewHolder = new MoreViewHolder(this.fragment);
            viewHolder.image = (RecycleImageView) convertView.findViewById(R.id.iv_grid_living_more);
            viewHolder.text = (TextView) convertView.findViewById(R.id.tv_grid_living_more);
            viewHolder.id = entry.id;
            convertView.setTag(viewHolder);
        }
        viewHolder = (MoreViewHolder) convertView.getTag();
        viewHolder.id = entry.id;
        viewHolder.text.setText(entry.title);
        ImageLoader.getInstance().loadImage(entry.imageId, viewHolder.image, ImageOptions.iconOptions());
        return convertView;
    }
}
