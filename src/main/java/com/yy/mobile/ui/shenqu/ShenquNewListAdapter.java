/*
 * Adapter that binds each item of the new list to a row. A row shows song, owner, recommendation,
 * share count, play count, duration, a rank badge and a cover image. When a row is first inflated,
 * the adapter gives it a view holder plus its own share and open-detail click listeners. All three
 * are stored as view tags, so a recycled row gets them back. Each bind then only resets the item
 * and position that those listeners act on. The two touch listeners are shared by every row.
 */
package com.yy.mobile.ui.shenqu;

import com.duowan.mobile.jlmusic.R;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.yy.mobile.image.ImageLoader;
import com.yy.mobile.image.ImageOptions;
import com.yy.mobile.image.RecycleImageView;
import com.yy.mobile.ui.utils.TimeFormatUtils;
import com.yy.mobile.util.log.Logger2;
import com.garvato.core.shenqu.ShenquProtocol;

import java.util.ArrayList;
import java.util.List;

final class ShenquNewListAdapter extends BaseAdapter {
    final ShenquNewListFragment fragment;

    /**
     * Backing list, read in place by the click listeners. ItemClickListener3 casts it to
     * ArrayList.
     */
    List<ShenquProtocol.ShenquDetailMarshall> items = new ArrayList<ShenquProtocol.ShenquDetailMarshall>();
    /**
     * The inflater and the share and detail actions all use this context.
     */
    Context context;
    private LayoutInflater inflater;

    /**
     * One instance of each serves every row. They hold no per-row state and look up the views from
     * the touched view.
     */
    private View.OnTouchListener imageTouchListener = new ItemImageTouchListener(this);
    private View.OnTouchListener itemTouchListener = new ItemRootTouchListener(this);

    public ShenquNewListAdapter(ShenquNewListFragment frag, Context cxt) {
        fragment = frag;
        inflater = LayoutInflater.from(cxt);
        context = cxt;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return getMarshall(position);
    }

    /**
     * Returns null for a position outside 0 to size-1. getView uses the result without a check, so
     * it needs an in-range position.
     */
    private ShenquProtocol.ShenquDetailMarshall getMarshall(int position) {
        return position >= 0 && position < items.size()
                ? items.get(position)
                : null;
    }

    @Override
    public long getItemId(int position) {
        // The position is used as the id, so ids change when items are inserted or removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ShenquProtocol.ShenquDetailMarshall marshall = getMarshall(position);
        ShenquNewListViewHolder holder;
        ItemTextClickListener textClickListener;
        ItemClickListener3 clickListener;
        if (convertView == null) {
			convertView = inflater.inflate(R.layout.item_shenqu_newtab, null);
			holder = new ShenquNewListViewHolder(fragment);

			holder.songName = (TextView) convertView.findViewById(R.id.song_name);
			holder.ownerName = (TextView) convertView.findViewById(R.id.anchor_nick);
			holder.recommend = (TextView) convertView.findViewById(R.id.shenqu_recom);
			holder.shareCount = (TextView) convertView.findViewById(R.id.share_cout);
			holder.rankText = (TextView) convertView.findViewById(R.id.hot_icon);
			holder.coverImage = (RecycleImageView) convertView.findViewById(R.id.shenqu_jietu);
			holder.songInfoContainer = (ViewGroup) convertView.findViewById(R.id.share_viewgroup);
			holder.watchCount = (TextView) convertView.findViewById(R.id.shenqu_watchcount);
			holder.durationText = (TextView) convertView.findViewById(R.id.hot_degree);
			holder.rankBadge = (ViewGroup) convertView.findViewById(R.id.hot_icon_layout);
			holder.badgeImage = (ImageView) convertView.findViewById(R.id.hot_arrow);
			holder.playContainer = (ViewGroup) convertView.findViewById(R.id.hot_degree_layout);

    		
			holder.coverImage.setOnTouchListener(imageTouchListener);
			convertView.setOnTouchListener(itemTouchListener);
			
			textClickListener = new ItemTextClickListener(this);
			holder.songInfoContainer.setOnClickListener(textClickListener);
    		// The listeners are stored under the ids of the views they serve, as tag keys. That
    		// keeps them apart from the holder, which is the row's plain tag.
    		convertView.setTag(holder.songInfoContainer.getId(), textClickListener);
    		
    		clickListener = new ItemClickListener3(this);
    		holder.coverImage.setOnClickListener(clickListener);
    		convertView.setTag(holder.coverImage.getId(), clickListener);
    		
    		// The row root shares the cover image's listener, so a tap on the row opens the same
    		// detail as a tap on the image.
    		convertView.setOnClickListener(clickListener);
    		
    		convertView.setTag(holder);
        } else {
        	// On reuse the holder and both listeners come back from the tags set above. The row
        	// must have come from this adapter, or the casts fail.
        	holder = (ShenquNewListViewHolder) convertView.getTag();
        	textClickListener = (ItemTextClickListener) convertView.getTag(holder.songInfoContainer.getId());
        	clickListener = (ItemClickListener3) convertView.getTag(holder.coverImage.getId());
        }
    	
		// Rank decides the badge. Rank 1, 2 or 3 gets its own background with empty text. Ranks 4
		// to 100 show the number on a generic badge. For example, 57 shows "57". Zero, negative
		// values and anything above 100 hide the badge.
		long curRank = marshall.getTodayRank();

		int duration = marshall.margin.intValue();
		String durationStr = TimeFormatUtils.formatDuration(duration, context);
		holder.durationText.setText(durationStr);
		Logger2.info(this, "durationStr=" + durationStr);
		
		Logger2.info(this, "item.songname=" + marshall.songname);
		Logger2.info(this, "curRank=" + curRank);
		
		
    	if ((curRank > 0) && (curRank <= 100)) {
    		// The text is cleared first, so a recycled row never keeps an old rank number on a
    		// top-3 badge.
    		holder.rankText.setText("");
    		holder.rankText.setVisibility(View.VISIBLE);
    		holder.rankBadge.setVisibility(View.VISIBLE);
    		
    		if (curRank == 1) {
    			holder.rankBadge.setBackgroundResource(R.drawable.shenqu_top1);
    		} else if (curRank == 2) {
    			holder.rankBadge.setBackgroundResource(R.drawable.shenqu_top2);
    		} else if (curRank == 3) {
    			holder.rankBadge.setBackgroundResource(R.drawable.shenqu_top3);
    		} else {
        		holder.rankText.setText(curRank + "");
    			holder.rankBadge.setBackgroundResource(R.drawable.shenqu_topx);
    		}
    		
    	} else {
    		// Both views are hidden here, because a recycled row may have shown a badge for its
    		// previous item.
    		holder.rankText.setVisibility(View.GONE);
    		holder.rankBadge.setVisibility(View.GONE);
    	}
    	
        holder.songName.setText(marshall.songname);
        holder.ownerName.setText(marshall.ownername);
      holder.recommend.setText(marshall.getRecommend());
        holder.shareCount.setText(marshall.getShareCount());

        int watchCount = Integer.valueOf(marshall.getWatchCount());
        String watchText = "\u64ad\u653e\uff1a" + watchCount;
        // Counts below 10000 are shown raw. Larger ones are shown in units of ten thousand.
        double tenThousands = watchCount / 10000.0;
        if (tenThousands >= 1.0) {
            // 超过一万时以“万”为单位显示，保留一位小数并去掉末尾的 0
            String rounded = "" + Math.round(tenThousands * 10.0) / 10.0;
            // Example: 123456 becomes 12.3456, is rounded to 12.3 and shown as 12.3. 100000
            // becomes 10.0, then 10. after the zero is trimmed, then 10. 105000 stays 10.5.
            watchText = "\u64ad\u653e\uff1a" + (rounded.indexOf(".") > 0 ? rounded.replaceAll("0$", "").replaceAll("[.]$", "") : rounded)
                    + "\u4e07";
        }
        holder.watchCount.setText(watchText);

        ImageLoader.getInstance().loadImage(marshall.snapshoturl, holder.coverImage, ImageOptions.defaultOptions(), R.drawable.icon_default_shenqu);
		
		// The listeners belong to the row, not the item, so the current item, label and position
		// must be set on every bind. Without this, a recycled row would share or open its previous
		// item.
		textClickListener.setMarshall(marshall);
		textClickListener.setTextView(holder.shareCount);
		
		clickListener.setMarshall(marshall);
		clickListener.setPosition(position);

        return convertView;
    }

    /**
     * Returns the live list, not a copy. Callers that change it need notifyDataSetChanged before
     * the list shows the change.
     */
    public List<ShenquProtocol.ShenquDetailMarshall> getMarshalls() {
        return items;
    }
}
