/*
 * Item-click handler for the activity's grid. It reports a statistics event with fixed codes for
 * the current user, then opens the anchor gallery detail screen for the tapped photo.
 */
package com.yy.mobile.ui.gallery;

import android.view.View;
import android.widget.AdapterView;

import com.yy.mobile.ui.utils.ActivityNavigator;
import com.garvato.core.CoreManager;
import com.garvato.core.auth.IAuthCore;
import com.garvato.core.statistic.IMyInfoCoreClient;

final class GridItemClickListener implements AdapterView.OnItemClickListener {

	final StaggeredGridActivity	activity;

	GridItemClickListener(StaggeredGridActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
		IMyInfoCoreClient myInfoClient = CoreManager.getCore(IMyInfoCoreClient.class);
		long userId = CoreManager.getCore(IAuthCore.class).getUserId();
		// The report runs before navigation on every tap, whatever photo is tapped.
		myInfoClient.reportEvent(userId, "1001", "0005");

		// Sends the adapter's photo at the clicked position, and photoCount + 1 rather than
		// photoCount.
		ActivityNavigator.openGalleryAnchorDetail(activity, activity.anchorId, activity.albumId,
				activity.adapter.getPhoto(position), activity.photoCount + 1, activity.isLastPage);
	}
}
