/*
 * Dialog item listener. When its item is picked, it calls PhotoNavigator.pickPhoto from the anchor
 * detail activity with the arguments 2011 and 1.
 */
package com.yy.mobile.ui.profile.anchor;

import com.yy.mobile.ui.utils.PhotoNavigator;
import com.yy.mobile.ui.widget.dialog.DialogItemListener;

final class AnchorDetailRechargeDialogCallback implements DialogItemListener {
  final AnchorDetailInfoActivity activity;

  AnchorDetailRechargeDialogCallback(AnchorDetailInfoActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onItemClick() {
    PhotoNavigator.pickPhoto(this.activity, 2011, 1);
  }
}
