package com.yy.mobile.ui.profile.subscribe;

/**
 * 移除关注操作监听器
 */
public interface OnUnsubscribeListener {

	/**
	 * 移除操作
	 * @param uid 关注人的id
	 */
	void onUnsubscribe(long uid);
	
}
