/*
 * Click listener that records a statistics event and opens the subscribe page for the fragment's
 * anchorUid. It makes no network check and no loaded-data check.
 */
package com.yy.mobile.ui.profile.anchor;

import android.view.View;

import com.garvato.core.CoreManager;
import com.garvato.core.auth.IAuthCore;
import com.garvato.core.statistic.StatisticsClient;
import com.yy.mobile.ui.utils.ActivityNavigator;

final class AnchorDocumentFollowClick implements View.OnClickListener {
  final AnchorDocumentFragment fragment;

  AnchorDocumentFollowClick(AnchorDocumentFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public final void onClick(View view) {
    CoreManager.getCore(StatisticsClient.class).sendEvent(CoreManager.getCore(IAuthCore.class).getUserId(), "0901", "0015");
    ActivityNavigator.openSubscribe(this.fragment.getContext(), this.fragment.anchorUid);
  }
}
