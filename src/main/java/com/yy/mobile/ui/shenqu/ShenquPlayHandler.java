/*
 * Handler for VLCVideoFragment that acts on two message codes. 102 clears the fragment's pending
 * state, 100 tries to start playback, and any other code is ignored.
 */
package com.yy.mobile.ui.shenqu;

import android.os.Message;

import com.yy.mobile.util.BaseHandler;

final class ShenquPlayHandler extends BaseHandler {
  final VLCVideoFragment fragment;

  public ShenquPlayHandler(final VLCVideoFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public final void handleMessage(Message msg) {
    switch (msg.what) {
      case 102: {
        fragment.clearPending();
        break;
      }
      case 100: {
        // The check short-circuits: for local play checkNetToast is never called, so no network
        // toast appears.
        if (fragment.isLocalPlay() || fragment.checkNetToast()) {
          fragment.checkNetToPaly(false); // 尝试播放
        }
        break;
      }
    }
  }
}
