/*
 * Click handler on ProfileActivity that launches SelectProvinceCityActivity with no extras, so the
 * picker starts without the user's current location.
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

/** Opens the province/city picker; it answers with result code 1. */
final class LocationClickListener implements View.OnClickListener {
    final ProfileActivity activity;

    LocationClickListener(ProfileActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // GenderClickListener uses the same request code 0, so the result code is all that can
        // separate the two answers.
        activity.startActivityForResult(new Intent(activity, SelectProvinceCityActivity.class), 0);
    }
}
