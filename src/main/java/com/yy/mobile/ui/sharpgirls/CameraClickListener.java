/*
 * Launches the system camera from a dialog button. The camera is told to write the shot into a
 * fixed temp file and to report back under request code 2002.
 */
package com.yy.mobile.ui.sharpgirls;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.yy.mobile.util.FileUtils;
import com.yy.mobile.util.log.Logger2;

import java.io.File;

final class CameraClickListener implements View.OnClickListener {

    private final Dialog dialog;
    private final Activity activity;

    CameraClickListener(Dialog dialog, Activity activity) {
        this.dialog = dialog;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        dialog.dismiss();
        Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");
        Activity ctx = activity;
        File cameraFile = FileUtils.getFile("picture_taker_temp.jpg");
        // remove any leftover temp file
        cameraFile.delete();
        // The "output" extra gives the camera app a file URI to store the full image at, instead
        // of returning only a small bitmap in the result.
        intent.putExtra("output", Uri.fromFile(cameraFile));
        // Starting the intent can throw, for example when no app handles image capture. The
        // failure is only logged, and the dialog stays dismissed.
        try {
            activity.startActivityForResult(intent, 2002);
        } catch (Exception e) {
            Logger2.error(this, "takePotoFromCamera fail, %s", e);
        }
    }
}
