/*
 * Click listener in the anchor document fragment that first records a statistics event. Once
 * userInfo has loaded, it opens a titled web page at ApiUrls.wikiUrl followed by the user's yyId.
 */
package com.yy.mobile.ui.profile.anchor;

import android.view.View;

import com.garvato.core.ApiUrls;
import com.garvato.core.CoreManager;
import com.garvato.core.auth.IAuthCore;
import com.garvato.core.statistic.StatisticsClient;
import com.yy.mobile.util.log.Logger2;
import com.yy.mobile.ui.utils.ActivityNavigator;

final class AnchorDocumentBaikeLinkClick implements View.OnClickListener {
  final AnchorDocumentFragment fragment;

  AnchorDocumentBaikeLinkClick(AnchorDocumentFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public final void onClick(View view) {
    // The event is sent on every click, even when userInfo is still null and no page opens.
    CoreManager.getCore(StatisticsClient.class).sendEvent(CoreManager.getCore(IAuthCore.class).getUserId(), "0901", "0012");
    if(this.fragment.userInfo != null) {
      Logger2.info("wlt", "baikeUrl=" + ApiUrls.wikiUrl + this.fragment.userInfo.yyId);
      // The title argument is two spaces.
      ActivityNavigator.openWebPageWithTitle(this.fragment.getActivity(), ApiUrls.wikiUrl + this.fragment.userInfo.yyId, "  ");
    }
  }
}
