/*
 * Starts a download of the current video from the video fragment's download button. Clicks are
 * throttled to one per five seconds. The download info comes from ShenquDisplayActivity, or is
 * built by the fragment when the activity has none. ShenquCore2 then decides whether the user must
 * log in first, whether the item is already queued, whether storage is too low, or whether the
 * download starts. A started download updates the button and reports a statistics event.
 */
package com.yy.mobile.ui.shenqu;

import com.duowan.mobile.jlmusic.R;
import android.content.Context;
import android.view.View;
import android.widget.Toast;

import com.yy.mobile.ui.utils.ActivityNavigator;
import com.garvato.core.CoreManager;
import com.garvato.core.CoreManager2;
import com.garvato.core.auth.IAuthCore;
import com.garvato.core.statistic.StatisticsClient;
import com.garvato.core.shenqu.ShenquCore2;
import com.garvato.core.shenqu.ShenquDownLoadInfo;

final class ShenquDownloadClickListener implements View.OnClickListener {
  final VLCVideoFragment fragment;

  ShenquDownloadClickListener(final VLCVideoFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public final void onClick(View v) {
    // fragment.lastResId holds the time of the last accepted click in milliseconds: a click at t
    // is accepted, one at t+3000 is dropped, one at t+6000 is accepted. The time is stored before
    // the network check, so a click that fails that check still starts a new five-second window.
    if (System.currentTimeMillis() - fragment.lastResId > 5000) {
      fragment.lastResId = System.currentTimeMillis();
    } else {
      return;
    }
    if (fragment.checkNetToast()) {
      ShenquCore2 core = CoreManager2.getCore(ShenquCore2.class);
      // Info from the activity takes priority; buildDownloadInfo is only the fallback when the
      // activity returns null.
      ShenquDownLoadInfo shenquInfo = fragment.getActivity(ShenquDisplayActivity.class).getDownLoadShenquInfo();
      if (shenquInfo == null) {
        shenquInfo = fragment.buildDownloadInfo();
      }
      // A blocked download never starts from here: a user who logged in but is disconnected is
      // sent to the record page, pausing playback first in landscape; anyone else is sent to
      // login.
      if (core.isDownloadBlocked(shenquInfo)) {
        if (CoreManager2.getAuthCore().isDisconnectButHaveLogined()) {
          if (!fragment.isPortrait) {
            fragment.pause();
          }
          ActivityNavigator.openRecordPage(fragment.getActivity(), CoreManager2.getAuthCore().getUserId(), 3, true);
        } else {
          ActivityNavigator.toLogin((Context) fragment.getActivity());
        }
      } else {
        if (core.isDownloading(shenquInfo)) {
          // Being queued already is checked before storage, so a queued item never gets the
          // low-storage toast.
          Toast.makeText(fragment.getContext(), "已在下载队列中", Toast.LENGTH_SHORT).show();
        } else {
          if (core.isStorageLow()) {
            Toast.makeText(fragment.getContext(), "存储空间不足！", Toast.LENGTH_SHORT).show();
          } else {
            Toast.makeText(fragment.getContext(), "加入到下载队列中", Toast.LENGTH_SHORT).show();
            core.startDownLoad(shenquInfo);
            if (fragment.downloadButton != null) {
              // The button changes background only once startDownLoad has been called, and only if
              // the fragment has that button.
              fragment.downloadButton.setBackgroundDrawable(fragment.getResources().getDrawable(R.drawable.btn_can_download_bg));
            }
            StatisticsClient client = CoreManager.getCore(StatisticsClient.class);
            // The event carries the user id from IAuthCore and the shenquId turned into a string.
            client.reportEvent(CoreManager.getCore(IAuthCore.class).getUserId(), "ShenQuBeginDownLoad",
                shenquInfo.shenquId + "");
          }
        }
      }
    }
  }
}
