package com.garvato.core.truelove;

import com.garvato.core.ICoreModule;

/**
 * Core module for the true-love feature: update info, ranking list and likes.
 */
public interface TrueLoveCore extends ICoreModule {

	/**
	 * 获取更新信息
	 */
	void requestInfo();

	/**
	 * 获取榜单
	 */
	void requestRecords();

	/**
	 * 点赞
	 */
	void requestZan();

	/**
	 * Asks whether the logged-in fan may give the privilege like to the top-mic anchor's song;
	 * answered by ITrueLoveClient.onQueryShenquPrivilegeLikeStatus.
	 */
	void queryPrivilegeLikeStatus();
}
