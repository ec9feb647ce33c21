/*
 * Listener attached to the second item of the points dialog that AnchorDetailPointsClick builds.
 * It receives that click handler in its constructor.
 */
package com.yy.mobile.ui.profile.anchor;

import com.yy.mobile.ui.widget.dialog.DialogItemListener;

final class AnchorDetailPointsDialogCallback implements DialogItemListener {
  final AnchorDetailPointsClick click;

  AnchorDetailPointsDialogCallback(AnchorDetailPointsClick click) {
    this.click = click;
  }

  @Override
  public final void onItemClick() {
  }
}
