/*
 * Dialog item handler that reports a "JoinChannel" event, then opens channel access for the number
 * in anchorDataStamp, passing 0 and "12004" as the other arguments.
 */
package com.yy.mobile.ui.profile.anchor;

import android.widget.Toast;

import com.yy.mobile.ui.utils.ActivityNavigator;
import com.yy.mobile.ui.widget.dialog.DialogItemListener;
import com.garvato.core.CoreManager;
import com.garvato.core.auth.IAuthCore;
import com.garvato.core.statistic.StatisticsClient;

final class JoinChannelDialogListener  implements DialogItemListener{
	final NewAnchorInfoActivity activity;
	JoinChannelDialogListener(NewAnchorInfoActivity activity){
		this.activity = activity;
	}
	@Override
	public final void onClick() {
		StatisticsClient sc = CoreManager.getCore(StatisticsClient.class);
		sc.reportEvent(CoreManager.getCore(IAuthCore.class).getUserId(), "NickNameNum", "JoinChannel");
  		// A stored number of 0 shows a toast instead of navigating.
  		if (this.activity.anchorDataStamp == 0L)
  			Toast.makeText(this.activity, "直播间频道号不能为0", Toast.LENGTH_SHORT).show();
  		else
  			ActivityNavigator.openChannelAccess(this.activity, this.activity.anchorDataStamp, 0L, "12004");
	}
}
