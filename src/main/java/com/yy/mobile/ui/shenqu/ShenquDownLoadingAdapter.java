/*
 * Adapter for the downloading list, backed by the fragment's displayedInfos. Each getView rebinds
 * the row's holder to the current entry and first resets the views to visible, with the anchor
 * hidden. It then fills in the name, size, cover, percent and speed. Last, the entry's state, 0 to
 * 5, hides or restyles views. A row in state 3 is not kept: a posted task removes it from the core
 * list and displayedInfos, saves, and refreshes the adapter.
 */
package com.yy.mobile.ui.shenqu;

import com.duowan.mobile.jlmusic.R;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.yy.mobile.image.ImageLoader;
import com.yy.mobile.image.ImageOptions;
import com.yy.mobile.image.RecycleImageView;
import com.yy.mobile.util.log.Logger2;
import com.garvato.core.CoreManager2;
import com.garvato.core.shenqu.ShenquCore2;
import com.garvato.core.shenqu.ShenquDownLoadInfo;

/**
 *
 * 神曲中心正在下载列表控制类
 * <p>
 */
final class ShenquDownLoadingAdapter extends BaseAdapter {

	/**
	 * com.yy.mobile.ui.shenqu.ShenquDownLoadingFragment.this
	 */
	final ShenquDownLoadingFragment fragment;
	
	/**
	 * ShenquDownLoadingFragment对象的上下文
	 */
	private Context context;
	
	/**
	 * LayoutInflater对象
	 */
	private LayoutInflater inflater;
	
	/**
	 * ShenquDownLoadingFragment ShenquDownLoadingAdapter的构造函数
	 * @param context        ShenquDownLoadingFragment的上下文
	 */
	ShenquDownLoadingAdapter(ShenquDownLoadingFragment fragment,Context context) {
		this.fragment = fragment;
		this.context = context;
		inflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}
	
	@Override
	public int getCount() {
		// The count reads the live list, so removals must be followed by notifyDataSetChanged, as
		// the state-3 task does.
		return fragment.displayedInfos.size();
	}

	@Override
	public Object getItem(int position) {
		// Returns the boxed position, not the download entry.
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ShenquDownLoadInfo downLoadInfo = fragment.displayedInfos.get(position);
		// Logs every bind, so the log shows how often rows are redrawn while progress changes.
		Logger2.info("ShenquDownLoadingFragment","getView info = " + downLoadInfo);

		if (convertView == null) {
			convertView = inflater.inflate(R.layout.shenqu_downloading_item,parent, false);
			
			ShenquDownLoadingHolder holder = new ShenquDownLoadingHolder(this);
			holder.info = downLoadInfo;
			holder.container = (ViewGroup) convertView.findViewById(R.id.img_container);
			holder.anchorView = (TextView) convertView.findViewById(R.id.sid_anchor);
			holder.progressBar = (ProgressBar) convertView.findViewById(R.id.progressBar);
			holder.percentView = (TextView) convertView.findViewById(R.id.progress_text2);
			holder.stateIcon = (RecycleImageView) convertView.findViewById(R.id.sid_state);
			holder.stateText = (TextView) convertView.findViewById(R.id.text_speed);
			holder.coverView = (RecycleImageView) convertView.findViewById(R.id.img_avatar);
			holder.songNameView = (TextView) convertView.findViewById(R.id.sid_name);
			holder.sizeView = (TextView) convertView.findViewById(R.id.progress_text);
			convertView.setTag(holder);
		}
		
		ShenquDownLoadingHolder holder = (ShenquDownLoadingHolder) convertView.getTag();
		// 重用时更新对应的下载信息
		holder.info = downLoadInfo;
		
		// The reset is needed because convertView may be recycled from a row in another state. For
		// example, a state-0 row has its progress bar GONE; without this reset, a state-1 entry
		// reusing that row would show no bar.
		holder.anchorView.setVisibility(View.GONE);
		holder.stateIcon.setVisibility(View.VISIBLE);
		holder.percentView.setVisibility(View.VISIBLE);
		holder.progressBar.setVisibility(View.VISIBLE);
		holder.stateText.setVisibility(View.VISIBLE);
		holder.sizeView.setVisibility(View.VISIBLE);
		
		holder.songNameView.setText(downLoadInfo.songName);
		holder.sizeView.setText(downLoadInfo.size);
		holder.anchorView.setText(downLoadInfo.anchorNick);
		ImageLoader.getInstance().loadImage(downLoadInfo.iconUrl, holder.coverView, ImageOptions.downloadingItemOptions(), R.drawable.shenqu_icon_default);

		// speed must not be null, because length() is called on it.
		String speed = downLoadInfo.speed.length() == 0 ? "" : downLoadInfo.speed;
		// Negative steps are clamped to 0, so a step of -1 shows "0%" and an empty bar; values
		// above 100 are not clamped.
		int step = downLoadInfo.step < 0 ? 0 : downLoadInfo.step;
		holder.percentView.setText(String.valueOf(step) + "%");
		holder.progressBar.setProgress(step);
		holder.stateText.setText(speed);
		
		// States 0 and 5 both show the renew icon and error text, but 0 also hides the size,
		// percent and bar and shows the anchor. States 2 and 4 both show the start icon and pause
		// text, and 4 collapses the progress views in the same way. State 1 shows the pause icon
		// and the speed. Any other value keeps the reset layout.
		switch (downLoadInfo.state) {
			case 0:
				holder.stateIcon.setVisibility(View.VISIBLE);
				holder.stateText.setVisibility(View.VISIBLE);
				holder.sizeView.setVisibility(View.GONE);
				holder.percentView.setVisibility(View.GONE);
				holder.progressBar.setVisibility(View.GONE);
				holder.anchorView.setVisibility(View.VISIBLE);
				holder.stateIcon.setImageResource(R.drawable.ic_shenqu_renew_selector);
				holder.stateText.setText(R.string.download_store_state_download_error);
				break;
			case 1:
				holder.stateIcon.setVisibility(View.VISIBLE);
				holder.stateText.setVisibility(View.VISIBLE);
				holder.stateIcon.setImageResource(R.drawable.ic_shenqu_pause_selector);
				speed = downLoadInfo.speed.length() == 0 ? "" : downLoadInfo.speed;
				holder.stateText.setText(speed);
				break;
			case 2:
				holder.stateIcon.setVisibility(View.VISIBLE);
				holder.stateText.setVisibility(View.VISIBLE);
				holder.stateIcon.setImageResource(R.drawable.ic_shenqu_start_selector);
				holder.stateText.setText(R.string.download_store_state_download_pause);
				break;
			// State 3 rows are dropped from both the core list and displayedInfos, and the adapter
			// is notified, once the list has finished laying out its rows.
			case 3:
				// 已完成的项从正在下载列表中移除
				holder.sizeView.setVisibility(View.GONE);
				holder.percentView.setVisibility(View.GONE);
				holder.progressBar.setVisibility(View.GONE);
				holder.stateText.setVisibility(View.GONE);
				holder.anchorView.setVisibility(View.GONE);
				// Changing displayedInfos inside getView would change the count while the list is
				// still building rows; posting defers the change. If the row is bound again before
				// the task runs, a second task is posted, and its remove finds nothing but still
				// saves and notifies.
				parent.post(new Runnable() {
					@Override
					public void run() {
						CoreManager2.getCore(ShenquCore2.class).getDownloadingList().remove(downLoadInfo);
						CoreManager2.getCore(ShenquCore2.class).saveAll();// 更新
						fragment.displayedInfos.remove(downLoadInfo);
						// 刷新布局
						fragment.adapter.notifyDataSetChanged();
					}
				});
				break;
			case 4:
				holder.stateIcon.setVisibility(View.VISIBLE);
				holder.stateText.setVisibility(View.VISIBLE);
				holder.sizeView.setVisibility(View.GONE);
				holder.percentView.setVisibility(View.GONE);
				holder.progressBar.setVisibility(View.GONE);
				holder.anchorView.setVisibility(View.VISIBLE);
				holder.stateIcon.setImageResource(R.drawable.ic_shenqu_start_selector);
				holder.stateText.setText(R.string.download_store_state_download_pause);
				break;
			case 5:
				holder.stateIcon.setImageResource(R.drawable.ic_shenqu_renew_selector);
				holder.stateText.setText(R.string.download_store_state_download_error);
				holder.stateIcon.setVisibility(View.VISIBLE);
				holder.stateText.setVisibility(View.VISIBLE);
				break;
		}
		return convertView;
	}

}
