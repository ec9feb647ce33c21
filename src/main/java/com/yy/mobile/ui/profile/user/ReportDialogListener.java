/*
 * Menu item for the user page that, on click, reports one statistics event and opens nothing: the
 * event name "NickNameNum" with the label "Report".
 */
package com.yy.mobile.ui.profile.user;

import android.graphics.Bitmap;
import android.view.View;

import com.garvato.core.CoreManager;
import com.garvato.core.CoreManager2;
import com.garvato.core.auth.IAuthCore;
import com.garvato.core.statistics.StatisticsClient;
import com.garvato.core.subscribe.SubscribeService;
import com.yy.mobile.image.ImageInterceptor;
import com.yy.mobile.ui.utils.ActivityNavigator;
import com.yy.mobile.ui.widget.dialog.DialogItemListener;

/** More menu: report. Like add friend / add group it only sends the statistics event. */
final class ReportDialogListener implements DialogItemListener {
	final UserInfoActivity activity;

	ReportDialogListener(UserInfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick() {
		// The user id is read from the auth core at tap time, so the event goes to the account
		// logged in when the item is chosen.
		CoreManager.getCore(StatisticsClient.class).reportEvent(
				CoreManager.getCore(IAuthCore.class).getUserId(), "NickNameNum", "Report");
	}
}
