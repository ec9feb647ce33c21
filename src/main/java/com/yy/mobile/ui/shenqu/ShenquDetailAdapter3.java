/*
 * List adapter that shows one row per ShenquDetailMarshall record held in its details list.
 * getView inflates a row once and caches its views in a ShenquActViewHolder. It also stores the
 * row's share and item click listeners as view tags keyed by view id. On every bind it points
 * those listeners at the record now shown. Share and vote counts below ten thousand are shown as
 * plain numbers; larger ones are shown in units of 万 with at most one decimal. Each position bound
 * at least once is recorded in a map that callers read through getSeenPositions.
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

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

final class ShenquDetailAdapter3 extends BaseAdapter {
	final ShenquActActivity owner;
	@Override
	public final Object getItem(int position) {
		return getDetailAt(position);
	}

	/**
	 * Backing list read by getCount, getItem and getView; getDetails returns this same list
	 * object, so changing that list changes what the adapter shows.
	 */
	List<ShenquProtocol.ShenquDetailMarshall> details = new ArrayList<ShenquProtocol.ShenquDetailMarshall>();
	private LayoutInflater inflater;
	/**
	 * Every position getView has bound at least once, each mapped to itself.
	 */
	private Map<Integer, Integer> seenPositions;
	private int marginTop;
	
	Context context;

	private View.OnTouchListener imageTouchListener;
	private View.OnTouchListener itemTouchListener;
	public ShenquDetailAdapter3(ShenquActActivity owner ,Context context) {
		super();
		this.owner = owner ;
		seenPositions = new HashMap<Integer, Integer>();
		marginTop = 0 ;
		imageTouchListener = new ShenquImageTouchListener(this);
		itemTouchListener = new ShenquItemTouchListener(this);
		inflater = LayoutInflater.from(context);
		this.context = context;
	}

	@Override
	public final int getCount() {
		return details.size();
	}

	/**
	 * An out-of-range position yields null instead of throwing, so getItem(-1) or
	 * getItem(getCount()) returns null.
	 */
	private ShenquProtocol.ShenquDetailMarshall getDetailAt(int position) {
		if (position < 0 || position >= details.size()) {
			return null;
		}
		return details.get(position);
	}
	public final Map<Integer, Integer> getSeenPositions()
	{
		return seenPositions;
	}

	@Override
	public final long getItemId(int position) {
		return position;
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		ShenquProtocol.ShenquDetailMarshall detail = getDetailAt(position);
		ShenquActViewHolder holder;
		ShenquShareClickListener mShareClickListener;
		ShenquItemClickListener mItemClickListener;
		// A new row has its views looked up and its listeners created only once; a recycled row
		// takes the same holder and listeners back from the tags set in this branch.
		if (convertView == null) {
			convertView = this.inflater.inflate(R.layout.layout_shenqu_lv_item,null);
			holder = new ShenquActViewHolder(owner);
			holder.titleText = (TextView)convertView.findViewById(R.id.shenqu_lvitem_songname);
			holder.subtitleText = (TextView)convertView.findViewById(R.id.shenqu_lvitem_god);
			holder.descText = (TextView)convertView.findViewById(R.id.shenqu_lvitem_desc);
			holder.countText = (TextView)convertView.findViewById(R.id.shenqu_lvitem_counts);
			holder.badgeView = (TextView)convertView.findViewById(R.id.shenqu_lvitem_badge);
			holder.coverImage = (RecycleImageView)convertView.findViewById(R.id.shenqu_lvitem_cover);
			holder.container = (ViewGroup)convertView.findViewById(R.id.shenqu_share_bg);
			holder.rankText = (TextView)convertView.findViewById(R.id.shenqu_lvitem_votecount);
			holder.badgeView = convertView.findViewById(R.id.shenqu_item_marktop);
			holder.coverImage.setOnTouchListener(imageTouchListener);
			convertView.setOnTouchListener(itemTouchListener);
			mShareClickListener = new ShenquShareClickListener(this);
			mItemClickListener=new ShenquItemClickListener(this);
			holder.container.setOnClickListener(mShareClickListener);
			// Keying the listener tags by the container's and cover's view ids lets the recycled
			// branch find them again.
			convertView.setTag(holder.container.getId(), mShareClickListener);
			holder.coverImage.setOnClickListener(mItemClickListener);
			convertView.setTag(holder.coverImage.getId(), mItemClickListener);
			convertView.setOnClickListener(mItemClickListener);
			convertView.setTag(holder);
		} else {
			holder = (ShenquActViewHolder)convertView.getTag();
			mShareClickListener =(ShenquShareClickListener) convertView.getTag(holder.container.getId());
			mItemClickListener = (ShenquItemClickListener) convertView.getTag(holder.coverImage.getId());
			
		}
		
		// Only the last row of a list with more than 10 rows gets 15sp of bottom padding and a
		// hidden badge. Every other row resets both, because a recycled view may still carry the
		// last row's settings.
		if ((getCount() > 10) && ((this.getCount() - 1) == position))
		{
			//if the list is long, pad the bottom of its last item
			convertView.setPadding(0, 0, 0,(int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 15.0f, context.getResources().getDisplayMetrics()));
			holder.badgeView.setVisibility(View.GONE);
		}
		else
		{
			convertView.setPadding(0, 0, 0, 0);
			holder.badgeView.setVisibility(View.VISIBLE);
		}
		
		holder.titleText.setText(detail.songname);
		
		if (!seenPositions.containsKey(position)) {
			seenPositions.put(position, position);
		}
		
		holder.subtitleText.setText(detail.ownername);
		
		holder.descText.setText(detail.getRecommend());
		// Integer.parseInt throws NumberFormatException if the string is not a plain integer.
		// Worked cases: 3456 stays "3456"; 12345 becomes 1.2345, rounds to 1.2 and shows "1.2万";
		// 20000 gives "2.0", loses its trailing zero and dot, and shows "2万".
		int shareCount = Integer.parseInt(detail.getShareCount());
		String curCount = shareCount + "";
		double count=((double)shareCount)/10000;
		if (count>=1) {
			count=((double)Math.round(count*10))/10;
			curCount = count+"";
			if(curCount.indexOf(".") > 0){
				curCount = curCount.replaceAll("[0]$", "");
				curCount = curCount.replaceAll("[.]$", "");
			}	
			curCount =(curCount+"万") ;
		}	
		
		holder.countText.setText(curCount);
		double vcount=0;
		int votecount = Integer.valueOf(detail.getVoteCount());
		String votecountString = votecount+"";
	
		vcount=((double)votecount)/10000;
		// Unlike the share count, this test is strictly greater than 1, so exactly 10000 votes
		// shows "票数：10000", while 15000 shows "票数：1.5万".
		if (vcount>1)
		{		
			vcount=((double)Math.round(vcount*10))/10;
			votecountString=vcount+"";
			if(votecountString.indexOf(".") > 0){
				votecountString = votecountString.replaceAll("[0]$", "");
				votecountString = votecountString.replaceAll("[.]$", "");
			}
			votecountString="票数："+votecountString+"万";
		}else{
			votecountString="票数："+votecountString;
		}
		holder.rankText.setText(votecountString);
		ImageLoader.getInstance().loadImage(detail.snapshoturl, holder.coverImage, ImageOptions.defaultOptions(), R.drawable.img_shenqu_defult_cover);
		// Listeners on a recycled row are pointed at the record now shown, so its clicks act on
		// that record and not on the one the row was first built for.
		mShareClickListener.setDetail(detail);
		mShareClickListener.setShareView(holder.countText);
		mItemClickListener.setDetail(detail);
		mItemClickListener.setPosition(position);
		// Row 0 gets 5sp of top padding. When this view is later reused for another position, the
		// setPadding calls above reset that padding.
		if(position == 0)
		convertView.setPadding(0, (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 5, context.getResources().getDisplayMetrics()), 0, 0);


        return convertView;
	}

	public final List<ShenquProtocol.ShenquDetailMarshall> getDetails() {
		return details;
	}
}
