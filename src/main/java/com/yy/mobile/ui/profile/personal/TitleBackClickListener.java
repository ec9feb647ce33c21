/*
 * Title-bar back handler for ProfileActivity: a click finishes the activity, with the same effect
 * as UserBackClickListener.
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

/** Closes the profile editor. */
final class TitleBackClickListener implements View.OnClickListener {
    final ProfileActivity activity;

    TitleBackClickListener(ProfileActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // Only finish() is called, so nothing entered in the editor is saved by this handler
        // itself.
        activity.finish();
    }
}
