/*
 * Dialog item handler for adding the profile user to a group: on click it reports an AddGroup
 * event under the NickNameNum category to the statistics core, tagged with the logged-in user's
 * id.
 */
package com.yy.mobile.ui.profile.user;

import com.yy.mobile.ui.widget.dialog.DialogItemListener;
import com.garvato.core.CoreManager;
import com.garvato.core.auth.IAuthCore;
import com.garvato.core.statistic.StatisticsClient;

final class AddGroupDialogListener implements DialogItemListener {
	final UserInfoActivity activity;

	AddGroupDialogListener(UserInfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick() {
		CoreManager.getCore(StatisticsClient.class).reportEvent(CoreManager.getCore(IAuthCore.class).getUserId(), "NickNameNum", "AddGroup");
		String.valueOf(this.activity.uid);
	}
}
