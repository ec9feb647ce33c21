/*
 * Handles the two buttons of the play-confirm dialog for VLCVideoFragment. Cancel stores false as
 * the play-confirmed flag on ShenquCore. Ok stores true, then calls tryPlay and then
 * checkLoginToPlay on the fragment.
 */
package com.yy.mobile.ui.shenqu;

import com.yy.mobile.ui.widget.dialog.DialogActionListener;
import com.yy.mobile.util.log.Logger2;
import com.garvato.core.CoreManager2;
import com.garvato.core.shenqu.ShenquCore;

final class ShenquAltDialogCallback implements DialogActionListener {
  final VLCVideoFragment fragment;

  ShenquAltDialogCallback(final VLCVideoFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onCancel() {
    ShenquCore bullentinCore = CoreManager2.getCore(ShenquCore.class);
    bullentinCore.setPlayConfirmed(false);
  }

  @Override
  public void onOk() {
    Logger2.log("VLCVideoFragment", "==onOk==");
    ShenquCore bullentinCore = CoreManager2.getCore(ShenquCore.class);
    // The flag is stored before either fragment call runs.
    bullentinCore.setPlayConfirmed(true);
    fragment.tryPlay();
    fragment.checkLoginToPlay();
  }

}
