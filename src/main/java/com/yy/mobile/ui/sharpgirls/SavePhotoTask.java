/*
 * Writes a bitmap to a timestamped JPEG file in the background, then re-enables the save button on
 * the main thread and shows a success or failure toast. saveImage does the work inside
 * doInBackground. After writing, it broadcasts a media-scanner request so the gallery lists the
 * new file. Any exception along the way turns into a false result.
 */
package com.yy.mobile.ui.sharpgirls;

import com.duowan.mobile.jlmusic.R;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;
import android.view.View;
import android.widget.Toast;

import com.yy.mobile.util.FileUtils;
import com.yy.mobile.util.log.Logger2;

import java.io.File;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;

final class SavePhotoTask extends AsyncTask<Void, Void, Boolean> {

    private final SavePhotoClickListener clickListener;
    private final Bitmap bitmap;
    private final View view;

    SavePhotoTask(SavePhotoClickListener clickListener, Bitmap bitmap, View view) {
        this.clickListener = clickListener;
        this.bitmap = bitmap;
        this.view = view;
    }

    @Override
    protected final Boolean doInBackground(Void... voids) {
        return saveImage();
    }

    @Override
    protected final void onPostExecute(Boolean aBoolean) {
        super.onPostExecute(aBoolean);
        // The view is re-enabled for both outcomes, so a failed save can be retried.
        view.setEnabled(true);
        if (aBoolean) {
            Toast.makeText(clickListener.activity.getContext(), R.string.consult_save_img_ok, Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(clickListener.activity.getContext(), R.string.consult_save_img_fail, Toast.LENGTH_SHORT).show();
        }
    }

    private java.lang.Boolean saveImage() {
        try {
            // Quoted parts of the pattern are literal. The name is "sharp_girl_photo_yy_", then an
            // eight-digit date, an underscore, a six-digit time and ".jpg". Two saves within the
            // same second get the same name.
            SimpleDateFormat sdf = new SimpleDateFormat("'yy'_yyyyMMdd_HHmmss.'jpg'");
            clickListener.activity.getContext();
            File photoFile = FileUtils.getFile("sharp_girl_photo_" + sdf.format(new Date()));

            // A file left under that name by an earlier save is removed first, so the new JPEG
            // replaces it.
            if (photoFile.exists()) {
                photoFile.delete();
            }
            FileOutputStream fos = new FileOutputStream(photoFile);
            // Quality 100 writes the JPEG at maximum quality. The stream is flushed and closed
            // before the scan request, so the scanner sees the whole file.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
            fos.flush();
            fos.close();
            //发送广播，通知刷新图库的显示
            Intent intent = new Intent(
                    Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
            intent.setData(Uri.fromFile(new File(photoFile.getPath())));
            Logger2.debug("Orange", "new file url = " + Uri.fromFile(photoFile).toString());
            clickListener.activity.sendBroadcast(intent);
            return true;
        } catch (Exception e) {
            return false;
        }
    }
}
