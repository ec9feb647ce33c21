/*
 * Click listener that records a statistics event. If the fragment's profileInfo has loaded, it
 * also opens the photo album for that profile.
 */
package com.yy.mobile.ui.profile.anchor;

import android.view.View;

import com.garvato.core.CoreManager;
import com.garvato.core.auth.IAuthCore;
import com.garvato.core.statistic.StatisticsClient;
import com.yy.mobile.ui.utils.ActivityNavigator;

final class AnchorDocumentPhotoClick implements View.OnClickListener {
  final AnchorDocumentFragment fragment;

  AnchorDocumentPhotoClick(AnchorDocumentFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public final void onClick(View view) {
    // The event is sent even when profileInfo is null and the click opens nothing.
    CoreManager.getCore(StatisticsClient.class).sendEvent(CoreManager.getCore(IAuthCore.class).getUserId(), "0901", "0013");
    if(this.fragment.profileInfo != null) {
      ActivityNavigator.toPhotoAlbum(this.fragment.getContext(), this.fragment.profileInfo);
    }
  }
}
