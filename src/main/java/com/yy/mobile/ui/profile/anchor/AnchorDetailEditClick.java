/*
 * Click listener whose action depends on the activity's isSelf flag. On the user's own profile it
 * may show a popup menu of the activity's menuItems. On anyone else's profile it may open the
 * large avatar.
 */
package com.yy.mobile.ui.profile.anchor;

import com.duowan.mobile.jlmusic.R;
import android.content.Context;
import android.view.View;

import com.garvato.core.CoreManager2;
import com.yy.mobile.ui.utils.ActivityNavigator;

final class AnchorDetailEditClick implements View.OnClickListener {
  final AnchorDetailInfoActivity activity;

  AnchorDetailEditClick(AnchorDetailInfoActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onClick(View view) {
    if(this.activity.isSelf) {
      // Without the isDisconnectButHaveLogined state the user goes to login first. The menu also
      // needs userInfo loaded, so a click before that does nothing.
      if(!CoreManager2.getAuthCore().isDisconnectButHaveLogined()) {
        ActivityNavigator.toLogin(((Context)this.activity));
      }
      else if(this.activity.userInfo != null) {
        this.activity.getDialogManager().showPopupMenu(this.activity.getString(R.string.send_pic), this.activity.menuItems, this.activity.getString(R.string.select_photo_size));
      }
    }
    else if(this.activity.hasBigIcon && this.activity.userInfo != null) {
      ActivityNavigator.openPhotoUrl(((Context)this.activity), this.activity.userInfo.iconUrl_640_640);
    }
  }
}
