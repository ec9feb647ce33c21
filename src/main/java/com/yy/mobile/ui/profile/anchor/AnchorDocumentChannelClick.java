/*
 * Click listener shared by up to three channel item views in the anchor document fragment. It
 * records a statistics event, then, if the network is up, matches the clicked view's tag to an
 * entry of channelList and enters that channel.
 */
package com.yy.mobile.ui.profile.anchor;

import com.duowan.mobile.jlmusic.R;
import android.view.View;
import android.widget.Toast;

import com.garvato.core.CoreManager;
import com.garvato.core.auth.IAuthCore;
import com.garvato.core.statistic.StatisticsClient;
import com.garvato.core.profile.ProfileChannelInfo;
import com.yy.mobile.util.NetworkUtils;
import com.yy.mobile.ui.utils.ActivityNavigator;

final class AnchorDocumentChannelClick implements View.OnClickListener {
  final AnchorDocumentFragment fragment;

  AnchorDocumentChannelClick(AnchorDocumentFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public final void onClick(View view) {
    CoreManager.getCore(StatisticsClient.class).sendEvent(CoreManager.getCore(IAuthCore.class).getUserId(), "0901", "0014");
    if(NetworkUtils.isNetworkAvailable(this.fragment.getContext())) {
      if(this.fragment.channelList != null) {
        int index = 0;
        while(index < 3) {
          // Tags channel_item_0 to channel_item_2 select indexes 0 to 2. A matching tag stops the
          // search even when the entry is null. An index beyond the list size is skipped.
          if(view.getTag() != null && view.getTag().equals("channel_item_" + index) && index < this.fragment.channelList.size()) {
            ProfileChannelInfo channelInfo = this.fragment.channelList.get(index);
            if(channelInfo != null) {
              // Channel access gets the entry's top and sub ids and the string 12005.
              ActivityNavigator.openChannelAccess(this.fragment.getContext(), channelInfo.getTopId(), channelInfo.getSubId(), "12005");
            }

            return;
          }

          ++index;
        }
      }
    }
    else {
      // The statistics event above was already sent before this offline toast.
      Toast.makeText(this.fragment.getContext(), R.string.network_disconnect, Toast.LENGTH_SHORT).show();
    }
  }
}
