/*
 * Opens the detail screen for the row's item, handing over the whole detail list and the item's
 * index in it, then reports a leaderboard click to statistics. The adapter sets the item on each
 * bind.
 */
package com.yy.mobile.ui.shenqu;

import android.view.View;

import com.yy.mobile.ui.utils.ActivityNavigator;
import com.garvato.core.CoreManager;
import com.garvato.core.auth.IAuthCore;
import com.garvato.core.statistics.StatisticsClient;
import com.garvato.core.shenqu.ShenquProtocol.ShenquDetailMarshall;

import java.util.ArrayList;

final class WeeklyRankClickListener implements View.OnClickListener {

	final ShenquListAdapter adapter;

	WeeklyRankClickListener(ShenquListAdapter shenquListAdapter) {
		adapter = shenquListAdapter;
	}

	@Override
	public void onClick(View v) {

		// The index comes from details rather than from the list row, so the title line does not
		// shift it; indexOf gives the first match, or -1 if the item is absent.
		position = adapter.details.indexOf(detail);
		ActivityNavigator.openShenquDetail(adapter.context,
				detail, position,
				(ArrayList<ShenquDetailMarshall>) adapter.details,"12006");

		// The event is tagged with the current user id taken from IAuthCore.
		CoreManager.getCore(StatisticsClient.class).reportEvent(CoreManager.getCore(IAuthCore.class).getUserId(),
				"ShenQuZPClick", "label_weekly_leaderboards");
	}

	public void setDetail(ShenquDetailMarshall detail) {
		this.detail = detail;

	}

	private ShenquDetailMarshall detail;

	private int position;

}
