/*
 * Shows a fixed list of SubscriptionInfo, one row each. A SubscriptionViewHolder kept as the row's
 * tag caches the three views, so findViewById runs only when a row is first inflated. The list,
 * the context and total are all given at construction and never change here.
 */
package com.yy.mobile.ui.home;

import android.content.Context;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.duowan.mobile.jlmusic.R;
import com.garvato.core.live.gson.SubscriptionInfo;
import com.yy.mobile.image.ImageLoader;
import com.yy.mobile.image.RecycleImageView;

import java.util.List;

/** Rows of the subscription panel: the followed anchors live now (thumb, name, viewers). */
final class SubscriptionAdapter extends BaseAdapter {
    private final Context context;
    /**
     * The list reference is kept as passed. getCount and getView read it directly each time.
     */
    private final List<SubscriptionInfo> items;
    /**
     * A count supplied by the caller and kept apart from items.size(). getCount uses only the
     * list.
     */
    final int total;

    SubscriptionAdapter(Context context, List<SubscriptionInfo> items, int total) {
        this.context = context;
        this.items = items;
        this.total = total;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        SubscriptionViewHolder holder;
        // A new row is inflated and its holder stored. A recycled row gets its holder back from
        // the tag, so every row view must come from this method.
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.item_subscription_row, parent, false);
            holder = new SubscriptionViewHolder();
            holder.thumbView = (RecycleImageView) view.findViewById(R.id.thumb);
            holder.nameView = (TextView) view.findViewById(R.id.name);
            holder.usersView = (TextView) view.findViewById(R.id.users);
            view.setTag(holder);
        } else {
            holder = (SubscriptionViewHolder) view.getTag();
        }
        SubscriptionInfo info = items.get(position);
        holder.nameView.setText(info.liveName);
        holder.usersView.setText(String.valueOf(info.users));
        // 45 sp is converted to pixels with the display metrics, so the size follows the user's
        // font scale. For example, a scaled density of 2.0 gives 90 px.
        int width = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 45, context.getResources().getDisplayMetrics());
        // Passes the same width for both sides, so the thumb is loaded as a square.
        ImageLoader.getInstance().loadImage(info.thumb, holder.thumbView, width, width);
        return view;
    }
}
