/*
 * Click listener that starts SelectProvinceCityActivity for a result with request code 0.
 * AnchorDetailGenderClick uses the same code.
 */
package com.yy.mobile.ui.profile.anchor;

import android.content.Intent;
import android.view.View;

import com.yy.mobile.ui.widget.SelectProvinceCityActivity;

final class AnchorDetailLocationClick implements View.OnClickListener {
  final AnchorDetailInfoActivity activity;

  AnchorDetailLocationClick(AnchorDetailInfoActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onClick(View view) {
    Intent intent = new Intent();
    // The intent's component is built from the activity's context3 field, while the activity
    // itself starts it.
    intent.setClass(this.activity.context3, SelectProvinceCityActivity.class);
    this.activity.startActivityForResult(intent, 0);
  }
}
