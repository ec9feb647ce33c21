/*
 * Sends a report for the current photo, with the activity's anchor id, to the gallery core.
 * Nothing is sent when checkNetToast returns false.
 */
package com.yy.mobile.ui.gallery;

import com.garvato.core.CoreManager2;
import com.garvato.core.gallery.IGalleryCore;
import com.yy.mobile.ui.widget.dialog.DialogItemListener;

/** Menu item "report": reports the photo shown. */
final class ReportPhotoAction implements DialogItemListener {
    private final GalleryAnchorDetailActivity activity;

    ReportPhotoAction(GalleryAnchorDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick() {
        if (!activity.checkNetToast()) {
            return;
        }
        CoreManager2.getCore(IGalleryCore.class).reportPhoto(activity.anchorId, activity.currentPhoto.photoId);
    }
}
