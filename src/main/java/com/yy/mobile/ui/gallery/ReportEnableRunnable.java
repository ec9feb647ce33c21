/*
 * Undoes the report button's disabled state by enabling it and restoring the white text color. The
 * null check covers a button that is not set.
 */
package com.yy.mobile.ui.gallery;

import com.duowan.mobile.jlmusic.R;

/** Re-enables the report button 5 s after a report. */
final class ReportEnableRunnable implements Runnable {
    private final GalleryAnchorDetailActivity activity;

    ReportEnableRunnable(GalleryAnchorDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (activity.reportButton != null) {
            activity.reportButton.setEnabled(true);
            activity.reportButton.setTextColor(activity.getResources().getColor(R.color.white));
        }
    }
}
