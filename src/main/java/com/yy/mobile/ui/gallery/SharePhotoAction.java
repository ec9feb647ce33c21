/*
 * Dialog-item action on the anchor detail screen that shares the current photo, and does nothing
 * when the activity's network check fails.
 */
package com.yy.mobile.ui.gallery;

import com.yy.mobile.ui.widget.dialog.DialogItemListener;

final class SharePhotoAction implements DialogItemListener {

    final GalleryAnchorDetailActivity	activity;

    SharePhotoAction(GalleryAnchorDetailActivity galleryAnchorDetailActivity) {
        this.activity = galleryAnchorDetailActivity;
    }

    @Override
    public final void onItemClick() {
        if (!activity.checkNetToast())
            return;
        // Passes the anchor id, the current photo's id and a fixed 1.
        activity.onPhotoShare(activity.anchorId, activity.currentPhoto.photoId, 1);
    }
}
