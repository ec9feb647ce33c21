/*
 * Click listener that opens SelectGenderActivity for a result with request code 0. It passes the
 * current gender as an int extra, and does nothing until userInfo has loaded.
 */
package com.yy.mobile.ui.profile.anchor;

import android.content.Intent;
import android.view.View;

import com.yy.mobile.ui.widget.SelectGenderActivity;
import com.garvato.core.user.UserInfo;

final class AnchorDetailGenderClick implements View.OnClickListener {
  final AnchorDetailInfoActivity activity;

  AnchorDetailGenderClick(AnchorDetailInfoActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onClick(View view) {
    if(this.activity.userInfo != null) {
      Intent intent = new Intent();
      // The extra is 0 only for Male. Every other gender value, including null, is sent as 1.
      int gender = 1;
      if(this.activity.userInfo.gender == UserInfo.Gender.Male) {
        gender = 0;
      }

      intent.putExtra("key_set_current_gender", gender);
      intent.setClass(this.activity, SelectGenderActivity.class);
      this.activity.startActivityForResult(intent, 0);
    }
  }
}
