/*
 * Binds ShenquDetailMarshall items to rows of the item_shenqu_detail_latest layout for the new/hot
 * list. A row is inflated only when no recycled view is given; its child views go into a
 * ShenquNewHotViewHolder kept as the view's tag, and its two click listeners are stored in keyed
 * tags so every later bind can re-point them at the current item. Rank badges, counts and the
 * cover image are set from the item on each call, while the two touch listeners are single
 * instances shared by all rows.
 */
package com.yy.mobile.ui.shenqu;

import com.duowan.mobile.jlmusic.R;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnTouchListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.yy.mobile.image.ImageLoader;
import com.yy.mobile.image.ImageOptions;
import com.yy.mobile.image.RecycleImageView;
import com.yy.mobile.util.log.Logger2;
import com.garvato.core.shenqu.ShenquProtocol.ShenquDetailMarshall;

import java.util.ArrayList;
import java.util.List;

final class ShenquNewHotAdapter extends BaseAdapter {
    Context context;
    final ShenquNewHotListFragment fragment;
    List<ShenquDetailMarshall> items = new ArrayList<>();
    private LayoutInflater mInflater;
    /**
     * Shared by every row, so it can keep no per-row state and works only from the view it is
     * given.
     */
    private OnTouchListener mItemTouchListener = new PressHighlightTouchListener(this);
    private OnTouchListener mPictureTouchListener = new ShenquNewHotImageTouchListener(this);

    public ShenquNewHotAdapter(ShenquNewHotListFragment fragment, Context context) {
        this.fragment = fragment;
        this.mInflater = LayoutInflater.from(context);
        this.context = context;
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
        return (position < 0 || position >= this.items.size()) ? null : this.items.get(position);
    }

    @Override
    public final long getItemId(int position) {
        // Uses the position itself as the id.
        return position;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        View view;
        ShenquNewHotViewHolder holder;
        // Returns null for a position outside the list.
        ShenquDetailMarshall item = getItemAt(position);
        long currentRank;
        if (convertView == null) {
            // Inflating with a null root means the layout's own root layout parameters are not
            // applied by the parent.
            view = this.mInflater.inflate(R.layout.item_shenqu_detail_latest, null);
            holder = new ShenquNewHotViewHolder(this.fragment);
            holder.songName = (TextView) view.findViewById(R.id.song_name);
            holder.ownerName = (TextView) view.findViewById(R.id.owner_name);
            holder.recommend = (TextView) view.findViewById(R.id.recommend);
            holder.shareCount = (TextView) view.findViewById(R.id.share_count);
            holder.rankText = (TextView) view.findViewById(R.id.rank_text);
            holder.coverImage = (RecycleImageView) view.findViewById(R.id.cover_image);
            holder.playContainer = (ViewGroup) view.findViewById(R.id.play_container);
            holder.watchCount = (TextView) view.findViewById(R.id.comment);
            holder.durationText = (TextView) view.findViewById(R.id.play);
            holder.rankBadge = (ViewGroup) view.findViewById(R.id.rank_container);
            holder.badgeImage = (ImageView) view.findViewById(R.id.shenqu_badge);
            holder.songInfoContainer = (ViewGroup) view.findViewById(R.id.song_info_container);
            holder.coverImage.setOnTouchListener(this.mPictureTouchListener);
            view.setOnTouchListener(this.mItemTouchListener);
            // These two listeners are created once per inflated row and stored in tags keyed by
            // the child view ids, which setTag requires to be resource ids; the recycled path
            // reads them back instead of creating new ones.
            DetailTextClickListener detailTextClickListener = new DetailTextClickListener(this);
            ZpCardClickListener zpCardClickListener = new ZpCardClickListener(this);
            holder.playContainer.setOnClickListener(detailTextClickListener);
            view.setTag(holder.playContainer.getId(), detailTextClickListener);
            holder.coverImage.setOnClickListener(zpCardClickListener);
            view.setTag(holder.coverImage.getId(), zpCardClickListener);
            // The whole row and the cover share one card listener, so both act on the same item
            // and position.
            view.setOnClickListener(zpCardClickListener);
            view.setTag(holder);
            currentRank = item.getTodayRank();
            Logger2.info(this, "item.songname=" + item.songname);
            Logger2.info(this, "curRank=" + currentRank);
            // The badge shows only for ranks 1 through 100; any other rank hides the song info,
            // rank text, badge and duration views.
            if (currentRank <= 0 || currentRank > 100) {
                holder.songInfoContainer.setVisibility(8);
                holder.rankText.setVisibility(8);
                holder.rankBadge.setVisibility(8);
                holder.durationText.setVisibility(8);
            } else {
                // The text is cleared first so a recycled row that showed a number does not keep
                // it when ranks 1 to 3 use only a colored badge.
                holder.rankText.setText("");
                holder.songInfoContainer.setVisibility(0);
                holder.durationText.setVisibility(0);
                holder.rankText.setVisibility(0);
                holder.rankBadge.setVisibility(0);
                // Ranks 1, 2 and 3 get gold, silver and copper backgrounds; rank 4 to 100 shows
                // its number on the normal background.
                if (currentRank == 1) {
                    holder.rankBadge.setBackgroundResource(R.drawable.ic_circle_rank_gold);
                } else if (currentRank == 2) {
                    holder.rankBadge.setBackgroundResource(R.drawable.ic_circle_rank_silver);
                } else if (currentRank == 3) {
                    holder.rankBadge.setBackgroundResource(R.drawable.ic_circle_rank_copper);
                } else {
                    holder.rankText.setText("" + currentRank);
                    holder.rankBadge.setBackgroundResource(R.drawable.ic_circle_rank_normal_background);
                }
            }
        } else {
            view = convertView;
            holder = (ShenquNewHotViewHolder) view.getTag();
            currentRank = item.getTodayRank();
            Logger2.info(this, "item.songname=" + item.songname);
            Logger2.info(this, "curRank=" + currentRank);
            // Same rank logic as the new-row branch; both branches must be changed together to
            // keep rows alike.
            if (currentRank <= 0 || currentRank > 100) {
                holder.songInfoContainer.setVisibility(8);
                holder.rankText.setVisibility(8);
                holder.rankBadge.setVisibility(8);
                holder.durationText.setVisibility(8);
            } else {
                holder.rankText.setText("");
                holder.songInfoContainer.setVisibility(0);
                holder.durationText.setVisibility(0);
                holder.rankText.setVisibility(0);
                holder.rankBadge.setVisibility(0);
                if (currentRank == 1) {
                    holder.rankBadge.setBackgroundResource(R.drawable.ic_circle_rank_gold);
                } else if (currentRank == 2) {
                    holder.rankBadge.setBackgroundResource(R.drawable.ic_circle_rank_silver);
                } else if (currentRank == 3) {
                    holder.rankBadge.setBackgroundResource(R.drawable.ic_circle_rank_copper);
                } else {
                    holder.rankText.setText("" + currentRank);
                    holder.rankBadge.setBackgroundResource(R.drawable.ic_circle_rank_normal_background);
                }
            }
        }
        holder.songName.setText(item.songname);
        holder.ownerName.setText(item.ownername);
        holder.recommend.setText(item.getRecommend());
        holder.shareCount.setText(item.getShareCount());
        holder.watchCount.setText(formatWatchedCount(Integer.valueOf(item.getWatchCount()).intValue()));
        ImageLoader.getInstance().loadImage(item.snapshoturl, holder.coverImage, ImageOptions.snapshotOptions(), R.drawable.icon_default_shenqu);
        // Re-points the row's stored listeners at the current item, position and share count view,
        // since a recycled row would otherwise act on its old item.
        DetailTextClickListener textClickListener = (DetailTextClickListener) view.getTag(holder.playContainer.getId());
        textClickListener.setMarshall(item);
        textClickListener.setTextView(holder.shareCount);
        ZpCardClickListener cardClickListener = (ZpCardClickListener) view.getTag(holder.coverImage.getId());
        cardClickListener.setMarshall(item);
        cardClickListener.setPosition(position);
        return view;
    }

    /**
     * Below 10000 the count is shown whole after the play label. From 10000 up it is divided by
     * 10000, rounded half up to one decimal, and a trailing .0 is stripped: 123456 gives 12.3万,
     * 150000 gives 15.0 and then 15万. An int count stays below about 214749 after division, so the
     * double's text never uses exponent notation.
     */
    private static String formatWatchedCount(int watchedCount) {
        StringBuilder sb = new StringBuilder();
        sb.append("播放：").append(watchedCount);
        double amount = watchedCount / 10000.0;
        if (amount >= 1.0d) {
            String text = "" + ((double) Math.round(10.0d * amount)) / 10.0d;
            sb.delete(0, sb.length());
            sb.append("播放：");
            if (text.indexOf(".") > 0) {
                text = text.replaceAll("[0]$", "").replaceAll("[.]$", "");
            }
            sb.append(text).append("万");
        }
        return sb.toString();
    }
}
