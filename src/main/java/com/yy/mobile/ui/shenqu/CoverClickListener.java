/*
 * Switches between the expanded details and the normal action layout, and uses the cover view's
 * tag as its only state.
 */
package com.yy.mobile.ui.shenqu;

import android.view.View;

/**
 * The cover: shows the full details the first time, folds them the next.
 */
final class CoverClickListener implements View.OnClickListener {
    final ShenquDetailFragment fragment;

    CoverClickListener(ShenquDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // expandShenquInfo tags the cover, updateActionVisibility clears the tag.
        if (fragment.coverImage.getTag() == null) {
            fragment.expandShenquInfo();
        } else {
            fragment.updateActionVisibility();
        }
    }
}
