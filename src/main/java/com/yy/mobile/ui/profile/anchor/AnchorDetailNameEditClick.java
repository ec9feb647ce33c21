/*
 * Click listener that opens InputTextActivity as a single-line editor capped at 7 characters, with
 * request code 1. Unlike the intro and signature editors, it passes no key_set_text extra.
 */
package com.yy.mobile.ui.profile.anchor;

import android.content.Intent;
import android.view.View;

import com.yy.mobile.ui.widget.InputTextActivity;

final class AnchorDetailNameEditClick implements View.OnClickListener {
  final AnchorDetailInfoActivity activity;

  AnchorDetailNameEditClick(AnchorDetailInfoActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onClick(View view) {
    Intent intent = new Intent();
    intent.putExtra("key_set_title", "请输入艺名");
    intent.putExtra("key_set_single_line", true);
    intent.putExtra("key_set_max_text_num", 7);
    intent.setClass(this.activity, InputTextActivity.class);
    this.activity.startActivityForResult(intent, 1);
  }
}
