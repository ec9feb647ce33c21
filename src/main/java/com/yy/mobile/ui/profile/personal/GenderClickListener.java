/*
 * Click handler that launches SelectGenderActivity from ProfileActivity, seeding it with the
 * gender currently held in the activity's userInfo.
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

/** Opens the gender picker; it answers with result code 3 and "result_select_gender". */
final class GenderClickListener implements View.OnClickListener {
    final ProfileActivity activity;

    GenderClickListener(ProfileActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(activity, SelectGenderActivity.class);
        // Male maps to 0 and every other case maps to 1, including a null userInfo, so a profile
        // that has not loaded yet opens with 1 preselected.
        intent.putExtra("key_set_current_gender", activity.userInfo != null && activity.userInfo.gender == UserInfo.Gender.Male ? 0 : 1);
        // LocationClickListener uses the same request code 0, so only the result code can separate
        // the two pickers' answers.
        activity.startActivityForResult(intent, 0);
    }
}
