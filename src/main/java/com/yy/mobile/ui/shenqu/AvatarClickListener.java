/*
 * Reads the fragment's anchorId when the avatar is tapped and opens that anchor's info screen in
 * the fragment's activity.
 */
package com.yy.mobile.ui.shenqu;

import android.view.View;

import com.yy.mobile.ui.utils.ActivityNavigator;

/**
 * The owner's avatar: opens the anchor's page.
 */
final class AvatarClickListener implements View.OnClickListener {
    final ShenquDetailFragment fragment;

    AvatarClickListener(ShenquDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // A zero anchorId is ignored, so taps made before the id is set do nothing.
        if (fragment.anchorId != 0) {
            ActivityNavigator.openAnchorInfo(fragment.getActivity(), fragment.anchorId);
        }
    }
}
