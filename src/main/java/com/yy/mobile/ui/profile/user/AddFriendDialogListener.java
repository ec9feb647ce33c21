/*
 * Dialog item handler for adding the profile user as a friend: on click it reports an AddFriend
 * event under the NickNameNum category to the statistics core, tagged with the logged-in user's
 * id.
 */
package com.yy.mobile.ui.profile.user;

import com.yy.mobile.ui.widget.dialog.DialogItemListener;
import com.garvato.core.CoreManager;
import com.garvato.core.auth.IAuthCore;
import com.garvato.core.statistic.StatisticsClient;

final class AddFriendDialogListener implements DialogItemListener {
	final UserInfoActivity activity;

	AddFriendDialogListener(UserInfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick() {
		CoreManager.getCore(StatisticsClient.class).reportEvent(
				CoreManager.getCore(IAuthCore.class).getUserId(),
				"NickNameNum", "AddFriend");
		String.valueOf(this.activity.uid);
	}
}
