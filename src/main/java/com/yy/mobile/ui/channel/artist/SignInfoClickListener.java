/*
 * On click, a logged-in user gets a statistics event and the sign-in records web page for the
 * fragment's user; anyone else is sent to login.
 */
package com.yy.mobile.ui.channel.artist;

import android.content.Context;
import android.view.View;

import com.yy.mobile.ui.utils.ActivityNavigator;
import com.garvato.core.ApiUrls;
import com.garvato.core.CoreManager;
import com.garvato.core.auth.IAuthCore;
import com.garvato.core.statistic.StatisticsClient;

final class SignInfoClickListener implements View.OnClickListener {

	final UserSignFragment fragment;

	SignInfoClickListener(UserSignFragment fragment) {
		this.fragment = fragment;
	}

	public final void onClick(View view) {
		// The early return stops the login redirect from also firing for a logged-in user.
		if (this.fragment.isLogined()) {
			CoreManager.getCore(StatisticsClient.class).sendEventStatistic(
					CoreManager.getCore(IAuthCore.class).getUserId(),
					"0503", "0003");
			// The page is picked by appending the fragment's currentUid as the owUid query
			// parameter, e.g. uid 42 gives "?owUid=42".
			String url = ApiUrls.signInRecords + "?owUid="
					+ this.fragment.currentUid;
			ActivityNavigator.openWebPage(this.fragment.getActivity(), url);
			return;
		}
		ActivityNavigator.toLogin((Context) this.fragment.getActivity());
	}
}
