/*
 * List adapter for a ranked song list that inflates fra_shenqu_item rows and fills them from
 * ShenquDetailMarshall entries. showRank selects one of two modes. Rank mode shows the best daily
 * rank, the change since yesterday and a medal or number badge, and plain mode hides all three.
 * setItems replaces the data and picks the mode. appendItems adds a page and forces rank mode.
 * Each row keeps its views in a ShenquItemHolder tag and its click listener in a second, keyed
 * tag.
 */
package com.yy.mobile.ui.shenqu;

import com.duowan.mobile.jlmusic.R;
import android.content.Context;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.yy.mobile.image.ImageLoader;
import com.yy.mobile.image.ImageOptions;
import com.yy.mobile.image.RecycleImageView;
import com.garvato.core.shenqu.ShenquProtocol.ShenquDetailMarshall;
import com.garvato.core.utils.StringChecker;

import java.util.ArrayList;
import java.util.List;

/**
 * 神曲排行列表适配器
 */
public final class ShenquRankAdapter extends BaseAdapter {

    ArrayList<ShenquDetailMarshall> items = new ArrayList();
    Context context;

    @Override
    public final Object getItem(int i) {
        return getItemAt(i);
    }

    public ShenquRankAdapter(Context context) {
        this.context = context;
    }

    // 是否显示排行信息
    private boolean showRank = true;

    /**
     * Appending onto a list shown in plain mode clears it first, so rank rows never mix with plain
     * rows; after setItems(a, false), appendItems(b) leaves only b.
     */
    public final synchronized void appendItems(List<ShenquDetailMarshall> details) {
        if (true != showRank) {
            items.clear();
        }
        showRank = true;

        this.items.addAll(details);

        notifyDataSetChanged();
    }

    public final boolean isRankShown() {
        return showRank;
    }

    public final synchronized void setItems(List<ShenquDetailMarshall> details, boolean rank) {
        showRank = rank;
        items.clear();
        this.items.addAll(details);

        notifyDataSetChanged();
    }

    @Override
    public final int getCount() {
        return this.items.size();
    }

    private ShenquDetailMarshall getItemAt(int position) {
        // Positions out of range, negatives included, give null instead of throwing.
        return position >= 0 && position < this.items.size() ? this.items.get(position) : null;
    }

    @Override
    public final long getItemId(int position) {
        return position;
    }

    private View.OnTouchListener touchListener = new ShenquRankTouchListener(this);

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        ShenquDetailClickListener2 button;

        // A new row looks up each view once into a holder. A recycled row reuses that holder and
        // the click listener stored under the thumbnail's id.
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.fra_shenqu_item, parent, false);

            ShenquItemHolder tag = new ShenquItemHolder(this);
            tag.type = position;
            tag.titleText = (TextView) convertView.findViewById(R.id.shenqu_item_title_text);
            tag.subtitleText = (TextView) convertView.findViewById(R.id.shenqu_item_subtitle_text);
            tag.authorText = (TextView) convertView.findViewById(R.id.shenqu_item_author_text);
            tag.dateText = (TextView) convertView.findViewById(R.id.shenqu_item_date_text);
            tag.actionView = convertView.findViewById(R.id.shenqu_item_status_layout);
            tag.statusIcon = (ImageView) convertView.findViewById(R.id.shenqu_item_status_icon);
            tag.statusText = (TextView) convertView.findViewById(R.id.shenqu_item_status_text);
            tag.footerView = convertView.findViewById(R.id.shenqu_item_footer);
            tag.countText = (TextView) convertView.findViewById(R.id.shenqu_item_count_text);
            tag.thumbImage = (RecycleImageView) convertView.findViewById(R.id.shenqu_item_thumb);
            tag.contentLayout = (RelativeLayout) convertView.findViewById(R.id.shenqu_item_content_layout);

            button = new ShenquDetailClickListener2(this, (byte) 0);
            convertView.setTag(tag.thumbImage.getId(), button);
            convertView.setTag(tag);
        } else {
            ShenquItemHolder holder = (ShenquItemHolder) convertView.getTag();
            button = (ShenquDetailClickListener2) convertView.getTag(holder.thumbImage.getId());
        }

        ShenquDetailMarshall detail = getItemAt(position);

        // fill view
        ShenquItemHolder holder = (ShenquItemHolder) convertView.getTag();
        holder.titleText.setText(detail.songname);
        // An empty description leaves the recycled row's old subtitle text, but the subtitle is
        // hidden at the end of this method in every case.
        if (!StringChecker.isEmpty(detail.resdesc)) {
            holder.subtitleText.setText("简介：" + detail.resdesc);
        }

        // 播放数达到一万时以“万”为单位显示，保留一位小数
        TextView authorText = holder.authorText;
        int watchCount = Integer.valueOf(detail.getWatchCount());
        String watchText = "播放：" + watchCount;
        // Example: 123456 plays gives 12.3456, rounded to 12.3 and shown as 播放：12.3万. 150000 gives
        // 15.0, whose trailing zero and dot are stripped to 15万. 9999 stays as the raw count.
        double tenThousands = watchCount / 10000.0;
        if (tenThousands >= 1.0) {
            String rounded = "" + Math.round(tenThousands * 10.0) / 10.0;
            watchText = "播放：" + (rounded.indexOf(".") > 0 ? rounded.replaceAll("0$", "").replaceAll("[.]$", "") : rounded)
                    + "万";
        }
        authorText.setText(watchText);

        // The best-rank line is set in every case but shown only for ranks 1 to 100; zero,
        // negative or larger values hide it.
        if (showRank) {
            holder.dateText.setText("历史：日榜" + detail.getBestHotRank() + "名");
            if (0 < detail.getBestHotRank() && detail.getBestHotRank() <= 100) {
                holder.dateText.setVisibility(View.VISIBLE);
            } else {
                holder.dateText.setVisibility(View.GONE);
            }

            // A positive delta means the song climbed. Yesterday 12 and today 5 gives 7 with the
            // rise style. Yesterday 5 and today 12 gives -7, shown as 7 with the fall style. Equal
            // ranks hide the number.
            long delta = detail.getYestdayRank() - detail.getTodayRank();

            // The change indicator shows whenever today's rank is at most 100, which includes zero
            // and negative values.
            if (detail.getTodayRank() <= 100) {
                holder.actionView.setVisibility(View.VISIBLE);
                holder.statusText.setVisibility(View.VISIBLE);
                if (delta > 0) {
                    holder.actionView.setBackgroundResource(R.drawable.bg_shenqu_rank_rise);
                    holder.statusIcon.setBackgroundResource(R.drawable.shenqu_rank_rise);

                    // Rises over 1000 read 999+, rises up to 1000 show the number itself, and
                    // falls are never capped.
                    if (delta > 1000) {
                        holder.statusText.setText("999+");
                    } else {
                        holder.statusText.setText(String.valueOf(delta));
                    }
                } else if (delta < 0) {
                    holder.actionView.setBackgroundResource(R.drawable.bg_shenqu_rank_down);
                    holder.statusIcon.setBackgroundResource(R.drawable.shenqu_rank_down);
                    holder.statusText.setText(String.valueOf(Math.abs(delta)));
                } else {
                    holder.actionView.setBackgroundResource(R.drawable.bg_shenqu_rank_nopass);
                    holder.statusIcon.setBackgroundResource(R.drawable.shenqu_rank_nopass);
                    holder.statusText.setVisibility(View.GONE);
                }
            } else {
                holder.actionView.setVisibility(View.GONE);
            }

            holder.footerView.setVisibility(View.VISIBLE);
            holder.countText.setVisibility(View.GONE);

            // Today's ranks 1 to 3 get medal backgrounds with no count text. Ranks 4 to 99 get a
            // generic badge with the number on top. Any other value hides the badge.
            if (detail.getTodayRank() == 1) {
                holder.footerView.setBackgroundResource(R.drawable.shenqu_rank_badge_1);
            } else if (detail.getTodayRank() == 2) {
                holder.footerView.setBackgroundResource(R.drawable.shenqu_rank_badge_2);
            } else if (detail.getTodayRank() == 3) {
                holder.footerView.setBackgroundResource(R.drawable.shenqu_rank_badge_3);
            } else if (0 < detail.getTodayRank() && detail.getTodayRank() < 100) {
                holder.countText.setText(String.valueOf(detail.getTodayRank()));
                holder.countText.setVisibility(View.VISIBLE);
                holder.footerView.setBackgroundResource(R.drawable.shenqu_rank_badge_4);
            } else {
                holder.footerView.setVisibility(View.GONE);
                holder.countText.setVisibility(View.GONE);
            }
        } else {
            holder.dateText.setVisibility(View.GONE);
            holder.footerView.setVisibility(View.GONE);
            holder.actionView.setVisibility(View.GONE);
        }

        // Only the first row has no top gap. Others get 4dp converted with the screen density, so
        // 8px at density 2.
        if (position == 0) {
            holder.contentLayout.setPadding(0, 0, 0, 0);
        } else {
            holder.contentLayout.setPadding(0, (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4.0f,
                    context.getResources().getDisplayMetrics()), 0, 0);
        }

        ImageLoader.getInstance().loadImage(detail.snapshoturl, holder.thumbImage,
                ImageOptions.thumbnailOptions(),
                R.drawable.shenqu_not_picasso);

        // The listener gets this row's item and position on every bind, because a recycled row
        // keeps the listener made for an earlier position.
        button.setDetail(detail);
        button.setPosition(position);
        holder.thumbImage.setOnClickListener(button);
        convertView.setOnClickListener(button);
        holder.thumbImage.setOnTouchListener(touchListener);

        //  切换成展示模式
        holder.authorText.setVisibility(View.VISIBLE);
        holder.subtitleText.setVisibility(View.GONE);
        return convertView;
    }
}
