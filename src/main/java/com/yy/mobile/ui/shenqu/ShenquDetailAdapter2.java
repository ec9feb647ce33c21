/*
 * Binds a list of ShenquDetailMarshall records to recycled list rows for the recommend list
 * fragment. getView inflates a row once and caches its child views in a ShenquItemViewHolder kept
 * as the row's tag. It also creates one share listener and one item-click listener per row and
 * stores them as keyed tags, so a recycled row reuses them. On each bind it fills the texts, the
 * play count and the cover image, then points those listeners at the current record and position.
 * The two touch listeners are created once in the constructor and shared by every row.
 */
package com.yy.mobile.ui.shenqu;

import com.duowan.mobile.jlmusic.R;
import android.content.Context;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.yy.mobile.image.ImageLoader;
import com.yy.mobile.image.ImageOptions;
import com.yy.mobile.image.RecycleImageView;
import com.garvato.core.shenqu.ShenquProtocol.ShenquDetailMarshall;

import java.util.ArrayList;

final class ShenquDetailAdapter2 extends BaseAdapter {
    Context context;
    final ShenquRecommendListFragment fragment;
    /**
     * getItems returns this same instance rather than a copy. Changes made through it are what
     * getCount, getView and the item-click listener all see.
     */
    ArrayList<ShenquDetailMarshall> items = new ArrayList<>();
    private LayoutInflater inflater;
    /**
     * Made once and shared by all rows, unlike the per-row click listeners created in getView.
     */
    private View.OnTouchListener imageTouchListener;
    private View.OnTouchListener itemTouchListener;

    @Override
    public final Object getItem(int position){
        return getItemAt(position);
    }

    public ShenquDetailAdapter2(ShenquRecommendListFragment fragment, Context context2) {
        this.imageTouchListener = new ShenquImageTouchListener2(this);
        this.itemTouchListener = new ShenquItemTouchListener2(this);
        this.fragment = fragment;
        this.inflater = LayoutInflater.from(context2);
        this.context = context2;
    }

    @Override
    public final int getCount() {
        return this.items.size();
    }

    /**
     * Bounds-checked lookup: any position outside 0..size-1 gives null instead of throwing.
     */
    private ShenquDetailMarshall getItemAt(int position) {
        if (position < 0 || position >= this.items.size()) {
            return null;
        }
        return this.items.get(position);
    }

    @Override
    public final long getItemId(int position) {
        // Ids are just positions, so an id does not follow a record when the list changes.
        return (long) position;
    }
    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        ShenquDetailMarshall item = getItemAt(position);
        ShenquItemClickListener3 itemListener;
        ShenquItemViewHolder holder;
        ShenquShareClickListener3 shareClickListener;
        // First use of a row view: inflate it, cache its children and attach listeners. The
        // listeners go in with setTag(int, Object), keyed by the R.id values of the share area and
        // cover image, since that method needs resource-id keys. The holder goes in the plain tag.
        if (convertView == null) {
            convertView = this.inflater.inflate(R.layout.fragment_music_shenqu_item2, null);
            holder = new ShenquItemViewHolder(this.fragment);
            holder.songNameView = (TextView) convertView.findViewById(R.id.songname);
            holder.ownerNameView = (TextView) convertView.findViewById(R.id.ownername);
            holder.recommendView = (TextView) convertView.findViewById(R.id.discuzsum);
            holder.shareCountView = (TextView) convertView.findViewById(R.id.share_num);
            holder.sourceTypeView = (TextView) convertView.findViewById(R.id.work_source_type);
            holder.coverImage = (RecycleImageView) convertView.findViewById(R.id.imgview_cover);
            holder.clickArea = (ViewGroup) convertView.findViewById(R.id.share_click);
            holder.watchCountView = (TextView) convertView.findViewById(R.id.watchsum);
            holder.coverImage.setOnTouchListener(this.imageTouchListener);
            convertView.setOnTouchListener(this.itemTouchListener);
            shareClickListener = new ShenquShareClickListener3(this);
            itemListener = new ShenquItemClickListener3(this);
            holder.clickArea.setOnClickListener(shareClickListener);
            convertView.setTag(holder.clickArea.getId(), shareClickListener);
            holder.coverImage.setOnClickListener(itemListener);
            convertView.setTag(holder.coverImage.getId(), itemListener);
            convertView.setOnClickListener(itemListener);
            convertView.setTag(holder);
        } else {
            // Recycled row: the holder and this row's own listeners come back from the tags set
            // above, and are rebound to the new item below.
            holder = (ShenquItemViewHolder) convertView.getTag();
            shareClickListener = (ShenquShareClickListener3) convertView.getTag(holder.clickArea.getId());
            itemListener = (ShenquItemClickListener3) convertView.getTag(holder.coverImage.getId());
        }
        holder.songNameView.setText(item.songname);
        holder.ownerNameView.setText(item.ownername);
        holder.recommendView.setText(item.getRecommend());
        holder.shareCountView.setText(item.getShareCount());
        TextView textView = holder.watchCountView;
        // Counts above 10000 are shown in units of 万 with one decimal. For 12345: 12345/10000.0 =
        // 1.2345, round(12.345) = 12, 12/10.0 = 1.2, giving "播放：1.2万". Exactly 10000 gives 1.0,
        // which is not above 1, so it stays "播放：10000".
        int watchCount = Integer.valueOf(item.getWatchCount()).intValue();
        String watchCountText = "播放：" + watchCount;
        double watch_count = watchCount / 10000.0;
        if (watch_count > 1) {
            watchCountText = "播放：" + (Math.round(watch_count * 10) / 10.0) + "万";
        }
        textView.setText(watchCountText);
        String sourceType = item.getSourceType();
        // The source-type label is visible only when the type is exactly "1". Null or any other
        // value hides it with GONE (8); VISIBLE is 0.
        if (sourceType == null || !sourceType.equals("1")) {
            holder.sourceTypeView.setVisibility(8);
        } else {
            holder.sourceTypeView.setVisibility(0);
        }
        ImageLoader.getInstance().loadImage(item.snapshoturl, holder.coverImage, ImageOptions.coverOptions(), R.drawable.icon_default_shenqu);

        // Rebinding on every call keeps a recycled row's listeners on this row's record, position
        // and share-count view rather than the previous row's.
        shareClickListener.setItem(item);
        shareClickListener.setShareCountView(holder.shareCountView);
        itemListener.setItem(item);
        itemListener.setPosition(position);
        // Only the first row gets a top padding of 5 sp, converted to pixels with the screen
        // metrics (unit 2 is COMPLEX_UNIT_SP).
        if (position == 0) {
            convertView.setPadding(0, (int) TypedValue.applyDimension(2, 5, this.context.getResources().getDisplayMetrics()), 0, 0);
        }
        return convertView;
    }

    public final ArrayList<ShenquDetailMarshall> getItems() {
        return this.items;
    }
}
