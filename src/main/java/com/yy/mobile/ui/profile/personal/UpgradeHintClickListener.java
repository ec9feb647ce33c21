/*
 * Click handler that builds a two-item menu dialog through ProfileActivity's dialogManager3, with
 * the help text as the first item and a dismiss item second.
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

/** Explains how credits (hours) are earned, as the anchor detail page does. */
final class UpgradeHintClickListener implements View.OnClickListener {
    final ProfileActivity activity;

    UpgradeHintClickListener(ProfileActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        ArrayList<DialogItem> items = new ArrayList<DialogItem>();
        // The help text goes in with a null listener; only the second item is given one.
        items.add(new DialogItem(activity.getString(R.string.anchor_detail_points_help), null));
        // The listener's body is empty, so choosing this item triggers no action of its own.
        items.add(new DialogItem("知道了", new DialogItemListener() {
            @Override
            public void onClick() {
            }
        }));
        // The dialog title is a string literal, while the help text comes from resources.
        activity.dialogManager3.showMenuDialog("积分提示", items);
    }
}
