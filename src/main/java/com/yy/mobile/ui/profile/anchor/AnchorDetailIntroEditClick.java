/*
 * Click listener that opens InputTextActivity as a multi-line editor capped at 500 characters,
 * with request code 3.
 */
package com.yy.mobile.ui.profile.anchor;

import android.content.Intent;
import android.view.View;

import com.yy.mobile.ui.widget.InputTextActivity;

final class AnchorDetailIntroEditClick implements View.OnClickListener {
  final AnchorDetailInfoActivity activity;

  AnchorDetailIntroEditClick(AnchorDetailInfoActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onClick(View view) {
    Intent intent = new Intent();
    intent.putExtra("key_set_title", "艺人简介");
    intent.putExtra("key_set_single_line", false);
    intent.putExtra("key_set_max_text_num", 500);
    // The starting text is whatever introView currently shows, not a stored field. So this click
    // needs no loaded userInfo.
    intent.putExtra("key_set_text", this.activity.introView.getText().toString());
    intent.setClass(this.activity, InputTextActivity.class);
    this.activity.startActivityForResult(intent, 3);
  }
}
