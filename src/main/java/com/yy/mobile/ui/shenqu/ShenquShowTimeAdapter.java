/*
 * List adapter for the hot list. It binds each ShenquDetailMarshall into a recycled row with song,
 * owner, recommend, share and vote text and a cover image. Each inflated row gets its own vote and
 * item click listeners, kept on the row as keyed tags, so a recycled row can rebind them to its
 * current marshall and position. Callers fill the list through getMarshalls(), which returns the
 * live backing list.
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
import com.garvato.core.shenqu.ShenquProtocol;

import java.util.List;
import java.util.Map;

final class ShenquShowTimeAdapter extends BaseAdapter {

    /**
     * ShowTimeItemClickListener hands this whole list to the detail screen and casts it to
     * ArrayList, so it must stay an ArrayList.
     */
    List<ShenquProtocol.ShenquDetailMarshall> marshalls;

    Context context;
    ShenquShowTimeTabActivity activity;
    private LayoutInflater inflater;
    private View.OnTouchListener imageTouchListener;
    private View.OnTouchListener rowTouchListener;
    /**
     * Records each position the first time getView binds it; the key and the value are the same
     * position.
     */
    private Map<Integer, Integer> positionMap;

    ShenquShowTimeAdapter(ShenquShowTimeTabActivity activity, Context context) {
        this.activity = activity;
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.marshalls = new java.util.ArrayList<ShenquProtocol.ShenquDetailMarshall>();
        this.positionMap = new java.util.HashMap<Integer, Integer>();
    }

    @Override
    public Object getItem(int position) {
        return getMarshall(position);
    }

    @Override
    public int getCount() {
        return marshalls.size();
    }

    private ShenquProtocol.ShenquDetailMarshall getMarshall(int position) {
        if (position >= 0 && position < marshalls.size()) {
            return marshalls.get(position);
        }
        return null;
    }

    public Map<Integer, Integer> getPositionMap() {
        return positionMap;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        ShowTimeViewHolder holder;
        ShowTimeVoteClickListener voteClickListener;
        ShowTimeItemClickListener itemClickListener;

        ShenquProtocol.ShenquDetailMarshall marshall = getMarshall(position);
        if (null == view) {
            view = inflater.inflate(R.layout.sq_home_hot_list_item, null);
            holder = new ShowTimeViewHolder(activity);
            holder.songNameView = (TextView) view.findViewById(R.id.tv_song_name);
            holder.ownerNameView = (TextView) view.findViewById(R.id.tv_master_name);
            holder.recommendView = (TextView) view.findViewById(R.id.tv_recommend);
            holder.shareCountView = (TextView) view.findViewById(R.id.tv_share_count);
            holder.sourceTagView = (TextView) view.findViewById(R.id.tv_source_tag);
            holder.coverImage = (RecycleImageView) view.findViewById(R.id.iv_cover);
            holder.voteLayout = (ViewGroup) view.findViewById(R.id.rl_share);
            holder.voteCountView = (TextView) view.findViewById(R.id.tv_vote_count);
            holder.spacerView = view.findViewById(R.id.iv_divider);

            holder.coverImage.setOnTouchListener(imageTouchListener);
            view.setOnTouchListener(rowTouchListener);
            voteClickListener = new ShowTimeVoteClickListener(this);
            itemClickListener = new ShowTimeItemClickListener(this);
            holder.voteLayout.setOnClickListener(voteClickListener);
            // Keyed tags let the recycled branch recover both listeners. The keys are R ids, which
            // setTag(int, Object) requires, or it throws IllegalArgumentException.
            view.setTag(holder.voteLayout.getId(), voteClickListener);
            holder.coverImage.setOnClickListener(itemClickListener);
            view.setTag(holder.coverImage.getId(), itemClickListener);
            view.setOnClickListener(itemClickListener);
            view.setTag(holder);
        } else {
            holder = (ShowTimeViewHolder) view.getTag();
            voteClickListener = (ShowTimeVoteClickListener) view.getTag(holder.voteLayout.getId());
            itemClickListener = (ShowTimeItemClickListener) view.getTag(holder.coverImage.getId());
        }
        int defaultBottomPadding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 15, context.getResources().getDisplayMetrics());
        // With more than 10 rows, the last row gets 15 sp of bottom padding and no divider. Every
        // other row is reset to zero padding with the divider shown, which undoes this when a
        // recycled last row is reused. Example: with 12 rows, position 11 gets the padding; with 8
        // rows, position 7 does not.
        if (getCount() > 10 && (getCount() - 1) == position) {
            view.setPadding(0, 0, 0, defaultBottomPadding);
            holder.spacerView.setVisibility(View.GONE);
        } else {
            view.setPadding(0, 0, 0, 0);
            holder.spacerView.setVisibility(View.VISIBLE);
        }

        holder.songNameView.setText(marshall.songname);
        if (!positionMap.containsKey(position)) {
            positionMap.put(position, position);
        }
        holder.ownerNameView.setText(marshall.ownername);
        holder.recommendView.setText(marshall.getRecommend());
        holder.shareCountView.setText(marshall.getShareCount());
        // Up to 10000 the raw count is shown. Above that it is shown in units of 10000, rounded to
        // one decimal, with the suffix. Example: 12345 gives 1.2345, round(12.345) = 12, so 1.2
        // plus the suffix. 10000 gives exactly 1.0, which is not > 1, so the raw 10000 stays.
        // 100000 gives 10.0 and keeps the .0.
        int num = Integer.valueOf(marshall.getVoteCount());
        String voteStr = "票数：" + num;
        double value = num / 10000.0;
        if (value > 1) {
            double dd = Math.round(value * 10) / 10.0;
            voteStr = "票数：" + dd + "万";
        }
        holder.voteCountView.setText(voteStr);
        ImageLoader.getInstance().loadImage(marshall.snapshoturl, holder.coverImage, ImageOptions.defaultOptions(), R.drawable.sq_cover_bg);
        // Rebinding the reused listeners on every bind keeps a click on a recycled row pointed at
        // its current marshall. The share count view is what is handed over as the vote view.
        voteClickListener.setMarshall(marshall);
        voteClickListener.setVoteView(holder.shareCountView);

        itemClickListener.setMarshall(marshall);
        itemClickListener.setPosition(position);
        // setPadding replaces all four sides, so this 5 sp top padding overrides the padding set
        // above. Because those lines run on every bind, a recycled first row loses it again.
        if(position == 0) {
            view.setPadding(0, (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 5, context.getResources().getDisplayMetrics()), 0, 0);
        }
        return view;
    }

    public List<ShenquProtocol.ShenquDetailMarshall> getMarshalls() {
        return marshalls;
    }
}
