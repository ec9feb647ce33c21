/*
 * Feeds HelpItem rows into a list for the large-amount recharge help screen. getView inflates a
 * row layout once, caches its three views in an ItemViewHolder stored as the view tag, and on
 * every call rebinds title, icon and note from the item at that position. Strings and colours come
 * from the activity, while inflation uses the separately passed context.
 */
package com.yy.mobile.ui.pay;

import com.duowan.mobile.jlmusic.R;
import android.content.Context;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.yy.mobile.image.ImageLoader;
import com.yy.mobile.image.ImageOptions;
import com.yy.mobile.image.RecycleImageView;

import java.util.ArrayList;
import java.util.List;

public final class HelpItemAdapter extends BaseAdapter {
	final LargeAmountRechargeHelpActivity activity;
	private Context context;
	private List<HelpItem> items = new ArrayList<HelpItem>();

	/**
	 * The given list replaces the initial empty list and is held by reference, so a null list
	 * makes getCount throw and later edits to it appear after notifyDataSetChanged.
	 */
	public HelpItemAdapter(LargeAmountRechargeHelpActivity activity, Context context, List itemList) {
		super();
		this.activity = activity;
	    this.context = context;
	    this.items = itemList;
	}

	@Override
	public final int getCount() {
		return items.size();
	}

	private HelpItem getItemAt(int position) {
        return items.get(position);
    }
	
	@Override
	public final Object getItem(int position) {
		return getItemAt(position);
	}

	@Override
	public final long getItemId(int position) {
		// Every row reports id 0, so ids cannot tell rows apart.
		return 0;
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
        ItemViewHolder holder;
        // A recycled row already carries its holder as tag, so only a fresh inflation needs the
        // findViewById lookups.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.yy_puyu_recharge_help_item, parent, false);
            holder = new ItemViewHolder(this);
            holder.titleView = ((TextView) convertView.findViewById(R.id.title));
            holder.iconView = ((RecycleImageView) convertView.findViewById(R.id.icon));
            holder.badgeView = ((TextView) convertView.findViewById(R.id.badge));
            convertView.setTag(holder);
        } else {
            holder = (ItemViewHolder) convertView.getTag();
        }

        HelpItem item = getItemAt(position);
        // Visibility is set on both branches because a recycled row may still hold the visibility
        // chosen for a previous item.
        if (item.titleResId > 0) {
            holder.titleView.setVisibility(View.VISIBLE);
            holder.titleView.setText(item.titleResId);
        } else {
            holder.titleView.setVisibility(View.GONE);
        }

        ImageLoader.getInstance().loadImage(item.imageUrl, holder.iconView, ImageOptions.defaultOptions());

        if (item.noteResId > 0) {
            holder.badgeView.setVisibility(View.VISIBLE);
            SpannableStringBuilder label = new SpannableStringBuilder(activity.getString(item.noteResId));
            // Only the first four characters are coloured. Math.min keeps the span end inside the
            // text: a three-character note spans 0 to 3 instead of 0 to 4, which would throw.
            label.setSpan(new ForegroundColorSpan(activity.getResources().getColor(R.color.yy_puyu_orange)), 0,
                    Math.min(4, label.length()), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            holder.badgeView.setText(label);
        } else {
            holder.badgeView.setVisibility(View.GONE);
        }
        return convertView;
	}

}
