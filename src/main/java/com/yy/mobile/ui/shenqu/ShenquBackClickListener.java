/*
 * Handles the back button of the video screen. In landscape it restores the fullscreen icon,
 * switches the fragment to portrait and notifies any orientation listener. In portrait it finishes
 * the hosting activity.
 */
package com.yy.mobile.ui.shenqu;

import com.duowan.mobile.jlmusic.R;
import android.view.View;

final class ShenquBackClickListener implements View.OnClickListener {
  final VLCVideoFragment fragment;

  ShenquBackClickListener(final VLCVideoFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public final void onClick(View v) {
    if (!fragment.isPortrait) {
      fragment.fullScreenButton.setImageDrawable(fragment.getResources().getDrawable(R.drawable.ic_fullscreen_0));
      fragment.portrait();
      // The orientation listener is optional; when it is null, only the fragment itself changes
      // orientation.
      if (fragment.orientationListener != null) {
        fragment.orientationListener.onPortrait();
      }
    } else {
      fragment.getActivity().finish();
    }
  }
}
