/*
 * Callback interface for favourite-channel answers; add and remove report the channel ids they
 * concern.
 */
package com.garvato.core.channel.favor;

import com.garvato.core.ICoreClient;
import com.garvato.core.profile.ProfileChannelInfo;

import java.util.List;

/**
 * The user's favourite channels: adding and removing one (result 0 is success), whether the
 * current channel is a favourite, and the list.
 */
public interface IFavorChannelClient extends ICoreClient {

    void onAddChannelFavor(int result, long topSid, long subSid);

    void onDelChannelFavor(int result, long topSid, long subSid);

    void onIsChannelFavor(boolean isFavor);

    /**
     * isEnd tells whether this call ends the list; result follows the same 0-is-success rule.
     */
    void onQueryChannelFavor(int result, List<ProfileChannelInfo> channels, boolean isEnd);
}
