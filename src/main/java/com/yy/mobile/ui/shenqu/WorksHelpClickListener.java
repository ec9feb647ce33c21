/*
 * Toggles the sub fragment that the SubManager singleton returns for WorksShenquActivity on each
 * click.
 */
package com.yy.mobile.ui.shenqu;

import android.view.View;

import com.yy.mobile.ui.home.SubManager;

final class WorksHelpClickListener implements View.OnClickListener {
  final WorksShenquActivity activity;

  WorksHelpClickListener(final WorksShenquActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onClick(View v) {
    SubManager.getInstance().getSubFragment(activity).toggle();
  }
}
