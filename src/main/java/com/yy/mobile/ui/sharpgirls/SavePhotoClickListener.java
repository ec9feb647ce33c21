/*
 * Saves the image shown in the photo viewer. It turns the current drawable into a bitmap and hands
 * it to SavePhotoTask, which writes it off the main thread.
 */
package com.yy.mobile.ui.sharpgirls;

import android.graphics.Bitmap;
import android.view.View;

final class SavePhotoClickListener implements View.OnClickListener {

    final SharpGirlsPhotoActivity activity;

    SavePhotoClickListener(SharpGirlsPhotoActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(final View v) {
        if (activity.currentImageView.getDrawable() != null) {
            // The button stays disabled until SavePhotoTask's onPostExecute re-enables it, so a
            // second save cannot start while one is running. If there is no drawable, nothing is
            // saved and the button stays enabled.
            v.setEnabled(false);
            Bitmap bitmap = SharpGirlsPhotoActivity.drawableToBitmap(activity.currentImageView.getDrawable());
            new SavePhotoTask(this, bitmap, v).execute();
        }
    }
}
