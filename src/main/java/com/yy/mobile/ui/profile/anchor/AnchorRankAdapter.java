/*
 * List adapter for a fans rank list in which every row is a string map. getView reads the keys id,
 * photoUrl, nick, qinmidu and lv. Ranks 1 to 3 show a medal badge in place of the number, and the
 * avatar and level icon load through ImageLoader. The list passed in is kept by reference and
 * returned by getData, so callers change the rows by editing that list and then notifying the
 * adapter.
 */
package com.yy.mobile.ui.profile.anchor;

import com.duowan.mobile.jlmusic.R;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.yy.mobile.image.CircleImageView;
import com.yy.mobile.image.ImageLoader;
import com.yy.mobile.image.ImageOptions;
import com.yy.mobile.image.RecycleImageView;
import com.yy.mobile.ui.channel.sendheart.HeartIconResolver;

import java.util.List;
import java.util.Map;

public final class AnchorRankAdapter extends BaseAdapter {
    private Context context;
    private List<Map<String, String>> rankList;

    @Override
    public final Object getItem(int position) {
        return getRankItem(position);
    }

    public AnchorRankAdapter(Context context, List<Map<String, String>> rankList) {
        this.context = context;
        this.rankList = rankList;
    }

    public final List<Map<String, String>> getData() {
        return this.rankList;
    }

    @Override
    public final int getCount() {
        return this.rankList.size();
    }

    private Map<String, String> getRankItem(int position) {
        return this.rankList.get(position);
    }

    @Override
    public final long getItemId(int position) {
        return position;
    }

    @Override
    public final View getView(int position, View view, ViewGroup parent) {
        AnchorRankViewHolder holder;
        Map<String, String> entry = getRankItem(position);
        // A null map yields a null row view instead of an inflated one.
        if (entry == null) {
            return null;
        }
        if (view == null) {
            view = LayoutInflater.from(this.context).inflate(R.layout.layout_anchor_fans_item, parent, false);
            holder = new AnchorRankViewHolder();
            holder.numberView = (TextView) view.findViewById(R.id.rank_id);
            holder.nickView = (TextView) view.findViewById(R.id.anchor_fans_nick);
            holder.qinmiView = (TextView) view.findViewById(R.id.qinmidu);
            holder.avatarView = (CircleImageView) view.findViewById(R.id.anchor_fans_logo);
            holder.levelView = (RecycleImageView) view.findViewById(R.id.qinmidu_lv);
            holder.badgeView = (RecycleImageView) view.findViewById(R.id.rank_icon);
            view.setTag(holder);
        } else {
            holder = (AnchorRankViewHolder) view.getTag();
        }
        // Ranks "1", "2" and "3" get the matching medal drawable and hide the number (visibility 8
        // = GONE). Any other rank shows the number and hides the badge; for example, id "7" shows
        // the text 7.
        String number = entry.get("id").toString();
        if (number.equals("1")) {
            ImageLoader.getInstance().loadImage(R.drawable.fans_rank_1, holder.badgeView, ImageOptions.defaultOptions());
            holder.badgeView.setVisibility(0);
            holder.numberView.setVisibility(8);
        } else if (number.equals("2")) {
            ImageLoader.getInstance().loadImage(R.drawable.fans_rank_2, holder.badgeView, ImageOptions.defaultOptions());
            holder.badgeView.setVisibility(0);
            holder.numberView.setVisibility(8);
        } else if (number.equals("3")) {
            ImageLoader.getInstance().loadImage(R.drawable.fans_rank_3, holder.badgeView, ImageOptions.defaultOptions());
            holder.badgeView.setVisibility(0);
            holder.numberView.setVisibility(8);
        } else {
            holder.numberView.setVisibility(0);
            holder.badgeView.setVisibility(8);
        }
        // The number text is set even when hidden, so a recycled row always holds its current
        // rank.
        if (number != null) {
            holder.numberView.setText(number);
        }
        // Each optional field is applied only when its key is present in the map.
        if (entry.get("photoUrl") != null) {
            ImageLoader.getInstance().loadImage(entry.get("photoUrl").toString(), holder.avatarView, ImageOptions.defaultOptions(), R.drawable.default_portrait);
        }
        if (entry.get("nick") != null) {
            holder.nickView.setText(entry.get("nick").toString());
        }
        if (entry.get("qinmidu") != null) {
            holder.qinmiView.setText(entry.get("qinmidu").toString());
        }
        if (entry.get("lv") != null) {
            // The level string is parsed as an int and mapped to a drawable by
            // HeartIconResolver.getRankIcon. A non-numeric value throws NumberFormatException.
            ImageLoader.getInstance().loadImage(HeartIconResolver.getRankIcon(Integer.parseInt(entry.get("lv").toString())), holder.levelView, ImageOptions.defaultOptions());
        }
        return view;
    }
}
