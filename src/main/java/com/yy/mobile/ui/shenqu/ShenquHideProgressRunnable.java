/*
 * Runnable that hides the fragment's freeTextView when run, and does nothing if that view is null.
 */
package com.yy.mobile.ui.shenqu;

import android.view.View;

final class ShenquHideProgressRunnable implements Runnable {
  final VLCVideoFragment fragment;

  ShenquHideProgressRunnable(final VLCVideoFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public final void run() {
    if (fragment.freeTextView != null) {
      fragment.freeTextView.setVisibility(View.GONE);
    }
  }
}
