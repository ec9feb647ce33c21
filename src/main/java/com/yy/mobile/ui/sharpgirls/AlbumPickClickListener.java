/*
 * Opens the album picker from a dialog button. The click closes the dialog, empties the photo
 * selection held by the sharp-girl core so that picking starts from nothing, and launches
 * AlbumPickActivity with a config that caps the pick at maxCount photos and sets the picker's
 * colour and button styles.
 */
package com.yy.mobile.ui.sharpgirls;

import com.duowan.mobile.jlmusic.R;
import android.app.Activity;
import android.app.Dialog;
import android.view.View;

import com.yy.mobile.ui.widget.photopicker.AlbumPickActivity;
import com.yy.mobile.ui.widget.photopicker.PhotoPickerConfig;
import com.garvato.core.CoreManager;
import com.garvato.core.sharpgirl.ISharpGirlCore;

final class AlbumPickClickListener implements View.OnClickListener {

    private final Dialog dialog;
    private final int maxCount;
    private final Activity activity;

    AlbumPickClickListener(Dialog dialog, int maxCount, Activity activity) {
        this.dialog = dialog;
        this.maxCount = maxCount;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        dialog.dismiss();
        CoreManager.getCore(ISharpGirlCore.class).clearSelectedPhotos();
        PhotoPickerConfig config = new PhotoPickerConfig();
        config.setPictureAmount(maxCount);
        config.setThemeColor(R.color.yellow_fad834);
        config.setItemCheckboxStyle();
        config.setHideTitleRight();
        config.setCompleteButtonBackgroundRes();
        config.setCompleteButtonTextRes();
        config.setTitleRes();
        // The calling activity receives the picked photos in its result callback under request
        // code 2005, so the code it checks there must match this one.
        AlbumPickActivity.pick(activity, 2005, config.toBundle());
    }
}
