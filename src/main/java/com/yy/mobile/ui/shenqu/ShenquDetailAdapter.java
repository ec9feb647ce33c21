/*
 * Sticky-header list adapter that groups detail items into buckets derived from each item's margin
 * value. getView binds a row, recomputes the section starts from all items and gives the first row
 * of each section its own background and padding. getHeaderId and getHeaderView give rows in one
 * bucket a shared header showing the formatted margin. The SectionIndexer methods read the starts,
 * so getView must have run at least once.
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
import android.widget.LinearLayout;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.yy.mobile.image.ImageLoader;
import com.yy.mobile.image.ImageOptions;
import com.yy.mobile.image.RecycleImageView;
import com.yy.mobile.ui.utils.TimeFormatUtils;
import com.yy.mobile.ui.widget.stickyListHeaders.StickyListHeadersAdapter;
import com.yy.mobile.util.ArrayUtils;
import com.garvato.core.shenqu.ShenquProtocol.ShenquDetailMarshall;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class ShenquDetailAdapter extends BaseAdapter implements SectionIndexer, StickyListHeadersAdapter {

	String subDataCode;
	
	List<ShenquDetailMarshall> items;
	
	final Context context;

	private LayoutInflater inflater;
	private LinearLayout currentLayout;
	
	/**
	 * Start index of each section, rebuilt on every getView call and read by the section lookups.
	 */
	private int[] sectionStarts;

	private Integer[] sectionTitles;
	/**
	 * One sorted bucket key per item, reused between calls and cleared before each rebuild.
	 */
	private List<Integer> sectionKeys;

	/**
	 * Two view types: position 0 uses typeFirst and every other row uses typeOther.
	 */
	private final int typeFirst, typeOther, typeCount;
	
	private View.OnTouchListener firstTouchListener;
	private View.OnTouchListener secondTouchListener;
	private View.OnTouchListener thirdTouchListener;
	
	public ShenquDetailAdapter(Context context) {
		this.items = new ArrayList<ShenquDetailMarshall>();
		
		this.typeFirst = 0;
		this.typeOther = 1;
		this.typeCount = 2;
		
		this.subDataCode = "";
		
		this.firstTouchListener = new ShenquLatestCardTouchListener(this);
		this.secondTouchListener = new ShenquPressFeedbackTouchListener(this);
		this.thirdTouchListener = new ShenquPressFeedbackLightTouchListener(this);
		
		this.inflater = LayoutInflater.from(context);
		this.context = context;
	}

	public final void setSubDataCode(String subDataCode) {
		this.subDataCode = subDataCode;
	}
	
	@Override
	public final int getCount() {
		return items.size();
	}

	@Override
	public final Object getItem(int position) {
		return getItemAt(position);
	}
	
	/**
	 * Bounds-checked lookup that returns null instead of throwing for a position outside the list.
	 */
	private ShenquDetailMarshall getItemAt(int position) {
		
		if (position >= 0 && position < this.items.size()) {
			return this.items.get(position);
		}
		
		return null;
	}

	@Override
	public final long getItemId(int position) {
		return position;
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		View convertView_1 = convertView;
		ShenquDetailMarshall marshall = null;
		// A new share listener is created on each bind, so every row holds its own item and count
		// view.
		ShenquShareClickListener2 shareClickListener = new ShenquShareClickListener2(this, (byte) 0);
		
		marshall = getItemAt(position);
		
		if (null == convertView_1) {
			convertView_1 = inflater.inflate(R.layout.list_item_shenqu_latest, null);		
		}
		
		currentLayout = (LinearLayout) convertView_1.findViewById(R.id.ll_shenqu_content_view);
		
		// 标题
		TextView tv_shenqu_title = (TextView) convertView_1.findViewById(R.id.tv_shenqu_title);
		
		tv_shenqu_title.setText(marshall.songname);
		
		// 作者
		TextView tv_shenqu_author = (TextView) convertView_1.findViewById(R.id.tv_shenqu_author);
		
		tv_shenqu_author.setText(marshall.ownername);
		
		// 描述
		TextView tv_shenqu_description = (TextView) convertView_1.findViewById(R.id.tv_shenqu_description);
		
		tv_shenqu_description.setText(marshall.resdesc);
		
		// 播放数
		
		TextView tv_shenqu_counts_played = (TextView) convertView_1.findViewById(R.id.tv_shenqu_counts_played);
		
		// Counts above 10000 are shown in 万 with one decimal. For 25340, dvalue is 2.534 and
		// round(25.34) is 25, so the text is 2.5万. Exactly 10000 gives 1.0, which is not above 1,
		// so it stays "播放：10000".
		int playCount = Integer.valueOf(marshall.getWatchCount());
        String playback = "播放：" + playCount;
        double dvalue = ((double) playCount) / 10000;
        
        if (dvalue > 1) {
            playback = "播放：" + (Math.round(dvalue * 10) / 10.0) + "万";
        }
        
        tv_shenqu_counts_played.setText(playback);
        
		// 分享数
		TextView tv_shenqu_counts_shared = (TextView) convertView_1.findViewById(R.id.tv_shenqu_counts_shared);
		
		tv_shenqu_counts_shared.setText(marshall.getShareCount());
		
		shareClickListener.setMarshall(marshall);
		shareClickListener.setTextView(tv_shenqu_counts_shared);
		
		tv_shenqu_counts_shared.setOnClickListener(shareClickListener);
		
		convertView_1.findViewById(R.id.iv_shenqu_counts_shared).setOnClickListener(shareClickListener);		
		
		// 缩略图
		
		RecycleImageView iv_shenqu_thumb = (RecycleImageView) convertView_1.findViewById(R.id.iv_shenqu_thumb);
		
		ImageLoader.getInstance().loadImage(marshall.snapshoturl, iv_shenqu_thumb, ImageOptions.thumbnailOptions(),
				R.drawable.default_background);
		
		convertView_1.setOnClickListener(new ShenquLatestItemClickListener(this, marshall, position));

		// Recomputed from all items on each call so the header test below follows the current
		// list.
		this.sectionStarts = computeSectionStarts();
		
		boolean isSectionHeader = false;
		
		for (int i = 0; i < sectionStarts.length; i++) {
			if (position == sectionStarts[i]) {
				isSectionHeader = true;
				
				break;
			}
		}
		
		// 10sp and 16sp are converted to pixels for the current display; a section's first row
		// gets the larger top padding and its own background.
		int paddingTopOfCurrentLayout = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 10, convertView_1.getResources().getDisplayMetrics());
		int paddingSmallOfCurrentLayout = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 16, convertView_1.getResources().getDisplayMetrics());
		
		if (isSectionHeader) {
			currentLayout.setBackgroundResource(R.drawable.button_pressed_none_bg_seven);
			currentLayout.setPadding(paddingTopOfCurrentLayout, paddingSmallOfCurrentLayout,
					paddingTopOfCurrentLayout, paddingTopOfCurrentLayout);			
		} else {
			currentLayout.setBackgroundResource(R.drawable.button_pressed_none_bg_eight);
			currentLayout.setPadding(paddingTopOfCurrentLayout, paddingTopOfCurrentLayout,
					paddingTopOfCurrentLayout, paddingTopOfCurrentLayout);
		}
		
		return convertView_1;
	}

	@Override
	public final void notifyDataSetChanged() {
		super.notifyDataSetChanged();
	}

	public final List<ShenquDetailMarshall> getItems() {
		return this.items;
	}

	/**
	 * Rounds a value down into buckets: values at or below 0 give 0, 1 to 59 stay as they are, 60
	 * to 1439 drop to a multiple of 60, and larger values drop to a multiple of 1440. For example,
	 * 150 gives quotient 2 and so 120; 1500 gives quotient 25, and 25/24 is 1, so 1440.
	 */
	private static int normalizeMinute(int minute) {
		if (minute <= 0) {
			minute = 0;
		} else if (minute > 59) {
			int quotient = minute / 60;
			
			if (quotient > 23) {
				minute = (quotient / 24) * 24 * 60;
			} else {
				minute = quotient * 60;
			}
		}
		
		return minute;
	}
	
	/**
	 * Builds one bucket key per item, sorts the keys and records the index of the first occurrence
	 * of each distinct key, so keys [0,0,60,60,120] give starts [0,2,4]. The indexes are positions
	 * in the sorted key list. At least one item is needed, because the first key is read without a
	 * check.
	 */
	private int[] computeSectionStarts() {
		ArrayList<Integer> starts = new ArrayList<Integer>();
		
		if (this.sectionKeys == null) {
			this.sectionKeys = new ArrayList<Integer>();
		}
		
		this.sectionKeys.clear();
		
		for (ShenquDetailMarshall sm : this.items) {
			this.sectionKeys.add(normalizeMinute(sm.margin.intValue()));
		}
		
		Collections.sort(this.sectionKeys);

		int lastValue = this.sectionKeys.get(0), valueCount = 0;
		
		starts.add(0); valueCount++;

		for (int i = 1; i < this.sectionKeys.size(); i++) {
			if (this.sectionKeys.get(i) != lastValue) {
				lastValue = this.sectionKeys.get(i);
				
				starts.add(i); valueCount++;
			}
		}

		return ArrayUtils.toIntArray(starts.toArray(new Integer[valueCount]));
	}
	
	@Override
	public final int getViewTypeCount() {
		return this.typeCount;
	}
	
	@Override
	public final int getItemViewType(int position) {
		return (position == 0) ? this.typeFirst : this.typeOther;
	}
	
	@Override
	public final View getHeaderView(int position, View convertView, ViewGroup parent) {
		ShenquDetailViewHolder mHolder = null;
		View convertView_1 = convertView;
		
		if (null == convertView_1) {
			mHolder = new ShenquDetailViewHolder(this);
			convertView_1 = inflater.inflate(R.layout.list_item_shenqu_latest_header, parent, false);
			
			mHolder.titleView = (TextView) convertView_1.findViewById(R.id.tv_title_shenqu_header);
			mHolder.imageView = (ImageView) convertView_1.findViewById(R.id.iv_avatar_shenqu);
			
			convertView_1.setTag(mHolder);
		} else {
			mHolder = (ShenquDetailViewHolder) convertView_1.getTag();
		}

		// Negative margins are clamped to zero before formatting; unlike getHeaderId, the value is
		// not bucketed, so the header shows this item's own margin.
		int milliSecond = items.get(position).margin.intValue();
		
		if (milliSecond <= 0) {
			milliSecond = 0;
		}
		
		String time = TimeFormatUtils.format(milliSecond, this.context);
		
		mHolder.titleView.setText(time);
		
		// The avatar shows only in the header for position 0 and is hidden otherwise, because a
		// recycled header view may still have it visible.
		if (position == 0) {
			mHolder.imageView.setVisibility(View.VISIBLE);
		} else {
			mHolder.imageView.setVisibility(View.GONE);
		}

		return convertView_1;
	}

	@Override
	public final long getHeaderId(int position) {
		// Rows whose margins fall into the same bucket return the same id and so share one sticky
		// header.
		return normalizeMinute(this.items.get(position).margin.intValue());
	}

	@Override
	public final int getPositionForSection(int sectionIndex) {
		// Clamps the index into range: past the end gives the last start and negative gives the
		// first, so with starts [0,2,4], index 7 returns 4.
		int sectionCount = sectionStarts.length - 1;
		int adjustedIndex = 0;
		
		if (sectionIndex >= sectionStarts.length) {
			adjustedIndex = sectionCount;
		} else if (sectionIndex < 0) {
			adjustedIndex = 0;
		} else {
			adjustedIndex = sectionIndex;
		}
		
		return sectionStarts[adjustedIndex];
	}

	@Override
	public final int getSectionForPosition(int position) {
		int adjustedIndex = 0;
		int sectionCount = sectionStarts.length;
		
		// Returns the section just before the first start greater than the position. With starts
		// [0,2,4], position 3 stops at start 4 and returns 1, while position 5 falls through to
		// the last section, 2.
		for (int i = 0; i < sectionStarts.length; i++) {
			
			if (position < sectionStarts[i]) {
				adjustedIndex = --i;
				
				return adjustedIndex;
			}
		}
		
		adjustedIndex = sectionCount - 1;
		
		return adjustedIndex;
	}

	@Override
	public final Object[] getSections() {
		return sectionTitles;
	}
}
