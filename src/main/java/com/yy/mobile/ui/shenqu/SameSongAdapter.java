/*
 * List adapter that binds song items to recycled row views in one of two layouts. Hot mode shows
 * song name, owner and a hot degree; otherwise rows show owner name, best rank, watch count,
 * today's rank badge and the change since yesterday. getView creates a ViewHolder and an
 * ItemClickListener4 once per row view and stores both as tags, then re-arms the listener with the
 * item and position on every bind. A single PressHighlightListener is shared by all rows and
 * attached to each cover image.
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
import com.yy.mobile.util.collection.CollectionUtils;
import com.yy.mobile.util.log.Logger2;
import com.garvato.core.shenqu.ShenquProtocol.ShenquDetailMarshall;

import java.util.ArrayList;
import java.util.List;

/**
 * 神曲-同一首歌Adapter
 */
final class SameSongAdapter extends BaseAdapter {
    /**
     * Backing list. ItemClickListener4 reads it directly when opening details and getMarshalls
     * returns it as is, so any change to it must be followed by notifyDataSetChanged.
     */
    ArrayList<ShenquDetailMarshall> marshalls = new ArrayList<ShenquDetailMarshall>();
    /**
     * Chooses the layout for every row; call notifyDataSetChanged after changing it so that
     * visible rows rebind.
     */
    private boolean hotMode = false;
    Context context;
    final ShenquSameSongFragment fragment;
    /**
     * One touch listener shared by every row, since it keeps no per-row state.
     */
    private View.OnTouchListener touchListener = new PressHighlightListener(this);
    public SameSongAdapter(ShenquSameSongFragment fragment, Context context) {
        super();
        this.fragment = fragment;
        this.context =context;
    }

    public void setHotMode(boolean hotMode) {
        this.hotMode = hotMode;
    }

    @Override
    public Object getItem(int i) {
        return getMarshall(i);
    }

    public List<ShenquDetailMarshall> getMarshalls() {
        return marshalls;
    }

    @Override
    public int getCount() {
        return marshalls.size();
    }

    /**
     * Returns null for indexes outside the list instead of throwing.
     */
    private ShenquDetailMarshall getMarshall(int i) {
        if (i >= 0 && i < marshalls.size()) {
            return marshalls.get(i);
        }
        return null;
    }

    @Override
    public long getItemId(int i) {
        // The position doubles as the id, so ids are not stable across list changes.
        return i;
    }

    @Override
    public View getView(int i, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        ItemClickListener4 clickListener;
        // Only a freshly inflated row gets view lookups and a new click listener. Recycled rows
        // reuse both from their tags, so every bind below must reset all state a previous item may
        // have left.
        if (null == convertView) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.shensu_same_song_fragment_list_item, parent, false);
            viewHolder = new ViewHolder(this);
            viewHolder.position = i;
            viewHolder.title = (TextView) convertView.findViewById(R.id.shenqu_video_title);
            viewHolder.rankPanel = convertView.findViewById(R.id.rank_panel);
            viewHolder.hotDegree = (TextView) convertView.findViewById(R.id.hot_degree);
            viewHolder.rankText = (TextView) convertView.findViewById(R.id.show_up_rank);
            viewHolder.ownerName = (TextView) convertView.findViewById(R.id.owner_name);
            viewHolder.rankBackground = convertView.findViewById(R.id.list_item_rank_background);
            viewHolder.rankArrow = (ImageView) convertView.findViewById(R.id.list_item_rank_arrow);
            viewHolder.rankChangeText = (TextView) convertView.findViewById(R.id.list_item_change_rank_text);
            viewHolder.rankBadge = convertView.findViewById(R.id.list_item_item_day);
            viewHolder.rankNumber = (TextView) convertView.findViewById(R.id.list_item_rank_number);
            viewHolder.hotIcon = convertView.findViewById(R.id.shenqu_hot_logo);
            viewHolder.watchIcon = convertView.findViewById(R.id.shenqu_watch_logo);
            viewHolder.changeLabel = (TextView) convertView.findViewById(R.id.show_up_label);
            viewHolder.cover = (RecycleImageView) convertView.findViewById(R.id.shenquheader_bg);
            viewHolder.badgeRow = convertView.findViewById(R.id.badge_row);
            clickListener = new ItemClickListener4(this, (byte) 0);
            // The listener is kept as a keyed tag, with the cover's view id as the key, so the
            // plain tag stays free for the ViewHolder.
            convertView.setTag(viewHolder.cover.getId(), clickListener);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
            clickListener = (ItemClickListener4) convertView.getTag(viewHolder.cover.getId());
        }
        ShenquDetailMarshall marshall = getMarshall(i);

        if(hotMode){
            viewHolder.title.setText(marshall.songname);
            viewHolder.rankText.setVisibility(View.GONE);
            viewHolder.rankPanel.setVisibility(View.GONE);
            viewHolder.rankBackground.setVisibility(View.GONE);
            viewHolder.rankBadge.setVisibility(View.GONE);
            viewHolder.ownerName.setVisibility(View.VISIBLE);
            viewHolder.ownerName.setText(marshall.ownername);
            String hotDegree = marshall.getHotDegree();
            // An empty hot degree is shown as 0.
            if(CollectionUtils.isEmpty(hotDegree)){
                hotDegree = "0";
            }
            // The text must be a decimal integer, since Integer.valueOf throws otherwise.
            if(hotDegree != null){
                // values from ten thousand up are shown divided by ten thousand, rounded to one decimal
                double result = Integer.valueOf(hotDegree);
                String text="";
                String tmp="";
                String t1="";
                if(result<10000) text=tmp+Integer.valueOf(hotDegree)+"";
                else {
                    tmp="";tmp+=result;
                    // Example: 12345 becomes 1.2345, times 10 is 12.345, rounded to 12, divided by
                    // 10 is 1.2, shown as 1.2. 20000 gives 2.0, and stripping a trailing zero and
                    // then a trailing dot leaves 2.
                    result=result/10000;
                    result=result*10;result=Math.round(result);result=result/10;
                    tmp="";tmp+=result;
                    t1="";
                    if(tmp.indexOf(".")>0)
                        t1=tmp.replaceAll("0$", "").replaceAll("[.]$", "");
                    else
                        t1=tmp;
                    text=t1+"";
                }

                viewHolder.hotDegree.setText(text);
            }
        }else{
            viewHolder.ownerName.setVisibility(View.GONE);
            // In rank mode the title line shows the owner name rather than the song.
            viewHolder.title.setText(marshall.ownername);
            viewHolder.rankPanel.setVisibility(View.VISIBLE);

            viewHolder.rankText.setText("" + marshall.getBestHotRank() + "");

            // Watch count uses the same ten-thousand scaling as the hot degree above; for example,
            // 98765 shows as 9.9.
            double result = Integer.valueOf(marshall.getWatchCount());
            String text="";
            String tmp="";
            String t1="";
            if(result<10000) text=tmp+Integer.valueOf(marshall.getWatchCount())+"";
            else {
                tmp="";tmp+=result;
                result=result/10000;
                result=result*10;result=Math.round(result);result=result/10;
                tmp="";tmp+=result;
                t1="";
                if(tmp.indexOf(".")>0)
                    t1=tmp.replaceAll("0$", "").replaceAll("[.]$", "");
                else
                    t1=tmp;
                text=t1+"";
            }

            viewHolder.hotDegree.setText(text);

            // Best rank is shown only from 1 to 100; zero, negative or larger values hide it.
            if (marshall.getBestHotRank() <= 0 || marshall.getBestHotRank() > 100) {
                viewHolder.rankText.setVisibility(View.GONE);
            } else {
                viewHolder.rankText.setVisibility(View.VISIBLE);
            }

            // A smaller rank number is better, so a positive change means the item climbed:
            // yesterday 10 and today 4 give 6 with the up arrow.
            long change = marshall.getYestdayRank() - marshall.getTodayRank();
            Logger2.info("ShenquSameSongFragment", "setHoteDegree-->YestdayRank="+marshall.getYestdayRank()+", TodayRank="+marshall.getTodayRank() +", change="+change);
            // A today's rank outside 1 to 100 hides the whole change marker.
            if (marshall.getTodayRank() <= 0 || marshall.getTodayRank() > 100) {
                Logger2.info("ShenquSameSongFragment", "setHoteDegree-->BestHotRank="+marshall.getBestHotRank());
                viewHolder.rankBackground.setVisibility(View.GONE);
            } else {
                viewHolder.rankBackground.setVisibility(View.VISIBLE);
                viewHolder.rankChangeText.setVisibility(View.VISIBLE);
                // The arrow layout is reset on every bind because the unchanged case below centers
                // it with margins, and a recycled row would otherwise keep that placement.
                viewHolder.rankArrow.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                if (change > 0) {
                    viewHolder.rankBackground.setBackgroundResource(R.drawable.shenqu_top_up_icon);
                    viewHolder.rankArrow.setBackgroundResource(R.drawable.shenqu_top_arrow_up);
                    // Large climbs are capped in the displayed text.
                    if (change > 1000) {
                        viewHolder.rankChangeText.setText("999+");
                    } else {
                        viewHolder.rankChangeText.setText(String.valueOf(change));
                    }
                } else if (change < 0) {
                    viewHolder.rankBackground.setBackgroundResource(R.drawable.shenqu_top_down_icon);
                    viewHolder.rankArrow.setBackgroundResource(R.drawable.shenqu_top_arrow_down);
                    // A drop is shown as a positive number, with the arrow giving its direction:
                    // yesterday 3 and today 8 show 5 downward.
                    viewHolder.rankChangeText.setText(String.valueOf(Math.abs(change)));
                } else {
                    viewHolder.rankBackground.setBackgroundResource(R.drawable.shenqu_top_same_icon);
                    viewHolder.rankArrow.setBackgroundResource(R.drawable.shenqu_equal);
                    viewHolder.rankChangeText.setVisibility(View.GONE);
                    RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
                    // Margins of 5 dp are converted to pixels using the screen density.
                    layoutParams.topMargin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 5, context.getResources().getDisplayMetrics());
                    layoutParams.leftMargin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 5, context.getResources().getDisplayMetrics());
                    viewHolder.rankArrow.setLayoutParams(layoutParams);
                }
            }

            // The badge is visible by default. Ranks 1 to 3 get their own backgrounds and no
            // number; ranks 4 to 100 get a shared background with the number; any other rank hides
            // both.
            viewHolder.rankBadge.setVisibility(View.VISIBLE);
            viewHolder.rankNumber.setVisibility(View.GONE);
            if (marshall.getTodayRank() == 1) {
                viewHolder.rankBadge.setBackgroundResource(R.drawable.shen_qu_rank_one_bg);
            } else if (marshall.getTodayRank() == 2) {
                viewHolder.rankBadge.setBackgroundResource(R.drawable.shen_qu_rank_two_bg);
            } else if (marshall.getTodayRank() == 3) {
                viewHolder.rankBadge.setBackgroundResource(R.drawable.shen_qu_rank_three_bg);
            } else if (marshall.getTodayRank() <= 0 || marshall.getTodayRank() > 100) {
                viewHolder.rankBadge.setVisibility(View.GONE);
                viewHolder.rankNumber.setVisibility(View.GONE);
            } else {
                viewHolder.rankNumber.setText(String.valueOf(marshall.getTodayRank()));
                viewHolder.rankNumber.setVisibility(View.VISIBLE);
                viewHolder.rankBadge.setBackgroundResource(R.drawable.shen_qu_rank_four_bg);
            }
        }
        // In both modes the cover loads from the item's snapshot URL, with a bundled default
        // drawable passed alongside.
        ImageLoader.getInstance().loadImage(marshall.snapshoturl, viewHolder.cover, ImageOptions.defaultOptions(), R.drawable.shen_qu_same_songs_default_icon);

        // Re-arms the row's listener with this item; because the same instance serves recycled
        // rows, skipping this would open the previous item.
        clickListener.setMarshall(marshall);
        clickListener.setPosition(i);
        viewHolder.cover.setOnClickListener(clickListener);
        // Both the cover and the whole row open details; the cover's touch handler fires its click
        // on release.
        convertView.setOnClickListener(clickListener);
        convertView.setBackgroundResource(R.drawable.shen_qu_list_item_selector);
        viewHolder.cover.setOnTouchListener(touchListener);
        viewHolder.hotDegree.setVisibility(View.VISIBLE);
        return convertView;
    }
}
