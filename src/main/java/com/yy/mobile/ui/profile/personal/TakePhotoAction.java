/*
 * Dialog item for ProfileActivity that starts PhotoNavigator's photo flow with request code 2010,
 * the counterpart of GalleryAction's 2011.
 */
package com.yy.mobile.ui.profile.personal;

import android.content.Intent;
import android.view.View;

import com.duowan.mobile.jlmusic.R;
import com.garvato.core.user.UserInfo;
import com.yy.mobile.ui.utils.PhotoNavigator;
import com.yy.mobile.ui.widget.InputTextActivity;
import com.yy.mobile.ui.widget.SelectGenderActivity;
import com.yy.mobile.ui.widget.SelectProvinceCityActivity;
import com.yy.mobile.ui.widget.dialog.DialogItem;
import com.yy.mobile.ui.widget.dialog.DialogItemListener;

import java.util.ArrayList;

/** Avatar menu: take a photo (request 2010, answered with "portrait_clip_key"). */
final class TakePhotoAction implements DialogItemListener {
    final ProfileActivity activity;

    TakePhotoAction(ProfileActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick() {
        // Only the request code and the number after it differ from the gallery call, which passes
        // 3 where this passes 1; the trailing 2 and the nulls match.
        PhotoNavigator.startTakePhoto(activity, null, 2010, 1, 2, null);
    }
}
