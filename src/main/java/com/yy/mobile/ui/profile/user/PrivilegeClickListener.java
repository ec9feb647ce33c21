/*
 * Click handler that passes its UserInfoActivity to the static UserInfoActivity.openNoblePage,
 * which holds all the logic.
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

/** My own page: "my privileges" (the noble page, or login). */
final class PrivilegeClickListener implements View.OnClickListener {
	final UserInfoActivity activity;

	PrivilegeClickListener(UserInfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// A static call that takes the activity as its argument, so the listener needs nothing
		// beyond that one reference.
		UserInfoActivity.openNoblePage(activity);
	}
}
