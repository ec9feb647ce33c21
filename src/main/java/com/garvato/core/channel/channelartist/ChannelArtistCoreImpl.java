/*
 * Sends one ConfigReq per query and turns each ConfigRsp into display rows for
 * IChannelArtistClient. The constructor registers the core and the request/response pair before
 * any query can go out. No record of the queried anchor is kept, so every ConfigRsp that arrives
 * is converted and passed on the same way.
 */
package com.garvato.core.channel.channelartist;

import com.garvato.core.BaseCore;
import com.garvato.core.CoreManager2;
import com.garvato.core.ent.EntError;
import com.garvato.core.ent.EntProtoRegistry;
import com.garvato.core.ent.IEntClient;
import com.garvato.core.ent.protos.EntMessage;
import com.garvato.core.live.gson.BannerInfo;
import com.yy.mobile.yyprotocol.core.Uint32;

import java.util.ArrayList;
import java.util.Map;

/**
 * Asks for the artist panel of an anchor and hands it to the clients as rows: one banner row when
 * there are banners, then one row per artist. A failed answer hands on null.
 */
public class ChannelArtistCoreImpl extends BaseCore implements ChannelArtistCore, IEntClient {

    public ChannelArtistCoreImpl() {
        CoreManager2.register(this);
        EntProtoRegistry.register(ChannelArtistProtocol.ConfigReq.class, ChannelArtistProtocol.ConfigRsp.class);
    }

    @Override
    public void queryChannelArtistConfig(long anchorUid) {
        ChannelArtistProtocol.ConfigReq req = new ChannelArtistProtocol.ConfigReq();
        req.anchorUid = Uint32.toUInt(anchorUid);
        sendEntRequest(req);
    }

    @Override
    public void onReceive(EntMessage message) {
        // Other ent messages reach this core too; only ConfigRsp is handled.
        if (!(message instanceof ChannelArtistProtocol.ConfigRsp)) {
            return;
        }
        ChannelArtistProtocol.ConfigRsp rsp = (ChannelArtistProtocol.ConfigRsp) message;
        // Stays null unless result is 0, so clients get null on failure but an empty list for a
        // successful answer with no banners and no artists.
        ArrayList<ChannelArtistLineData> lines = null;
        if (rsp.result.intValue() == 0) {
            lines = new ArrayList<ChannelArtistLineData>();
            // All banners collapse into one row placed first, and no banners means no banner row.
            // E.g. 3 banners and 2 artists give 3 rows: one banner row, then two join rows.
            if (!rsp.banners.isEmpty()) {
                ArtistBannerInfo bannerInfo = new ArtistBannerInfo();
                for (Map<String, String> row : rsp.banners) {
                    BannerInfo banner = new BannerInfo();
                    // A key missing from the row leaves the field null.
                    banner.thumb = row.get("thumb");
                    banner.actionUrl = row.get("actionUrl");
                    bannerInfo.banners.add(banner);
                }
                lines.add(new ChannelArtistLineData(ChannelArtistLineData.ChannelArtistItemType.ChannelArtist_Banner, bannerInfo));
            }
            for (Map<String, String> row : rsp.artists) {
                ArtistJoinInfo artist = new ArtistJoinInfo();
                try {
                    // Long.parseLong throws NumberFormatException on null as well as on bad text,
                    // so a row without a usable id gets 0 instead of failing the whole answer.
                    artist.id = Long.parseLong(row.get("id"));
                } catch (NumberFormatException e) {
                    artist.id = 0;
                }
                artist.name = row.get("name");
                artist.value = row.get("value");
                artist.thumb = row.get("thumb");
                artist.actionUrl = row.get("actionUrl");
                lines.add(new ChannelArtistLineData(ChannelArtistLineData.ChannelArtistItemType.ChannelArtist_JOIN, artist));
            }
        }
        // Sent for every ConfigRsp, failed ones included.
        notifyClients(IChannelArtistClient.class, "onChannelArtistConfig", lines);
    }

    @Override
    public void onError(EntMessage message, EntError error) {
    }

    @Override
    public void onSvcConnectChange(IEntClient.SvcConnectState state) {
    }
}
