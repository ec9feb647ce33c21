/*
 * Click handler for a photo's author row in the staggered grid. It reports a statistics event with
 * fixed codes, then opens a profile for the photo's author id using the adapter's context.
 */
package com.yy.mobile.ui.gallery;

import android.view.View;

import com.yy.mobile.ui.utils.ActivityNavigator;
import com.garvato.core.CoreManager;
import com.garvato.core.auth.IAuthCore;
import com.garvato.core.gallery.module.PhotoInfo;
import com.garvato.core.statistic.IMyInfoCoreClient;

final class PhotoAuthorClickListener implements View.OnClickListener {

	final PhotoInfo		photo;
	final StaggeredPhotoAdapter	adapter;

	PhotoAuthorClickListener(StaggeredPhotoAdapter staggeredPhotoAdapter, PhotoInfo photoInfo) {
		this.adapter = staggeredPhotoAdapter;
		this.photo = photoInfo;
	}

	@Override
	public final void onClick(View view) {
		IMyInfoCoreClient myInfoClient = CoreManager.getCore(IMyInfoCoreClient.class);
		long userId = CoreManager.getCore(IAuthCore.class).getUserId();
		myInfoClient.reportEvent(userId, "1003", "0004");

		// An isAnchor of 1 opens the anchor profile and 0 opens the user profile; any other value
		// only reports the event and navigates nowhere.
		if (photo.isAnchor == 1)
			ActivityNavigator.openAnchorInfo(adapter.context, photo.photoAnchorId);
		else if (photo.isAnchor == 0)
			ActivityNavigator.openUserInfo(adapter.context, photo.photoAnchorId);
	}
}
