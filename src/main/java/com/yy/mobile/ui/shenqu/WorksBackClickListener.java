/*
 * Closes WorksShenquActivity when its back view is clicked.
 */
package com.yy.mobile.ui.shenqu;

import android.view.View;

final class WorksBackClickListener implements View.OnClickListener {
  final WorksShenquActivity activity;

  WorksBackClickListener(final WorksShenquActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onClick(View v) {
    activity.finish();
  }
}
