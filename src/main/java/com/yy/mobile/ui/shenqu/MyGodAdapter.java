/*
 * Binds a list of ShenquDetailMarshall items to rows of the my_god_item layout. getView inflates a
 * row only when no recycled view is given, caches its child views in a MyGodItemHolder stored as
 * the view's tag, and on every call rebinds texts, rank labels, click listeners and two images
 * from the item at that position. getItems hands out the backing list itself, so changes made
 * through it are what getCount and getView read.
 */
package com.yy.mobile.ui.shenqu;

import com.duowan.mobile.jlmusic.R;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.yy.mobile.image.ImageLoader;
import com.yy.mobile.image.ImageOptions;
import com.yy.mobile.image.RecycleImageView;
import com.garvato.core.shenqu.ShenquProtocol.ShenquDetailMarshall;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public final class MyGodAdapter extends BaseAdapter {
    Context context;
    MyGodFragment fragment;
    /**
     * Backing list for every row; getItems returns this same object, not a copy.
     */
    List<ShenquDetailMarshall> items = new ArrayList<>();
    String sourceKey = "";

    public MyGodAdapter(Context context, MyGodFragment activity) {
        this.context = context;
        this.fragment = activity;
    }

    public final void setSourceKey(String key) {
        this.sourceKey = key;
    }

    public final List<ShenquDetailMarshall> getItems() {
        return this.items;
    }

    @Override
    public final int getCount() {
        return this.items.size();
    }

    @Override
    public final Object getItem(int position) {
        return getItemAt(position);
    }

    private ShenquDetailMarshall getItemAt(int position) {
        // Returns null for any position outside 0..size-1 instead of throwing.
        return (position < 0 || position >= this.items.size()) ? null : this.items.get(position);
    }

    @Override
    public final long getItemId(int position) {
        return 0;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        MyGodItemHolder holder;
        // A null convertView means no recycled row is available, so the layout is inflated and its
        // children are looked up once and cached in the holder; a recycled row reuses the holder
        // from its tag.
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.my_god_item, parent, false);
            holder = new MyGodItemHolder(this);
            holder.nameText = (TextView) convertView.findViewById(R.id.text);
            holder.rankText = (TextView) convertView.findViewById(R.id.ttt);
            holder.descText = (TextView) convertView.findViewById(R.id.descText);
            holder.likeText = (TextView) convertView.findViewById(R.id.rank);
            holder.timeText = (TextView) convertView.findViewById(R.id.time);
            holder.shareText = (TextView) convertView.findViewById(R.id.play);
            holder.commentText = (TextView) convertView.findViewById(R.id.comment);
            holder.avatar = (RecycleImageView) convertView.findViewById(R.id.avatar);
            holder.cover = (RecycleImageView) convertView.findViewById(R.id.cover);
            holder.divider = convertView.findViewById(R.id.divider);
            // One touch listener per inflated row, shared by the avatar and the divider, with both
            // views recorded on it.
            ShenquImageTouchListener3 imageTouchListener = new ShenquImageTouchListener3(this);
            imageTouchListener.cover = holder.avatar;
            imageTouchListener.background = holder.divider;
            holder.avatar.setOnTouchListener(imageTouchListener);
            holder.divider.setOnTouchListener(imageTouchListener);
            convertView.setTag(holder);
        } else {
            holder = (MyGodItemHolder) convertView.getTag();
        }
        ShenquDetailMarshall item = getItemAt(position);
        // margin is treated as minutes and shown in the largest fitting unit: under 60 stays
        // minutes, then hours, days (over 23 h), months (over 720 h) and years (over 8760 h). For
        // example 3000 gives 50 hours, which is over 23, so it shows 2 with the day suffix;
        // exactly 60 gives 1 with the hour suffix.
        int dm = item.margin.intValue();
        String margin;
        if (dm > 59) {
            int hours = dm / 60;
            int days;
            if (hours > 8760) {
                days = hours / 8760;
                margin = days + this.context.getString(R.string.txt_year);
            } else if (hours > 720) {
                days = hours / 720;
                margin = days + this.context.getString(R.string.txt_month);
            } else if (hours > 23) {
                days = hours / 24;
                margin = days + this.context.getString(R.string.txt_day);
            } else {
                margin = hours + this.context.getString(R.string.txt_hour);
            }
        } else {
            margin = dm + this.context.getString(R.string.txt_minute);
        }
        // The holder field names do not match what they show here: rankText receives the owner
        // name and nameText the elapsed time.
        holder.rankText.setText(item.ownername);
        holder.nameText.setText(margin);
        holder.descText.setText(item.songname);
        holder.timeText.setText(item.resdesc);
        TextView textView = holder.commentText;
        int watchCount = Integer.valueOf(item.getWatchCount()).intValue();
        StringBuffer buffer = new StringBuffer();
        buffer.append("播放 : ");
        // Counts from 10^8 up are divided by 10^8 and get the 亿 suffix, counts from 10^4 up are
        // divided by 10^4 and get 万, and smaller counts are shown whole.
        if (watchCount >= 100000000) {
            buffer.append(formatDecimal(watchCount, 100000000));
            buffer.append("亿");
        } else if (watchCount >= 10000) {
            buffer.append(formatDecimal(watchCount, 10000));
            buffer.append("万");
        } else {
            buffer.append(watchCount);
        }
        textView.setText(buffer.toString());
        long currentRank = item.getTodayRank();
        // Positive when today's rank number is smaller than yesterday's; yesterday 50 and today 10
        // give 40.
        long shareOffset = item.getYestdayRank() - currentRank;
        // The daily rank label is shown only for ranks 1 through 99; zero, negative or 100 and
        // above hide it.
        if (0 >= currentRank || currentRank >= 100) {
            holder.likeText.setVisibility(8);
        } else {
            holder.likeText.setVisibility(0);
            holder.likeText.setText("日榜 : " + String.valueOf(currentRank) + "名");
        }
        // Only a positive offset is shown, capped as 999+ from 1000 up; zero or a negative change
        // hides the view.
        if (shareOffset > 0) {
            if (shareOffset < 1000) {
                holder.shareText.setText(String.valueOf(shareOffset));
            } else {
                holder.shareText.setText("999+");
            }
            holder.shareText.setVisibility(0);
        } else {
            holder.shareText.setVisibility(8);
        }
        // Click listeners are rebuilt on every bind so a recycled row acts on its current item and
        // position, not the one it first showed.
        holder.divider.setOnClickListener(new ShenquItemClickListener2(this, item, position));
        holder.cover.setOnClickListener(new OwnerClickListener(this, item));
        holder.rankText.setOnClickListener(new MyGodOwnerClickListener(this, item));
        ImageLoader.getInstance().loadImage(item.snapshoturl, holder.avatar, ImageOptions.snapshotOptions(), R.drawable.ic_default_snap_shot);
        ImageLoader.getInstance().loadImage(item.getAnchorLogoUrl(), holder.cover, ImageOptions.headOptions(), R.drawable.ic_default_head);
        return convertView;
    }

    private static String formatDecimal(int dividend, int divisor) {
        // Divides with scale 1 and rounding mode 1 (ROUND_DOWN), so digits past the first decimal
        // are dropped: 156789 over 10000 gives 15.6, not 15.7.
        return new BigDecimal(dividend).divide(new BigDecimal(divisor), 1, 1).toString();
    }
}
