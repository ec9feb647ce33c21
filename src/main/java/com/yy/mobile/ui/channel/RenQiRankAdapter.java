/*
 * Lists users ranked by popularity. setItems copies the users into the adapter's own list and
 * assigns ranks, and getView draws the top three with images from the fragment's arrays and later
 * ranks as numbers. Each bound row's gift button gets a listener holding that row's position.
 */
package com.yy.mobile.ui.channel;

import com.duowan.mobile.jlmusic.R;
import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.yy.mobile.image.CircleImageView;
import com.yy.mobile.image.ImageLoader;
import com.yy.mobile.image.ImageOptions;
import com.yy.mobile.image.RecycleImageView;
import com.garvato.core.channel.rank.RenQiRankUser;

import java.util.ArrayList;
import java.util.List;

 final class RenQiRankAdapter extends BaseAdapter {
    /**
     * Created empty and refilled in place by setItems; other classes read it directly.
     */
    public List<RenQiRankUser> items;
    private LayoutInflater inflater;
    final RenQiRankFragment fragment;

    public RenQiRankAdapter(RenQiRankFragment fragment, Activity activity) {
        this.items = new ArrayList();
        this.fragment = fragment;
        this.inflater = LayoutInflater.from(activity);
    }

    @Override
    public final int getCount() {
        return this.items != null ? this.items.size() : 0;
    }

    @Override
    public final View getView(int i, View convertView, ViewGroup viewGroup) {
        RenQiRankViewHolder renQiRankViewHolder;
        // A reused view without a tag is inflated again, so only views that already carry a
        // RenQiRankViewHolder are rebound.
        if (convertView == null || convertView.getTag() == null) {
            convertView = this.inflater.inflate(R.layout.item_yy1931_renqirank_list, null);
            renQiRankViewHolder = new RenQiRankViewHolder(this.fragment);
            renQiRankViewHolder.rankIcon = (RecycleImageView) convertView.findViewById(R.id.renqi_rank_img);
            renQiRankViewHolder.rankText = (TextView) convertView.findViewById(R.id.renqi_rank_num_text);
            renQiRankViewHolder.avatar = (CircleImageView) convertView.findViewById(R.id.renqi_avatar_img);
            renQiRankViewHolder.rankLayout = (RelativeLayout) convertView.findViewById(R.id.renqi_avatar_bg);
            renQiRankViewHolder.nickname = (TextView) convertView.findViewById(R.id.renqi_nameText);
            renQiRankViewHolder.levelIcon = (RecycleImageView) convertView.findViewById(R.id.renqi_team_img);
            renQiRankViewHolder.popularityText = (TextView) convertView.findViewById(R.id.renqi_value_text);
            renQiRankViewHolder.giftButton = (Button) convertView.findViewById(R.id.renqi_gift_button);
            convertView.setTag(renQiRankViewHolder);
        } else {
            renQiRankViewHolder = (RenQiRankViewHolder) convertView.getTag();
        }
        // A new listener is set on every bind because recycled rows move to new positions; each
        // listener holds its row's position.
        renQiRankViewHolder.giftButton.setOnClickListener(new RenQiRankGiftClickListener(this, i));
        if (this.items != null && this.items.size() > 0 && i <= this.items.size()) {
            RenQiRankUser item = this.items.get(i);
            if (item != null) {
                // Ranks 1 to 3 index the fragment arrays at rank - 1 (rank 2 uses index 1), so
                // rank must be at least 1, which setItems ensures. The number text is INVISIBLE
                // (4), so its space is kept.
                if (item.rank <= 3) {
                    renQiRankViewHolder.rankText.setVisibility(4);
                    renQiRankViewHolder.rankIcon.setImageResource(this.fragment.rankIcons1[item.rank - 1]);
                    renQiRankViewHolder.rankLayout.setBackgroundResource(this.fragment.rankIcons2[item.rank - 1]);
                } else {
                    // Every field is reset here because a recycled row may have shown a top-three
                    // entry.
                    renQiRankViewHolder.rankText.setVisibility(0);
                    renQiRankViewHolder.rankText.setText(String.valueOf(item.rank));
                    renQiRankViewHolder.rankIcon.setImageResource(R.drawable.icon_allnum);
                    renQiRankViewHolder.rankLayout.setBackgroundResource(0);
                }
                // Only badge levels 1 and 2 get an icon, taken from rankIcons3 at level - 1. A
                // level of 0, a negative level or a level of 3 or more clears the icon.
                if (item.badgeLevel.intValue() <= 0 || item.badgeLevel.intValue() >= 3) {
                    renQiRankViewHolder.levelIcon.setImageResource(0);
                } else {
                    renQiRankViewHolder.levelIcon.setImageResource(this.fragment.rankIcons3[item.badgeLevel.intValue() - 1]);
                }
                // The avatar loads from photoUrl, with the default avatar resource passed for both
                // extra image arguments.
                ImageLoader.getInstance().loadImage(item.photoUrl, renQiRankViewHolder.avatar, ImageOptions.avatarOptions(), R.drawable.icon_1931_default_avatar, R.drawable.icon_1931_default_avatar);
                renQiRankViewHolder.nickname.setText(item.name);
                renQiRankViewHolder.popularityText.setText("\u4eba\u6c14\u503c:" + item.score);
            }
        }
        return convertView;
    }

    @Override
    public final Object getItem(int position) {
        // Returns null for a null list or for a position outside 0..size-1 instead of throwing.
        return (this.items == null || position < 0 || position >= this.items.size()) ? null : this.items.get(position);
    }

    @Override
    public final long getItemId(int position) {
        return (long) position;
    }

    public final void setItems(List<RenQiRankUser> items) {
        // The list is cleared first, so null input leaves it empty and the views still refresh.
        this.items.clear();
        if (items != null) {
            this.items.addAll(items);
            if (this.items != null && this.items.size() > 0) {
            	// 人气值相同的条目沿用上一条的名次
            	RenQiRankUser item;
            	for (int i = 0; i < this.items.size(); i++) {
                    if (i - 1 >= 0) {
                        item = this.items.get(i - 1);
                    } else {
                        item = null;
                    }
                    RenQiRankUser item2 = this.items.get(i);
                    // Ranks follow list order in competition style: scores 900, 900, 700, 700, 500
                    // give ranks 1, 1, 3, 3, 5. Only neighbours are compared, and each rank is
                    // written into the shared user objects.
                    if (item == null || item.score != item2.score) {
                        item2.rank = i + 1;
                    } else {
                        item2.rank = item.rank;
                    }
                }
            }
        }
        notifyDataSetChanged();
    }
}
