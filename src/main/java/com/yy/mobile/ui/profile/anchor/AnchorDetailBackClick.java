/*
 * Click listener that closes the anchor detail screen by calling finish on the activity it was
 * built with.
 */
package com.yy.mobile.ui.profile.anchor;

import android.view.View;

final class AnchorDetailBackClick implements View.OnClickListener {
  final AnchorDetailInfoActivity activity;

  AnchorDetailBackClick(AnchorDetailInfoActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onClick(View view) {
    this.activity.finish();
  }
}
