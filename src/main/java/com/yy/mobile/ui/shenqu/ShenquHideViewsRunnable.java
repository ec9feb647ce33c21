/*
 * Runnable that hides the video controls and the traffic layout when run. controlsView must be set
 * by then, while trafficLayout may be null and is then skipped.
 */
package com.yy.mobile.ui.shenqu;

import android.view.View;

final class ShenquHideViewsRunnable implements Runnable {
  final VLCVideoFragment fragment;

  ShenquHideViewsRunnable(final VLCVideoFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public final void run() {
    fragment.controlsView.setVisibility(View.GONE);
    if (fragment.trafficLayout != null) {
      fragment.trafficLayout.setVisibility(View.GONE);
    }
  }
}
