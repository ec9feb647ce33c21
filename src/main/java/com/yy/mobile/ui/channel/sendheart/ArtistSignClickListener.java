/*
 * Handles a click on the artist-sign entry. It reports a statistics event with the current user
 * id, then asks MainHeartFragment to open the tag_artist_sign page, which gotoPage only does while
 * the entry is visible.
 */
package com.yy.mobile.ui.channel.sendheart;

import android.view.View;

import com.garvato.core.CoreManager;
import com.garvato.core.auth.IAuthCore;
import com.garvato.core.statistic.StatisticsClient;

final class ArtistSignClickListener implements View.OnClickListener {
    final MainHeartFragment fragment;

    ArtistSignClickListener(MainHeartFragment f) {
        fragment = f;
    }

    @Override
    public final void onClick(View v) {
        CoreManager.getCore(StatisticsClient.class).reportEvent(CoreManager.getCore(IAuthCore.class).getUserId(), "0503", "0001");
        fragment.gotoPage("tag_artist_sign");
    }
}
