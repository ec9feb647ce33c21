/*
 * Item-click listener shared by every banner gallery in ChannelArtistAdapter. It looks up the
 * tapped banner in the gallery and, when there is one, reports a statistics event and routes the
 * banner's action URL through ApiRouter in the adapter's activity.
 */
package com.yy.mobile.ui.channel.adapter;

import android.view.View;
import android.widget.AdapterView;

import com.yy.mobile.ui.utils.rest.ApiRouter;
import com.yy.mobile.ui.widget.SimpleImageGallery;
import com.garvato.core.CoreManager;
import com.garvato.core.CoreManager2;
import com.garvato.core.auth.IAuthCore;
import com.garvato.core.live.gson.BannerInfo;
import com.garvato.core.statistic.StatisticsClient;

final class BannerItemClickListener implements AdapterView.OnItemClickListener {
    final ChannelArtistAdapter adapter;

    BannerItemClickListener(ChannelArtistAdapter channelArtistAdapter) {
        this.adapter = channelArtistAdapter;
    }

    @Override
    public final void onItemClick(AdapterView<?> adapterView, View view, int i, long j) {
        // The AdapterView is cast to SimpleImageGallery, so this listener only works with that
        // gallery type; a null banner skips both the report and the routing.
        BannerInfo banner = ((SimpleImageGallery) adapterView).getBannerAt(i);
        if (banner != null) {
            // Unlike the artist click, the reported item id is the fixed string "0" and not an id
            // taken from the banner.
            CoreManager2.getCore(StatisticsClient.class).reportEvent(CoreManager.getCore(IAuthCore.class).getUserId(), "0510", String.valueOf("0"));
            ApiRouter.getInstance().handleUriString(this.adapter.activity, banner.actionUrl, null);
        }
    }
}
