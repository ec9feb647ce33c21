/*
 * Shows a short toast on the photo detail screen once the photo file has been written; the
 * activity serves only as the toast's context.
 */
package com.yy.mobile.ui.gallery;

import android.widget.Toast;

import com.duowan.mobile.jlmusic.R;
import com.yy.mobile.file.FileResponseListener;
import com.yy.mobile.file.data.FileResult;

/** The photo is saved: says so. */
final class SavePhotoSuccessListener implements FileResponseListener<FileResult> {
    private final GalleryAnchorDetailActivity activity;

    SavePhotoSuccessListener(GalleryAnchorDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(FileResult response) {
        // The FileResult, which holds the saved file, is not used; only the consult_save_img_ok
        // message is shown.
        Toast.makeText(activity, R.string.consult_save_img_ok, Toast.LENGTH_SHORT).show();
    }
}
