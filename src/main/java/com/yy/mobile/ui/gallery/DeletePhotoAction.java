/*
 * Runs when the delete item of the owner menu is picked. It builds a one-element id list because
 * the core's delete takes a batch of ids, together with the activity's anchor and album.
 */
package com.yy.mobile.ui.gallery;

import com.garvato.core.CoreManager2;
import com.garvato.core.gallery.IGalleryCore;
import com.yy.mobile.ui.widget.dialog.DialogItemListener;

import java.util.ArrayList;
import java.util.List;

/** Owner menu item "delete": deletes the photo shown; onBatchDetelePhoto then reloads the pager. */
final class DeletePhotoAction implements DialogItemListener {
    private final GalleryAnchorDetailActivity activity;

    DeletePhotoAction(GalleryAnchorDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick() {
        // When checkNetToast returns false, nothing is sent to the core.
        if (!activity.checkNetToast()) {
            return;
        }
        List<Long> ids = new ArrayList<Long>();
        ids.add(activity.currentPhoto.photoId);
        CoreManager2.getCore(IGalleryCore.class).deletePhotos(ids, activity.anchorId, activity.albumId);
    }
}
