/*
 * Click handler for the noble tab. Under some NobleConfig settings it refuses the tab when the top
 * mic user is not the channel anchor. Otherwise it reports a statistics event and opens tag_noble.
 */
package com.yy.mobile.ui.channel.sendheart;

import com.duowan.mobile.jlmusic.R;
import android.view.View;
import android.widget.Toast;

import com.garvato.core.CoreManager;
import com.garvato.core.auth.IAuthCore;
import com.garvato.core.noble.NobleConfig;
import com.garvato.core.statistic.StatisticsClient;

final class NobleTabClickListener implements View.OnClickListener {
    final MainHeartFragment fragment;

    NobleTabClickListener(MainHeartFragment f) {
        fragment = f;
    }

    @Override
    public final void onClick(View v) {
        // && binds tighter than ||, so the check applies when retryCount is 2, or when it is 1 and
        // pollIntervalSec is 0. For example, retryCount 1 with pollIntervalSec 5 goes straight to
        // navigation.
        if (NobleConfig.retryCount == 2 || NobleConfig.retryCount == 1 && NobleConfig.pollIntervalSec == 0) {
            // The tab is refused when the top mic id is 0 or below, or differs from the anchor id.
            // The click has already checked the radio button, so it is unchecked and the heart
            // button restored if that tab is current. An invalid activity falls through to
            // navigation.
            if (fragment.channelCore != null && (fragment.channelCore.getCurrentTopMicId() <= 0L || fragment.channelCore.getCurrentTopMicId() != fragment.channelCore.getCurrentChannelAuchorId())) {
                if (fragment.checkActivityValid()) {
                    Toast.makeText(fragment.getContext(), fragment.getString(R.string.noble_retry), Toast.LENGTH_SHORT).show();
                    if (fragment.currentTab.equals("tag_heart")) {
                        fragment.heartRadio.setChecked(true);
                    }
                    fragment.nobleRadio.setChecked(false);
                    return;
                }
            }
        }

        CoreManager.getCore(StatisticsClient.class).reportEvent(CoreManager.getCore(IAuthCore.class).getUserId(), "NoblePageSource", "303");
        fragment.gotoPage("tag_noble");

    }
}
