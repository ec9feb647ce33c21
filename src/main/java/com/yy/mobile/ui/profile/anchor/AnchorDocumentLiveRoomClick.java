/*
 * Click listener bound to one live room, whose topId and subId are fixed when it is built. With
 * the network available it opens channel access for that room. Otherwise it shows the disconnect
 * toast.
 */
package com.yy.mobile.ui.profile.anchor;

import com.duowan.mobile.jlmusic.R;
import android.view.View;
import android.widget.Toast;

import com.garvato.core.CoreManager2;
import com.yy.mobile.util.NetworkUtils;
import com.yy.mobile.ui.utils.ActivityNavigator;

final class AnchorDocumentLiveRoomClick implements View.OnClickListener {
  final long subId;
  final long topId;
  final AnchorDocumentFragment fragment;

  AnchorDocumentLiveRoomClick(AnchorDocumentFragment fragment, long topId, long subId) {
    this.fragment = fragment;
    this.topId = topId;
    this.subId = subId;
  }

  @Override
  public final void onClick(View view) {
    if(NetworkUtils.isNetworkAvailable(this.fragment.getContext())) {
      // The last argument depends on the viewer. It is 12008 when the shown anchor is the
      // logged-in user, and 13010 for anyone else.
      if(this.fragment.anchorUid == CoreManager2.getAuthCore().getUserId()) {
        ActivityNavigator.openChannelAccess(this.fragment.getContext(), this.topId, this.subId, "12008");
      }
      else {
        ActivityNavigator.openChannelAccess(this.fragment.getContext(), this.topId, this.subId, "13010");
      }
    }
    else {
      Toast.makeText(this.fragment.getContext(), R.string.network_disconnect, Toast.LENGTH_SHORT).show();
    }
  }
}
