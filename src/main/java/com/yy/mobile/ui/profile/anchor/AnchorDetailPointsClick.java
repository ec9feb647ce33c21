/*
 * Click listener that shows a menu dialog through dialogManager2. The dialog holds two items:
 * first the points help text from resources with a null listener, then a second item wired to
 * AnchorDetailPointsDialogCallback.
 */
package com.yy.mobile.ui.profile.anchor;

import com.duowan.mobile.jlmusic.R;
import android.view.View;

import com.yy.mobile.ui.widget.dialog.DialogItem;

import java.util.ArrayList;

final class AnchorDetailPointsClick implements View.OnClickListener {
  final AnchorDetailInfoActivity activity;

  AnchorDetailPointsClick(AnchorDetailInfoActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onClick(View view) {
    ArrayList<DialogItem> items = new ArrayList<>();
    DialogItem tipItem = new DialogItem(this.activity.getString(R.string.anchor_detail_points_help), null);
    items.add(tipItem);
    items.add(new DialogItem("知道了", new AnchorDetailPointsDialogCallback(this)));
    this.activity.dialogManager2.showMenuDialog("积分提示", items);
  }
}
