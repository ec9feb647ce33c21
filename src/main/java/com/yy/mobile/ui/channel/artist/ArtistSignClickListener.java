/*
 * On each click, sends a statistics event for the current user and then asks the artist core to
 * sign for that user with fixed arguments. There is no login check first.
 */
package com.yy.mobile.ui.channel.artist;

import android.view.View;

import com.garvato.core.CoreManager;
import com.garvato.core.CoreManager2;
import com.garvato.core.artist.ArtistCore;
import com.garvato.core.auth.IAuthCore;
import com.garvato.core.statistic.StatisticsClient;

final class ArtistSignClickListener implements View.OnClickListener {

	final UserSignFragment fragment;

	ArtistSignClickListener(UserSignFragment fragment) {
		this.fragment = fragment;
	}

	public final void onClick(View view) {
		CoreManager.getCore(StatisticsClient.class).sendEventStatistic(
				CoreManager.getCore(IAuthCore.class).getUserId(),
				"0503", "0002");
		// The user id here comes from CoreManager2's auth core, while the statistic above reads it
		// through CoreManager.
		CoreManager.getCore(ArtistCore.class).artistSign(CoreManager2.getAuthCore().getUserId(), 0L, 1,
				1, 1, 1, 1, "");
	}
}
