/*
 * One listener serves two hosts. The constructor used sets exactly one of fragment and activity,
 * and onClick branches on which one is set.
 */
package com.yy.mobile.ui.profile.personal;

import android.view.View;

import com.duowan.mobile.jlmusic.R;
import com.yy.mobile.ui.utils.PhotoNavigator;

/**
 * Changes the avatar: the take-photo / pick-photo choice (request codes 2010 / 2011, answered with
 * "portrait_clip_key"). A guest in the profile tab is asked to log in instead.
 */
final class AvatarClickListener implements View.OnClickListener {
    /**
     * Null when built for ProfileActivity; onClick checks activity first, so this field is never
     * read in that case.
     */
    final ProfileFragment fragment;
    final ProfileActivity activity;

    AvatarClickListener(ProfileFragment fragment) {
        this.fragment = fragment;
        this.activity = null;
    }

    AvatarClickListener(ProfileActivity activity) {
        this.fragment = null;
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        if (activity != null) {
            // ProfileActivity shows its own prepared menu items with a cancel entry, with no login
            // check.
            activity.dialogManager3.showItemsDialog(activity.menuItems, activity.getString(R.string.str_cancel));
        } else if (fragment.isLogined()) {
            PhotoNavigator.showPhotoSourceDialog(null, fragment);
        } else {
            fragment.showLoginDialog();
        }
    }
}
