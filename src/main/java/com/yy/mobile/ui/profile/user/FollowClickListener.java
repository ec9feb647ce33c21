/*
 * Click handler that sends a follow request to SubscribeService for UserInfoActivity's yyUid; the
 * click itself changes no UI.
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

/** Follows the shown user; onAttentionFriendResult shows the result. */
final class FollowClickListener implements View.OnClickListener {
	final UserInfoActivity activity;

	FollowClickListener(UserInfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// yyUid is read at click time, and nothing here waits for the service's answer.
		CoreManager2.getCore(SubscribeService.class).attentionFriendReq(activity.yyUid);
	}
}
