/*
 * Click listener shared by up to three subscription item views. It records a statistics event and
 * checks the network. It then uses the clicked view's tag to find which entry of subscribeList to
 * open as an anchor info page.
 */
package com.yy.mobile.ui.profile.anchor;

import com.duowan.mobile.jlmusic.R;
import android.view.View;
import android.widget.Toast;

import com.garvato.core.CoreManager;
import com.garvato.core.auth.IAuthCore;
import com.garvato.core.statistic.StatisticsClient;
import com.garvato.core.subscribe.SubscribeInfo;
import com.yy.mobile.util.NetworkUtils;
import com.yy.mobile.ui.utils.ActivityNavigator;

final class AnchorDocumentCareClick implements View.OnClickListener {
  final AnchorDocumentFragment fragment;

  AnchorDocumentCareClick(AnchorDocumentFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public final void onClick(View view) {
    CoreManager.getCore(StatisticsClient.class).sendEvent(CoreManager.getCore(IAuthCore.class).getUserId(), "0901", "0016");
    // With no network, a toast is shown and nothing opens. The event is still recorded.
    if(!NetworkUtils.isNetworkAvailable(this.fragment.getContext())) {
      Toast.makeText(this.fragment.getContext(), R.string.network_disconnect, Toast.LENGTH_SHORT).show();
    }
    else {
      if(this.fragment.subscribeList != null) {
        int index = 0;
        while(index < 3) {
          // Tags care_item_0 to care_item_2 map to indexes 0 to 2. For example, care_item_1 with
          // only one list entry fails the size check, and the loop ends without opening anything.
          if(view.getTag() != null && view.getTag().equals("care_item_" + index) && index < this.fragment.subscribeList.size()) {
            SubscribeInfo subscribeInfo = this.fragment.subscribeList.get(index);
            if(subscribeInfo != null) {
              ActivityNavigator.openAnchorInfo(this.fragment.getActivity(), subscribeInfo.uid);
            }

            return;
          }

          ++index;
        }
      }

    }
  }
}
