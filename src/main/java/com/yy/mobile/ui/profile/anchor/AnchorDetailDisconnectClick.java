/*
 * Click listener on the anchor detail screen. It sends the user to the login screen unless the
 * auth core reports isDisconnectButHaveLogined. In that case it opens the user info page for the
 * uid in the activity's anchorInfo.
 */
package com.yy.mobile.ui.profile.anchor;

import android.content.Context;
import android.view.View;

import com.garvato.core.CoreManager2;
import com.yy.mobile.ui.utils.ActivityNavigator;

final class AnchorDetailDisconnectClick implements View.OnClickListener {
  final AnchorDetailInfoActivity activity;

  AnchorDetailDisconnectClick(AnchorDetailInfoActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onClick(View view) {
    if(!CoreManager2.getAuthCore().isDisconnectButHaveLogined()) {
      ActivityNavigator.toLogin(((Context)this.activity));
    }
    else {
      ActivityNavigator.openUserInfo(this.activity, this.activity.anchorInfo.uid);
    }
  }
}
