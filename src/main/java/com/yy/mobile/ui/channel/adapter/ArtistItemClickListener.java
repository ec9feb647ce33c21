/*
 * Click handler for one artist row: on tap it reports a statistics event carrying the current
 * user's id and the artist's id, then routes the artist's action URL through ApiRouter, using the
 * adapter's activity as context.
 */
package com.yy.mobile.ui.channel.adapter;

import android.view.View;

import com.yy.mobile.ui.utils.rest.ApiRouter;
import com.garvato.core.CoreManager;
import com.garvato.core.CoreManager2;
import com.garvato.core.auth.IAuthCore;
import com.garvato.core.channel.channelartist.ArtistJoinInfo;
import com.garvato.core.statistic.StatisticsClient;

final class ArtistItemClickListener implements View.OnClickListener {
    final ChannelArtistAdapter adapter;
    final ArtistJoinInfo artist;

    ArtistItemClickListener(ChannelArtistAdapter channelArtistAdapter, ArtistJoinInfo artistInfo) {
        this.adapter = channelArtistAdapter;
        this.artist = artistInfo;
    }

    @Override
    public final void onClick(View view) {
        // The event is reported before routing, so it is sent even if routing the URL throws.
        CoreManager2.getCore(StatisticsClient.class).reportEvent(CoreManager.getCore(IAuthCore.class).getUserId(), "0510", String.valueOf(this.artist.id));
        ApiRouter.getInstance().handleUriString(this.adapter.activity, this.artist.actionUrl, null);
    }
}
