/*
 * Handles a tap on a row's unsubscribe button by passing that row's uid to the adapter's listener,
 * if one is set when the tap happens. It removes no row itself.
 */
package com.yy.mobile.ui.profile.subscribe;

import android.view.View;

import com.garvato.core.subscribe.AttentionFriendInfo;

/**
 * 移除关注按钮点击事件
 */
final class UnsubscribeClickListener implements View.OnClickListener {

	final SubscribeAdapter adapter;
	final AttentionFriendInfo subscription;
	
	UnsubscribeClickListener(SubscribeAdapter adapter, AttentionFriendInfo subscription) {
		this.adapter = adapter;
		this.subscription = subscription;
	}

	@Override
	public void onClick(View arg0) {
		if (adapter.removeListener != null) {
			adapter.removeListener.onUnsubscribe(subscription.uid);
		}
	}
}
