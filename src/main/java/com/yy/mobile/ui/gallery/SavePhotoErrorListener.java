/*
 * Shows a short toast on the photo detail screen when saving the current photo fails; the activity
 * serves only as the toast's context.
 */
package com.yy.mobile.ui.gallery;

import android.widget.Toast;

import com.duowan.mobile.jlmusic.R;
import com.yy.mobile.file.FileErrorListener;
import com.yy.mobile.file.FileRequestException;

/** The photo could not be saved: says so. */
final class SavePhotoErrorListener implements FileErrorListener {
    private final GalleryAnchorDetailActivity activity;

    SavePhotoErrorListener(GalleryAnchorDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(FileRequestException error) {
        // The exception is neither shown nor logged, so every failure gives the same
        // consult_save_img_fail message.
        Toast.makeText(activity, R.string.consult_save_img_fail, Toast.LENGTH_SHORT).show();
    }
}
