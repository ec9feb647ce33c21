/*
 * Adapter for the downloaded list, backed directly by the fragment's displayedInfos: the count is
 * its size, and each row shows the song name, anchor nick and icon. A row is inflated only once.
 * Its views are cached in a ShenquDownLoadedHolder stored as the row's tag, and reused rows are
 * only rebound to new data.
 */
package com.yy.mobile.ui.shenqu;

import com.duowan.mobile.jlmusic.R;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.yy.mobile.image.ImageLoader;
import com.yy.mobile.image.ImageOptions;
import com.yy.mobile.image.RecycleImageView;
import com.garvato.core.shenqu.ShenquDownLoadInfo;

final class ShenquDownLoadedAdapter extends BaseAdapter {

	/**
	 * com.yy.mobile.ui.shenqu.ShenquDownLoadedFragment.this
	 */
	final ShenquDownLoadedFragment fragment;
	
	/**
	 * ShenquDownLoadedFragment对象的上下文
	 */
	private Context context;
	
	/**
	 * LayoutInflater对象
	 */
	private LayoutInflater inflater;
	
	/**
	 * ShenquDownLoadedFragment ShenquDownLoadedAdapter的构造函数
	 * @param context        ShenquDownLoadedFragment的上下文
	 */
	ShenquDownLoadedAdapter(ShenquDownLoadedFragment fragment,Context context) {
		this.fragment = fragment;
		this.context = context;
		inflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}
	
	@Override
	public int getCount() {
		// The count reads the live list, so any change to displayedInfos must be followed by
		// notifyDataSetChanged, or the count and the rows disagree.
		return fragment.displayedInfos.size();
	}

	@Override
	public Object getItem(int position) {
		// Returns the boxed position, not the ShenquDownLoadInfo at that position.
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ShenquDownLoadInfo downLoadInfo = fragment.displayedInfos.get(position);
		// Only a null convertView inflates a new row; attachToRoot is false because the list adds
		// the row itself.
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.shenqu_downloaded_item,parent, false);
			
			ShenquDownLoadedHolder holder = new ShenquDownLoadedHolder(this);
			holder.iconView = (RecycleImageView) convertView.findViewById(R.id.img_avatar);
			holder.nameView = (TextView) convertView.findViewById(R.id.sid_name);
			holder.anchorView = (TextView) convertView.findViewById(R.id.sid_anchor);
			
			convertView.setTag(holder);
		}
		
		// Reused rows carry the holder from their first inflation, so this cast holds for both new
		// and recycled rows.
		ShenquDownLoadedHolder holder = (ShenquDownLoadedHolder) convertView.getTag();

		holder.nameView.setText(downLoadInfo.songName);
		holder.anchorView.setText(downLoadInfo.anchorNick);
		// Falls back to the default drawable when the icon can't be shown.
		ImageLoader.getInstance().loadImage(downLoadInfo.iconUrl, holder.iconView, ImageOptions.downloadedItemOptions(), R.drawable.shenqu_icon_default);
		
		return convertView;
	}

}
