/*
 * Handles the play-confirm dialog that also carries a link. Ok and cancel store true or false as
 * the play-confirmed flag on ShenquCore, and ok then goes on to tryPlay and checkLoginToPlay. The
 * link opens a web page at the host that OperatorCustomizationService returns.
 */
package com.yy.mobile.ui.shenqu;

import com.yy.mobile.ui.widget.dialog.DialogLinkActionListener;
import com.yy.mobile.util.log.Logger2;
import com.garvato.core.CoreManager2;
import com.garvato.core.operatorcus.OperatorCustomizationService;
import com.garvato.core.shenqu.ShenquCore;

import com.yy.mobile.ui.utils.ActivityNavigator;

final class ShenquConfirmDialogCallback implements DialogLinkActionListener {
  final VLCVideoFragment fragment;

  ShenquConfirmDialogCallback(final VLCVideoFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onOk() {
    Logger2.log("VLCVideoFragment", "==onOk==");
    ShenquCore bullentinCore = CoreManager2.getCore(ShenquCore.class);
    // The flag is set before tryPlay and checkLoginToPlay, which are called in that order, the
    // same as in ShenquAltDialogCallback.
    bullentinCore.setPlayConfirmed(true);
    fragment.tryPlay();
    fragment.checkLoginToPlay();
  }

  @Override
  public void onCancel() {
    ShenquCore bullentinCore = CoreManager2.getCore(ShenquCore.class);
    bullentinCore.setPlayConfirmed(false);
  }

  @Override
  public void onLinkClick() {
    // The host string is passed to openWebPage as returned, with no path or check added.
    ActivityNavigator.openWebPage(fragment.getActivity(),
        CoreManager2.getCore(OperatorCustomizationService.class).getShenquHost());
  }

}
