/*
 * Backs a list of followed users, where each row shows a portrait, a name and, when deletion is
 * enabled, an unsubscribe button. A tap on that button goes through UnsubscribeClickListener,
 * which passes the row's uid to the listener registered here. The list itself changes only through
 * setItems, addItems and removeItem. removeItem drops the matching entry, refreshes the list and
 * reports 0 through emptyListener once no rows remain.
 */
package com.yy.mobile.ui.profile.subscribe;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.duowan.mobile.jlmusic.R;
import com.yy.mobile.image.CircleImageView;
import com.yy.mobile.image.ImageOptions;
import com.yy.mobile.ui.home.FaceHelper;
import com.yy.mobile.ui.widget.ValueCallback;
import com.garvato.core.subscribe.AttentionFriendInfo;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * 关注列表适配器
 */
public final class SubscribeAdapter extends BaseAdapter {

	/** 列表数据源 */
	private List<AttentionFriendInfo> subscriptions= new ArrayList<AttentionFriendInfo>();;
	
	/**
	 * removeItem calls this without a null check, so it must be set before a removal can empty the
	 * list.
	 */
	private ValueCallback<Integer> emptyListener;
	/** 列表是否可编辑删除 */
	private boolean deleteEnabled;
	private Activity activity;
	private long userId;
	/**
	 * Package-private so that UnsubscribeClickListener can read it at click time; while it is
	 * null, taps do nothing.
	 */
	OnUnsubscribeListener removeListener;

	public SubscribeAdapter(Activity activity, long userId) {
		this.activity = activity;
		this.userId = userId;
	}
	
	/**
	 * 列表为空时回调
	 * @param emptyListener
	 */
	public void setEmptyListener(ValueCallback<Integer> emptyListener) {
		this.emptyListener = emptyListener;
	}

	/**
	 * 设置列表是否可删除
	 * @param deleteEnabled
	 */
	public void setDeleteEnabled(boolean deleteEnabled) {
		this.deleteEnabled = deleteEnabled;
	}
	
	/**
	 * 设置列表数据源
	 * @param items
	 */
	public void setItems(List<AttentionFriendInfo> items) {
		// Keeps the caller's list itself rather than a copy, so addItems and removeItem later
		// change that same list, and it must be mutable.
		this.subscriptions = items;
		notifyDataSetChanged();
	}
	
	/**
	 * 追加数据源列表
	 * @param items
	 */
	public void addItems (List<AttentionFriendInfo> items) {
		subscriptions.addAll(items);
		notifyDataSetChanged();
	}
	
	public void setUnsubscribeListener(OnUnsubscribeListener removeListener) {
		this.removeListener = removeListener;
	}
	
	public List<AttentionFriendInfo> getItems() {
		return subscriptions;
	}
	
	@Override
	public int getCount() {
		return subscriptions.size();
	}

	@Override
	public Object getItem(int position) {
		return subscriptions.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The id is the position, so ids shift when a row above is removed.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		SubscriptionViewHolder holder = null;
		// A new row gets its views looked up once and cached in the tag; a recycled row reuses the
		// cached holder.
		if (convertView == null) {
			holder = new SubscriptionViewHolder(this);
			convertView = LayoutInflater.from(activity).inflate(R.layout.item_subscription_row, parent, false);
			holder.unsubscribeButton = (ImageView)convertView.findViewById(R.id.unsubscribe);
			holder.portraitView = (CircleImageView)convertView.findViewById(R.id.populargirl);
			holder.nameView = (TextView)convertView.findViewById(R.id.profile_name);
			convertView.setTag(holder);
		} else {
			holder = (SubscriptionViewHolder)convertView.getTag();
		}
		AttentionFriendInfo item = (AttentionFriendInfo) getItem(position);
		FaceHelper.show(item.portraitUrl, item.portraitIndex, FaceHelper.FaceType.FriendFace,
				holder.portraitView, ImageOptions.defaultOptions(), R.drawable.default_portrait);
		holder.nameView.setText(item.name);
		
		// The flag is read only when a row is bound, and setDeleteEnabled does not refresh the
		// list, so a change shows up on the next notifyDataSetChanged.
		if (deleteEnabled) {
			holder.unsubscribeButton.setVisibility(View.VISIBLE);
			// A fresh listener on each bind captures this row's current item, so a recycled view
			// never reports the uid of an earlier row.
			holder.unsubscribeButton.setOnClickListener(new UnsubscribeClickListener(this, item));
		} else {
			holder.unsubscribeButton.setVisibility(View.GONE);
		}
		return convertView;
	}

	public void removeItem(long uid) {
		// Stops at the first match, so if a uid appears twice, one copy stays.
		for(Iterator<AttentionFriendInfo> iterator = subscriptions.iterator(); iterator.hasNext();) {
			AttentionFriendInfo info = iterator.next();
			if (info.uid == uid) {
				iterator.remove();
				break;
			}
		}
		
		// Refreshes even when no entry matched.
		notifyDataSetChanged();
		if (getCount() == 0) {
			emptyListener.onValue(0);
		}
	}
}
