/*
 * Adapts a ranked song list to a ListView with two row kinds: song rows and a single title row.
 * appendData fills two parallel lists: marshalls holds songs only, and lines holds display rows,
 * with the title inserted once the rows reach 100. getView inflates a layout by row type and
 * creates a holder and listeners once per new view. On every call it binds the rank badge, counts,
 * cover and listeners to the current song.
 */
package com.yy.mobile.ui.shenqu;

import com.duowan.mobile.jlmusic.R;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.yy.mobile.image.ImageLoader;
import com.yy.mobile.image.ImageOptions;
import com.yy.mobile.image.RecycleImageView;
import com.garvato.core.shenqu.ShenquProtocol;

import java.util.ArrayList;
import java.util.List;

/**
 * 神曲榜单Adapter
 */
final class ShenquLineAdapter extends BaseAdapter {

    /**
     * 私有Inflater,用于填充布局
     */
    private LayoutInflater inflater;

    /**
     * 上下文元素
     */
    Context context;

    /**
     * 神曲列表
     */
    List<ShenquProtocol.ShenquDetailMarshall> marshalls = new ArrayList<ShenquProtocol.ShenquDetailMarshall>();

    /**
     * 列表行数据
     */
    List<ShenquLineData> lines = new ArrayList<ShenquLineData>();

    /**
     * 副Fragment
     */
    final ShenquDynamicListFragment fragment;

    /**
     * The context is kept for inflation, image loading and the click and share listeners.
     */
    public ShenquLineAdapter(ShenquDynamicListFragment fragment, Context context) {
        this.fragment = fragment;
        inflater = LayoutInflater.from(context);
        this.context = context;
    }

    /**
     * 追加神曲数据,列表满100项时先插入标题行
     */
    static void appendData(ShenquLineAdapter adapter, List list) {
        // A null or empty list adds nothing; otherwise each element is cast to
        // ShenquDetailMarshall as the loop reads it.
        if (list != null && list.size() > 0) {
            for (ShenquProtocol.ShenquDetailMarshall marshall : (List<ShenquProtocol.ShenquDetailMarshall>) list) {
                ShenquLineData line = new ShenquLineData();
                line.type = ShenquLineData.ItemType.Shenqu;
                line.data = marshall;
                // The title goes in only when lines holds exactly 100 rows, just before the 101st
                // song, and only once, since the size then stays above 100. Example: appending 150
                // songs to an empty adapter gives songs at rows 0-99, the title at row 100 and
                // songs at rows 101-150. A batch that ends at 100 rows gets its title at the start
                // of the next batch, and 100 songs or fewer get none.
                if (adapter.lines.size() == 100) {
                    ShenquLineData title = new ShenquLineData();
                    title.type = ShenquLineData.ItemType.Title;
                    adapter.lines.add(title);
                }
                // Every song also goes into marshalls, which has no title entry, so from row 101
                // on a song's index there is its row minus one.
                adapter.marshalls.add(marshall);
                adapter.lines.add(line);
            }
        }
    }

    /**
     * 获取布局类型
     *
     * @param position int
     * @return int
     */
    @Override
    public final int getItemViewType(int position) {
        // The type is the row's ItemType ordinal, which stays below getViewTypeCount as ListView
        // requires. With no lines it returns 0, and any other out-of-range position throws from
        // lines.get.
        return lines.size() == 0 ? 0 : lines.get(position).type.ordinal();
    }

    /**
     * 获取ViewType数量
     *
     * @return int
     */
    @Override
    public final int getViewTypeCount() {
        return ShenquLineData.ItemType.values().length;
    }

    /**
     * 获取神曲榜单列表项
     *
     * @return int
     */
    @Override
    public final int getCount() {
        return lines.size();
    }

    /**
     * 获取神曲对象
     */
    @Override
    public final Object getItem(int position) {
        // Returns the ShenquLineData row, not the song, and null for an out-of-range position.
        return getLine(position);
    }

    /**
     * 获取神曲项目
     */
    private ShenquLineData getLine(int index) {
        // Bounds check, so getItem yields null instead of throwing.
        if (index >= 0 && index < lines.size()) {
            return lines.get(index);
        }
        return null;
    }

    /**
     * 取得ID
     */
    @Override
    public final long getItemId(int position) {
        return (long) position;
    }

    /**
     * 神曲列表Adapter显示
     */
    @Override
    public final View getView(int position, View view, ViewGroup viewGroup) {
        ShenquLineData data = getLine(position);
        // New views are built only when ListView offers none to recycle. Recycled views come from
        // the same view type, so their holder matches data.type.
        if (view == null) {
            if (data.type == ShenquLineData.ItemType.Title) {
                TitleViewHolder holder = new TitleViewHolder(fragment);
                // Title rows need no holder fields; the holder only marks the row type through the
                // tag.
                view = inflater.inflate(R.layout.layout_shenqu_pager_header, viewGroup, false);
                view.setTag(holder);
            } else if (data.type == ShenquLineData.ItemType.Shenqu) {
                view = inflater.inflate(R.layout.shenqu_detail_list_item1, null);
                ItemViewHolder holder = new ItemViewHolder(fragment);
                holder.songName = (TextView) view.findViewById(R.id.shenqu_detail_song_name);
                holder.ownerName = (TextView) view.findViewById(R.id.shenqu_detail_singer_name);
                holder.recommend = (TextView) view.findViewById(R.id.shenqu_detail_recommend);
                holder.shareCount = (TextView) view.findViewById(R.id.share_textView);
                holder.rankText = (TextView) view.findViewById(R.id.shenqu_detail_rank_21_text);
                holder.cover = (RecycleImageView) view.findViewById(R.id.shenqu_detail_cover);
                holder.shareGroup = (ViewGroup) view.findViewById(R.id.share_container);
                holder.hotDegree = (TextView) view.findViewById(R.id.shenqu_detail_hot_degree);
                holder.watchCount = (TextView) view.findViewById(R.id.shenqu_detail_rank_24_watch_text);
                holder.rankChange = (TextView) view.findViewById(R.id.rank_different_textview);
                holder.rankMedal = (ViewGroup) view.findViewById(R.id.shenqu_detail_rank_21_medal);
                holder.rankIcon = (ImageView) view.findViewById(R.id.rank_icon);
                holder.rankBackground = (ViewGroup) view.findViewById(R.id.rank_background);
                holder.divider = view.findViewById(R.id.bottom_dividers);
                holder.bottomGroup = (ViewGroup) view.findViewById(R.id.layout_shenqu_bottom_category);
                // One touch listener serves both the cover and the row. It is kept as the cover's
                // tag so later binds can retrieve it.
                ItemTouchListener touchListener = new ItemTouchListener(this);
                holder.cover.setOnTouchListener(touchListener);
                view.setOnTouchListener(touchListener);
                holder.cover.setTag(touchListener);
                ShareClickListener shareClickListener = new ShareClickListener(this);
                ItemClickListener itemClickListener = new ItemClickListener(this);
                holder.shareGroup.setOnClickListener(shareClickListener);
                // The two click listeners are stored on the row under the share group's and the
                // cover's view ids as keys. setTag with a key needs an application resource id,
                // which these layout ids are.
                view.setTag(holder.shareGroup.getId(), shareClickListener);
                holder.cover.setOnClickListener(itemClickListener);
                view.setTag(holder.cover.getId(), itemClickListener);
                // The item listener is on both the cover and the whole row, so tapping either
                // opens the detail page.
                view.setOnClickListener(itemClickListener);
                view.setTag(holder);
            }
        }
        // The holder type in the tag picks the branch: title rows get no binding, and song rows
        // get everything below.
        Object tag = view.getTag();
        if (tag instanceof TitleViewHolder) {
            // title
        } else if (tag instanceof ItemViewHolder) {
            // Fetches the three listeners created with the view, so a reused view is bound to this
            // row without new objects.
            ItemTouchListener touchListener = (ItemTouchListener) ((ItemViewHolder) tag).cover.getTag();
            ShareClickListener shareClickListener = (ShareClickListener) view.getTag(((ItemViewHolder) tag).shareGroup.getId());
            ItemClickListener itemClickListener = (ItemClickListener) view.getTag(((ItemViewHolder) tag).cover.getId());
            String currRankText = ((ShenquProtocol.ShenquDetailMarshall)data.data).getCurrRank();
            String lastRankText = ((ShenquProtocol.ShenquDetailMarshall)data.data).getLastRank();
            // The rank badge is updated only when both ranks are non-empty digit strings;
            // otherwise its views keep whatever state the recycled view had. A digit string beyond
            // the int range makes parseInt throw NumberFormatException.
            if (!TextUtils.isEmpty(currRankText) && !TextUtils.isEmpty(lastRankText)
                    && TextUtils.isDigitsOnly(currRankText) && TextUtils.isDigitsOnly(lastRankText)) {
                int currRank = Integer.parseInt(currRankText);
                int lastRank = Integer.parseInt(lastRankText);
                // Songs ranked above 100 show no rank text, medal, icon, background or change.
                if (currRank > 100) {
                    ((ItemViewHolder) tag).rankBackground.setVisibility(View.GONE);
                    ((ItemViewHolder) tag).rankIcon.setVisibility(View.GONE);
                    ((ItemViewHolder) tag).rankText.setVisibility(View.GONE);
                    ((ItemViewHolder) tag).rankMedal.setVisibility(View.GONE);
                    ((ItemViewHolder) tag).rankChange.setVisibility(View.GONE);
                } else {
                    // A negative difference means the rank number fell. Examples: last 10 and
                    // current 4 give -6, a green badge and the text 6; last 3 and current 7 give
                    // 4, an orange badge and 4; equal ranks give 0 and hide the change views.
                    int rankDiff = currRank - lastRank;
                    TextView difference = ((ItemViewHolder) tag).rankChange;
                    // A last rank of 0 takes its own branch, with the green badge, the new-table
                    // icon and the text 999+.
                    if (lastRank == 0) {
                        ((ItemViewHolder) tag).rankBackground.setBackgroundResource(R.drawable.bg_yuanjiao_green);
                        ((ItemViewHolder) tag).rankIcon.setVisibility(View.VISIBLE);
                        ((ItemViewHolder) tag).rankBackground.setVisibility(View.VISIBLE);
                        ((ItemViewHolder) tag).rankIcon.setBackgroundResource(R.drawable.img_table_new);
                        difference.setVisibility(View.VISIBLE);
                        difference.setText("999+");
                    } else if (rankDiff < 0) {
                        ((ItemViewHolder) tag).rankBackground.setBackgroundResource(R.drawable.bg_yuanjiao_green);
                        ((ItemViewHolder) tag).rankIcon.setBackgroundResource(R.drawable.img_table_new);
                        int diff = Math.abs(rankDiff);
                        ((ItemViewHolder) tag).rankIcon.setVisibility(View.VISIBLE);
                        ((ItemViewHolder) tag).rankBackground.setVisibility(View.VISIBLE);
                        difference.setVisibility(View.VISIBLE);
                        // Only differences above 1000 are capped: last 1500 and current 20 give
                        // 1480 and show 999+, while a difference of exactly 1000 prints as 1000.
                        if (diff > 1000) {
                            difference.setText("999+");
                        } else {
                            difference.setText(diff + "");
                        }
                    } else if (rankDiff > 0) {
                        ((ItemViewHolder) tag).rankBackground.setBackgroundResource(R.drawable.bg_yuanjiao_orange);
                        ((ItemViewHolder) tag).rankIcon.setBackgroundResource(R.drawable.img_table_price);
                        ((ItemViewHolder) tag).rankIcon.setVisibility(View.VISIBLE);
                        ((ItemViewHolder) tag).rankBackground.setVisibility(View.VISIBLE);
                        difference.setVisibility(View.VISIBLE);
                        // Positive differences are shown without a sign.
                        difference.setText(String.valueOf(rankDiff));
                    } else {
                        ((ItemViewHolder) tag).rankBackground.setBackgroundResource(R.drawable.bg_yuanjiao_grey);
                        ((ItemViewHolder) tag).rankIcon.setBackgroundResource(R.drawable.img_table_none);
                        ((ItemViewHolder) tag).rankIcon.setVisibility(View.GONE);
                        ((ItemViewHolder) tag).rankBackground.setVisibility(View.GONE);
                        difference.setVisibility(View.GONE);
                    }
                    ((ItemViewHolder) tag).rankText.setVisibility(View.VISIBLE);
                    ((ItemViewHolder) tag).rankMedal.setVisibility(View.VISIBLE);
                    ((ItemViewHolder) tag).rankText.setText(currRank + "");
                    // Ranks 1 to 3 get their own medal backgrounds; every other rank up to 100,
                    // including 0, gets the normal medal.
                    if (currRank == 1) {
                        ((ItemViewHolder) tag).rankMedal.setBackgroundResource(R.drawable.gold_medal);
                    } else if (currRank == 2) {
                        ((ItemViewHolder) tag).rankMedal.setBackgroundResource(R.drawable.silver_medal);
                    } else if (currRank == 3) {
                        ((ItemViewHolder) tag).rankMedal.setBackgroundResource(R.drawable.copper_medal);
                    } else {
                        ((ItemViewHolder) tag).rankMedal.setBackgroundResource(R.drawable.normal_medal);
                    }
                }
            }
            // A null or empty song name clears the text, so a recycled row does not keep the
            // previous song's name.
            if (((ShenquProtocol.ShenquDetailMarshall)data.data).songname != null && ((ShenquProtocol.ShenquDetailMarshall)data.data).songname.length() > 0) {
                ((ItemViewHolder) tag).songName.setText(((ShenquProtocol.ShenquDetailMarshall)data.data).songname.trim());
            } else {
                ((ItemViewHolder) tag).songName.setText("");
            }
            ((ItemViewHolder) tag).ownerName.setText(((ShenquProtocol.ShenquDetailMarshall)data.data).ownername);
            ((ItemViewHolder) tag).recommend.setText(((ShenquProtocol.ShenquDetailMarshall)data.data).getRecommend());
            ((ItemViewHolder) tag).shareCount.setTag(Integer.valueOf(((ShenquProtocol.ShenquDetailMarshall)data.data).getShareCount()));
            // 数量达到一万时以"万"为单位显示,保留一位小数
            TextView shareCountView = ((ItemViewHolder) tag).shareCount;
            // Examples: 123456 gives 12.3456, rounded to 12.3. 150000 gives 15.0, and the two
            // replacements strip the 0 and then the dot to give 15. 99960 rounds up to 10.0 and
            // shows 10. 9999 stays below 1.0 and prints whole.
            int shareCount = Integer.valueOf(((ShenquProtocol.ShenquDetailMarshall)data.data).getShareCount());
            String shareText = "" + shareCount;
            double shareInTenThousands = shareCount / 10000.0;
            if (shareInTenThousands >= 1.0) {
                String rounded = "" + Math.round(shareInTenThousands * 10.0) / 10.0;
                // Only one trailing zero and then a dangling dot are stripped, so one-decimal
                // values like 12.3 keep their digit.
                shareText = (rounded.indexOf(".") > 0 ? rounded.replaceAll("0$", "").replaceAll("[.]$", "") : rounded) + "\u4e07";
            }
            shareCountView.setText(shareText);
            TextView hotDegreeView = ((ItemViewHolder) tag).hotDegree;
            // Hot degree is formatted the same way as the share count, behind its own label
            // prefix.
            int hotDegree = Integer.valueOf(((ShenquProtocol.ShenquDetailMarshall)data.data).getHotDegree());
            String hotDegreeText = "\u70ed\u5ea6 : " + hotDegree;
            double hotInTenThousands = hotDegree / 10000.0;
            if (hotInTenThousands >= 1.0) {
                String rounded = "" + Math.round(hotInTenThousands * 10.0) / 10.0;
                hotDegreeText = "\u70ed\u5ea6 : " + (rounded.indexOf(".") > 0 ? rounded.replaceAll("0$", "").replaceAll("[.]$", "") : rounded)
                        + "\u4e07";
            }
            hotDegreeView.setText(hotDegreeText);
            ((ItemViewHolder) tag).recommend.setVisibility(View.GONE);
            // Query type 10005 shows the formatted watch count in place of the share area; other
            // types show the share area and hide the count.
            if (fragment.queryType == 10005) {
                TextView watchCountView = ((ItemViewHolder) tag).watchCount;
                int watchCount = Integer.valueOf(((ShenquProtocol.ShenquDetailMarshall)data.data).getWatchCount());
                String watchText = "\u64ad\u653e : " + watchCount;
                double watchInTenThousands = watchCount / 10000.0;
                if (watchInTenThousands >= 1.0) {
                    String rounded = "" + Math.round(watchInTenThousands * 10.0) / 10.0;
                    watchText = "\u64ad\u653e : "
                            + (rounded.indexOf(".") > 0 ? rounded.replaceAll("0$", "").replaceAll("[.]$", "") : rounded) + "\u4e07";
                }
                watchCountView.setText(watchText);
                ((ItemViewHolder) tag).shareGroup.setVisibility(View.GONE);
                ((ItemViewHolder) tag).watchCount.setVisibility(View.VISIBLE);
            } else {
                ((ItemViewHolder) tag).shareGroup.setVisibility(View.VISIBLE);
                ((ItemViewHolder) tag).watchCount.setVisibility(View.GONE);
            }
            if (fragment.queryType == 10004) {
                ((ItemViewHolder) tag).recommend.setVisibility(View.VISIBLE);
            }
            // The cover loads from snapshoturl, with default_sqcover passed as the default image.
            ImageLoader.getInstance().loadImage(((ShenquProtocol.ShenquDetailMarshall)data.data).snapshoturl, ((ItemViewHolder) tag).cover,
                    ImageOptions.defaultOptions(), R.drawable.default_sqcover);
            // The reused listeners are pointed at this row's views and song, so a touch or click
            // acts on the song shown now, not one bound earlier.
            touchListener.imageView = ((ItemViewHolder) tag).cover;
            touchListener.rowView = view;
            shareClickListener.setMarshall((ShenquProtocol.ShenquDetailMarshall)data.data);
            shareClickListener.setShareCountView(((ItemViewHolder) tag).shareCount);
            itemClickListener.setMarshall((ShenquProtocol.ShenquDetailMarshall)data.data);
            int pos = position;
            // The bottom category group is shown only on the row at position 2 and hidden on every
            // other row.
            if (pos == 2) {
                ((ItemViewHolder) tag).divider.setVisibility(View.GONE);
                ((ItemViewHolder) tag).bottomGroup.setVisibility(View.VISIBLE);
            } else {
                ((ItemViewHolder) tag).bottomGroup.setVisibility(View.GONE);
                ((ItemViewHolder) tag).divider.setVisibility(View.VISIBLE);
            }
            // Position 99 holds the 100th song, the row just before where appendData places the
            // title.
            if (pos == 99) {
                ((ItemViewHolder) tag).divider.setVisibility(View.GONE);
            } else {
                ((ItemViewHolder) tag).divider.setVisibility(View.VISIBLE);
            }
        }
        return view;
    }

    /**
     * Returns the adapter's own list, not a copy. Rows come from lines, so changing this list
     * alone does not change what is displayed.
     */
    public final List<ShenquProtocol.ShenquDetailMarshall> getMarshalls() {
        return marshalls;
    }

    /**
     * Returns the live row list behind getCount and getView; after changing it, call
     * notifyDataSetChanged so the ListView redraws.
     */
    public final List<ShenquLineData> getLines() {
        return lines;
    }
}
