/*
 * Does nothing while currentPhoto is null, so a tap before any photo is shown has no effect.
 */
package com.yy.mobile.ui.gallery;

import com.yy.mobile.ui.widget.dialog.DialogItemListener;

/** Menu item "save to album": saves the photo shown to the phone. */
final class SavePhotoClick implements DialogItemListener {
    private final GalleryAnchorDetailActivity activity;

    SavePhotoClick(GalleryAnchorDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick() {
        if (activity.currentPhoto != null) {
            activity.savePhotoToAlbum();
        }
    }
}
