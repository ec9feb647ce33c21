/*
 * Handles clicks on a title row: it reports a statistics event for the current user, using a
 * different event for each of two cases decided by the row's tag id. For tag id "10003" the event
 * carries the tag id and name joined by a dash. Otherwise it opens the anchor info page for the
 * channel's current top-mic id.
 */
package com.yy.mobile.ui.channel;

import android.view.View;

import com.yy.mobile.ui.utils.ActivityNavigator;
import com.garvato.core.CoreManager;
import com.garvato.core.CoreManager2;
import com.garvato.core.auth.IAuthCore;
import com.garvato.core.shenqu.ShenquProtocol;
import com.garvato.core.statistic.StatisticsClient;

// 单项的标签点击监听器
final class ShenquTagClickListener implements View.OnClickListener {
	final ShenquProtocol.ShenquDetailMarshall marshall;
	final ShenquSongAdapter owner;
	
	ShenquTagClickListener(ShenquSongAdapter adapter, ShenquProtocol.ShenquDetailMarshall m) {
		owner = adapter;
		marshall = m;
	}
	
	@Override
	public final void onClick(View v) {
		if ("10003".equals(marshall.getTagId())) {
			// 统计点击行为
			CoreManager.getCore(StatisticsClient.class).reportEvent(
					CoreManager.getCore(IAuthCore.class).getUserId(), 
					"ShenQuPageTagClick", marshall.getTagId() + "-" + marshall.getTagName());
			owner.worksFragment.getContext();
			marshall.getTagId();
			marshall.getTagName();
		} else {
			CoreManager.getCore(StatisticsClient.class).reportEvent(
					CoreManager.getCore(IAuthCore.class).getUserId(), 
					"0510", "0002");
			ActivityNavigator.openAnchorInfo(owner.worksFragment.getContext(), 
					CoreManager2.getChannelCore().getCurrentTopMicId());
		}
	}
}
