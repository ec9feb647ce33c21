/*
 * Click handler for UserInfoActivity's avatar that opens the 640x640 icon URL through
 * ActivityNavigator.openPhotoUrl.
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

/** Shows the 640x640 avatar full size when the user has one. */
final class AvatarClickListener implements View.OnClickListener {
	final UserInfoActivity activity;

	AvatarClickListener(UserInfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// Both checks matter: without hasBigIcon the click does nothing, and without the null
		// check a click before userInfo is set would throw.
		if (activity.hasBigIcon && activity.userInfo != null) {
			ActivityNavigator.openPhotoUrl(activity, activity.userInfo.iconUrl_640_640);
		}
	}
}
