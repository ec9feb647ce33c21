/*
 * Click handler for the profile's song row: reports a TaShenQu event under TaInfo for the
 * logged-in user, then opens the record page for the profile's yyUid, passing 2 and false.
 */
package com.yy.mobile.ui.profile.user;

import android.view.View;

import com.yy.mobile.ui.utils.ActivityNavigator;
import com.garvato.core.CoreManager;
import com.garvato.core.auth.IAuthCore;
import com.garvato.core.statistic.StatisticsClient;

final class ShenquEntryClickListener implements View.OnClickListener {
	final UserInfoActivity activity;

	ShenquEntryClickListener(final UserInfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		CoreManager.getCore(StatisticsClient.class).reportEvent(
				CoreManager.getCore(IAuthCore.class).getUserId(),
				"TaInfo", "TaShenQu");
		ActivityNavigator.openRecordPage(activity, activity.yyUid,
				2, false);
	}
}
