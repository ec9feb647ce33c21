/*
 * Callbacks for the room's contribution ranking, each naming the room by topSid and subSid: the
 * spender rows, the noble rows, the tab's red dot flag, the first-gift flag, and a failed query
 * with its request message and EntError.
 */
package com.garvato.core.channel.richesttop;

import com.garvato.core.ICoreClient;
import com.garvato.core.ent.EntError;
import com.garvato.core.ent.protos.EntMessage;

import java.util.List;

public interface IChannelRichestTopClient extends ICoreClient {
    void onQueryChannelRichestTop(long topSid, long subSid, List<RichestTopUser> richestInfos);

    void onQueryChannelRichestGift(long topSid, long subSid, List<NobleTopUser> giftInfos);

    void onGiftRedRot(long topSid, long subSid, boolean redRot);

    void onSendFirstGift(long topSid, long subSid, boolean isFirst);

    void onQueryChannelRichestError(EntMessage message, EntError error);
}
