/*
 * Dialog item handler that, when tapped, reports an "AddFriend" event under the "NickNameNum"
 * category for the signed-in user through the statistics client.
 */
package com.yy.mobile.ui.profile.anchor;

import com.yy.mobile.ui.widget.dialog.DialogItemListener;
import com.garvato.core.CoreManager;
import com.garvato.core.auth.IAuthCore;
import com.garvato.core.statistic.StatisticsClient;

final class AddFriendDialogListener implements DialogItemListener {
	final NewAnchorInfoActivity activity;
	
	AddFriendDialogListener(NewAnchorInfoActivity activity){
		this.activity = activity;
	}
	@Override
	public final void onClick(){
		StatisticsClient sc = CoreManager.getCore(StatisticsClient.class);
		// The user id is read from the auth core at click time, not when the listener is built.
		sc.reportEvent(CoreManager.getCore(IAuthCore.class).getUserId(), "NickNameNum", "AddFriend");
		String.valueOf(this.activity.anchorDataStamp);
	}
}
